/*
 * Clips a RelativeLayout's background and children to a rounded rectangle and can draw a stroked,
 * optionally blurred border just outside that clip. The setters keep the padding equal to
 * basePadding plus border width plus border blur on every side, so children are laid out inside
 * the border, and draw insets its rectangle by the same amounts.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundedRelativeLayout extends RelativeLayout {
    private int basePadding = 0;
    private RectF bounds;
    private Path clipPath = new Path();
    private Paint paint;
    private int radius = 0;

    private int borderColor = Color.WHITE;
    private int borderWidth;
    private int borderBlurRadius;

    public RoundedRelativeLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // A ViewGroup with willNotDraw set and no background skips draw(), so this flag is needed
        // for the clipping override to run.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Also zeroes the padding, so children get the layout's full area again.
     */
    public void reset() {
        basePadding = 0;
        radius = 0;
        borderColor = Color.WHITE;
        borderWidth = 0;
        borderBlurRadius = 0;
        setPadding(0,0,0,0);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds = new RectF(0, 0, (float) (getWidth()), (float) (getHeight()));
        // Outer edge of the border; the inset leaves room for the blur outside it.
        bounds.inset(basePadding+borderBlurRadius, basePadding+borderBlurRadius);
        if(borderWidth>0) {
            clipPath.reset();
            float halfSide = Math.min(bounds.width() / 2, bounds.height() / 2);
            float radiusX = ((float) radius / 200) * bounds.width();
            float radiusY = ((float) radius / 200) * bounds.height();
            float minRadius = Math.min(radiusX, radiusY);
            clipPath.addRoundRect(bounds, radiusX <= halfSide ? minRadius : radiusX, radiusY <= halfSide ? minRadius : radiusY, Path.Direction.CCW);
            canvas.save();
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is 1.1 times the border width and centred 0.55 width inside the edge, so
            // its outer side meets the edge. The later 0.45 inset places the clip about one border
            // width in, overlapping the stroke by a tenth so no gap shows. For example,
            // borderWidth 20 gives a 22 px stroke, insets of 11 then 9, and a clip 20 px in.
            // Integer division truncates small widths: 5 gives a stroke of 5 and insets of 2 and
            // 2.
            paint.setStrokeWidth(borderWidth * 11 / 10);
            paint.setMaskFilter((this.borderBlurRadius == 0) ? null : new BlurMaskFilter(this.borderBlurRadius, BlurMaskFilter.Blur.NORMAL));
            bounds.inset(borderWidth * 55/100, borderWidth * 55/100);
            canvas.drawRoundRect(bounds, radiusX<=halfSide?minRadius:radiusX, radiusY<=halfSide?minRadius:radiusY, paint);
            canvas.restore();
            bounds.inset(borderWidth * 45/100, borderWidth * 45/100);
        }
            // Corners are recomputed on the inner rectangle, with radius as a percentage of its
            // half side, as in RoundedImageView; super.draw then paints the background and
            // children inside this clip.
            clipPath.reset();
            float halfSide = Math.min(bounds.width() / 2, bounds.height() / 2);
            float radiusX = ((float) radius / 200) * bounds.width();
            float radiusY = ((float) radius / 200) * bounds.height();
            float minRadius = Math.min(radiusX, radiusY);
            clipPath.addRoundRect(bounds, radiusX <= halfSide ? minRadius : radiusX, radiusY <= halfSide ? minRadius : radiusY, Path.Direction.CCW);
            canvas.save();
            canvas.clipPath(clipPath);


        super.draw(canvas);
        canvas.restore();
    }

    public void setBasePadding(int basePadding) {
        this.basePadding = basePadding;
        this.setPadding(this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius);
        invalidate();
    }

    public void setBorderBlurRadius(int borderBlurRadius) {
        this.borderBlurRadius = borderBlurRadius;
        this.setPadding(this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.setPadding(this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius,this.basePadding+borderWidth+borderBlurRadius);
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}

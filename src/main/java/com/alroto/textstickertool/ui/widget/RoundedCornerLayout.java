/*
 * Frame layout that clips its background and children to a rounded rectangle, with an optional
 * solid ring around them drawn in borderColor.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {
    private Path clipPath = new Path();
    /**
     * Corner radius in pixels, used for both the outer ring and the inner clip.
     */
    private int radius = 16;
    private int borderColor = Color.WHITE;
    private int borderWidth;
    private RectF bounds;
    private Bitmap maskBitmap;

    public RoundedCornerLayout(Context context) {
        super(context);
        enableDrawing();
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDrawing();
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableDrawing();
    }

    private void enableDrawing() {
        // Without this, a layout with no background can skip draw() and go straight to
        // dispatchDraw, bypassing the clipping.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        bounds = new RectF(0, 0, getWidth(), getHeight());
        // The whole rounded rect is filled with borderColor before bounds shrink: a 200x100 view
        // with border 4 clips content to (4, 4, 196, 96), leaving a 4px ring.
        if (borderWidth > 0) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawColor(borderColor);
            canvas.restore();
            bounds.inset(borderWidth, borderWidth);
        }

        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CCW);

        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Each setter invalidates, so the next draw uses the new value.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }


}

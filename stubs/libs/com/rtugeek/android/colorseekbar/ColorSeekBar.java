// Stand-in for the ColorSeekBar library (not served by any registry): a bar painted with a gradient
// of its colour seeds and a thumb; it reports the seed gradient's colour at position/maxPosition.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alroto.textstickertool.R;

public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public interface OnInitDoneListener {
        void done();
    }

    private int[] seeds = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private int maxPosition = 100, position;
    private float barHeight, thumbHeight;
    private boolean initDone;
    private OnColorChangeListener colorListener;
    private OnInitDoneListener initListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar);
        int id = a.getResourceId(R.styleable.ColorSeekBar_colorSeeds, 0);
        a.recycle();
        if (id != 0) {
            TypedArray colors = getResources().obtainTypedArray(id);
            seeds = new int[colors.length()];
            for (int i = 0; i < seeds.length; i++) seeds[i] = colors.getColor(i, 0);
            colors.recycle();
        }
        setBarHeight(2);
        setThumbHeight(20);
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(1, maxPosition);
        invalidate();
    }

    public int getColorBarPosition() {
        return position;
    }

    /** Moves the thumb and reports the colour there to the listener. */
    public void setColorBarPosition(int position) {
        setColorBarPositionWithoutListener(position);
        // The alpha position is always 0 here because this stub has no alpha bar, while the
        // library can show one and reports its position in this argument.
        if (colorListener != null) colorListener.onColorChangeListener(this.position, 0, color());
    }

    public void setColorBarPositionWithoutListener(int position) {
        this.position = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    private int color() {
        if (seeds.length == 1) return seeds[0];
        float f = (float) position / maxPosition * (seeds.length - 1);
        int i = Math.min((int) f, seeds.length - 2);
        int c0 = seeds[i], c1 = seeds[i + 1];
        float t = f - i;
        return Color.argb(mix(Color.alpha(c0), Color.alpha(c1), t), mix(Color.red(c0), Color.red(c1), t),
                mix(Color.green(c0), Color.green(c1), t), mix(Color.blue(c0), Color.blue(c1), t));
    }

    private static int mix(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    public void setColorSeeds(int[] seeds) {
        this.seeds = seeds.clone();
        invalidate();
    }

    /** Heights in dp. */
    public void setBarHeight(float dp) {
        barHeight = dp(dp);
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp(dp);
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        colorListener = listener;
    }

    /** Called once the bar is laid out (at once when it already is). */
    public void setOnInitDoneListener(OnInitDoneListener listener) {
        initListener = listener;
        if (initDone && listener != null) listener.done();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(thumbHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!initDone) {
            initDone = true;
            if (initListener != null) initListener.done();
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbHeight / 2;
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - thumbHeight / 2 - barLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is always laid out horizontally, though the library can also draw it vertically.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = barLeft(), right = left + barWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(seeds.length > 1 ? new LinearGradient(left, 0, right, 0, seeds, null, Shader.TileMode.CLAMP) : null);
        paint.setColor(seeds[0]);
        canvas.drawRoundRect(left, cy - barHeight / 2, right, cy + barHeight / 2, barHeight / 2, barHeight / 2, paint);
        paint.setShader(null);
        float x = left + barWidth() * position / maxPosition;
        paint.setColor(color());
        canvas.drawCircle(x, cy, thumbHeight / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1.5f));
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(x, cy, thumbHeight / 2 - dp(0.75f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        int p = Math.round((event.getX() - barLeft()) / barWidth() * maxPosition);
        p = Math.max(0, Math.min(maxPosition, p));
        if (p != position) setColorBarPosition(p);
        return true;
    }
}

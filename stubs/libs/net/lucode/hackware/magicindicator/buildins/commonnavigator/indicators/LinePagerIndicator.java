// Stand-in for the MagicIndicator library (not served by any registry): a line under the selected
// title that slides to the next one as the pager scrolls (its ends eased by the interpolators).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the title's width. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth long, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE, position;
    private float lineHeight, lineWidth, offset;
    private Interpolator startInterpolator = new LinearInterpolator(), endInterpolator = new LinearInterpolator();
    private Integer[] colors = {0xFFFFFFFF};
    private ViewGroup titles;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Any mode other than MODE_EXACTLY acts as MODE_MATCH_EDGE here, and the library also offers a
     * wrap-content mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPositionDataProvide(ViewGroup titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0);
    }

    private float left(int i) {
        View t = titles.getChildAt(i);
        return mode == MODE_EXACTLY ? t.getLeft() + (t.getWidth() - lineWidth) / 2 : t.getLeft();
    }

    private float right(int i) {
        return mode == MODE_EXACTLY ? left(i) + lineWidth : titles.getChildAt(i).getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) return;
        int next = Math.min(position + 1, titles.getChildCount() - 1);
        float l = left(position) + (left(next) - left(position)) * startInterpolator.getInterpolation(offset);
        float r = right(position) + (right(next) - right(position)) * endInterpolator.getInterpolation(offset);
        // Each title gets one colour, while the library blends the current and next colours as the
        // pager scrolls.
        paint.setColor(colors[position % colors.length]);
        // The ends are always rounded, while the library's corner radius is zero unless it is set.
        canvas.drawRoundRect(l, getHeight() - lineHeight, r, getHeight(), lineHeight / 2, lineHeight / 2, paint);
    }
}

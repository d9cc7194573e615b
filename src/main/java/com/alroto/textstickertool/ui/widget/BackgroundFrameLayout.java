/*
 * Paints its own background before its children, choosing by backgroundType between a solid colour
 * or a linear gradient on one shared Paint, or a bitmap set as the view's background drawable. A
 * tiled bitmap overlay can be layered over the colour or gradient, but not in bitmap mode. Setters
 * record the mode and state; draw reads them on the next frame.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alroto.textstickertool.AppUrls;

public class BackgroundFrameLayout extends FrameLayout {
    // 0: solid color, 1: linear gradient, 2: bitmap background
    int backgroundType;
    Paint paint;
    LinearGradient gradient;
    /**
     * Optional overlay, repeated in both directions; null means none.
     */
    BitmapShader bitmapShader;

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // ViewGroups default to not drawing themselves; clearing the flag makes the framework call
        // draw() here.
        setWillNotDraw(false);
    }

    public BackgroundFrameLayout(Context context) {
        super(context);
        initPaint();
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Returns to mode 0 with opaque white and no background drawable, gradient or overlay.
     */
    public void reset() {
        setAlpha(1);
        setBackgroundResource(0);
        backgroundType = 0;
        bitmapShader = null;
        gradient = null;
        paint.setColor(Color.WHITE);
        paint.setShader(null);
        invalidate();
    }

    /**
     * Builds a gradient of length 2*distance+1 along the vertical axis through the centre, rotates
     * it by angle degrees and shifts it. Example: centre (100,200), distance 50, angle 0 gives a
     * gradient from (100,149) to (100,250).
     */
    public void setGradient(int color1, int color2, int distance, int angle, int shiftX, int shiftY) {
        backgroundType = 1;
        // Clears any bitmap background drawable, which super.draw would otherwise paint over the
        // gradient.
        setBackgroundResource(0);
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, AppUrls.canvasWidth / 2, AppUrls.canvasHeight / 2);
        float[] start = new float[]{AppUrls.canvasWidth / 2, AppUrls.canvasHeight / 2 - 1 - distance};
        float[] end = new float[]{AppUrls.canvasWidth / 2, AppUrls.canvasHeight / 2 + distance};
        matrix.mapPoints(start);
        matrix.mapPoints(end);
        // The shift is added after rotation, so it moves the gradient without turning it; CLAMP
        // holds the end colours beyond the two points.
        gradient = new LinearGradient(start[0] + shiftX, start[1] + shiftY, end[0] + shiftX, end[1] + shiftY, color1, color2, Shader.TileMode.CLAMP);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (backgroundType != 2) {
            // The gradient reaches the paint only here; setColor and reset clear the shader for
            // mode 0.
            if (backgroundType == 1) paint.setShader(gradient);
            canvas.drawPaint(paint);
            // The overlay reuses the same paint and then clears its shader, so each frame
            // reapplies the gradient from scratch.
            if (bitmapShader != null) {
                paint.setShader(bitmapShader);
                canvas.drawPaint(paint);
                paint.setShader(null);
            }
        }
        super.draw(canvas);
    }


    public void setBackground(Bitmap bitmap) {
        backgroundType = 2;
        if (bitmap == null) {
            setBackgroundResource(0);
        } else {
            // Resolves to View.setBackground(Drawable), not this overload; with a null bitmap,
            // mode 2 paints nothing.
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    public void setBitmapShader(Bitmap bitmap) {
        if (bitmap == null) {
            bitmapShader = null;
        } else {
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        invalidate();
    }

    public void setColor(int color) {
        backgroundType = 0;
        setBackgroundResource(0);
        paint.setColor(color);
        paint.setShader(null);
        invalidate();
    }
}

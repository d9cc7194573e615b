/*
 * Paints a white fill, then a tiled bitmap from a drawable resource over the whole canvas, and
 * only after that lets the frame layout draw its own background and children on top. One Paint
 * serves both passes: its shader is set for the tiled pass and cleared afterwards so the next
 * white fill stays plain. The shader is built lazily on the first draw and reused on later ones.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alroto.textstickertool.R;

public class TransparentLayout extends FrameLayout {
    public TransparentLayout(Context context) {
        super(context);
        initPaint();
    }

    Paint paint;
    BitmapShader shader;

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        //设置该控件要绘制
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        //先使用纯色paint进行绘制
        canvas.drawPaint(paint);
        //在纯色paint的基础上，使用位图paint绘制
        if (shader == null) {
            //如果没有shader，创建shader
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_transparent);
            // REPEAT on both axes tiles the bitmap across the full canvas whatever its size; the
            // shader is kept in the field, so the resource is decoded only once.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);
        canvas.drawPaint(paint);
        //画完清除shader
        paint.setShader(null);
        //在两个paint的基础上，进行View绘制指令（包括ViewGroup的children绘制）
        super.draw(canvas);
    }

    public TransparentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TransparentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}

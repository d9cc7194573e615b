/*
 * Pen settings made of colour, 0..255 alpha, style, stroke width, blur width and spacing. They are
 * set once by the constructor and then read only through getters, since the class has no setters.
 */
package com.alroto.textstickertool.model;

import android.graphics.Color;

/**
 * 画笔设置
 */

public class PenSet {
    //颜色
    private int color = Color.BLACK;

    //透明度
    private int alpha = 255;

    //样式
    private int style;

    //线宽
    private int strokeWidth = 20;

    //模糊
    private int blurWidth;

    //间距
    private int space = 40;

    /**
     * This is the only constructor, so the field initialisers (black, 255, 20 and 40) are always
     * replaced by the arguments passed in.
     */
    public PenSet(int color, int alpha, int style, int strokeWidth, int blurWidth, int space) {
        this.color = color;
        this.alpha = alpha;
        this.style = style;
        this.strokeWidth = strokeWidth;
        this.blurWidth = blurWidth;
        this.space = space;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getBlurWidth() {
        return blurWidth;
    }

    public int getColor() {
        return color;
    }

    public int getSpace() {
        return space;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStyle() {
        return style;
    }
}

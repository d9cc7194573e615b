/*
 * Image view that keeps the icon bitmap, tint colour and a 0–255 alpha it was given. Each setter
 * applies its value to the view at once, so the getters can return the values later.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 这个View的作用是
 * 1.优化图标着色问题
 */
public class IconImageView extends AppCompatImageView {

    private int tintColor; // 专门设置图标的color
    private int alphaValue = 255;
    private Bitmap iconBitmap;

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getAlphaValue() {
        return alphaValue;
    }

    public Bitmap getBitmap() {
        return iconBitmap;
    }

    public int getTintColor() {
        return tintColor;
    }

    /**
     * Maps 0–255 onto view alpha 0–1; 128 gives about 0.50.
     */
    public void setAlphaValue(int alphaValue) {
        this.alphaValue = alphaValue;
        float alpha = alphaValue / 255f;
        setAlpha(alpha);
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
        setImageBitmap(iconBitmap);
    }

    /**
     * Tints through the single-colour filter, which uses SRC_ATOP.
     */
    public void setTintColor(int color) {
        this.tintColor = color;
        setColorFilter(color);

    }
}

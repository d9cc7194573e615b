/*
 * Serializable set of public integer settings for an image or emoji effect: circle radius and
 * border, level, stroke, shadow, offsets, blur and bitmap alpha. Fields without an initialiser
 * start at 0.
 */
package com.alroto.textstickertool.model;

import java.io.Serializable;

/**
 * 保存图片/表情参数
 */

public class EffectImageParam implements Serializable {

    /**
     * 类型
     */
    public int type;

    /**
     * 圆的半径
     */
    public int radius = 0;

    /**
     * 圆的边框宽度值
     */
    public int borderWidth;

    /**
     * 圆的边框阴影宽度值
     */
    public int borderBlurRadius;

    /**
     * 圆的第一条边框宽度值
     */
    public int borderInnerWidth;

    /**
     * 圆的边框颜色
     */
    public int borderColor = 0xffffffff;

    public int levelScale;

    public int levelColor = 0xffffffff;


    public int strokeWidth;
    /**
     * 描边模糊半径
     */
    public int strokeBlurRadius;
    public int strokeColor = 0xffffffff;
    public int strokeCornerRadius;


    public int shadowWidth;
    public int shadowBlurRadius;
    /**
     * The shadow colour alone defaults to opaque grey, while the other colour fields start as
     * opaque white.
     */
    public int shadowColor = 0xff888888;
    public int shadowUpDown;
    public int shadowLeftRight;
    public int shadowCornerRadius;

    public int levelUpDown;

    public int levelLeftRight;

    /**
     * 模糊半径
     */
    public int blurRadius;

    /**
     * Defaults to 0xff, the fully opaque end of the 0..255 alpha range.
     */
    public int bitmapAlpha = 0xff;
}

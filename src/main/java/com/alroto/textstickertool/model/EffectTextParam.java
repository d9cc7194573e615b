package com.alroto.textstickertool.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change breaks reading older serialised copies.
 * Unset fields keep Java defaults: state flags start at 0 (not drawn), strings and clipparams
 * start null.
 */
public class EffectTextParam implements Serializable {
    public int drawClipState;//0：不绘制，1：绘制
    public int drawBgLineState;//0：不绘制，1：绘制
    public int drawStrokeState;//0：不绘制，1：绘制
    public int drawShadowState;//0：不绘制，1：绘制
    public int drawLightState;//0：不绘制，1：绘制

    //画笔参数
    public int colorStroke;
    public int colorTop_type;
    public int colorTop_allOrLine;// 0整体渐变 1逐行渐变
    public int colorTop;

    public int colorTop_color1;//渐变颜色1
    public int colorTop_color2;//渐变颜色2
    public int colorTop_distance;//渐变直线长度
    public int colorTop_rotate;//渐变直线旋转
    public int colorTop_offsetX;//渐变颜色X偏移
    public int colorTop_offsetY;//渐变颜色y偏移

    public int strokeStyle;
    public int colorShadow;
    public int strokeOffsetX;//描边偏移
    public int strokeOffsetY;
    public int strokeBlur;//描边阴影
    public int shadowOffsetX;
    public int shadowOffsetY;
    public int shadowWidth;
    public int strokeWidth;
    public int colorLight;
    public int lightRadius;
    public int lightOffsetX;
    public int lightOffsetY;
    public int lightStyle;


    // 参数

    public int lineSpacingAdd;//画笔参数 行间距
    public int letterSpacingAdd;//画笔 字间距
    public int textSize;//画笔参数 字体大小
    public int bold;//加粗
    public int italic;//倾斜
    public int underlined;//下划线
    public String typefacePath;//字体样式
    public int strikethrough;//删除线
    public int baselineSpacing;//画笔参数  基线间距
    public int align;//排列方向：0左，1中，2右
    public int verticalDirection;//竖着书写方向：0从左到右书写，1从右到左书写
    public int clipNum;
    /**
     * Only clippingOffsetX and clipDefaultOffset are float; every other numeric field is int.
     */
    public float clippingOffsetX;
    public int clippingRange;//范围
    public float clipDefaultOffset;//默认偏移
    public int orientation;
    public int clippingStart;//裁剪开始

    /**
     * Null until assigned, so check it before iterating.
     */
    public List<String> clipparams;//裁剪 clipparam

    public String bubbleName;//气泡名 name
    public int bubbleDirection;//气泡方向
    public int bubbleColor;

    //圆弧
    public int bgLine_position; //位置
    public int bgLine_radius; //半径
    public int bgLine_style; //样式
    public int bgLine_color; //颜色
    public int bgLine_colorAlpha; //颜色透明
    public int bgLine_alpha; //透明
    public int bgLine_w; //宽
    public int bgLine_h; //高
    public int bgLine_offsetX; //X偏移
    public int bgLine_offsetY; //y偏移
}

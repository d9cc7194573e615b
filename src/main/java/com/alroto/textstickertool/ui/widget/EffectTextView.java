/*
 * Draws a text sticker as a stack of separately painted layers: background bars, shadow,
 * highlight, stroke and fill. Every layer reuses the single textPaint, resetting and reconfiguring
 * it before drawing. Horizontal text goes through a StaticLayout rebuilt from whatever the paint
 * holds at that moment. Vertical text is drawn column by column from autoLinedText, one character
 * at a time. Effect settings live in plain fields; most setters change one and call refresh, which
 * reapplies the bubble background and padding and invalidates. Clipping either cuts each line into
 * clipNum shifted bands or replays interval records kept as strings in clipParams.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.FontUtil;
import com.alroto.textstickertool.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 特效文本控件
 * 支持描边、高光、阴影、文字填充（颜色、渐变）、文字切割等效果
 * 支持横竖排
 * 支持气泡框
 */
public class EffectTextView extends AppCompatTextView {

    /**
     * The text given to setMyText. getText returns it, and it is what gets measured and drawn
     * whenever justShow is false.
     */
    private CharSequence text;// 文本内容
    /**
     * Built by updateAutoLinedText from the layout's line breaks. Vertical drawing splits it on
     * "\n" and treats each piece as one column.
     */
    private CharSequence autoLinedText = "";// 自动分行后的文本

    /**
     * Null until onMeasure or buildLayout has run. Each horizontal layer rebuilds it from its own
     * paint settings, so its line metrics reflect the most recent layer drawn.
     */
    @Nullable
    private StaticLayout layout;
    /**
     * One paint shared by all layers and by measurement. Each draw step resets it, so no shader,
     * mask filter or shadow carries over from one layer to the next.
     */
    private TextPaint textPaint;

    /**
     * Fill-only paint used for the guide lines that mark the clip interval currently being edited.
     */
    private Paint lineAreaPaint;// 切割区间辅助线画笔

    /**
     * Also written into every clip record as its last field and compared on replay, so records
     * made in one orientation are skipped in the other.
     */
    private int orientation = 0;// 0. 横向 1. 竖排
    /**
     * Switches measuring and drawing to autoLinedText and a freshly built paint sized by
     * getAutoScaleSizeSP, without the scale factor.
     */
    private boolean justShow;

    /**
     * With a multiplier of 0, StaticLayout removes roughly one line height of spacing.
     * setLineSpacingAdd puts it back by folding baselineSpacing into lineSpacingAdd, so the
     * visible extra gap is roughly the user's value.
     */
    private float lineSpacingMultiplier = 0f;
    /**
     * Holds the user's gap plus baselineSpacing. Measurement and column placement subtract
     * baselineSpacing again to recover the user part.
     */
    private int lineSpacingAdd;// 增加的行间距

    /**
     * Multiplies the sp-derived text size in the normal (not justShow) paints; starts at 1.
     */
    private float scale = 1;// 缩放系数
    private int scaleDirty;
    private int defaultTextSize = 15;// 默认字体大小
    /**
     * Recomputed while drawing: from the last line of the layout, from the first line in
     * drawLineBackground, or as the character pitch in drawClippedLayout. Clip records store its
     * value at the moment they are added, so they can be rescaled later.
     */
    private int lineHeight;// 行高

    /**
     * 0 maps to ALIGN_NORMAL, 1 to ALIGN_CENTER and any other value to ALIGN_OPPOSITE. Vertical
     * columns use the same three cases to push shorter columns down.
     */
    private int align = 0;

    private int verticalDirection;// 竖排时 展示的文本 是否顺序 0-顺序 1-逆序

    private int bold;
    private int italic;
    private int underlined;// 下划线
    private int strikethrough;// 删除线
    private int myTextSize = 15;

    /**
     * The font's bottom-minus-top height, computed in setLineSpacingAdd for the current size and
     * typeface.
     */
    private int baselineSpacing;// 基线间距
    private int letterSpacingAdd;// 增加的文字间距
    private int bgLineHeight = 30;
    private int clipNum;// 切割线条数（切几刀）
    /**
     * Stored as a tenth of the value given to setClipDefaultOffset. Even and odd bands move by
     * this many pixels in opposite directions.
     */
    private float clipDefaultOffset = 0;// 切割的默认偏移量
    /**
     * Start of the interval being edited, in pixels from the line or column start. Values of 0 or
     * less mean no interval is shown.
     */
    private int clippingStart;// 切割线位置
    private int clippingRange;// 切割线区域高度
    private float clippingOffsetX;// 切割区域偏移量

    /**
     * Alpha given to the starting colour of the background-bar gradients. The plain bar colour
     * keeps its own alpha, bgLineColorAlpha.
     */
    private int bgLineAlpha;
    /**
     * Percent position of the gradient stop; for example 30 becomes 0.3 along the gradient axis.
     */
    private int bgLinePosition;
    private int bgLineColorAlpha = 255;
    /**
     * Extra length added at each end of a bar: horizontally for horizontal text, vertically for
     * columns.
     */
    private int bgLineWidth;
    private int bgLineOffsetX;
    private int bgLineOffsetY;
    private int bgLineRadius;
    private int drawBgLineState;// 背景颜色类型 0 关闭 1 默认 2自定义
    private int bgLineStyle;// 0 纯色 1-5 不同方向的渐变

    /**
     * The top-gradient offsets and distance are multiplied by 10 (value / 100 * 1000) to get
     * pixels, so a distance of 5 stretches the gradient 50 px past each end.
     */
    private int topGradientOffsetX;
    private int topGradientOffsetY;
    private int topGradientDistance;
    private int topGradientColor1;
    private int topGradientColor2;
    private int topGradientRotate;
    private int topGradientAllOrLine;// 渐变应用在所有文本上还是应用到每行上：0-所有 1-每行
    private int colorTopType; // 文字颜色类型 0 纯色 1 渐变
    private int colorTop = Color.BLACK;

    private int drawLightState;// 高光类型 0 关闭 1 默认 2自定义
    private int lightStyle;
    private int lightRadius = 10;
    private int colorLight = Color.BLACK;
    private int lightOffsetX;
    private int lightOffsetY;

    private int strokeStyle;
    private int drawStrokeState;// 描边类型 0 关闭 1 默认 2自定义
    private int strokeWidth = 10;
    private int strokeBlur;// 描边模糊半径
    private int strokeOffsetX;
    private int strokeOffsetY;
    private int colorStroke = Color.WHITE;

    private int shadowWidth = 5;
    /**
     * Grey with alpha 0xFE, the same colour drawShadowLayer uses for state 1.
     */
    private int colorShadow = Color.argb(0xFE, Color.red(Color.GRAY), Color.green(Color.GRAY), Color.blue(Color.GRAY));// 默认颜色 灰色
    private int shadowOffsetX = 5;
    private int shadowOffsetY = 5;
    private int drawShadowState;// 阴影类型 0 关闭 1 默认 2自定义

    private int secondGradientOffsetX;
    private int secondGradientOffsetY;
    private int secondGradientDistance;
    private int secondGradientColor1;
    private int secondGradientColor2;
    private int secondGradientRotate;
    private int secondGradientState;

    /**
     * drawClippedLayout also handles state 2, which clips columns along x instead of rows along y.
     */
    private int drawClipState;// 切割状态 0 均匀切割 1 横向区间切割 2 纵向区间切割

    /**
     * Runs after the superclass constructor, so getContext is already available here.
     */
    private int bubbleColor = ContextCompat.getColor(getContext(), R.color.white);// 气泡框颜色
    private String bubbleName;// 气泡框名称
    private int bubbleDirection;// 气泡框方向：0-默认 1-朝左

    /**
     * Each entry is one record of seven comma-separated fields: start, range, x offset, lineHeight
     * when added, type (0 keeps the text, 1 erases it), clip state, orientation. For example,
     * "20,10,1.5,40,0,1,0" keeps a band from 20 to 30 px, shifted 1.5 px, recorded at line height
     * 40.
     */
    private List<String> clipParams = new ArrayList<>();// 切割参数集合

    private String typefacePath;

    /**
     * 包含特效的文本参数
     */
    public EffectTextParam getEffectParam() {
        // Copies every effect field into a new EffectTextParam. The clip record list is copied
        // into a new list, so later edits to this view do not change the returned snapshot.
        EffectTextParam effectTextParam = new EffectTextParam();
        effectTextParam.orientation = orientation;
        effectTextParam.align = align;
        effectTextParam.verticalDirection = verticalDirection;
        effectTextParam.bold = bold;
        effectTextParam.italic = italic;
        effectTextParam.underlined = underlined;
        effectTextParam.strikethrough = strikethrough;
        effectTextParam.textSize = myTextSize;
        effectTextParam.baselineSpacing = baselineSpacing;
        effectTextParam.lineSpacingAdd = lineSpacingAdd;
        effectTextParam.letterSpacingAdd = letterSpacingAdd;
        effectTextParam.colorTop_type = colorTopType;
        effectTextParam.colorTop = colorTop;
        effectTextParam.colorTop_allOrLine = topGradientAllOrLine;
        effectTextParam.colorTop_color1 = topGradientColor1;
        effectTextParam.colorTop_color2 = topGradientColor2;
        effectTextParam.colorTop_distance = topGradientDistance;
        effectTextParam.colorTop_rotate = topGradientRotate;
        effectTextParam.colorTop_offsetX = topGradientOffsetX;
        effectTextParam.colorTop_offsetY = topGradientOffsetY;
        effectTextParam.drawBgLineState = drawBgLineState;
        effectTextParam.bgLine_style = bgLineStyle;
        effectTextParam.bgLine_alpha = bgLineAlpha;
        effectTextParam.bgLine_position = bgLinePosition;
        effectTextParam.bgLine_color = bgLineColor;
        effectTextParam.bgLine_colorAlpha = bgLineColorAlpha;
        effectTextParam.bgLine_w = bgLineWidth;
        effectTextParam.bgLine_h = bgLineHeight;
        effectTextParam.bgLine_offsetX = bgLineOffsetX;
        effectTextParam.bgLine_offsetY = bgLineOffsetY;
        effectTextParam.bgLine_radius = bgLineRadius;
        effectTextParam.drawLightState = drawLightState;
        effectTextParam.lightStyle = lightStyle;
        effectTextParam.colorLight = colorLight;
        effectTextParam.lightRadius = lightRadius;
        effectTextParam.lightOffsetX = lightOffsetX;
        effectTextParam.lightOffsetY = lightOffsetY;
        effectTextParam.drawStrokeState = drawStrokeState;
        effectTextParam.strokeStyle = strokeStyle;
        effectTextParam.colorStroke = colorStroke;
        effectTextParam.strokeWidth = strokeWidth;
        effectTextParam.strokeBlur = strokeBlur;
        effectTextParam.strokeOffsetX = strokeOffsetX;
        effectTextParam.strokeOffsetY = strokeOffsetY;
        effectTextParam.drawShadowState = drawShadowState;
        effectTextParam.colorShadow = colorShadow;
        effectTextParam.shadowWidth = shadowWidth;
        effectTextParam.shadowOffsetX = shadowOffsetX;
        effectTextParam.shadowOffsetY = shadowOffsetY;
        effectTextParam.drawClipState = drawClipState;
        effectTextParam.clipNum = clipNum;
        effectTextParam.clipDefaultOffset = clipDefaultOffset;
        effectTextParam.clippingStart = clippingStart;
        effectTextParam.clippingRange = clippingRange;
        effectTextParam.clippingOffsetX = clippingOffsetX;
        effectTextParam.clipparams = new ArrayList<>(clipParams);
        effectTextParam.typefacePath = typefacePath;
        effectTextParam.bubbleColor = bubbleColor;
        effectTextParam.bubbleName = bubbleName;
        effectTextParam.bubbleDirection = bubbleDirection;
        return effectTextParam;
    }

    /**
     * 设置特效文本参数
     */
    public void setEffectParam(EffectTextParam effectTextParam) {
        // Assigns each field from the parameter object without invalidating, re-measuring or
        // rebuilding textPaint. The old look stays on screen until a later setter or setMyText
        // redraws. A null clipparams list throws when it is copied.
        orientation = effectTextParam.orientation;
        align = effectTextParam.align;
        verticalDirection = effectTextParam.verticalDirection;
        bold = effectTextParam.bold;
        italic = effectTextParam.italic;
        underlined = effectTextParam.underlined;
        strikethrough = effectTextParam.strikethrough;
        myTextSize = effectTextParam.textSize;
        baselineSpacing = effectTextParam.baselineSpacing;
        lineSpacingAdd = effectTextParam.lineSpacingAdd;
        letterSpacingAdd = effectTextParam.letterSpacingAdd;
        colorTopType = effectTextParam.colorTop_type;
        colorTop = effectTextParam.colorTop;
        topGradientAllOrLine = effectTextParam.colorTop_allOrLine;
        topGradientColor1 = effectTextParam.colorTop_color1;
        topGradientColor2 = effectTextParam.colorTop_color2;
        topGradientDistance = effectTextParam.colorTop_distance;
        topGradientRotate = effectTextParam.colorTop_rotate;
        topGradientOffsetX = effectTextParam.colorTop_offsetX;
        topGradientOffsetY = effectTextParam.colorTop_offsetY;
        drawBgLineState = effectTextParam.drawBgLineState;
        bgLineStyle = effectTextParam.bgLine_style;
        bgLineAlpha = effectTextParam.bgLine_alpha;
        bgLinePosition = effectTextParam.bgLine_position;
        bgLineColor = effectTextParam.bgLine_color;
        bgLineColorAlpha = effectTextParam.bgLine_colorAlpha;
        bgLineWidth = effectTextParam.bgLine_w;
        bgLineHeight = effectTextParam.bgLine_h;
        bgLineOffsetX = effectTextParam.bgLine_offsetX;
        bgLineOffsetY = effectTextParam.bgLine_offsetY;
        bgLineRadius = effectTextParam.bgLine_radius;
        drawLightState = effectTextParam.drawLightState;
        lightStyle = effectTextParam.lightStyle;
        colorLight = effectTextParam.colorLight;
        lightRadius = effectTextParam.lightRadius;
        lightOffsetX = effectTextParam.lightOffsetX;
        lightOffsetY = effectTextParam.lightOffsetY;
        drawStrokeState = effectTextParam.drawStrokeState;
        strokeStyle = effectTextParam.strokeStyle;
        colorStroke = effectTextParam.colorStroke;
        strokeWidth = effectTextParam.strokeWidth;
        strokeBlur = effectTextParam.strokeBlur;
        strokeOffsetX = effectTextParam.strokeOffsetX;
        strokeOffsetY = effectTextParam.strokeOffsetY;
        drawShadowState = effectTextParam.drawShadowState;
        colorShadow = effectTextParam.colorShadow;
        shadowWidth = effectTextParam.shadowWidth;
        shadowOffsetX = effectTextParam.shadowOffsetX;
        shadowOffsetY = effectTextParam.shadowOffsetY;
        drawClipState = effectTextParam.drawClipState;
        clipNum = effectTextParam.clipNum;
        clipDefaultOffset = effectTextParam.clipDefaultOffset;
        clippingStart = effectTextParam.clippingStart;
        clippingRange = effectTextParam.clippingRange;
        clippingOffsetX = effectTextParam.clippingOffsetX;
        clipParams = new ArrayList<>(effectTextParam.clipparams);
        typefacePath = effectTextParam.typefacePath;
        bubbleColor = effectTextParam.bubbleColor;
        bubbleName = effectTextParam.bubbleName;
        bubbleDirection = effectTextParam.bubbleDirection;
    }


    /**
     * Each constructor builds the paints and then calls setLineSpacingAdd(0), so baselineSpacing
     * and lineSpacingAdd start out equal to the default font height.
     */
    public EffectTextView(Context context) {
        super(context);
        initPaints();
        setLineSpacingAdd(0);
    }

    public EffectTextView(Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        setLineSpacingAdd(0);
    }

    public EffectTextView(Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        setLineSpacingAdd(0);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Rebuilds textPaint from the current style flags. The size is the sp value times scale.
        // Italic is simulated with a -0.25 skew. No typeface is set here; each layer sets it
        // later.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setDither(true);
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), myTextSize) * scale);
        textPaint.setFakeBoldText(bold == 1);
        if (italic > 0)
            textPaint.setTextSkewX(-0.25f);
        textPaint.setUnderlineText(underlined == 1);
        textPaint.setStrikeThruText(strikethrough == 1);
        // Letter spacing is given in ems, so letterSpacingAdd 20 becomes 0.2 em.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textPaint.setLetterSpacing(letterSpacingAdd / 100f);

        // The guide-line paint is plain red fill.
        lineAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineAreaPaint.setStyle(Paint.Style.FILL);
        lineAreaPaint.setColor(Color.RED);
    }

    /**
     * 仅展示时使用的画笔
     */
    @NonNull
    private TextPaint getJustShowPaint() {
        // Builds a new paint on every call, sized by getAutoScaleSizeSP without scale and carrying
        // the typeface, so justShow measurement does not depend on what the last layer left in
        // textPaint.
        TextPaint showPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        showPaint.setStrokeCap(Paint.Cap.ROUND);
        showPaint.setStrokeJoin(Paint.Join.ROUND);
        showPaint.setDither(true);
        showPaint.setTextSize(DensityUtils.sp2px(getContext(), getAutoScaleSizeSP()));
        showPaint.setFakeBoldText(bold == 1);
        if (italic > 0)
            showPaint.setTextSkewX(-0.25f);
        showPaint.setUnderlineText(underlined == 1);
        showPaint.setStrikeThruText(strikethrough == 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            showPaint.setLetterSpacing(letterSpacingAdd / 100f);
        showPaint.setTypeface(FontUtil.getTypeface(typefacePath));
        return showPaint;
    }

    private TextPaint getMyPaint() {
        return textPaint;
    }

    /**
     * 计算自动换行后每行的文字，这里使用StaticLayout来处理
     */
    private void buildLayout() {
        // The available width is the measured width minus horizontal padding, so this only gives
        // sensible lines after onMeasure. It uses textPaint exactly as the calling layer
        // configured it, which is why each horizontal layer sets up the paint first and calls this
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder
                    //获取到需要绘制的文本，开始位置，文本总长度就是整个内容了，TextPaint和StaticLayout的宽度也很关键
                    .obtain(getWillText(), 0, getWillText().length(), justShow?getJustShowPaint():getMyPaint(),
                            getMeasuredWidth() - getPaddingLeft() - getPaddingRight())
                    .setAlignment(align == 0 ? Layout.Alignment.ALIGN_NORMAL :
                            (align == 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE))
                    .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                    .setIncludePad(false)
                    .build();
        } else {
            layout = new StaticLayout(getWillText(),
                    justShow?getJustShowPaint():getMyPaint(),
                    getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    align == 0 ? Layout.Alignment.ALIGN_NORMAL :
                            (align == 1 ? Layout.Alignment.ALIGN_CENTER :
                                    Layout.Alignment.ALIGN_OPPOSITE),
                    lineSpacingMultiplier, lineSpacingAdd, false);
        }
    }

    /**
     * Reapplies the bubble background and padding, then schedules a redraw. Text-size and line
     * changes rely on requestLayout being called elsewhere, as in setMyText and setOrientation.
     */
    private void refresh() {
        scaleDirty = 0;
        applyBubbleStyle();
        invalidate();
    }

    /**
     * 根据文本内容，计算视图宽度
     */
    private int measureMaxWidth(TextPaint paint) {
        // Returns the width of the widest "\n"-separated line plus horizontal padding. With lines
        // of 40 and 80 px and 20 px padding on each side, the result is 120. Empty text gives
        // padding only.
        if (TextUtils.isEmpty(getWillText())) {
            return getPaddingLeft() + getPaddingRight();
        }
        // String.split drops trailing empty pieces, so a final newline adds no extra line.
        String[] splits = getWillText().toString().split("\n");
        int width = 0;
        for (int i = 0; i < splits.length; i++) {
            width = (int) Math.max(width, paint.measureText(splits[i]) + getPaddingLeft() + getPaddingRight());
        }
        return width;
    }

    /**
     * 根据气泡框名称设置背景和内边距
     */
    private void applyBubbleStyle() {
        // The drawable is looked up by name, with "_left" appended when bubbleDirection is 1. A
        // missing name gives id 0, and setBackgroundResource(0) then removes the background. The
        // tint recolours the drawable with bubbleColor.
        if (!TextUtils.isEmpty(bubbleName)) {
            // 设置气泡框资源
            setBackgroundResource(getResources().
                    getIdentifier(bubbleDirection == 0 ? bubbleName : bubbleName + "_left", "drawable", getContext().getPackageName()));
            // 设置tint颜色
            ViewCompat.setBackgroundTintList(EffectTextView.this, ColorStateList.valueOf(bubbleColor));
        } else
            setBackgroundResource(0);


        // Prefix tests are checked in order and the first match sets the padding in dp. Every
        // other name, and a null name, falls through to 15/10/15/10 dp.
        if (bubbleName != null && bubbleName.startsWith("bubble_012")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15));
        } else if (bubbleName != null && bubbleName.startsWith("bubble_014")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15));
        } else if (bubbleName != null && bubbleName.startsWith("bubble_015")) {
            setPadding(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 10));
        } else if (bubbleName != null && bubbleName.startsWith("bubble_017")) {
            setPadding(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 15));
        } else if (bubbleName != null && bubbleName.startsWith("bubble_018")) {
            setPadding(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 15),
                    DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 10));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_033")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_034")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_035")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_036")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_037")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 13),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_038")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 13));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_039")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_040")) {
            setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 15),
                    DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10));
        }else if (bubbleName != null && bubbleName.startsWith("bubble_042")) {
            setPadding(DensityUtils.dp2px(getContext(), 25), DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 25), DensityUtils.dp2px(getContext(), 10));
        }else
        setPadding(DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 15), DensityUtils.dp2px(getContext(), 10));

        // Empty text drops the background even when a bubble is set, matching onMeasure, which
        // then sizes the view to its padding alone.
        if (TextUtils.isEmpty(getWillText())) {
            setBackgroundResource(0);
        }
    }

    /**
     * 竖排时绘制一列文字
     */
    private void drawCharsWithGradient(Canvas canvas, char[] charArray, int maxLength, Point textPos, boolean shouldGradient) {
        // Centre alignment makes textPos.x the middle of the column. Each character's baseline is
        // one cell height (bottom minus top) below the previous one, offset by -top so the first
        // glyph sits inside the view.
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontTop = fm.top;
        float fontBottom = fm.bottom;
        float wordHeight = -fm.top + fm.bottom;
        int charLength = charArray.length;

        int startY = 0;
        if (align != 0) {
            if (align == 1) {
                // Centring pushes a shorter column down by half the missing cells. With maxLength
                // 5, a 3-character column, cell height 40 and no letter spacing, that is (2 / 2) *
                // 40 = 40 px. The opposite alignment pushes it down by the full 80 px.
                startY = (int) ((maxLength - charArray.length) / 2f * (wordHeight + letterSpacingAdd));
            } else {//右对齐
                startY = (int) ((maxLength - charArray.length) * (wordHeight + letterSpacingAdd));
            }
        }
        textPos.y = startY;
        for (int index = 0; index < charLength; index++) {
            // Letter spacing accumulates on textPos.y, so the n-th character is n *
            // letterSpacingAdd lower than its plain cell position. The caller's Point is changed;
            // drawColumns resets y before each column.
            textPos.y += (index == 0 ? 0 : letterSpacingAdd);
            float y = index * (-fontTop + fontBottom) + (-fontTop);

            // Per-line gradient mode gives each character its own gradient. It runs vertically
            // through the glyph, extended by distance * 10 px at each end, rotated by
            // topGradientRotate around the glyph baseline, and shifted by the offsets times 10.
            if (colorTopType == 1 && topGradientAllOrLine == 1 && shouldGradient) {
                Matrix matrix = new Matrix();
                matrix.setRotate(topGradientRotate, textPos.x, textPos.y + y);
                float[] src = {textPos.x, textPos.y + y + fontTop - (float) topGradientDistance / 100 * 1000};
                float[] dst = {textPos.x, textPos.y + y + fontTop + fontBottom - fontTop + (float) topGradientDistance / 100 * 1000};
                matrix.mapPoints(src);
                matrix.mapPoints(dst);

                textPaint.setShader(new LinearGradient(
                        src[0] + (float) topGradientOffsetX / 100 * 1000,
                        src[1] + (float) topGradientOffsetY / 100 * 1000,
                        dst[0] + (float) topGradientOffsetX / 100 * 1000,
                        dst[1] + (float) topGradientOffsetY / 100 * 1000,
                        topGradientColor1, topGradientColor2, Shader.TileMode.CLAMP));
            }

            // The character is drawn at the column centre and at the accumulated y plus its cell
            // baseline.
            canvas.drawText("" + charArray[index], textPos.x, textPos.y + y, textPaint);
        }
    }

    /**
     * Draws every layout line with textPaint, applying the current clip mode. offsetX shifts each
     * draw sideways and offsetY shifts the whole block; shadowOffsetY moves clip bands with the
     * shadow so slices line up with the shadow glyphs.
     */
    private void drawLayoutLines(Canvas canvas, float offsetX, float offsetY, float shadowOffsetY, boolean needGrayLine, boolean shouldGradient) {
        // The last line's height becomes the reference for band sizes and for rescaling stored
        // clip records.
        lineHeight = layout.getLineBottom(layout.getLineCount() - 1) - layout.getLineTop(layout.getLineCount() - 1);

        // An offscreen layer lets the CLEAR passes below erase only what this layer drew, keeping
        // the background and earlier effect layers intact.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), textPaint, Canvas.ALL_SAVE_FLAG);
        canvas.translate(0, offsetY);
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Per-line gradient: the axis runs from the line top minus distance * 10 to the line
            // bottom plus distance * 10, rotated around the line's middle.
            if (colorTopType == 1 && topGradientAllOrLine == 1 && shouldGradient) {
                Matrix matrix = new Matrix();
                matrix.setRotate(topGradientRotate, getWidth() / 2f, (layout.getLineBaseline(i) + layout.getLineDescent(0) + layout.getLineTop(i)) / 2f);
                float[] src = {getWidth() / 2f, layout.getLineTop(i) - (float) topGradientDistance / 100 * 1000};
                float[] dst = {getWidth() / 2f, layout.getLineBaseline(i) + layout.getLineDescent(0) + ((float) topGradientDistance / 100 * 1000)};
                matrix.mapPoints(src);
                matrix.mapPoints(dst);

                textPaint.setShader(new LinearGradient(
                        src[0] + (float) topGradientOffsetX / 100 * 1000,
                        src[1] + (float) topGradientOffsetY / 100 * 1000,
                        dst[0] + (float) topGradientOffsetX / 100 * 1000,
                        dst[1] + (float) topGradientOffsetY / 100 * 1000,
                        topGradientColor1, topGradientColor2, Shader.TileMode.CLAMP));
            }

            //绘制切割基本线
            if (drawClipState == 0) {
                // With no cuts the whole line is drawn once, shifted only by offsetX.
                if (clipNum == 0) {
                    canvas.save();
                    canvas.translate(offsetX, 0);
                    canvas.drawText(getWillText().toString()
                                    .substring(layout.getLineStart(i), layout.getLineEnd(i)),
                            layout.getLineLeft(i), layout.getLineBaseline(i), textPaint);
                    canvas.restore();
                } else {
                    // The line is cut into clipNum equal horizontal bands, and band k is drawn in
                    // its own clip. With clipNum 3 and lineHeight 60, the bands are 0-20, 20-40
                    // and 40-60 below the line top. They move +d, -d and +d, where d is
                    // clipDefaultOffset.
                    float offset = layout.getLineTop(i) * 1f;
                    for (int k = 1; k < (clipNum + 1); k++) {
                        canvas.save();
                        canvas.clipRect(0, offset * 1f + shadowOffsetY, getWidth() * 1f, layout.getLineTop(i) + lineHeight * k * 1f / clipNum + shadowOffsetY);
                        canvas.translate(((k - 1) % 2 == 1 ? -1 : 1) * clipDefaultOffset * 1f + offsetX, 0);
                        // The next band starts where this one ended. The shadow offset is only
                        // added to the clip bounds.
                        offset = layout.getLineTop(i) + lineHeight * k * 1f / clipNum;
                        canvas.drawText(getWillText().toString()
                                        .substring(layout.getLineStart(i), layout.getLineEnd(i)),
                                layout.getLineLeft(i), layout.getLineBaseline(i), textPaint);

                        canvas.restore();
                    }

                }
            } else if (drawClipState == 1) {
                // Interval mode first draws the whole line; each stored record then erases one
                // band and optionally redraws it shifted.
                canvas.save();
                canvas.translate(offsetX, 0);
                canvas.drawText(getWillText().toString()
                                .substring(layout.getLineStart(i), layout.getLineEnd(i)),
                        layout.getLineLeft(i), layout.getLineBaseline(i), textPaint);
                canvas.restore();
                for (int j = 0; j < clipParams.size(); j++) {
                    // This local lineHeight is the record's start offset and hides the field;
                    // this.lineHeight below is the current line height.
                    int lineHeight = Integer.parseInt(clipParams.get(j).split(",")[0]);
                    int height = Integer.parseInt(clipParams.get(j).split(",")[1]);
                    float offset = Float.parseFloat(clipParams.get(j).split(",")[2]);
                    float baseline = Integer.parseInt(clipParams.get(j).split(",")[3]);
                    int type = Integer.parseInt(clipParams.get(j).split(",")[4]);
                    int lineType = Integer.parseInt(clipParams.get(j).split(",")[5]);
                    int direction = Integer.parseInt(clipParams.get(j).split(",")[6]);
                    //行类型一致 和当前方向一致
                    if (direction == orientation && lineType == drawClipState) {
                        canvas.save();

                        // Record values are rescaled by current line height over recorded line
                        // height. A band 20 to 30 px recorded at 40 becomes 40 to 60 px when lines
                        // are 80 px tall.
                        canvas.clipRect(0, layout.getLineTop(i) + lineHeight * 1f * this.lineHeight / baseline + shadowOffsetY,
                                getWidth() * 1f, layout.getLineTop(i) + (lineHeight + height) * 1f * this.lineHeight / baseline + shadowOffsetY);
                        canvas.translate(offsetX + offset * 1f * this.lineHeight / baseline, 0);

                        //先清空再有选择的绘制文字
                        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawPaint(textPaint);
                        textPaint.setXfermode(null);
                        // Type 0 redraws the text inside the cleared band with the recorded shift;
                        // type 1 leaves the band empty.
                        if (type == 0) {
                            canvas.drawText(getWillText().toString()
                                            .substring(layout.getLineStart(i), layout.getLineEnd(i)),
                                    layout.getLineLeft(i), layout.getLineBaseline(i), textPaint);
                        }
                        canvas.restore();

                    }
                }

                // The interval still being edited is previewed the same way, without rescaling and
                // always redrawn, shifted by clippingOffsetX.
                if (clippingStart > 0) {
                    // Only the fill layer passes true, so the red guide lines are drawn once,
                    // above the interval's top and bottom edges.
                    if (needGrayLine) {
                        //中位分隔线
                        canvas.drawLine(getPaddingLeft(), layout.getLineTop(i) + clippingStart,
                                getWidth() - getPaddingRight() - getPaddingLeft(), layout.getLineTop(i) + clippingStart, lineAreaPaint);
                        //尾线
                        canvas.drawLine(getPaddingLeft(), layout.getLineTop(i) + clippingStart + clippingRange,
                                getWidth() - getPaddingRight() - getPaddingLeft(), layout.getLineTop(i) + clippingStart + clippingRange, lineAreaPaint);
                    }
                    canvas.save();
                    canvas.clipRect(0, layout.getLineTop(i) + clippingStart * 1f + shadowOffsetY,
                            getWidth() * 1f, layout.getLineTop(i) + clippingStart + clippingRange + shadowOffsetY);
                    canvas.translate(clippingOffsetX + offsetX, 0);

                    //先清空再有选择的绘制文字
                    textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    canvas.drawPaint(textPaint);
                    textPaint.setXfermode(null);
                    canvas.drawText(getWillText().toString()
                                    .substring(layout.getLineStart(i), layout.getLineEnd(i)),
                            layout.getLineLeft(i), layout.getLineBaseline(i), textPaint);


                    canvas.restore();
                }
            }
        }
        // Restoring the layer composites this pass onto the canvas. For any other drawClipState
        // value, nothing was drawn inside the loop.
        canvas.restore();
    }

    /**
     * The fill layer is drawn last, on top of all the others. The reset clears the shadow, mask
     * filter and shader left by earlier layers before the text colour, size and style flags are
     * applied.
     */
    private void drawFillLayer(Canvas canvas) {
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(colorTop);
        textPaint.setTextSize(justShow ? DensityUtils.sp2px(getContext(), getAutoScaleSizeSP())
                : DensityUtils.sp2px(getContext(), getMyTextSize()) * getScale());
        textPaint.setFakeBoldText(bold == 1);
        if (italic > 0)
            textPaint.setTextSkewX(-0.25f);
        textPaint.setUnderlineText(underlined == 1);
        textPaint.setStrikeThruText(strikethrough == 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textPaint.setLetterSpacing(letterSpacingAdd / 100f);
        textPaint.setTypeface(FontUtil.getTypeface(typefacePath));

        // Whole-text gradient mode: one vertical axis runs from the top padding minus distance *
        // 10 to the bottom padding edge plus distance * 10, rotated around the view centre.
        // Per-line mode instead replaces the shader inside the line loops.
        if (colorTopType == 1 && topGradientAllOrLine == 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(topGradientRotate, getWidth() / 2f, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
            float[] src = {getWidth() / 2f, getPaddingTop() - (float) topGradientDistance / 100 * 1000};
            float[] dst = {getWidth() / 2f, getHeight() - getPaddingBottom() + ((float) topGradientDistance / 100 * 1000)};
            matrix.mapPoints(src);
            matrix.mapPoints(dst);

            textPaint.setShader(new LinearGradient(
                    src[0] + (float) topGradientOffsetX / 100 * 1000,
                    src[1] + (float) topGradientOffsetY / 100 * 1000,
                    dst[0] + (float) topGradientOffsetX / 100 * 1000,
                    dst[1] + (float) topGradientOffsetY / 100 * 1000,
                    topGradientColor1, topGradientColor2, Shader.TileMode.CLAMP));
        }

        // The fill is the only layer that asks for guide lines and per-line gradients.
        if (orientation == 0) {
            buildLayout();// 按当前画笔重建布局，否则drawLayoutLines会使用上一次的layout内容
            drawLayoutLines(canvas, getPaddingLeft(), getPaddingTop(), 0, true, true);
        } else {
            this.drawClippedLayout(canvas, getPaddingLeft(), getPaddingTop(), 0, 0, true, true);
        }
    }

    private void drawStrokeLayer(Canvas canvas) {
        Logger.log("onDrawForStroke", "" + drawStrokeState);
        // State 0 skips the stroke entirely; the log call runs either way.
        if (getDrawStrokeState() != 0) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setStrokeJoin(Paint.Join.ROUND);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                textPaint.setLetterSpacing(letterSpacingAdd / 100f);
            textPaint.setTextSize(justShow ? DensityUtils.sp2px(getContext(), getAutoScaleSizeSP())
                    : DensityUtils.sp2px(getContext(), getMyTextSize()) * getScale());
            textPaint.setFakeBoldText(bold == 1);
            if (italic > 0)
                textPaint.setTextSkewX(-0.25f);
            textPaint.setUnderlineText(underlined == 1);
            textPaint.setStrikeThruText(strikethrough == 1);
            // State 1 uses fixed defaults (white, width 10, no blur or offset); only state 2 uses the
            // custom colour, width, blur and offsets.
            textPaint.setColor(getDrawStrokeState() == 1 ? Color.WHITE : colorStroke);//描边颜色
            textPaint.setStrokeWidth(getDrawStrokeState() == 1 ? 10 : strokeWidth);//描边粗细
            textPaint.setMaskFilter(getDrawStrokeState() == 1 || strokeBlur == 0 ? null : new BlurMaskFilter(strokeBlur, BlurMaskFilter.Blur.NORMAL));//描边模糊
            Paint.Style style = Paint.Style.FILL_AND_STROKE;
            // Style 0 strokes and fills, 1 only strokes, 2 only fills. Any other value keeps
            // FILL_AND_STROKE.
            switch (strokeStyle) {
                case 0:
                    style = Paint.Style.FILL_AND_STROKE;
                    break;
                case 1:
                    style = Paint.Style.STROKE;
                    break;
                case 2:
                    style = Paint.Style.FILL;
                    break;
            }
            textPaint.setStyle(style);//描边样式
            textPaint.setTypeface(FontUtil.getTypeface(typefacePath));

            // The stroke offset shifts the whole stroke copy in state 2 only. Because the fill is
            // drawn afterwards, only the part of the stroke outside the glyph shapes stays
            // visible.
            if (orientation == 0) {
                buildLayout();// 按当前画笔重建布局，否则drawLayoutLines会使用上一次的layout内容
                drawLayoutLines(canvas, getPaddingLeft() + (getDrawStrokeState() == 1 ? 0 : strokeOffsetX), getPaddingTop() + (getDrawStrokeState() == 1 ? 0 : strokeOffsetY), 0, false, false);
            } else {
                this.drawClippedLayout(canvas, getPaddingLeft() + (getDrawStrokeState() == 1 ? 0 : strokeOffsetX), getPaddingTop() + (getDrawStrokeState() == 1 ? 0 : strokeOffsetY), 0, 0, false, false);
            }
        }
    }

    private void drawShadowLayer(Canvas canvas) {
        Logger.log("onDrawForShadow", "" + drawShadowState);
        if (getDrawShadowState() != 0) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                textPaint.setLetterSpacing(letterSpacingAdd / 100f);
            textPaint.setTextSize(justShow ? DensityUtils.sp2px(getContext(), getAutoScaleSizeSP())
                    : DensityUtils.sp2px(getContext(), getMyTextSize()) * getScale());
            textPaint.setFakeBoldText(bold == 1);
            if (italic > 0)
                textPaint.setTextSkewX(-0.25f);
            textPaint.setUnderlineText(underlined == 1);
            textPaint.setStrikeThruText(strikethrough == 1);
            // A transparent colour with a shadow layer leaves only the shadow visible, so the
            // glyphs themselves add nothing to this layer.
            textPaint.setColor(Color.TRANSPARENT);
            // State 1 uses a fixed radius of 5, an offset of (5, 5) and near-opaque grey. State 2
            // uses the custom width, offsets and colour.
            textPaint.setShadowLayer(getDrawShadowState() == 1 ? 5 : shadowWidth,
                    getDrawShadowState() == 1 ? 5 : shadowOffsetX, getDrawShadowState() == 1 ? 5 : shadowOffsetY, getDrawShadowState() == 1 ?
                            Color.argb(0xFE, Color.red(Color.GRAY), Color.green(Color.GRAY), Color.blue(Color.GRAY)) : colorShadow);

            textPaint.setTypeface(FontUtil.getTypeface(typefacePath));

            if (orientation == 0) {
                buildLayout();// 按当前画笔重建布局，否则drawLayoutLines会使用上一次的layout内容
                // Horizontal lines pass only the shadow's y offset, so clip bands follow the
                // shadow vertically. The shadow's x shift comes from the paint itself.
                drawLayoutLines(canvas, getPaddingLeft(), getPaddingTop(), getDrawShadowState() == 1 ? 5 : shadowOffsetY, false, false);
            } else {
                // Vertical text passes both shadow offsets, so row bands follow dy and column
                // bands follow dx.
                this.drawClippedLayout(canvas, getPaddingLeft(), getPaddingTop(), getDrawShadowState() == 1 ? 5 : shadowOffsetX, getDrawShadowState() == 1 ? 5 : shadowOffsetY, false, false);
            }
        }
    }

    private void drawLightLayer(Canvas canvas) {
        Logger.log("onDrawForLight", "" + getDrawLightState());
        if (getDrawLightState() != 0) {
            textPaint.reset();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setLinearText(true);
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                textPaint.setLetterSpacing(letterSpacingAdd / 100f);
            textPaint.setTextSize(justShow ? DensityUtils.sp2px(getContext(), getAutoScaleSizeSP()) :
                    DensityUtils.sp2px(getContext(), getMyTextSize()) * getScale());
            textPaint.setFakeBoldText(bold == 1);
            if (italic > 0)
                textPaint.setTextSkewX(-0.25f);
            textPaint.setUnderlineText(underlined == 1);
            textPaint.setStrikeThruText(strikethrough == 1);
            // In state 1 the highlight uses the text colour, or white when colorTop is 0. State 2
            // uses colorLight.
            textPaint.setColor(getDrawLightState() == 1 ? (colorTop == 0 ? Color.WHITE : colorTop) : colorLight);//高光颜色
            BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.SOLID;
            // lightStyle 0 to 3 selects SOLID, NORMAL, OUTER or INNER blur. Other values keep
            // SOLID.
            switch (lightStyle) {
                case 0:
                    blur = BlurMaskFilter.Blur.SOLID;
                    break;
                case 1:
                    blur = BlurMaskFilter.Blur.NORMAL;
                    break;
                case 2:
                    blur = BlurMaskFilter.Blur.OUTER;
                    break;
                case 3:
                    blur = BlurMaskFilter.Blur.INNER;
                    break;
            }
            // State 1 forces radius 10 with SOLID blur; state 2 uses lightRadius and the chosen
            // style.
            textPaint.setMaskFilter(
                    new BlurMaskFilter(getDrawLightState() == 1 ? 10 : lightRadius, getDrawLightState() == 1 ? BlurMaskFilter.Blur.SOLID : blur));    // 设置模糊对象样式和模糊半径
            textPaint.setTypeface(FontUtil.getTypeface(typefacePath));

            if (orientation == 0) {
                buildLayout();// 按当前画笔重建布局，否则drawLayoutLines会使用上一次的layout内容
                drawLayoutLines(canvas, getPaddingLeft() + (getDrawLightState() == 1 ? 0 : lightOffsetX), getPaddingTop() + (getDrawLightState() == 1 ? 0 : lightOffsetY), 0, false, false);
            } else {
                this.drawClippedLayout(canvas, getPaddingLeft() + (getDrawLightState() == 1 ? 0 : lightOffsetX), getPaddingTop() + (getDrawLightState() == 1 ? 0 : lightOffsetY), 0, 0, false, false);
            }
        }
    }

    /**
     * 竖排时按切割状态绘制文字
     */
    private void drawClippedLayout(Canvas canvas, float dx, float dy, float shadowDx, float shadowDy, boolean needGrayLine, boolean shouldGradient) {
        // Vertical counterpart of drawLayoutLines, drawing inside an offscreen layer so the CLEAR
        // passes erase only this layer. dx and dy move the drawing; shadowDx and shadowDy move
        // only the clip bounds.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), textPaint, Canvas.ALL_SAVE_FLAG);
        String[] columnStrs = autoLinedText.toString().split("\n");
        int length = 0;
        for (int column = 0; column < columnStrs.length; column++) {
            length = Math.max(length, columnStrs[column].toCharArray().length);
        }
        // Letter spacing is turned off because vertical text applies letterSpacingAdd by hand as
        // extra pixels between characters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textPaint.setLetterSpacing(0f);

        // In column mode the pitch is the width of "字" plus the user column gap. Otherwise it is
        // one character cell height plus letterSpacingAdd, the distance between rows.
        if (drawClipState == 2)
            lineHeight = (int) textPaint.measureText("字") + lineSpacingAdd - baselineSpacing;
        else
            lineHeight = (int) (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top + letterSpacingAdd);

        // The unclipped text is drawn first in interval mode and whenever there are no cuts. The
        // loops below then only erase and redraw bands.
        if (drawClipState == 1 || clipNum == 0) {
            canvas.save();
            canvas.translate(dx, dy);
            drawColumns(canvas, shouldGradient);
            canvas.restore();
        }

        // Column mode steps through columns; the other modes step through character rows, up to
        // the longest column.
        int count = drawClipState == 2 ? columnStrs.length : length;
        for (int i = 0; i < count; i++) {
            // Even cuts: slices of row i are collected into two paths, odd slices and even slices,
            // and each path is drawn once with the opposite shift.
            if (drawClipState == 0) {
                Path clipPath = new Path();
                if (clipNum > 0) {
                    canvas.save();
                    canvas.clipRect(0, 0,
                            getWidth() * 1f, getHeight() * 1f);
                    clipPath.reset();
                    // With clipNum 4 and lineHeight 40, row 0 has odd slices 0-10 and 20-30 and
                    // even slices 10-20 and 30-40.
                    for (int slice = 1; slice < clipNum + 1; slice += 2) {
                        float top = dy + (lineHeight * i + lineHeight * (slice == 1 ? 0 : (slice - 1)) * 1f / clipNum) * 1f + shadowDy;
                        float right = getWidth() * 1f;
                        float bottom = lineHeight * i + dy + lineHeight * slice * 1f / clipNum + shadowDy;
                        clipPath.addRect(0, top, right, bottom, Path.Direction.CCW);
                    }
                    canvas.clipPath(clipPath);
                    // Odd slices move left by clipDefaultOffset, the reverse of the horizontal
                    // layout, where the first band moves right.
                    canvas.translate(clipDefaultOffset * -1f + dx, dy);
                    drawColumns(canvas, shouldGradient);
                    canvas.restore();

                    // The second pass uses the even slices from the same row with the opposite
                    // shift.
                    canvas.save();
                    canvas.clipRect(0, 0,
                            getWidth() * 1f, getHeight() * 1f);
                    clipPath.reset();
                    for (int slice = 2; slice < clipNum + 1; slice += 2) {
                        float top = dy + (lineHeight * i + lineHeight * (slice == 1 ? 0 : (slice - 1)) * 1f / clipNum) * 1f + shadowDy;
                        float right = getWidth() * 1f;
                        float bottom = lineHeight * i + dy + lineHeight * slice * 1f / clipNum + shadowDy;
                        clipPath.addRect(0, top, right, bottom, Path.Direction.CCW);
                    }
                    canvas.clipPath(clipPath);
                    canvas.translate(clipDefaultOffset * 1f + dx, dy);
                    drawColumns(canvas, shouldGradient);
                    canvas.restore();
                }
            } else if (drawClipState == 1) {
                // Same record format as in drawLayoutLines. The local lineHeight is the record's
                // start and hides the field.
                for (int j = 0; j < clipParams.size(); j++) {
                    int lineHeight = Integer.parseInt(clipParams.get(j).split(",")[0]);
                    int height = Integer.parseInt(clipParams.get(j).split(",")[1]);
                    float offset = Float.parseFloat(clipParams.get(j).split(",")[2]);
                    float baseline = Integer.parseInt(clipParams.get(j).split(",")[3]);
                    int type = Integer.parseInt(clipParams.get(j).split(",")[4]);
                    int lineType = Integer.parseInt(clipParams.get(j).split(",")[5]);
                    int direction = Integer.parseInt(clipParams.get(j).split(",")[6]);
                    if (direction == orientation && lineType == drawClipState) {
                        canvas.save();

                        // Each record's band repeats for every character row, starting at top
                        // padding plus i rows and rescaled by current pitch over recorded pitch.
                        canvas.clipRect(0, getPaddingTop() + this.lineHeight * i + lineHeight * 1f * this.lineHeight / baseline + shadowDy,
                                getWidth() * 1f, getPaddingTop() + this.lineHeight * i + (lineHeight + height) * 1f * this.lineHeight / baseline + shadowDy);
                        canvas.translate(dx + offset * 1f * this.lineHeight / baseline, dy);

                        //先清空再有选择的绘制文字
                        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawPaint(textPaint);
                        textPaint.setXfermode(null);
                        // Type 0 redraws all columns inside the cleared band, shifted sideways;
                        // type 1 leaves the band erased.
                        if (type == 0) {
                            drawColumns(canvas, shouldGradient);
                        }
                        canvas.restore();
                    }

                }

                // Previews the interval being edited in every row, with guide lines drawn only
                // when the fill layer requests them.
                if (clippingStart > 0) {
                    if (needGrayLine) {
                        //中位分隔线
                        canvas.drawLine(getPaddingLeft(), getPaddingTop() + this.lineHeight * i + clippingStart,
                                getWidth() - getPaddingRight(), getPaddingTop() + this.lineHeight * i + clippingStart, lineAreaPaint);
                        //尾线
                        canvas.drawLine(getPaddingLeft(), getPaddingTop() + this.lineHeight * i + clippingStart + clippingRange,
                                getWidth() - getPaddingRight(), getPaddingTop() + this.lineHeight * i + clippingStart + clippingRange, lineAreaPaint);
                    }
                    canvas.save();
                    canvas.clipRect(0, getPaddingTop() + this.lineHeight * i + clippingStart * 1f + shadowDy,
                            getWidth() * 1f, getPaddingTop() + this.lineHeight * i + clippingStart + clippingRange + shadowDy);
                    canvas.translate(clippingOffsetX + dx, dy);

                    //先清空再有选择的绘制文字
                    textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    canvas.drawPaint(textPaint);
                    textPaint.setXfermode(null);
                    drawColumns(canvas, shouldGradient);
                    canvas.restore();
                }
            } else if (drawClipState == 2) {
                // Column mode: bands run vertically across each column, and the recorded offset
                // moves text up or down instead of sideways.
                for (int j = 0; j < clipParams.size(); j++) {
                    int lineHeight = Integer.parseInt(clipParams.get(j).split(",")[0]);
                    int width = Integer.parseInt(clipParams.get(j).split(",")[1]);
                    float offset = Float.parseFloat(clipParams.get(j).split(",")[2]);
                    float baseline = Integer.parseInt(clipParams.get(j).split(",")[3]);
                    int type = Integer.parseInt(clipParams.get(j).split(",")[4]);
                    int lineType = Integer.parseInt(clipParams.get(j).split(",")[5]);
                    int direction = Integer.parseInt(clipParams.get(j).split(",")[6]);
                    if (direction == orientation && lineType == drawClipState) {
                        canvas.save();
                        // The band's x range is left padding plus i column pitches plus the
                        // rescaled start and width, moved by shadowDx.
                        canvas.clipRect(getPaddingLeft() + this.lineHeight * i + lineHeight * 1f * this.lineHeight / baseline + shadowDx, 0,
                                getPaddingLeft() + this.lineHeight * i + (lineHeight + width) * 1f * this.lineHeight / baseline + shadowDx, getHeight() * 1f);
                        canvas.translate(dx, dy + offset * 1f * this.lineHeight / baseline);
                        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawPaint(textPaint);
                        textPaint.setXfermode(null);

                        if (type == 0)
                            drawColumns(canvas, shouldGradient);
                        canvas.restore();
                    }
                }

                // The interval being edited becomes a vertical strip in each column, with vertical
                // guide lines and clippingOffsetX applied as a vertical shift.
                if (clippingStart > 0) {
                    if (needGrayLine) {
                        //中位分隔线
                        canvas.drawLine(getPaddingLeft() + this.lineHeight * i + clippingStart, getPaddingTop(),
                                getPaddingLeft() + this.lineHeight * i + clippingStart, getHeight() - getPaddingTop(), lineAreaPaint);
                        //尾线
                        canvas.drawLine(getPaddingLeft() + this.lineHeight * i + clippingStart + clippingRange, getPaddingTop(),
                                getPaddingLeft() + this.lineHeight * i + clippingStart + clippingRange, getHeight() - getPaddingTop(), lineAreaPaint);
                    }

                    canvas.save();
                    canvas.clipRect(getPaddingLeft() + this.lineHeight * i + clippingStart + shadowDx, 0,
                            getPaddingLeft() + this.lineHeight * i + clippingStart + clippingRange + shadowDx, getHeight());
                    canvas.translate(dx, clippingOffsetX + dy);
                    textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    canvas.drawPaint(textPaint);
                    textPaint.setXfermode(null);
                    drawColumns(canvas, shouldGradient);
                    canvas.restore();
                }
            }

        }
        canvas.restore();
    }

    /**
     * 竖排时逐列绘制文字
     */
    private void drawColumns(Canvas canvas, boolean shouldGradient) {
        // Draws every column of autoLinedText with textPaint, left to right. verticalDirection 1
        // reverses the column order in place before positioning.
        String[] columnStrs = autoLinedText.toString().split("\n");
        boolean reverse = verticalDirection == 1;
        if (reverse) {
            for (int i = 0; i < (columnStrs.length / 2); i++) {
                String temp = columnStrs[i];
                columnStrs[i] = columnStrs[columnStrs.length - i - 1];
                columnStrs[columnStrs.length - i - 1] = temp;
            }
        }

        Point position = new Point();
        int length = columnStrs.length;
        int maxLength = 0;
        for (int i = 0; i < length; i++) {
            maxLength = Math.max(maxLength, columnStrs[i].toCharArray().length);
        }
        float pos = 0;
        for (int i = 0; i < length; i++) {
            float width = 0;// 该列宽度
            char[] charArray = columnStrs[i].toCharArray();
            // A column's width is the larger of the width of "字" and its widest character, so
            // columns of narrow glyphs still get a full-width slot.
            width = textPaint.measureText("字");
            for (int j = 0; j < charArray.length; j++) { //遍历每个字符，找到字符最宽的那个，设置该列的宽度
                width = Math.max(textPaint.measureText("" + charArray[j]), width);
            }
            // The x position accumulates: the first column adds half its width, and each later
            // column adds the user gap. With widths 40 and 50 and a gap of 10, centres fall at 20
            // and 20 + 10 + 40 = 70.
            position.x += ((i == 0) ? (width / 2) : (lineSpacingAdd - baselineSpacing));
            // The sum of earlier widths is added only for this draw and removed afterwards, so it
            // is not counted twice as x accumulates.
            int columnOffset = (int) pos;
            position.x += columnOffset;
            position.y = 0;
            drawCharsWithGradient(canvas, charArray, maxLength, position, shouldGradient);
            position.x -= columnOffset;
            pos += width;
        }
    }

    /**
     * 纵向绘制文字背景
     */
    private void drawVerticalLineBackground(Canvas canvas) {
        // Runs only for vertical text with bars enabled. It measures with textPaint as the last
        // layer left it, or as initPaints set it on the first draw.
        if (drawBgLineState == 0 || orientation != 1)
            return;
        String[] columnStrs = autoLinedText.toString().split("\n");
        boolean reverse = verticalDirection == 1;
        if (reverse) {
            for (int i = 0; i < (columnStrs.length / 2); i++) {
                String temp = columnStrs[i];
                columnStrs[i] = columnStrs[columnStrs.length - i - 1];
                columnStrs[columnStrs.length - i - 1] = temp;
            }
        }

        Point position = new Point();// 真实绘制坐标
        int length = columnStrs.length;// 总列数
        float pos = 0;
        int maxLength = 0;//最大单列字符个数
        for (String columnStr : columnStrs) {
            maxLength = Math.max(maxLength, columnStr.toCharArray().length);
        }
        for (int i = 0; i < length; i++) {
            float width = 0;
            char[] charArray = columnStrs[i].toCharArray();
            // Uses the same width rule as drawColumns, but the first column adds 0 instead of half
            // its width. Each bar therefore starts at the column's left edge rather than at its
            // centre.
            width = textPaint.measureText("字");
            for (char c : charArray) {
                width = Math.max(textPaint.measureText("" + c), width);
            }
            // Columns are separated by the same user gap (lineSpacingAdd minus baselineSpacing)
            // used for the text.
            position.x += ((i == 0) ? 0 : (lineSpacingAdd - baselineSpacing));
            int columnOffset = (int) pos;
            position.x += columnOffset;
            position.y = 0;
            drawColumnBackground(canvas, charArray, maxLength, position);
            position.x -= columnOffset;
            pos += width;
        }
    }

    /**
     * A value of 0 means no colour is set. Both bar painters then derive a colour from colorTop
     * and write it back here, so transparent black cannot be kept as a bar colour.
     */
    private int bgLineColor;// 背景矩形纯色时颜色数值

    /**
     * 计算单列的位置并绘制其背景矩形
     */
    private void drawColumnBackground(Canvas canvas, char[] charArray, int maxLength, Point position) {
        // Works out where the column's text begins and ends vertically, using the same alignment
        // shift as drawCharsWithGradient.
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontTop = fm.top;
        float fontBottom = fm.bottom;
        int charLength = charArray.length;// 该列字符数

        int startY = 0;
        if (align != 0) {
            if (align == 1) {
                startY = (int) ((maxLength - charArray.length) / 2f * (-fontTop + fontBottom + letterSpacingAdd));
            } else {//右对齐
                startY = (int) ((maxLength - charArray.length) * (-fontTop + fontBottom + letterSpacingAdd));
            }
        }
        // The bar spans the column's character cells, each bottom minus top plus letterSpacingAdd
        // tall.
        position.y = startY;

        //绘制底色
        drawVerticalLineRect(canvas, position.x, position.y, 0, position.y + (int) ((-fontTop + fontBottom + letterSpacingAdd) * charLength));
    }

    /**
     * 绘制竖排底色矩形
     */
    private void drawVerticalLineRect(Canvas canvas, float left, float top, float right, float bottom) {
        // Default state, or no colour yet, derives the bar colour from colorTop with
        // bgLineColorAlpha.
        if (drawBgLineState == 1 || bgLineColor == 0) {
            bgLineColor = Color.argb(bgLineColorAlpha, Color.red(colorTop), Color.green(colorTop), Color.blue(colorTop));
        }

        // A separate paint keeps textPaint's current settings untouched while the column bars are
        // drawn.
        TextPaint bgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.reset();
        bgPaint.setAntiAlias(true);     // 设置抗锯齿
        bgPaint.setDither(true);        // 设置图像抖动处理，防失真
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgLineColor);
        bgPaint.setTextSize(justShow ? DensityUtils.sp2px(getContext(), getAutoScaleSizeSP())
                : DensityUtils.sp2px(getContext(), myTextSize) * scale);
        bgPaint.setFakeBoldText(bold == 1);
        if (italic > 0)
            bgPaint.setTextSkewX(-0.25f);
        bgPaint.setUnderlineText(underlined == 1);
        bgPaint.setStrikeThruText(strikethrough == 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            bgPaint.setLetterSpacing(letterSpacingAdd / 100f);
        bgPaint.setTypeface(FontUtil.getTypeface(typefacePath));

        // The layer is translated by the padding, so bar coordinates are relative to the content
        // area.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), bgPaint, Canvas.ALL_SAVE_FLAG);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The gradient's starting colour is the bar colour with bgLineAlpha in place of its own
        // alpha.
        int argb = Color.argb(bgLineAlpha, Color.red(bgLineColor), Color.green(bgLineColor), Color.blue(bgLineColor));

        RectF rectF = new RectF();
        // For columns the axes swap: bgLineHeight is the bar's thickness along x, bgLineWidth
        // lengthens it along y, bgLineOffsetY moves it left and bgLineOffsetX moves it down.
        rectF.left = left - bgLineOffsetY;
        rectF.top = top - bgLineWidth + bgLineOffsetX;
        rectF.right = left + bgLineHeight - bgLineOffsetY;
        rectF.bottom = bottom + bgLineWidth + bgLineOffsetX;

        // 定义渐变散点的着色模式
        switch (bgLineStyle) {
            // Style 0 paints solid. Style 1 switches sharply at bgLinePosition from right to left;
            // 2 fades right to left, 3 left to right, 4 top to bottom and 5 bottom to top. CLAMP
            // keeps the bar colour past the stop.
            case 0:
                break;
            case 1:
                bgPaint.setShader(new LinearGradient(rectF.right, (rectF.bottom + rectF.top) / 2f, rectF.left, (rectF.bottom + rectF.top) / 2f, new int[]{argb, argb, bgLineColor, bgLineColor}, new float[]{0, bgLinePosition / 100f, bgLinePosition / 100f, 1}, Shader.TileMode.CLAMP));
                break;
            case 2:
                bgPaint.setShader(new LinearGradient(rectF.right, (rectF.bottom + rectF.top) / 2f, rectF.left, (rectF.bottom + rectF.top) / 2f, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                break;
            case 3:
                bgPaint.setShader(new LinearGradient(rectF.left, (rectF.bottom + rectF.top) / 2f, rectF.right, (rectF.bottom + rectF.top) / 2f, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                break;
            case 4:
                bgPaint.setShader(new LinearGradient((rectF.right + rectF.left) / 2f, rectF.top, (rectF.right + rectF.left) / 2f, rectF.bottom, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                break;
            case 5:
                bgPaint.setShader(new LinearGradient((rectF.right + rectF.left) / 2f, rectF.bottom, (rectF.right + rectF.left) / 2f, rectF.top, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                break;
        }

        // Each bar is drawn into its own layer, and the restore composites it.
        canvas.drawRoundRect(rectF, bgLineRadius, bgLineRadius, bgPaint);
        canvas.restore();
    }


    /**
     * Returns the width and height of a vertical text block. Each column adds its widest character
     * (at least "字") plus the user gap; the height is the longest column's count times the cell
     * height plus letterSpacingAdd.
     */
    private Pair<Float, Float> measureTextBlock(String[] strings, Paint paint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turning letter spacing off here changes the paint passed in, which in onMeasure is
            // the shared textPaint.
            paint.setLetterSpacing(0.0f);
        }
        float width = 0;
        float height = 0;
        for (int i = 0; i < strings.length; i++) {
            final char[] charArray = strings[i].toCharArray();
            float maxWidth = paint.measureText("字");
            for (int j = 0; j < charArray.length; j++) { //遍历每个字符，找到字符最宽的那个
                maxWidth = Math.max(paint.measureText("" + charArray[j]), maxWidth);
            }

            // With two columns of widths 40 and 50 and a gap of 10, the width is 50 + 60 = 110,
            // including the gap after the last column.
            width += (maxWidth + lineSpacingAdd - baselineSpacing);
            // With a cell of 45 plus 5 spacing and a longest column of 4 characters, the height is
            // 200.
            float wordHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top + letterSpacingAdd;
            height = Math.max(height, wordHeight * charArray.length);
        }
        return new Pair<>(width, height);
    }

    /**
     * 清空切割参数
     */
    public void clearClipping() {
        // Resets the edited interval to start 0, so no preview is drawn, and range 1, and drops
        // all stored records.
        clippingStart = 0;
        clippingRange = 1;
        clippingOffsetX = 0;
        clipParams.clear();
        refresh();
    }

    /**
     * 添加当前切割区间（区间内保留文字）
     */
    public void addClipping() {
        // Saves the edited interval as a type-0 record, which keeps the text shifted. The current
        // lineHeight goes with it so the interval can be rescaled if the text size changes. Empty
        // text adds nothing.
        if (TextUtils.isEmpty(getWillText())) {
            return;
        }
        clipParams.add(clippingStart + "," + clippingRange + "," + clippingOffsetX + "," + lineHeight + ",0," + drawClipState + "," + orientation);
        clippingStart = 0;
        clippingRange = 1;
        clippingOffsetX = 0;
        refresh();
    }

    /**
     * 添加当前切割区间（区间内清空文字）
     */
    public void addEraseClipping() {
        if (TextUtils.isEmpty(getWillText())) {
            return;
        }
        // Same as addClipping but writes type 1, so replay erases the band and draws nothing back.
        clipParams.add(clippingStart + "," + clippingRange + "," + clippingOffsetX + "," + lineHeight + ",1," + drawClipState + "," + orientation);
        clippingStart = 0;
        clippingRange = 1;
        clippingOffsetX = 0;
        refresh();
    }


    /**
     * 设置（顶部）渐变颜色
     *
     * @param allOrLine  渐变应用在所有文本上还是应用到每行上：0-所有 1-每行
     */
    public void setTopGradient(int allOrLine, int color1, int color2, int distance, int rotate, int offsetX, int offsetY) {
        // Setting a gradient switches text colouring to gradient mode; setColorTop switches it
        // back to solid. Distance and offsets are later multiplied by 10 to give pixels.
        colorTopType = 1;
        topGradientAllOrLine = allOrLine;
        topGradientColor1 = color1;
        topGradientColor2 = color2;
        topGradientDistance = distance;
        topGradientRotate = rotate;
        topGradientOffsetX = offsetX;
        topGradientOffsetY = offsetY;
        refresh();
    }

    /**
     * 更新自动换行的文本
     */
    public CharSequence updateAutoLinedText() {
        // Rejoins the text along the layout's line breaks, adding "\n" only where a line does not
        // already end with one. "ab\ncdef" laid out as "ab\n", "cd", "ef" becomes "ab\ncd\nef".
        // Without a layout or text, the stored value is returned unchanged.
        if (layout != null && text != null && text.toString().length() > 0) {
            String value = "";
            for (int i = 0; i < layout.getLineCount(); i++) {
                value += text.toString().substring(layout.getLineStart(i), layout.getLineEnd(i));
                if (i < layout.getLineCount() - 1 && !value.endsWith("\n"))
                    value += "\n";
            }
            autoLinedText = value;
            return value;
        }
        return autoLinedText;
    }


    public int getAlign() {
        return align;
    }

    public CharSequence getAutoLinedText() {
        return autoLinedText;
    }

    /**
     * Returns the plain text size in sp, without the scale factor.
     */
    public int getAutoScaleSizeSP() {
        return getMyTextSize();
    }

    public int getBold() {
        return bold;
    }

    public int getClipNum() {
        return clipNum;
    }

    public float getClipDefaultOffset() {
        return clipDefaultOffset;
    }

    /**
     * 单字高度（纵向切割时为单字宽度）
     */
    public int getClipRange() {
        // Sets textPaint to the unscaled size as a side effect. Returns one character cell height,
        // or the width of "字" in column mode.
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), getMyTextSize()));
        return (int) (drawClipState == 2 ? textPaint.measureText("字") : (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top));
    }

    public float getClippingOffsetX() {
        return clippingOffsetX;
    }

    public int getClippingRange() {
        return clippingRange;
    }

    public int getClippingStart() {
        return clippingStart;
    }

    public int getColorLight() {
        return colorLight;
    }

    public int getColorShadow() {
        return colorShadow;
    }

    public int getColorStroke() {
        return colorStroke;
    }

    public int getColorTop() {
        return colorTop;
    }

    public int getDrawClipState() {
        return this.drawClipState;
    }

    public int getDrawLightState() {
        return this.drawLightState;
    }

    public int getDrawShadowState() {
        return this.drawShadowState;
    }

    public int getDrawStrokeState() {
        return this.drawStrokeState;
    }

    public int getItalic() {
        return italic;
    }

    public int getLetterSpacingAdd() {
        return letterSpacingAdd;
    }

    public int getLightOffsetX() {
        return lightOffsetX;
    }

    public int getLightOffsetY() {
        return lightOffsetY;
    }

    public int getLightRadius() {
        return lightRadius;
    }

    public int getLightStyle() {
        return lightStyle;
    }

    /**
     * Returns the reference height from the last draw, not TextView's line height, and is 0 before
     * the first draw.
     */
    @Override
    public int getLineHeight() {
        return this.lineHeight;
    }

    public int getLineSpacingAdd() {
        return lineSpacingAdd;
    }

    public int getMyTextSize() {
        return myTextSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public float getScale() {
        return scale;
    }

    public int getShadowOffsetX() {
        return shadowOffsetX;
    }

    public int getShadowOffsetY() {
        return shadowOffsetY;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    /**
     * May be null before the first measure.
     */
    public StaticLayout getStaticLayout() {
        return layout;
    }

    public int getStrikethrough() {
        return strikethrough;
    }

    public int getStrokeBlur() {
        return strokeBlur;
    }

    public int getStrokeOffsetX() {
        return strokeOffsetX;
    }

    public int getStrokeOffsetY() {
        return strokeOffsetY;
    }

    public int getStrokeStyle() {
        return strokeStyle;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Returns the text set through setMyText, not TextView's own buffer, and is null until
     * setMyText is called.
     */
    @Override
    public CharSequence getText() {
        return text;
    }

    public int getUnderlined() {
        return underlined;
    }

    public int getVerticalDirection() {
        return verticalDirection;
    }

    /**
     * 仅展示时返回自动分行后的文本，否则返回设置的文本
     */
    public CharSequence getWillText() {
        return justShow ? autoLinedText : text;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text draws nothing at all. After the superclass draw, layers are painted back to
        // front: line bars, column bars, shadow, highlight, stroke and finally the fill on top.
        if (TextUtils.isEmpty(getWillText())) {
            return;
        }
        super.onDraw(canvas);
        drawLineBackground(canvas);

        drawVerticalLineBackground(canvas);

        drawShadowLayer(canvas);

        drawLightLayer(canvas);

        drawStrokeLayer(canvas);

        drawFillLayer(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty text sizes the view to its padding alone, resolved against the parent's
        // constraints.
        if (TextUtils.isEmpty(getWillText())) {
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            return;
        }
        // justShow ignores the parent's constraints. Lines are laid out exactly as wide as the
        // widest line of autoLinedText, so nothing re-wraps.
        if (justShow) {
            if (orientation == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    layout = StaticLayout.Builder
                            //获取到需要绘制的文本，开始位置，文本总长度就是整个内容了，TextPaint和StaticLayout的宽度也很关键
                            .obtain(getWillText(), 0, getWillText().length(), getJustShowPaint(), measureMaxWidth(getJustShowPaint()) - getPaddingLeft() - getPaddingRight())
                            .setAlignment(align == 0 ? Layout.Alignment.ALIGN_NORMAL :
                                    (align == 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE))
                            .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                            .setIncludePad(false)
                            .build();
                } else {
                    layout = new StaticLayout(getWillText(),
                            getJustShowPaint(),
                            measureMaxWidth(getJustShowPaint()) - getPaddingLeft() - getPaddingRight(),
                            align == 0 ? Layout.Alignment.ALIGN_NORMAL :
                                    (align == 1 ? Layout.Alignment.ALIGN_CENTER :
                                            Layout.Alignment.ALIGN_OPPOSITE),
                            lineSpacingMultiplier, lineSpacingAdd, false);
                }
                // The height is the layout height plus the user gap (lineSpacingAdd minus
                // baselineSpacing) plus padding. A 100 px layout with a gap of 8 gives 108 plus
                // padding.
                setMeasuredDimension(measureMaxWidth(getJustShowPaint()),
                        layout.getHeight() + lineSpacingAdd - baselineSpacing
                        + getPaddingTop() + getPaddingBottom());
            } else {
                // Vertical justShow sizes from the column block of autoLinedText, measured with
                // textPaint.
                Pair<Float, Float> pair = measureTextBlock(autoLinedText.toString().split("\n"), getMyPaint());
                setMeasuredDimension((int) (pair.first + getPaddingLeft() + getPaddingRight()),
                        (int) (pair.second + getPaddingTop() + getPaddingBottom()));
            }
            return;
        }

        // In normal mode the natural width is resolved against the spec. If the text wants 400 px
        // but the parent allows at most 300, lines wrap within 300 minus padding.
        if (orientation == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                layout = StaticLayout.Builder
                        //获取到需要绘制的文本，开始位置，文本总长度就是整个内容了，TextPaint和StaticLayout的宽度也很关键
                        .obtain(getWillText(), 0, getWillText().length(), getMyPaint(), resolveSize(measureMaxWidth(getMyPaint()), widthMeasureSpec) - getPaddingLeft() - getPaddingRight())
                        .setAlignment(align == 0 ? Layout.Alignment.ALIGN_NORMAL :
                                (align == 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE))
                        .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                        .setIncludePad(false)
                        .build();
            } else {
                layout = new StaticLayout(getWillText(),
                        getMyPaint(),
                        resolveSize(measureMaxWidth(getMyPaint()), widthMeasureSpec) - getPaddingLeft() - getPaddingRight(),
                        align == 0 ? Layout.Alignment.ALIGN_NORMAL :
                                (align == 1 ? Layout.Alignment.ALIGN_CENTER :
                                        Layout.Alignment.ALIGN_OPPOSITE),
                        lineSpacingMultiplier, lineSpacingAdd, false);
            }
            // The width is resolved the same way as the layout width, so the measured width and
            // the text lines agree.
            setMeasuredDimension(resolveSize(measureMaxWidth(getMyPaint()), widthMeasureSpec),
                    layout.getHeight() + lineSpacingAdd - baselineSpacing
                            + getPaddingTop() + getPaddingBottom());
        } else {
            // Vertical text is sized from autoLinedText even outside justShow, so it reflects the
            // last call to updateAutoLinedText.
            Pair<Float, Float> pair = measureTextBlock(getAutoLinedText().toString().split("\n"), getMyPaint());
            setMeasuredDimension((int) (pair.first + getPaddingLeft() + getPaddingRight()),
                    (int) (pair.second + getPaddingTop() + getPaddingBottom()));
        }
    }

    /**
     * 横排时逐行绘制文字背景
     */
    private void drawLineBackground(Canvas canvas) {
        // Runs only for horizontal text with bars enabled, and leaves textPaint set up for bars
        // until the shadow layer resets it.
        if (drawBgLineState == 0 || orientation != 0)
            return;
        // Same colour fallback as drawVerticalLineRect: default state, or colour 0, takes
        // colorTop's RGB with bgLineColorAlpha.
        if (drawBgLineState == 1 || bgLineColor == 0) {
            bgLineColor = Color.argb(bgLineColorAlpha, Color.red(colorTop), Color.green(colorTop), Color.blue(colorTop));
        }

        textPaint.reset();
        textPaint.setAntiAlias(true);     // 设置抗锯齿
        textPaint.setDither(true);        // 设置图像抖动处理，防失真
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(bgLineColor);

        textPaint.setTextSize(justShow ? DensityUtils.sp2px(getContext(), getAutoScaleSizeSP())
                : DensityUtils.sp2px(getContext(), myTextSize) * scale);
        textPaint.setFakeBoldText(bold == 1);
        if (italic > 0)
            textPaint.setTextSkewX(-0.25f);
        textPaint.setUnderlineText(underlined == 1);
        textPaint.setStrikeThruText(strikethrough == 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textPaint.setLetterSpacing(letterSpacingAdd / 100f);
        textPaint.setTypeface(FontUtil.getTypeface(typefacePath));

        // 计算行数，有多少行就需要画多少个矩形
        buildLayout();
        // Records the first line's height before any effect layer replaces it.
        lineHeight = layout.getLineBottom(0) - layout.getLineTop(0);

        // The bars go into one offscreen layer, translated by the padding so the layout's
        // coordinates line up with the text layers.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), textPaint, Canvas.ALL_SAVE_FLAG);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Gradient start colour: the bar colour with bgLineAlpha.
        int argb = Color.argb(bgLineAlpha, Color.red(bgLineColor), Color.green(bgLineColor), Color.blue(bgLineColor));

        RectF rectF = new RectF();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // A bar spans the line's ink width plus bgLineWidth on each side, shifted right by
            // bgLineOffsetX.
            rectF.left = layout.getLineLeft(i) - bgLineWidth + bgLineOffsetX;
            rectF.top = layout.getLineBaseline(i) + layout.getLineDescent(0) - bgLineHeight - bgLineOffsetY;
            rectF.right = layout.getLineRight(i) + bgLineWidth + bgLineOffsetX;
            rectF.bottom = layout.getLineBaseline(i) + layout.getLineDescent(0) - bgLineOffsetY;

            // 定义渐变散点的着色模式
            switch (bgLineStyle) {
                // Style 0 is solid. Style 1 has a hard switch at bgLinePosition from top to
                // bottom; 2 fades top to bottom, 3 bottom to top, 4 left to right and 5 right to
                // left, each per line.
                case 0:
                    break;
                case 1:
                    textPaint.setShader(new LinearGradient((rectF.right + rectF.left) / 2f, rectF.top, (rectF.right + rectF.left) / 2f, rectF.bottom, new int[]{argb, argb, bgLineColor, bgLineColor}, new float[]{0, bgLinePosition / 100f, bgLinePosition / 100f, 1}, Shader.TileMode.CLAMP));
                    break;
                case 2:
                    textPaint.setShader(new LinearGradient((rectF.right + rectF.left) / 2f, rectF.top, (rectF.right + rectF.left) / 2f, rectF.bottom, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                    break;
                case 3:
                    textPaint.setShader(new LinearGradient((rectF.right + rectF.left) / 2f, rectF.bottom, (rectF.right + rectF.left) / 2f, rectF.top, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                    break;
                case 4:
                    textPaint.setShader(new LinearGradient(rectF.left, (rectF.bottom + rectF.top) / 2f, rectF.right, (rectF.bottom + rectF.top) / 2f, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                    break;
                case 5:
                    textPaint.setShader(new LinearGradient(rectF.right, (rectF.bottom + rectF.top) / 2f, rectF.left, (rectF.bottom + rectF.top) / 2f, new int[]{argb, bgLineColor}, new float[]{0, bgLinePosition / 100f}, Shader.TileMode.CLAMP));
                    break;
            }

            // The shader is replaced for every line, so each bar carries its own full gradient.
            canvas.drawRoundRect(rectF, bgLineRadius, bgLineRadius, textPaint);
        }
        canvas.restore();
    }

    public void setAlign(int align) {
        this.align = align;
        refresh();
    }

    public void setAutoLinedText(CharSequence text) {
        autoLinedText = text;
    }

    public void setBgLineAlpha(int bgLineAlpha) {
        // Switches bars to custom. The value becomes the bar colour's own alpha, and with it
        // bgLineColorAlpha, while bgLineAlpha, the gradient start alpha, is left as it was.
        drawBgLineState = 2;
        bgLineColorAlpha = bgLineAlpha;
        bgLineColor = Color.argb(bgLineAlpha, Color.red(bgLineColor), Color.green(bgLineColor), Color.blue(bgLineColor));
        refresh();
    }


    public void setBold(int bold) {
        this.bold = bold;
        refresh();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        refresh();
    }

    public void setBubbleName(String name) {
        bubbleName = name;
        refresh();
    }

    /**
     * The input is in tenths of a pixel: 25 becomes a 2.5 px shift.
     */
    public void setClipDefaultOffset(int offset) {
        clipDefaultOffset = offset / 10f;
        refresh();
    }

    public void setClipNum(int num) {
        clipNum = num;
        refresh();
    }

    /**
     * Also in tenths of a pixel; the result is stored in records as a float string.
     */
    public void setClippingOffsetX(float offsetX) {
        clippingOffsetX = offsetX / 10;
        refresh();
    }

    public void setClippingRange(int range) {
        clippingRange = range;
        refresh();
    }

    public void setClippingStart(int start) {
        clippingStart = start;
        refresh();
    }

    /**
     * Each setter for a highlight, shadow or stroke property also switches that effect to custom
     * state 2, so the custom values take effect right away.
     */
    public void setColorLight(int color) {
        drawLightState = 2;
        colorLight = color;
        refresh();
    }

    public void setColorShadow(int color) {
        drawShadowState = 2;
        colorShadow = color;
        refresh();
    }

    public void setColorStroke(int color) {
        drawStrokeState = 2;
        colorStroke = color;
        refresh();
    }

    /**
     * 文字填充颜色，即文字颜色
     */
    public void setColorTop(int value) {
        // Choosing a plain colour turns gradient mode off.
        colorTopType = 0;
        colorTop = value;
        refresh();
    }

    public void setDrawClipState(int state) {
        drawClipState = state;
        refresh();
    }

    public void setDrawLightState(int state) {
        drawLightState = state;
        refresh();
    }

    public void setDrawShadowState(int state) {
        drawShadowState = state;
        refresh();
    }

    public void setDrawStrokeState(int state) {
        drawStrokeState = state;
        refresh();
    }

    /**
     * 设置第二渐变参数
     */
    public void setSecondGradient(int color1, int color2, int distance, int rotate, int offsetX, int offsetY) {
        secondGradientState = 1;
        secondGradientColor1 = color1;
        secondGradientColor2 = color2;
        secondGradientDistance = distance;
        secondGradientRotate = rotate;
        secondGradientOffsetX = offsetX;
        secondGradientOffsetY = offsetY;
        refresh();
    }

    /**
     * Replaces every bar setting at once; state 0 turns bars off, and 2 keeps the given colour
     * instead of deriving it from colorTop.
     */
    public void setBgLine(int state, int style, int alpha, int position, int color, int colorAlpha, int width, int height, int offsetX, int offsetY, int radius) {
        drawBgLineState = state;
        bgLineStyle = style;
        bgLineAlpha = alpha;
        bgLinePosition = position;
        // The colour's own alpha is replaced by colorAlpha.
        bgLineColor = Color.argb(colorAlpha, Color.red(color), Color.green(color), Color.blue(color));
        bgLineColorAlpha = colorAlpha;
        bgLineWidth = width;
        bgLineHeight = height;
        bgLineOffsetX = offsetX;
        bgLineOffsetY = offsetY;
        bgLineRadius = radius;
        refresh();
    }

    public void setItalic(int italic) {
        this.italic = italic;
        refresh();
    }

    /**
     * Only the flag is stored; the next measure and draw pick it up.
     */
    public void setJustShow(boolean justShow) {
        this.justShow = justShow;
    }

    /**
     * Only stored; the next layer setup, or initPaints via setMyText, applies it to the paints.
     */
    public void setLetterSpacingAdd(int spacing) {
        letterSpacingAdd = spacing;
    }

    public void setLightOffsetX(int offsetX) {
        drawLightState = 2;
        lightOffsetX = offsetX;
        refresh();
    }

    public void setLightOffsetY(int offsetY) {
        drawLightState = 2;
        lightOffsetY = offsetY;
        refresh();
    }

    public void setLightRadius(int radius) {
        drawLightState = 2;
        lightRadius = radius;
        refresh();
    }

    public void setLightStyle(int style) {
        drawLightState = 2;
        lightStyle = style;
        refresh();
    }

    public void setLineSpacingAdd(int valueAdd) {
        //按当前字号和字体计算默认行高
        TextPaint tempPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tempPaint.setStrokeCap(Paint.Cap.ROUND);
        tempPaint.setStrokeJoin(Paint.Join.ROUND);
        tempPaint.setDither(true);
        tempPaint.setTextSize(DensityUtils.sp2px(getContext(), myTextSize) * scale);
        tempPaint.setTypeface(FontUtil.getTypeface(typefacePath));
        // With a font 40 px tall and valueAdd 8, baselineSpacing becomes 40 and lineSpacingAdd 48.
        // The size and typeface used are the current ones.
        baselineSpacing = (int) (tempPaint.getFontMetrics().bottom - tempPaint.getFontMetrics().top);
        lineSpacingAdd = valueAdd + baselineSpacing;
    }

    /**
     * Stores the text, rebuilds textPaint from the current flags, and asks for a new measure and
     * redraw. autoLinedText is left unchanged, so vertical columns keep the old text until
     * updateAutoLinedText runs.
     */
    public void setMyText(CharSequence text) {
        this.text = text;
        initPaints();
        requestLayout();
        refresh();
    }

    /**
     * Rebuilds autoLinedText from the layout made in the last measure, then requests a new measure
     * in the new orientation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        updateAutoLinedText();
        requestLayout();
    }

    public void setScale(float scale) {
        scaleDirty = 0;
    }

    public void setShadowOffsetX(int offsetX) {
        drawShadowState = 2;
        shadowOffsetX = offsetX;
        refresh();
    }

    public void setShadowOffsetY(int offsetY) {
        drawShadowState = 2;
        shadowOffsetY = offsetY;
        refresh();
    }

    public void setShadowWidth(int width) {
        drawShadowState = 2;
        shadowWidth = width;
        refresh();
    }

    public void setStrikethrough(int strikethrough) {
        this.strikethrough = strikethrough;
        refresh();
    }

    public void setStrokeBlur(int blur) {
        drawStrokeState = 2;
        strokeBlur = blur;
        refresh();
    }

    public void setStrokeOffsetX(int offsetX) {
        drawStrokeState = 2;
        strokeOffsetX = offsetX;
        refresh();
    }

    public void setStrokeOffsetY(int offsetY) {
        drawStrokeState = 2;
        strokeOffsetY = offsetY;
        refresh();
    }

    public void setStrokeStyle(int style) {
        drawStrokeState = 2;
        strokeStyle = style;
        refresh();
    }

    public void setStrokeWidth(int width) {
        drawStrokeState = 2;
        strokeWidth = width;
        refresh();
    }


    /**
     * This int overload is separate from TextView's float setTextSize. It keeps the user gap and
     * recomputes baselineSpacing: with lineSpacingAdd 48 and baselineSpacing 40 the gap is 8, and
     * a font 60 px tall then gives 68. It does not refresh.
     */
    public void setTextSize(int size) {
        myTextSize = size;
        setLineSpacingAdd(lineSpacingAdd - baselineSpacing);
    }

    public void setTypefacePath(String path) {
        typefacePath = path;
        refresh();
    }

    public void setUnderlined(int underlined) {
        this.underlined = underlined;
        refresh();
    }

    public void setVerticalDirection(int value) {
        verticalDirection = value;
        refresh();
    }

    /**
     * 切换气泡框方向
     */
    public void toggleBubbleDirection() {
        // Flips between 0 and 1; refresh then loads the "_left" drawable, or the plain one.
        bubbleDirection = bubbleDirection == 0 ? 1 : 0;
        refresh();
    }
}

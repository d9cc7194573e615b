/*
 * StickerView variant whose content is an EffectTextView showing placeholder text. setTextSticker
 * copies effect parameters and text from a StickerText into it, and StickerView.setScale also
 * passes its scale to the text view.
 */
package com.alroto.textstickertool.ui.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alroto.textstickertool.ui.widget.EffectTextView;

/**
 * 文字贴图的view
 */

public class TextStickerView extends StickerView {

    private static final  String TAG = "IMGStickerTextView";
    /**
     * Static, so the SP-to-pixel conversion is done once by the first instance and shared by later
     * ones.
     */
    private static float baseTextSize = -1;
    private static final float DEFAULT_TEXT_SIZE = 15f;
    private static final int DEFAULT_PADDING = 20;


    /**
     * Assigned in createContentView during the superclass constructor; having no initializer lets
     * that value survive.
     */
    private EffectTextView textView;
    private StickerText textSticker;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public View createContentView(Context context) {
        textView = new EffectTextView(context);

        textView.setTextSize(15);
        textView.setJustShow(true);
        textView.setMyText("文字图片");
        textView.setAutoLinedText("文字图片");
        return textView;
    }

    @Override
    public void initViews(Context context) {
        // Runs from the StickerView constructor, before this class's constructor body.
        if (baseTextSize <= 0f) {
            baseTextSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, context.getResources().getDisplayMetrics()
            );
        }
        super.initViews(context);
    }

    public void setTextSticker(StickerText sticker){
        this.textSticker = sticker;
        // A null sticker is still stored, but the text view keeps whatever it showed before.
        if (textSticker != null && textView != null){
            textView.setJustShow(true);
            textView.setEffectParam(textSticker.getEffectParam());
            textView.setAutoLinedText(textSticker.getAutoLinedText());
            textView.setMyText(textSticker.getText());
        }
    }


}

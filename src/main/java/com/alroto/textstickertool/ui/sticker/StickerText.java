/*
 * Holds a sticker's raw text, an optional auto-wrapped version of it and its effect settings; any
 * field a constructor doesn't take stays null.
 */
package com.alroto.textstickertool.ui.sticker;

import com.alroto.textstickertool.model.EffectTextParam;

public class StickerText {
    private String text;
    private String autoLinedText;
    private EffectTextParam effectParam;

    public StickerText(String text) {
        this.text = text;
    }

    /**
     * Null unless built with the three-argument constructor.
     */
    public String getAutoLinedText() {
        return autoLinedText;
    }

    /**
     * Null when built from text alone.
     */
    public EffectTextParam getEffectParam() {
        return effectParam;
    }

    public String getText() {
        return text;
    }

    public StickerText(String text, EffectTextParam param) {
        this.text = text;
        this.effectParam = param;
    }

    public StickerText(String text, String autoLined, EffectTextParam param) {
        this.text = text;
        this.autoLinedText = autoLined;
        this.effectParam = param;
    }
}

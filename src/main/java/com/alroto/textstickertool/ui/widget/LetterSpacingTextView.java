/*
 * Text view that fakes letter spacing by putting a no-break space between each pair of characters
 * and scaling those spaces with ScaleXSpan. setText and setLetterSpacing store their input and
 * call applySpacing, which rebuilds the displayed text. getText returns the stored text without
 * the added spaces.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LetterSpacingTextView extends AppCompatTextView {

    // 其实是 0.0
    private float spacingPercent = SpacingDefaults.defaultSpacing;
    private CharSequence text;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * "abc" becomes a, space, b, space, c, with the spaces at indices 1 and 3, the odd indices the
     * loop scales. Only the characters are copied, so spans on the incoming text are dropped. With
     * the default spacing of 0, the scale is 0.01 and the spaces are almost zero width.
     */
    private void applySpacing() {

        if (text != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                builder.append(text.charAt(i));
                if (i + 1 < text.length()) {
                    builder.append("\u00A0");
                }
            }
            SpannableString finalText = new SpannableString(builder.toString());
            if (builder.toString().length() > 1) {
                for (int i = 1; i < builder.toString().length(); i += 2) {
                    // Scale is (spacingPercent + 1) / 100, e.g. letterSpacing 0.5 gives 50 and a
                    // scale of 0.51.
                    finalText.setSpan(new ScaleXSpan((spacingPercent + 1) / 100), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

            super.setText(finalText, BufferType.SPANNABLE);
        } else {
            super.setText(text, BufferType.SPANNABLE);
        }
    }

    /**
     * Returns the stored value, which is the setter's argument times 100.
     */
    @Override
    public float getLetterSpacing() {
        return spacingPercent;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    //增加字符间的间距大小
    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.spacingPercent = letterSpacing * 100; //[0,1] 到 [0,100]，
        applySpacing();
    }

    /**
     * The buffer type is ignored; text is always set as SPANNABLE.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        applySpacing();
    }

    public class SpacingDefaults {
        public static final float defaultSpacing = 0f;
    }
}

/*
 * Builds a LetterSpacingTextView from an attribute set carrying android:text, so the text goes
 * through the constructor's attribute path. The test checks the text is kept, and that a letter
 * spacing of 0.5 turns its two characters into three shown ones.
 */
package com.alroto.textstickertool.ui.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LetterSpacingTextViewTest {

    @Test
    public void theTextOfTheLayoutIsKeptAndSpacedOut() {
        LetterSpacingTextView view = new LetterSpacingTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "文字").build());
        assertEquals("文字", view.getText().toString());
        view.setLetterSpacing(0.5f);
        // Shown with a space between the two characters.
        assertEquals(3, view.length());
    }
}

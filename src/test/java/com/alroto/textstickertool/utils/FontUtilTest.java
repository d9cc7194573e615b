/*
 * Checks that FontUtil.getTypeface returns the shared Typeface.DEFAULT instance, compared by
 * identity, for a null path, an empty path and a path to a file that does not exist.
 */
package com.alroto.textstickertool.utils;

import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontUtilTest {

    @Test
    public void noPathOrAnUnreadableFileGivesTheDefaultTypeface() {
        assertSame(Typeface.DEFAULT, FontUtil.getTypeface(null));
        assertSame(Typeface.DEFAULT, FontUtil.getTypeface(""));
        assertSame(Typeface.DEFAULT, FontUtil.getTypeface("/no/such/font.ttf"));
    }
}

/*
 * Measures an IconStickerView that fills a 600 by 800 FrameLayout given exact specs. Each of its
 * four corner icon children must measure 48 by 48 pixels, so a parent fixing the sticker's size
 * neither stretches nor shrinks the icons.
 */
package com.alroto.textstickertool.ui.sticker;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    @Test
    public void cornerIconsStay48PxInAParentThatFixesTheStickersSize() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        IconStickerView sticker = new IconStickerView(RuntimeEnvironment.getApplication());
        parent.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Only measure runs, with no layout, so the sizes checked are the measured ones.
        parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Children 1 to 4 are the delete, edit, adjust and copy icons; the border runs through their centres.
        for (int i = 1; i <= 4; i++) {
            assertEquals(48, sticker.getChildAt(i).getMeasuredWidth());
            assertEquals(48, sticker.getChildAt(i).getMeasuredHeight());
        }
    }
}

/*
 * Lays out a 300 by 400 MyNestedScrollView holding a 100-pixel header above an empty 400-pixel
 * RecyclerView, with its scroll height set to 100. The test scrolls to the header's end and then
 * back to 50. The view must rest at 99, and the list's own nested scrolling must be off.
 */
package com.alroto.textstickertool.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyNestedScrollViewTest {

    @Test
    public void scrollingBackIntoTheHeaderAboveAnEmptyListKeepsJustBelowIt() {
        Context context = RuntimeEnvironment.getApplication();
        MyNestedScrollView scrollView = new MyNestedScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        scrollView.addView(content);
        scrollView.setMyScrollHeight(100);
        scrollView.setRecyclerView(list);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Content is 500 tall in a 400 viewport, so at most 100 can be scrolled, the header's full
        // height.
        scrollView.layout(0, 0, 300, 400);

        scrollView.scrollTo(0, 100);
        scrollView.scrollTo(0, 50);
        // One pixel short of the 100 limit, rather than the requested 50.
        assertEquals(99, scrollView.getScrollY());
        assertFalse(list.isNestedScrollingEnabled());
    }
}

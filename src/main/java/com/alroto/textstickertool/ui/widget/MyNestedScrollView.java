/*
 * Scroll view that hands scrolling over to a nested RecyclerView at a set offset. Below
 * scrollHeight it either locks the list or snaps back; at or past scrollHeight it turns the list's
 * nested scrolling back on. setRecyclerView and setMyScrollHeight must be called before the first
 * scroll change, since onScrollChanged reads both.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alroto.textstickertool.utils.DensityUtils;

/**
 * 我的可嵌套滚动视图。
 * 为RecyclerView父节点进行嵌套
 */
public class MyNestedScrollView extends NestedScrollView {

    private String tag = MyNestedScrollView.class.getSimpleName();

    RecyclerView recyclerView;

    private int spare;
    final int limit = 400;
    int currentScrollY;
    int scrollHeight;
    private boolean pending;
    private int offset = 0;


    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        currentScrollY = t;
        // Example with scrollHeight 600: at t = 580 with the list at its top (first item's top at
        // 20dp), the view jumps to 599 and turns off the list's nested scrolling. The flag check
        // stops the resulting callback from repeating this. If the list is scrolled down, the view
        // is pinned back at 600.
        if (t < scrollHeight) {
            // An empty list has no first child and counts as scrolled to its top.
            if (recyclerView.getLayoutManager().getChildCount() == 0 || recyclerView.getLayoutManager().getPosition(recyclerView.getLayoutManager().getChildAt(0)) == 0 && recyclerView.getLayoutManager().getChildAt(0).getTop() == DensityUtils.dp2px(getContext(), 20)) {
                if (recyclerView.isNestedScrollingEnabled()) {
                    scrollTo(l, scrollHeight - 1);
                    recyclerView.setNestedScrollingEnabled(false);
                }
            } else {
                scrollTo(l, scrollHeight);
            }
        } else {
            recyclerView.setNestedScrollingEnabled(true);
        }
    }

    public void setMyScrollHeight(int scrollLength) {
        this.scrollHeight = scrollLength;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

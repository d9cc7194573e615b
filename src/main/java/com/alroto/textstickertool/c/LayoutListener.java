package com.alroto.textstickertool.c;

public interface LayoutListener {

    /**
     * Bounds arrive in View.onLayout order (left, top, right, bottom), followed by two offsets.
     */
    void onLayoutChanged(int l, int t, int r, int b, int offsetX, int offsetY);

}

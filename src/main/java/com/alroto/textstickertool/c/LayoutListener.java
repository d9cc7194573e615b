package com.alroto.textstickertool.c;

public interface LayoutListener {

    /**
     * Pen settings from the drawing-board panel: style 0..3, size, blur, dash spacing, colour and its 0..255 alpha.
     */
    void onPenChanged(int style, int size, int blur, int space, int color, int alpha);

}

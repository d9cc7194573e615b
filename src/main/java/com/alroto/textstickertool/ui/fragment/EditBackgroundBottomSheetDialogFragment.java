package com.alroto.textstickertool.ui.fragment;

import com.alroto.textstickertool.ui.widget.BackgroundFrameLayout;
import com.alroto.textstickertool.ui.widget.RoundedRelativeLayout;

/**
 * The canvas background sheet: colour, gradient, texture, picture and effect panels acting on the canvas.
 */
public class EditBackgroundBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    private RoundedRelativeLayout canvasFrame;
    private BackgroundFrameLayout background;

    public EditBackgroundBottomSheetDialogFragment setCanvas(RoundedRelativeLayout canvasFrame, BackgroundFrameLayout background) {
        this.canvasFrame = canvasFrame;
        this.background = background;
        return this;
    }
}

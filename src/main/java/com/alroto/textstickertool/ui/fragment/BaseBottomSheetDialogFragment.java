/*
 * Shows a bottom-sheet dialog that fills the screen width and the height below the status bar, and
 * lets callers set the sheet's state, peek height, expanded height and callback. Each setter
 * stores its value in a field. Once onStart has found the sheet view and its behavior, the setters
 * also push the value straight to them; values set before that are applied inside onStart. The
 * default callback dismisses the dialog when the sheet becomes hidden.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment;

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.utils.DensityUtils;

public class BaseBottomSheetDialogFragment extends ViewPagerBottomSheetDialogFragment {
    /**
     * Requested sheet state, applied to the behavior in onStart, so the sheet opens expanded
     * unless a caller changes it first.
     */
    public int state = ViewPagerBottomSheetBehavior.STATE_EXPANDED;

    /**
     * Null until onStart finds the sheet, which is why setPeekHeight and setState check it before
     * forwarding.
     */
    private ViewPagerBottomSheetBehavior<View> behavior;
    /**
     * Zero or less means the behavior keeps its own peek height, because onStart and the sheet
     * logic only apply positive values.
     */
    public int peekHeight;
    public int expandedHeight;

    public View bottomSheet;
    /**
     * Dismisses the whole dialog once the sheet reaches the hidden state. It is installed on the
     * behavior only in onStart.
     */
    private ViewPagerBottomSheetBehavior.BottomSheetCallback callback = new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

    };

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setExpandedHeight(int expandedHeight) {
        this.expandedHeight = expandedHeight;

        if (bottomSheet != null) {
            if (expandedHeight > 0) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                layoutParams.height = expandedHeight;
                bottomSheet.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Replaces the default dismiss-on-hide callback. This only takes effect if called before
     * onStart, because the behavior receives the callback there.
     */
    public void setBottomSheetCallback(ViewPagerBottomSheetBehavior.BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;

        if (behavior != null) {
            behavior.setPeekHeight(peekHeight);
        }
    }

    public void setState(int state) {
        this.state = state;
        if (behavior != null) {
            behavior.setState(state);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ViewPagerBottomSheetDialog dialog = (ViewPagerBottomSheetDialog) getDialog();
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // Full width. Height stops below the status bar: a 1920 px screen with a
        // 72 px status bar gives 1848.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, App.mScreenHeight - DensityUtils.getStatusBarHeight(getContext()));

        // The sheet is looked up through the dialog's delegate. If it is not found, none of the
        // stored height, state or callback settings are applied.
        bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            if (expandedHeight > 0) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                layoutParams.height = expandedHeight;
            }

            behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            behavior.setState(state);

            if (peekHeight > 0) {
                behavior.setPeekHeight(peekHeight);
            }

            behavior.setBottomSheetCallback(callback);
        }
    }
}

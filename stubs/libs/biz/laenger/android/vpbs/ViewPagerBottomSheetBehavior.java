// Stand-in for the ViewPagerBottomSheet library (not served by any registry): a handle on the
// Material BottomSheetBehavior that Material's BottomSheetDialog installs on the sheet view.
package biz.laenger.android.vpbs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = BottomSheetBehavior.STATE_EXPANDED;
    public static final int STATE_HIDDEN = BottomSheetBehavior.STATE_HIDDEN;

    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    private final BottomSheetBehavior<V> behavior;

    private ViewPagerBottomSheetBehavior(BottomSheetBehavior<V> behavior) {
        this.behavior = behavior;
    }

    /** The behaviour of a view laid out with a BottomSheetBehavior (e.g. a bottom sheet dialog's sheet). */
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        return new ViewPagerBottomSheetBehavior<>(BottomSheetBehavior.from(view));
    }

    public void setState(int state) {
        behavior.setState(state);
    }

    public void setPeekHeight(int peekHeight) {
        behavior.setPeekHeight(peekHeight);
    }

    /** Replaces every callback of the sheet (the dialog's own included) by this one. */
    @SuppressWarnings("deprecation")
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        behavior.setBottomSheetCallback(callback);
    }
}

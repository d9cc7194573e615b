// Stand-in for the ViewPagerBottomSheet library (not served by any registry): Material's bottom
// sheet dialog under the library's name.
package biz.laenger.android.vpbs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ViewPagerBottomSheetDialog extends BottomSheetDialog {
    public ViewPagerBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}

/*
 * Converts units with the display metrics of the given Context, reads this package's version
 * through App.getInstance, and checks the network and other installed packages.
 */
package com.alroto.textstickertool.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;

import androidx.core.content.pm.PackageInfoCompat;

import com.alroto.textstickertool.App;

/**
 * Unit conversions and small device queries.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for non-negative values: 10 dp at density
        // 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        // 100 px at density 2.75 gives 36.36 + 0.5, so 36 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(Context context, float sp) {
        // Unrounded, and it follows the user's font scale, unlike dp2px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Display form of an album or board name from a search source: tags such as highlight marks
     * become styling, entities become characters; null becomes "".
     */
    @SuppressWarnings("deprecation")
    public static CharSequence formatText(String text) {
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name; without it, 24 dp is used.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 24);
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // The long version code is cast to int; a package that cannot be found gives 0.
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    private static PackageInfo getPackageInfo() {
        // Needs App.onCreate to have run first, since the instance is read from there.
        Context context = App.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only an active network that is connected counts; a missing connectivity service gives
        // false.
        return info != null && info.isConnected();
    }

    /** Needs a <queries> entry for the package on API 30 and above. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The call is made only for its exception: a package that cannot be found gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

package com.alroto.textstickertool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alroto.textstickertool.utils.OnlineConfigManager;

/**
 * Base of the app's screens (SplashActivity excepted): one reused toast, the soft keyboard,
 * window flags and animated starts.
 */
public class BaseActivity extends AppCompatActivity {

    /** Time the app went to the background; every return from a child screen or ad resets it. */
    public static long background_time;

    /** The app's screens now started: 0 means the app is in the background. */
    private static int startedScreens;

    private Toast toast;

    /** This screen was the first one started again, so its onResume decides on the hot start. */
    private boolean firstStarted;

    @Override
    protected void onStart() {
        super.onStart();
        firstStarted = startedScreens++ == 0;
    }

    /**
     * Back from the background after the config's ad_show_after_background seconds: the splash comes up
     * in its hot-start mode (it shows its ad and returns instead of opening MainActivity). Checked here,
     * after onActivityResult, so that a return from a screen started for a result (which resets
     * background_time there) is not taken for a return from the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (firstStarted && background_time > 0 && System.currentTimeMillis() - background_time
                > OnlineConfigManager.getConfig().getAd_show_after_background() * 1000L) {
            background_time = 0;
            startActivity(new Intent(this, SplashActivity.class).putExtra("needJump", false).putExtra("needLogo", false));
        }
        firstStarted = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (--startedScreens == 0) {
            background_time = System.currentTimeMillis();
        }
    }

    public void showToast(String msg) {
        showToast(msg, Gravity.CENTER);
    }

    /** One toast is reused, so quick calls replace its text instead of queueing. */
    public void showToast(String msg, int gravity) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /** Hides the keyboard of the view that has the focus, if any. */
    public void hideSoftInputView() {
        hideSoftInputView(getCurrentFocus());
    }

    public void hideSoftInputView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startAnimActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Hides the status bar and lets the layout reach into a display cutout. */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * 设置状态栏透明
     */
    public void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
            // setStatusBarColor is ignored. LAYOUT_FULLSCREEN lets the layout reach under the status
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // 旧版本无法设置透明状态栏，改为隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

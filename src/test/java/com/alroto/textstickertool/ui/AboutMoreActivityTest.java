/*
 * Robolectric tests of the about screen, each opened the way MainActivity's button starts it.
 * openFromMain first saves a config JSON with OnlineConfigManager.saveConfig, which applies at
 * once, so the screen reads that config when it is built. The tests cover the version check and
 * its market dialog, the feedback and privacy pages, which rows show under a given config, and
 * when the rating reward is counted.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.OnlineConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutMoreActivityTest {

    /** ButterKnife ignores clicks until the main looper has run after the last one. */
    static void click(View view) {
        view.performClick();
        Screens.idle();
    }

    /** The about screen as MainActivity's 更多 button starts it. */
    private ActivityController<AboutMoreActivity> openFromMain(String config) {
        // saveConfig keeps the previous config when the JSON does not parse, so every JSON passed
        // in must be valid.
        OnlineConfigManager.saveConfig(config);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_more).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutMoreActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller, not the activity, so a test can pause and resume the screen.
        return Robolectric.buildActivity(AboutMoreActivity.class, intent).setup();
    }

    @Test
    public void versionCheckOffersTheMarketOnlyForANewerVersion() {
        // The shown version name is 1.0 and the config's version 1 is not newer, so only a toast
        // appears.
        AboutMoreActivity about = openFromMain("{\"version_update\":{\"version\":1}}").get();
        assertEquals("当前版本：1.0", about.tvVersion.getText().toString());
        click(about.tvVersion);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown in this test at this point.
        assertNull(ShadowDialog.getLatestDialog());

        about = openFromMain("{\"version_update\":{\"version\":2}}").get();
        click(about.tvVersion);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No market app: the update button's intent fails and the code's toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请先安装相关应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackAndPrivacyOpenATitledPage() {
        AboutMoreActivity about = openFromMain("{\"feedback\":1}").get();
        // Each row pairs the action-bar title with the URL the page must load, in the same order
        // as ids.
        String[][] rows = {{"问题反馈", "https://support.qq.com/product/YOUR_PRODUCT_ID"},
                {"隐私政策", "file:///android_asset/Html/privacy_policy_myd.html"}};
        int[] ids = {R.id.tv_feedback, R.id.tv_policy};
        for (int i = 0; i < ids.length; i++) {
            // Both clicks go to the same about screen; since each intent is removed as it is read,
            // the second pass sees the policy page's intent.
            click(about.findViewById(ids[i]));
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(WebView2Activity.class.getName(), intent.getComponent().getClassName());
            WebView2Activity page = Robolectric.buildActivity(WebView2Activity.class, intent).setup().get();
            assertEquals(rows[i][0], page.getSupportActionBar().getTitle().toString());
            assertEquals(rows[i][1], shadowOf((WebView) page.webView.getView()).getLastLoadedUrl());
        }
    }

    @Test
    public void rowsFollowTheConfig() {
        AboutMoreActivity about = openFromMain("{\"feedback\":1}").get();
        // With feedback 1 and no market_checking, both rows show.
        assertEquals(View.VISIBLE, about.layoutComment.getVisibility());
        assertEquals(View.VISIBLE, about.layoutFeedback.getVisibility());
        // Under review (market_checking names this version): no rating row; feedback 0: no feedback row.
        about = openFromMain("{\"feedback\":0,\"market_checking\":\"0.9, 1.0\"}").get();
        assertEquals(View.GONE, about.layoutComment.getVisibility());
        assertEquals(View.GONE, about.layoutFeedback.getVisibility());
        assertEquals(View.GONE, about.layoutFeedbackDivider.getVisibility());
    }

    @Test
    public void ratingRewardOnlyAfterTheConfiguredTimeAway() throws InterruptedException {
        // Resets the stored count so the assertions below start from 0.
        AppSettings.setHaoping(0);
        ActivityController<AboutMoreActivity> controller = openFromMain("{\"haoping\":\"2@好评\"}");
        // The screen measures the time away on the real clock: a quick return, then one of over 2 s.
        for (long away : new long[]{0, 2100}) {
            click(controller.get().findViewById(R.id.tv_comment));
            Intent market = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals("market://details?id=com.alroto.textstickertool", market.getDataString());
            // Pausing and resuming stands for leaving to the market and coming back, which is when
            // the screen measures the time away.
            controller.pause();
            Thread.sleep(away);
            controller.resume();
            assertEquals(away > 0 ? 1 : 0, AppSettings.getHaoping());
        }
    }
}

/*
 * Tests SplashActivity's start-up under Robolectric with a StandInServer per test: the consent
 * dialog, fetching and saving the config, and starting MainActivity. Consent state lives under the
 * "shoe_policy" key of AppSettings' store and the config in OnlineConfigManager, which tests
 * preset before launching to choose a path. waitForStart polls until the activity has started
 * another and pops that intent. The last test leans on the static BaseActivity.background_time,
 * shifting it back to make an absence long enough.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.MyURLSpan;
import com.alroto.textstickertool.utils.OnlineConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The start: consent, the config from the own backend, and the way on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the launcher activity as a launcher does. */
    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is what a launcher sends, so the splash sees the
        // same action and categories.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // Starting the canvas can wait on network work, so this polls for up to 10 seconds before
        // taking the intent.
        Screens.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentThenLoadsTheConfigAndOpensTheCanvas() throws Exception {
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = waitForStart(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Accepting stores the consent key, which lets a later start skip the dialog.
        assertNotNull(AppSettings.getStore().get("shoe_policy"));
        // the stand-in backend's config (stubs/server/data/config.json) is the saved one now
        assertEquals(30, OnlineConfigManager.getConfig().getAd_show_after_background());
        // The config was fetched from the server, as its logged request shows.
        assertTrue(server.requests().contains("api.example/textpicapp/getConfig"));
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Refusing stores no consent, so the next start asks again.
        assertNull(AppSettings.getStore().get("shoe_policy"));
    }

    @Test
    public void aLaterStartSkipsTheDialog_andAChangedUpdateFlagClearsTheBackgroundList() throws Exception {
        // A stored consent value makes the splash skip the dialog.
        AppSettings.getStore().put("shoe_policy", false);
        OnlineConfigManager.saveConfig("{\"update_flag\":0}");
        AppSettings.setBgImg("[{\"url\":\"a.png\"}]");

        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        // With update_flag 0 saved and a background list set, a launch empties the saved list.
        assertEquals("", AppSettings.getBgImg());
    }

    @Test
    public void aFailedConfigRequestKeepsTheSavedConfigAndStillOpensTheCanvas() throws Exception {
        AppSettings.getStore().put("shoe_policy", false);
        OnlineConfigManager.saveConfig("{\"feedback\":7}");
        // The server is stopped first and its base URL then used as the redirect, so the config
        // request fails to connect.
        server.stop();
        System.setProperty("textstickertool.redirect", server.baseUrl());

        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        // The saved feedback value 7 survives the failed request.
        assertEquals(7, OnlineConfigManager.getConfig().getFeedback());
    }

    @Test
    public void aPolicyLinkOpensItsPage() {
        SplashActivity splash = launch();
        TextView policy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_policy);
        MyURLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.getText().length(), MyURLSpan.class);
        // The policy text carries exactly two link spans; the second opens the privacy page.
        assertEquals(2, links.length);

        links[1].onClick(policy);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewSelfActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/Html/privacy_policy_myd.html", page.getStringExtra("url"));
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashWithoutOpeningTheCanvasAgain() throws Exception {
        AppSettings.getStore().put("shoe_policy", false);
        OnlineConfigManager.saveConfig("{\"ad_show_after_background\":30}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        // Stopping records the time the app went to the background.
        assertTrue(BaseActivity.background_time > 0);
        main.restart().resume();
        // Coming straight back is under the 30 saved as ad_show_after_background, so nothing
        // starts.
        assertNull("a short absence shows nothing", shadowOf(main.get()).getNextStartedActivity());

        // a long stay in a picker started for a result is no return from the background
        main.get().findViewById(R.id.tv_photo).performClick();
        Intent picker = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        // Moving the recorded time back by 31_000 makes this absence exceed the 30 in the config.
        BaseActivity.background_time -= 31_000;
        main.restart();
        // The picker's result arriving before resume marks the return as coming from the picker,
        // so no splash is shown though the absence was long.
        shadowOf(main.get()).receiveResult(picker, Activity.RESULT_CANCELED, null);
        main.resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.pause().stop();
        BaseActivity.background_time -= 31_000;
        main.restart().resume();
        // The same long absence without a pending result starts the splash again.
        Intent hot = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
        // needJump false tells the splash not to start the canvas once done.
        assertFalse(hot.getBooleanExtra("needJump", true));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, hot).setup().get();
        Screens.idleUntil(splash::isFinishing, 10_000);
        // The splash finishes with RESULT_OK and starts nothing, returning to the canvas beneath
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

package com.alroto.textstickertool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Starts the app as a launcher would, with the stand-in server playing the outside hosts, and writes what
 * shows to target/screenshots/launch_*.png: the consent dialog of a first start, then the canvas after 同意.
 * Run with `mvn -B test -Dtest=LaunchIT` (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchIT {

    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            Screens.settle(500);
            Screens.captureScreen(splash, "launch_1_start");

            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10_000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity canvas = Robolectric.buildActivity(main, next).setup().get();
            Screens.settle(1000);
            Screens.captureScreen(canvas, "launch_2_" + main.getSimpleName());
        } finally {
            server.stop();
        }
    }
}

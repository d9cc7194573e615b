package com.alroto.textstickertool;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * The manifest's Application. Holds the instance and the screen size for classes without a
 * Context at hand.
 */
public class App extends Application {

    public static App mInstance;

    /** Screen size in px, set in onCreate before any screen runs. */
    public static int mScreenWidth;
    public static int mScreenHeight;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }
}

package com.alroto.textstickertool;

import com.alroto.textstickertool.ui.BaseActivity;
import com.alroto.textstickertool.utils.AppSettings;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the tests start it (robolectric.properties): Robolectric makes a new Application for each
 * test but keeps the classes, so the process-wide statics that a real start finds empty are emptied here.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        AppSettings.store = null;
        AppSettings.website = null;
        AppSettings.commonEffect = null;
        AppSettings.bgImg = null;
        AppSettings.penSet = null;
        AppSettings.taotuTips = 0;
        AppSettings.haoping = 0;
        AppSettings.checkHaoPing = 0;
        AppSettings.showImgTimes = 0;
        AppUrls.iconBitmap = null;
        AppUrls.editingBitmap = null;
        AppUrls.blurredBitmap = null;
        AppUrls.currentEffectParam = null;
        AppUrls.currentStickerText = null;
        BaseActivity.background_time = 0;
        ReflectionHelpers.setStaticField(BaseActivity.class, "startedScreens", 0);
        super.onCreate();
    }
}

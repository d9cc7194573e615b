/*
 * Drives the web screen through Robolectric. A click on the main screen's web entry yields an
 * intent, and WebViewActivity is built from that intent. The test checks that the page first loads
 * the address kept in AppSettings. A typed address sent by the send icon, or by the keyboard's go
 * action, must be both loaded and stored back. A blank box must change neither.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void startsAtTheKeptSiteLoadsAndKeepsATypedAddressOnSendOrGoIgnoresAnEmptyBox() {
        // Stored before either screen is created, so the first load can only come from this stored
        // value.
        AppSettings.setWebsite("https://kept.example/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_web).performClick();
        // Robolectric records the started intent instead of launching the activity, so the web
        // screen is built from it next.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow of this WebView records the last URL passed to it, which every check below
        // reads.
        WebView page = (WebView) web.webView.getView();
        assertEquals("https://kept.example/", shadowOf(page).getLastLoadedUrl());

        web.etSearch.setText("https://typed.example/a");
        web.findViewById(R.id.iv_send).performClick();
        Screens.idle(); // ButterKnife takes the next click once the looper has run
        assertEquals("https://typed.example/a", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://typed.example/a", AppSettings.getWebsite());

        web.etSearch.setText("https://go.example/");
        // Called directly, as the keyboard would, and checked without running the looper, so the
        // go action has to load at once.
        web.etSearch.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://go.example/", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://go.example/", AppSettings.getWebsite());

        // Spaces only: both the page and the stored address must stay at the address loaded by the
        // go action.
        web.etSearch.setText("  ");
        web.findViewById(R.id.iv_send).performClick();
        Screens.idle(); // ButterKnife takes the next click once the looper has run
        assertEquals("https://go.example/", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://go.example/", AppSettings.getWebsite());
    }
}

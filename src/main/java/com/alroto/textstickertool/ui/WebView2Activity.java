/*
 * Shows one web page under a toolbar. The intent's "title" becomes the toolbar title, and its
 * "url" is loaded into the X5WebView at the end of onCreate. The Up arrow in the action bar acts
 * as Back, and onDestroy releases the ButterKnife binding made in onCreate.
 */
package com.alroto.textstickertool.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alroto.textstickertool.ui.widget.X5WebView;
import com.alroto.textstickertool.R;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A titled web page: the extras "title" and "url" (feedback, privacy policy).
 */
public class WebView2Activity extends BaseActivity {
    Toolbar toolbar;
    X5WebView webView;
    FrameLayout bannerContainer;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);
        unbinder = ButterKnife.bind(this);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        // The arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A client keeps the links inside this page instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handled here so Up closes the screen just as the system Back key does, not through a
            // parent activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass tears the activity down.
        unbinder.unbind();
        super.onDestroy();
    }
}

package com.alroto.textstickertool.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.DeleteEditText;
import com.alroto.textstickertool.ui.widget.X5WebView;
import com.alroto.textstickertool.utils.AppSettings;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A small browser: the send button or the keyboard's Go key loads the typed address, and the loaded address is kept
 * (AppSettings' website) for the next visit, which starts there (extra "url").
 */
public class WebViewActivity extends BaseActivity {
    Toolbar toolbar;
    X5WebView webView;
    DeleteEditText etSearch;
    FrameLayout bannerContainer;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The keyboard's Go key does what the send button does.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Any other editor action returns false, so the input's default handling still runs
            // for it.
            if (actionId != EditorInfo.IME_ACTION_GO) return false;
            onViewClicked();
            return true;
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            etSearch.setText(url);
            webView.loadUrl(url);
        }
    }

    void onViewClicked() {
        String url = etSearch.getText().toString().trim();
        // Blank or whitespace-only input does nothing at all.
        if (TextUtils.isEmpty(url)) return;
        if (!url.contains("://")) url = "http://" + url;
        webView.loadUrl(url);
        // Only addresses loaded from the input are stored here; pages reached by following links
        // inside the web view are not.
        AppSettings.setWebsite(url);
        hideSoftInputView(etSearch);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}

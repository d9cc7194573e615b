/*
 * Lets the user search an icon site, browse the results in a three-column grid that loads more on
 * scroll, preview one icon and return a picture of it. A web view first loads the site; once its
 * cookies hold a ctoken, onLoadResource stores the cookie string and token and fires the first
 * search with a keyword picked at random from online config. loadIcons posts a form carrying that
 * cookie and token through HttpUtils, and its callback fills the adapter, advances the page field
 * and sets noMore, while searchId makes it drop replies to superseded searches. An interstitial ad
 * is shown full-screen or as a popup depending on a flag taken from the ad id.
 */
package com.alroto.textstickertool.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.IconFont;
import com.alroto.textstickertool.ui.adapter.IconStickerAdapter;
import com.alroto.textstickertool.ui.widget.DeleteEditText;
import com.alroto.textstickertool.ui.widget.NoTouchWebview;
import com.alroto.textstickertool.ui.widget.X5WebView;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.ImageUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.Request;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Searches icons through a site API, using a cookie and token captured from a web view page load.
 * The chosen icon is shown in a preview, and its snapshot becomes AppUrls.iconBitmap.
 */
public class IconStickerActivity extends BaseActivity implements UnifiedInterstitialADListener {
    /**
     * Set when a page reaches the total count; while true loadIcons only shows a toast and
     * returns, and only a clearAll call resets it.
     */
    private boolean noMore;
    private String searchKeyword = "";
    /**
     * Next page to request; search and refresh reset it to 1, and onSuccess advances it only when
     * a page actually brought icons.
     */
    private int page = 1;
    /**
     * Replaced in initViews by the configured id, with every 'f' removed from it.
     */
    private String adPosId = "YOUR_AD_POS_ID";
    /**
     * Guards scroll-triggered loads: set before such a load starts and cleared when a non-empty
     * page or an error comes back.
     */
    private boolean loadingMore = false;
    /**
     * Counts the searches that start a fresh list (clearAll); a page that an earlier one asked for
     * is dropped when it arrives.
     */
    private int searchId;
    private StaggeredGridLayoutManager layoutManager;
    IconStickerAdapter.OnIconClickListener iconClickListener = new IconStickerAdapter.OnIconClickListener() {


        @Override
        public void onIconClick(View view, int pos) {
            if (layoutShowIcon.getVisibility() == View.VISIBLE) {
                layoutShowIcon.setVisibility(View.INVISIBLE);
                webViewShowIcon.loadData("", "text/html", "UTF-8");
            } else {
                noOp();
                String htmlHead = "<div style=\"width:100%; height:100%; vertical-align: middle; text-align:center;\">";
                // The SVG's first inline style attribute is swapped for a full-size centred one,
                // so the icon fills the square preview. The cut runs from the first "style=" to
                // the first quote followed by a space after it, quote included; e.g. <svg
                // style="width:1em" class=...> yields style="width:1em". The SVG must contain such
                // a sequence, or substring gets a negative index and throws. Pattern.quote makes
                // replaceFirst treat the cut text literally.
                String html = htmlHead + adapter.getItem(pos).getShow_svg().
                        replaceFirst(Pattern.quote(adapter.getItem(pos).getShow_svg().
                                        substring(adapter.getItem(pos).getShow_svg().indexOf("style="),
                                                (adapter.getItem(pos).getShow_svg().indexOf("\" ", adapter.getItem(pos).getShow_svg().indexOf("style=")) + 1))),
                                "style=\"width:100%; height:100%; vertical-align: middle; text-align:center; \"")

                        + "</div>";
                webViewShowIcon.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                // Visibility is changed in a posted runnable, so it happens on a later pass of the
                // UI queue, after the load call has returned.
                layoutShowIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutShowIcon.setVisibility(View.VISIBLE);
                    }
                });
            }
        }


    };
    @BindView(R.id.webView)
    X5WebView webView;
    /**
     * cookie and ctoken stay null until onLoadResource finds a ctoken cookie; search refuses to
     * run before then, and every request sends them as the Cookie and x-csrf-token headers.
     */
    private String cookie;
    private String ctoken;
    /**
     * Total match count from the latest reply, or 0 when the reply has no data; it feeds the
     * last-page check.
     */
    private int iconCount;
    /**
     * True when the configured ad id contained an 'f'; it picks between the full-screen and the
     * popup display of the interstitial.
     */
    private boolean fullScreenAd;
    private int lastVisiblePosition;

    private UnifiedInterstitialAD interstitialAD;


    /**
     * Created lazily and reused, with video muted both inline and on its detail page.
     */
    private UnifiedInterstitialAD getInterstitialAD() {
        if (interstitialAD == null) {
            interstitialAD = new UnifiedInterstitialAD(this, adPosId, this);
            interstitialAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(true)
                    .build());
        }
        return interstitialAD;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        /**
         * 当RecyclerView滚动状态改变时响应
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        /**
         * 当RecyclerView已经滚动时响应
         * @param recyclerView
         * @param dx 水平方向滚动距离
         * @param dy 垂直方向滚动距离
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The array size of 3 matches the span count of 3 set in initRecyclerView; index 2
            // holds the last column's last visible position.
            int[] lastVisibleItemPositions = new int[3];

            layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
            lastVisiblePosition = lastVisibleItemPositions[2];
            // Loads ahead once fewer than 10 items remain below the last visible one while
            // scrolling down; e.g. with 54 items and position 45 visible, 54 - 1 - 45 = 8 < 10, so
            // the next page is requested.
            if ((adapter.getItemCount() - 1 - lastVisiblePosition) < 10 && dy > 0) {
                //adapter最后一项可见,自动加载
                if (!loadingMore) {
                    loadingMore = true;
                    loadIcons(page, false);
                } else if (noMore) {
                    showToast("没有更多！", Gravity.BOTTOM);
                }


            }
            // The jump-to-top button hides while scrolling down and comes back on any upward
            // scroll.
            if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                fab.hide();
            } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                fab.show();
            }
        }
    };

    private void noOp() {

    }


    /**
     * The page parameter shadows the field: the request and the last-page check use the parameter,
     * while onSuccess advances the field for the next scroll load. clearAll marks a new search
     * whose results replace the list.
     */
    private void loadIcons(final int page, final boolean clearAll) {

        String url = AppUrls.iconSearchUrl;
        // searchId is bumped before the early returns below, so even a new search that stops there
        // makes any reply still in flight stale.
        if (clearAll) {
            noMore = false;
            searchId++;
        }
        final int requestSearchId = searchId;
        // With no keyword no request is sent and nothing is shown.
        if (TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        if (noMore) {
            showToast("没有更多！", Gravity.BOTTOM);
            return;
        }

        // The page size of 54 must match the 54 used in the last-page check in onSuccess. The
        // timestamp makes each request distinct.
        FormBody params = new FormBody.Builder()
                .add("q", searchKeyword)
                .add("sortType", "updated_at")
                .add("page", String.valueOf(page))
                .add("pageSize", "54")
                .add("fromCollection", "-1")
                .add("fills", "1")
                .add("t", String.valueOf(System.currentTimeMillis()))
                .add("ctoken", ctoken)
                .build();

        // The same ctoken travels in the form body and as the x-csrf-token header, next to the
        // full cookie string the web view captured.
        Request request = HttpUtils.buildPostRequest(url, params).newBuilder()
                .addHeader("Cookie", cookie)
                .addHeader("x-csrf-token", ctoken)
                .build();

        HttpUtils.enqueue(request, new HttpUtils.ResponseCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                Logger.log("getIcon", "onError");
                // Clearing loadingMore lets the next qualifying scroll retry the load.
                loadingMore = false;
                // refreshLayout is checked both here and inside the runnable because unbind nulls
                // it after onDestroy, which can happen between posting and running.
                if (refreshLayout != null)
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null)
                                refreshLayout.setRefreshing(false);
                        }
                    });
                e.printStackTrace();

            }

            @Override
            public void onSuccess(String response) {
                Logger.log("getIcon ", "" + response);
                // A reply to a search that a newer clearAll call has replaced is ignored,
                // including its paging and noMore effects.
                if (requestSearchId != searchId) {
                    return;
                }

                if (refreshLayout != null)
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null)
                                refreshLayout.setRefreshing(false);
                        }
                    });

                // Cuts any text before the first '{' so Gson sees bare JSON; a body without '{'
                // makes substring throw.
                response = response.substring(response.indexOf("{"));
                IconFont iconList = HttpUtils.getGson().
                        fromJson(response, IconFont.class);
                // A reply without data makes getData() null and the call throw; the count then
                // falls back to 0.
                try {
                    iconCount = iconList.getData().getCount();
                } catch (Exception e) {
                    iconCount = 0;
                }
                if (iconList.getData() != null && iconList.getData().getIcons() != null
                        && iconList.getData().getIcons().size() > 0) {
                    loadingMore = false;
                    // Qualified with the activity name because the parameter page hides the field.
                    IconStickerActivity.this.page++;
                    if (clearAll) {
                        // A new search jumps back to the top before the list is replaced, so the
                        // old scroll offset is not kept.
                        if (recyclerView != null)
                            recyclerView.scrollToPosition(0);
                        adapter.setData(iconList.getData().getIcons());
                    } else {
                        adapter.addData(iconList.getData().getIcons());
                    }
                } else if (clearAll) {
                    // A new search that finds nothing empties the list of the last results.
                    adapter.setData(new ArrayList<IconFont.DataBean.IconsBean>());
                }


                // Pages hold 54 icons; e.g. page 2 with a count of 100 gives 108 >= 100, so no
                // more pages are asked for. A reply without data leaves iconCount 0, which also
                // ends paging.
                if (page * 54 >= iconCount) {
                    noMore = true;
                    showToast("没有更多！", Gravity.BOTTOM);
                }
            }
        });

    }

    private IconStickerAdapter adapter;

    private Unbinder unbinder;

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    DeleteEditText etSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_show_icon)
    LinearLayout layoutShowIcon;
    @BindView(R.id.webView_show_icon)
    NoTouchWebview webViewShowIcon;


    @OnClick({R.id.tv_cancel, R.id.tv_ok,R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the preview and blanks its web view so the old icon is not briefly
                // visible next time.
                layoutShowIcon.setVisibility(View.INVISIBLE);
                webViewShowIcon.loadData("", "text/html", "UTF-8");
                break;
            case R.id.tv_ok:
                // The preview web view's current rendering is turned into a bitmap and handed back
                // through the shared AppUrls field.
                AppUrls.iconBitmap = ImageUtils.viewToBitmapArgb8888(webViewShowIcon);
                setResult(Activity.RESULT_OK);
                finish();
                break;

            case R.id.iv_search:
                search();
                break;
        }
    }


    @OnClick(R.id.fab)
    public void onFabViewClicked() {
//        先滚到开头，之后隐藏自己
        recyclerView.scrollToPosition(0);
        fab.hide();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        //创建一个staggeredGridLayoutManager用来初始化网格布局的对齐方式和列数
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IconStickerAdapter(new ArrayList(), iconClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Returns false so touches still reach the list and scroll it; the touch only closes an
        // open preview on the way.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (layoutShowIcon.getVisibility() == View.VISIBLE) {
                    layoutShowIcon.setVisibility(View.INVISIBLE);
                    webViewShowIcon.loadData("", "text/html", "UTF-8");
                }
                return false;
            }
        });
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutShowIcon.getVisibility() == View.VISIBLE) {
                    layoutShowIcon.setVisibility(View.INVISIBLE);
                    webViewShowIcon.loadData("", "text/html", "UTF-8");
                }
            }
        });
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An 'f' in the configured id turns on full-screen mode and is stripped from the id; e.g.
        // "f123" becomes "123" with fullScreenAd true.
        adPosId = OnlineConfigManager.getConfig().getAd_posid_iad3();
        fullScreenAd = adPosId != null && adPosId.contains("f");
        if (fullScreenAd) {
            adPosId = adPosId.replace("f", "");
        }
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setCursorVisible(true);
            }
        });
        String configKeywords = OnlineConfigManager.getConfig().getIcon_search();
        if (!TextUtils.isEmpty(configKeywords)) {
            String[] keywords = configKeywords.split(",");
            // Picks one entry of the comma-separated config list at random, e.g. one of three for
            // "a,b,c"; it becomes the first search, run once the token arrives.
            searchKeyword = keywords[new Random().nextInt(keywords.length)];
        }

        // The preview and its web view use the screen width minus 60dp, the web view as a square
        // with equal width and height, centred in the parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(App.mScreenWidth - DensityUtils.dp2px(this, 60),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutShowIcon.setLayoutParams(lp);
        webViewShowIcon.setLayoutParams(new LinearLayout.LayoutParams(App.mScreenWidth - DensityUtils.dp2px(this, 60),
                App.mScreenWidth - DensityUtils.dp2px(this, 60)));
        webViewShowIcon.setBackgroundColor(Color.TRANSPARENT);
        initWebView();
        initRecyclerView();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts the current keyword from page 1 as a new search.
                page = 1;
                iconCount = 0;

                loadIcons(page, true);
            }
        });
        // Starts the spinner before any request exists; the first load is fired from
        // onLoadResource once the token is known, and its reply stops the spinner.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_sticker);
        unbinder = ButterKnife.bind(this);
        initViews();

    }


    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Each loaded resource is checked until a ctoken shows up in its cookies; after
                // that ctoken is set and this block no longer runs.
                String cookies = CookieManager.getInstance().getCookie(url);
                if (TextUtils.isEmpty(ctoken) && !TextUtils.isEmpty(cookies) && cookies.contains("ctoken")) {
                    cookie = cookies;
                    Logger.log("getIcon cookie", "received");
                    String[] params = cookies.split(";");
                    for (String param : params) {
                        // Entries are split on ';' and trimmed only for the test; e.g. "a=1;
                        // ctoken=xyz" gives " ctoken=xyz", whose split on '=' yields xyz as the
                        // token.
                        if (param.trim().startsWith("ctoken")) {
                            // The entry must contain '=' for keyValue[1] to exist.
                            String[] keyValue = param.split("=");
                            ctoken = keyValue[1];
                            Logger.log("getIcon ctoken", "received");
                            // The first search starts here with the configured keyword, as
                            // search() refuses to run before the token exists.
                            loadIcons(page, true);
                        }
                    }
                }
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any SSL error cancels the load instead of continuing it.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links are loaded inside the same web view and reported as
                // handled, so they do not open elsewhere.
                if (!TextUtils.isEmpty(url) && (url.startsWith("https:") || url.startsWith("http:"))) {
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        // Loading the site's start page is what fills the cookie store that onLoadResource reads.
        webView.loadUrl("https://www.iconfont.cn");
    }


    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void search() {
        // Searching needs the captured token, so a tap before the site page has set it only shows
        // a toast.
        if (TextUtils.isEmpty(ctoken)) {
            showToast("稍等一下，不要急哦");
            return;
        }
        searchKeyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("请输入");
            return;

        }
        page = 1;
        iconCount = 0;
        // The spinner runs until onSuccess or onError for this request stops it.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        etSearch.setCursorVisible(false);
        hideSoftInputView(etSearch);
        loadIcons(page, true);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview and only leaves the screen when none is showing.
        if (layoutShowIcon.getVisibility() == View.VISIBLE) {
            layoutShowIcon.setVisibility(View.INVISIBLE);
            webViewShowIcon.loadData("", "text/html", "UTF-8");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onADReceive() {
        Logger.log("UnifiedInterstitialAD", "onADReceive");
    }

    @Override
    public void onVideoCached() {
        // In full-screen mode the ad is shown once its video is cached; popup mode uses
        // onRenderSuccess instead.
        if (fullScreenAd) {
            getInterstitialAD().showFullScreenAD(IconStickerActivity.this);

        }
    }

    @Override
    public void onNoAD(AdError error) {
        Logger.log("UnifiedInterstitialAD", "onNoAD " + error.getErrorMsg());
    }

    @Override
    public void onADOpened() {
        Logger.log("UnifiedInterstitialAD", "onADOpened");
    }

    @Override
    public void onADExposure() {
        Logger.log("UnifiedInterstitialAD", "onADExposure");
    }

    @Override
    public void onADClicked() {
        Logger.log("UnifiedInterstitialAD", "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Logger.log("UnifiedInterstitialAD", "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        Logger.log("UnifiedInterstitialAD", "onADClosed");
        // Resets the static background timestamp shared through BaseActivity once the ad closes.
        BaseActivity.background_time = 0L;
    }

    @Override
    public void onRenderSuccess() {
        // The popup is shown only outside full-screen mode, and not while the activity is
        // finishing.
        if (interstitialAD != null && !fullScreenAd && !isFinishing()) {
            interstitialAD.showAsPopupWindow();
        }
    }

    @Override
    public void onRenderFail() {

    }
}

/*
 * Shows the pictures of one album or one board, chosen by the from_title extra, in a two-column
 * staggered grid that loads more items over HTTP as the user nears the end. initAndLoad reads the
 * intent extras and ad settings, builds the list and requests page 0. loadPage builds a URL with
 * buildRequestUrl, parses the reply with parsePics, replaces or appends items and then asks for
 * native ads, which onADLoaded inserts from AD_POSITION on. The scroll listener, loadPage and the
 * ad callbacks share currentPage, loading, noMoreData and AD_POSITION. Tapping a picture opens
 * ImageShowActivity with every loaded URL, and its OK result is passed back to this activity's
 * caller.
 */
package com.alroto.textstickertool.ui;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Pic;
import com.alroto.textstickertool.ui.adapter.AlbumAdapter;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {


    private Unbinder unbinder;
    private StaggeredGridLayoutManager layoutManager;
    private AlbumAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private String fromTitle;//图集 专辑
    private String albumId;//专辑 id
    private String boardId;//图集 id
    private String albumName;//专辑 或 图集 name
    /**
     * Read from the fromBg extra, default 0; passed on to ImageShowActivity and used to choose
     * request code 10000 or 20000, which decides how onActivityResult answers.
     */
    public int fromBg;

    private int currentPage;//当前第几页，没一页24张
    /**
     * Set when a page comes back empty and cleared only by a refresh; while set, scrolling near
     * the end shows the end toast instead of requesting.
     */
    private boolean noMoreData;

    //广告相关/////////////////////////////////////////////////////////////////////////////////////////////////////////
    private NativeExpressAD nativeExpressAD;
    /**
     * Every ad view delivered so far, kept so onDestroy can destroy them; ads removed from the
     * grid on close remain here.
     */
    private List<NativeExpressADView> adViews = new ArrayList<>();
    private String adPosId = "YOUR_NATIVE_AD_POS_ID";
    /**
     * Defaults that initAndLoad replaces from the online config: AD_COUNT ads per request, the
     * first ad FIRST_AD_POSITION items after where the page starts, then one every ITEMS_PER_AD
     * items.
     */
    public int AD_COUNT = 3;
    /**
     * Adapter index for the first ad of the latest page, set in loadPage before the request and
     * read by onADLoaded.
     */
    public int AD_POSITION;
    public int FIRST_AD_POSITION = 5;
    public int ITEMS_PER_AD = 10;
    //广告相关/////////////////////////////////////////////////////////////////////////////////////////////////////////

    //滚动监听
    private int lastVisiblePosition;
    /**
     * Guards against overlapping requests. It is reset on error, on a JSON parse failure or on a
     * non-empty page, so after an empty page it stays true and scrolling only shows the end toast.
     */
    private boolean loading = false;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Two slots because the grid has two spans; slot 1, the last visible position in the
            // second span, is used as the list's last visible item.
            int[] visiblePositions = new int[2];
            layoutManager.findLastVisibleItemPositions(visiblePositions);
            lastVisiblePosition = visiblePositions[1];

            // Prefetch trigger: fewer than 10 items below the last visible one while scrolling
            // down. With 48 items and 40 last visible, 48 - 1 - 40 = 7, so the next page is
            // requested.
            if (adapter.getItemCount() - 1 - lastVisiblePosition < 10 && dy > 0) {
                //滚动到最底部
                if (!loading) {
                    loading = true;
                    loadPage(currentPage, false);
                } else {
                    if (noMoreData) showToast("没有更多！", Gravity.BOTTOM);

                }
            }

            // The button hides while scrolling down and reappears while scrolling up; dy of 0
            // leaves it as it is.
            if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                //向下滚动
                fab.hide();
            } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                //向上滚动
                fab.show();
            }
        }
    };

    private void initAndLoad() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().getExtras() != null) {
            fromTitle = getIntent().getStringExtra("from_title");
            albumId = getIntent().getStringExtra("albumId");
            boardId = getIntent().getStringExtra("boardId");
            albumName = getIntent().getStringExtra("name");
            fromBg = getIntent().getIntExtra("fromBg", 0);
        }
        // Without either id nothing further is set up: no adapter, no scroll listener and no
        // request, so the grid stays empty.
        if (TextUtils.isEmpty(albumId) && TextUtils.isEmpty(boardId)) return;

        if (!TextUtils.isEmpty(albumName)) {
            tvTitle.setText(DensityUtils.formatText(albumName));
        }

        //广告
        try {
            // Settings are read one at a time, so if a later call throws, values already assigned
            // stay and the rest keep their defaults.
            AD_COUNT = OnlineConfigManager.getConfig().getAd_native_load_num();
            FIRST_AD_POSITION = OnlineConfigManager.getConfig().getAd_native_first_pos();
            ITEMS_PER_AD = OnlineConfigManager.getConfig().getAd_native_interval_pos();
            adPosId = OnlineConfigManager.getConfig().getAd_posid_native();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRecyclerView();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 0 and replaces the list instead of appending.
                currentPage = 0;
                loadPage(currentPage, true);
            }
        });

        // Posted to the view's message queue so the spinner turns on after the current setup
        // finishes; loadPage's callbacks turn it off.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        currentPage = 0;
        loadPage(currentPage, true);


    }

    private void initNativeAd() {
        //开启广告
        if (!OnlineConfigManager.isInStoreReview()) {
            ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
            nativeExpressAD = new NativeExpressAD(this, adSize, adPosId, this);

            // A new loader is built for each successful page, so each page gets its own batch of
            // AD_COUNT ads; nothing loads while OnlineConfigManager reports store review.
            nativeExpressAD.loadAD(AD_COUNT);
            Logger.log("initNativeExpressAD", "initNativeExpressAD");
        }
    }

    private void initRecyclerView() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Two columns; the scroll listener's two-slot array depends on this span count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumAdapter(new ArrayList<>(), itemClickListener);
        adapter.setPicType(fromTitle);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);

    }

    AlbumAdapter.OnItemClickListener itemClickListener = new AlbumAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object item) {
            Pic pic = (Pic) item;
            ArrayList<String> urls = new ArrayList<>();

            List<Pic> picList = adapter.getPicList();
            // Index among the pictures only, found by equality, so inserted ad views do not shift
            // it; ImageShowActivity opens the URL list at this index.
            int position = picList.indexOf(pic);
            // An album picture's URL is its photo path, and a board picture's is a fixed image
            // host plus its file key; any other from_title leaves the list empty.
            switch (fromTitle) {
                case "专辑":
                    for (Pic p : picList) {
                        urls.add(p.getPhoto().getPath());
                    }
                    break;
                case "图集":
                    for (Pic p : picList) {
                        urls.add("http://img.hb.aicdn.com/" + p.getFile().getKey());
                    }
                    break;
            }

            Intent intent = new Intent(AlbumActivity.this, ImageShowActivity.class);
            intent.putExtra("fromBg", fromBg);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("urls", urls);
            // The request code records fromBg so onActivityResult knows whether to forward the
            // edited image parameter.
            startActivityForResult(intent, fromBg == 0 ? 10000 : 20000);

        }
    };

    private String buildRequestUrl(int pageIndex, boolean refresh) {
        String url = "";

        List<Pic> picList = adapter.getPicList();

        switch (fromTitle) {
            case "专辑":
                // Offset paging: start is pageIndex * 24, so page 2 asks for items from 48 on, 24
                // at a time.
                url = HttpUtils.format("https://www.duitang.com/napi/blog/list/by_album/?album_id={0}&limit=24&include_fields=top_comments,is_root,source_link,buyable,root_id,status,like_count,like_id,sender,reply_count&start={1}",
                        albumId, String.valueOf(pageIndex * 24)); //24个
                break;
            case "图集":
                // Cursor paging: "&max=" carries the last loaded pin id and is left off while the
                // adapter is empty or on a refresh; pageIndex is not used here.
                String maxParam = !refresh && adapter.getItemCount() != 0
                        ? "&max=" + picList.get(picList.size() - 1).getPin_id()
                        : "";
                url = HttpUtils.format("http://api.huaban.com/boards/{0}/pins?limit=42{1}",
                        boardId, maxParam);
                break;
        }
        // Empty when from_title is neither value, which loadPage treats as the last page.
        return url;

    }

    //根据不同的情况，请求不同的数据
    private void loadPage(int pageIndex, boolean refresh) {
        // Where this page's items will begin: 0 when replacing, otherwise after the current items.
        // With FIRST_AD_POSITION 5 and 24 items shown, the next page's first ad goes at index 29.
        int position = refresh ? 0 : adapter.getItemCount();
        AD_POSITION = FIRST_AD_POSITION + position;
        // An empty URL only stops the spinner and returns without a request.
        if (TextUtils.isEmpty(buildRequestUrl(pageIndex, refresh))) {
            //最后一页了
            if (refreshLayout != null)
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                    }
                });
            return;
        }

        // Only a refresh clears the end-of-data flag, so scrolling can load again afterward.
        if (refresh) {
            noMoreData = false;
        }
        Request request = HttpUtils.buildGetRequest(buildRequestUrl(pageIndex, refresh));
        HttpUtils.enqueue(request, new HttpUtils.ResponseCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.log("getAlbum", "onError");
                // Cleared so the next scroll near the end retries the same page; currentPage is
                // unchanged on error.
                loading = false;
                if (refreshLayout != null)
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        }
                    });

                e.printStackTrace();
            }

            @Override
            public void onSuccess(String response) {
                Logger.log("getAlbum", "" + response);
                if (refreshLayout != null)
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        }
                    });
                try {
                    List<Pic> pics = parsePics(response);
                    if (pics != null && pics.size() > 0) {
                        loading = false;
                        // Advanced only for a non-empty page, so scroll requests continue from the
                        // last page that returned items.
                        currentPage++;
                        for (Pic pic : pics) {
                            pic.setFromType(fromTitle);
                        }
                        if (refresh) {
                            adapter.setItems(pics);
                        } else {
                            adapter.addItems(pics);
                        }

                        initNativeAd();
                    } else {
                        noMoreData = true;
                        showToast("没有更多！", Gravity.BOTTOM);
                    }


                } catch (JSONException e) {
                    // A malformed reply resets loading so scrolling can retry; noMoreData is left
                    // as it was.
                    loading = false;
                    e.printStackTrace();
                }

            }
        });
    }

    private List<Pic> parsePics(String response) throws JSONException {
        String picsJsonString = "";
        JSONObject jsonObj = new JSONObject(response);

        //分类取值，返回的json格式不一样
        switch (fromTitle) {
            case "专辑":
                // The two sources wrap the list differently, albums under data.object_list and
                // boards under a top-level pins array; a missing key throws JSONException, which
                // loadPage catches.
                JSONObject data = jsonObj.getJSONObject("data");
                picsJsonString = data.getString("object_list");
                break;
            case "图集":
                picsJsonString = jsonObj.getString("pins");
                break;

        }

        Logger.log("handleRespons", "" + picsJsonString);
        // The extracted JSON text is parsed again with the shared Gson; the TypeToken carries the
        // List<Pic> element type.
        return HttpUtils.getGson().fromJson(
                picsJsonString, new TypeToken<List<Pic>>() {
                }.getType());
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.log("initNativeExpressAD", "" + adError.getErrorMsg());
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // All delivered views are stored for onDestroy before they are placed.
        adViews.addAll(list);

        Logger.log("initNativeExpressAD", "" + list.size());
        for (int i = 0; i < list.size(); i++) {
            //如果位置上没有，就添加，有的话，这次就不添加了
            int position = AD_POSITION + i * ITEMS_PER_AD;
            //随机一个
            int randomIndex = new Random().nextInt(list.size());
            Logger.log("initNativeExpressAD", "r " + randomIndex);
            NativeExpressADView view = list.get(randomIndex);
            if (!adapter.getAdViewPositions().containsKey(view)) {
                adapter.getAdViewPositions().put(view, position);
                adapter.insertAdView(position, view);
            } else {
                i--;//相同的，再来一次
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onRenderSuccess");
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onRenderFail");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onADClosed");
        if (adapter != null) {
            // A closed ad leaves the grid but stays in adViews until onDestroy destroys it.
            adapter.removeAdView(nativeExpressADView);

        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onADLeftApplication");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        unbinder = ButterKnife.bind(this);
        initAndLoad();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound first; the collected ad views are destroyed after the superclass
        // teardown.
        unbinder.unbind();
        super.onDestroy();
        if (adViews != null) {
            for (NativeExpressADView view : adViews) {
                view.destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.fab)
    public void onFabViewClicked() {
        // Jumps to the first item and hides the button; the scroll listener shows it again on the
        // next upward scroll.
        recyclerView.scrollToPosition(0);
        fab.hide();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);

        // Only an OK result with a returned intent finishes this screen; a cancel or a null intent
        // keeps it open.
        if (resultCode == RESULT_OK) {
            Intent intent;
            switch (requestCode) {
                case 10000:
                    if (returnIntent != null) {
                        intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case 20000:
                    if (returnIntent != null) {
                        intent = new Intent();
                        // For code 20000 the effect_image_param extra from ImageShowActivity is
                        // passed unchanged to this activity's caller.
                        intent.putExtra("effect_image_param", returnIntent.getSerializableExtra("effect_image_param"));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }


    }
}

/*
 * Shows image search results for one search type and keyword in a paged staggered grid, and mixes
 * native express ads into it. onActivityCreated reads the ad settings and then sets up the list,
 * which starts a search when a keyword exists and the adapter is empty. search builds a request
 * for the type, parseResponse pulls that type's result array out of the JSON, and the items
 * replace or extend the adapter; each non-empty page then asks for ads, which onADLoaded slots in
 * from adBasePosition. Scrolling near the end loads the next page, guarded by the shared loading
 * flag, and a tap opens a viewer or album screen whose result is passed back to the host activity.
 */
package com.alroto.textstickertool.ui.fragment;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Pic;
import com.alroto.textstickertool.ui.AlbumActivity;
import com.alroto.textstickertool.ui.ImageShowActivity;
import com.alroto.textstickertool.ui.SearchRichActivity;
import com.alroto.textstickertool.ui.adapter.SearchRichAdapter;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRichFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private Unbinder unbinder;
    private SearchRichAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Search type from the "title" argument; it picks the URL template, the JSON key holding
     * results, the grid's column count, whether ads load, and what a tap opens.
     */
    private String searchType;
    /**
     * Next page to request, starting at 0; it rises by one only after a non-empty page is added
     * and is reset to 0 by a refresh and by setKeyword.
     */
    private int pageIndex = 0;
    private String keyword;
    /**
     * Set by the scroll listener before a page request and cleared on error, on a parse failure,
     * on an empty keyword or after a non-empty page. An empty page leaves it set, so later scrolls
     * only show the end toast.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty; cleared only when a refresh search starts.
     */
    private boolean noMoreData;
    /**
     * Every ad view delivered to onADLoaded, placed or not, kept so onDestroy can destroy them
     * all.
     */
    private List<NativeExpressADView> adViews = new ArrayList<>();
    /**
     * Adapter position for the first ad of the next batch, set when each search starts:
     * adFirstPosition on a refresh, otherwise the item count before the new page, so ads for that
     * page fall after the items already shown.
     */
    public int adBasePosition;
    private String adPosId = "YOUR_NATIVE_AD_POS_ID";
    /**
     * Defaults kept when loadAdConfig throws before replacing them. With these numbers a refresh
     * asks for three ads and places them at 5, 15 and 25 when the list is long enough.
     */
    public int adLoadCount = 3;
    public int adFirstPosition = 5;
    public int adInterval = 10;
    private NativeExpressAD nativeExpressAD;
    private int lastVisiblePosition;
    /**
     * Loads the next page when scrolling down brings the end within 10 items, and hides the button
     * on downward scrolls and shows it on upward ones.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if ("专辑".equals(searchType) || "图集".equals(searchType)) {
                // The array length must cover the span count chosen in setupRecyclerView: one for
                // the one-column types, two otherwise, where the second span's last visible
                // position is used.
                int[] lastVisiblePositions = new int[1];
                layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                lastVisiblePosition = lastVisiblePositions[0];
            } else {
                int[] lastVisiblePositions = new int[2];
                layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                lastVisiblePosition = lastVisiblePositions[1];
            }
            // With 40 items and last visible 31, 40 - 1 - 31 = 8 < 10, so a downward scroll
            // requests pageIndex; dy > 0 keeps upward scrolls from loading.
            if (adapter.getItemCount() - 1 - lastVisiblePosition < 10 && dy > 0) {
                if (!loading) {
                    // Set before the request so scroll events during it don't send the same page
                    // again.
                    loading = true;
                    search(keyword, pageIndex, false);
                } else if (noMoreData) {
                    showToastWithGravity("没有更多！", Gravity.BOTTOM);
                }
            }
            if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                fab.hide();
            } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
                fab.show();
            }
        }
    };
    private boolean adapterDirty;

    /**
     * The title becomes searchType and the content the first keyword; onCreate reads both back.
     */
    public static SearchRichFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        SearchRichFragment fragment = new SearchRichFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = getArguments() != null ? getArguments().getString("title") : "";
        // The argument is used only when keyword is empty, so a value stored earlier by setKeyword
        // is kept.
        if (TextUtils.isEmpty(keyword)) {
            keyword = getArguments() != null ? getArguments().getString("content") : "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_rich, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadAdConfig also sets up the list, so the ad settings are in place before the first
        // search places its ads.
        loadAdConfig();
    }

    private void loadAdConfig() {
        try {
            adLoadCount = OnlineConfigManager.getConfig().getAd_native_load_num();
            adFirstPosition = OnlineConfigManager.getConfig().getAd_native_first_pos();
            adInterval = OnlineConfigManager.getConfig().getAd_native_interval_pos();
            adPosId = OnlineConfigManager.getConfig().getAd_posid_native();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not reading the config succeeded.
        setupRecyclerView();
    }

    private void initNativeAd() {
        // Ads are requested only when isInStoreReview() is false, and never for the one-column
        // album and board types.
        if (OnlineConfigManager.isInStoreReview()) {
            return;
        }
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if ("图集".equals(searchType) || "专辑".equals(searchType)) {
            return;
        }
        // A new loader is made after each non-empty page; adLoadCount is how many ads it asks for,
        // and onADLoaded places them from the adBasePosition current when they arrive.
        nativeExpressAD = new NativeExpressAD(getActivity(), adSize, adPosId, this);
        nativeExpressAD.setDownAPPConfirmPolicy(
                DownAPPConfirmPolicy.Default);
        nativeExpressAD.loadAD(adLoadCount);
        Logger.log("initNativeExpressAD", "initNativeExpressAD");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called from loadAdConfig each time the view is built. A kept adapter is reused across view
     * recreation unless setKeyword marked it dirty, so returning to the fragment shows the old
     * items without a new search.
     */
    private void setupRecyclerView() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        if ("专辑".equals(searchType) || "图集".equals(searchType)) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null || adapterDirty) {
            adapterDirty = false;
            adapter = new SearchRichAdapter(new ArrayList(), itemClickListener);
        }
        adapter.setPicType(searchType);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                search(keyword, pageIndex, true);
            }
        });
        // Searches by itself only when a keyword exists and the adapter is empty; the spinner is
        // started through post, with a null check for a view released in the meantime.
        if (!TextUtils.isEmpty(keyword) && adapter.getItemCount() <= 0) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            });
            search(keyword, pageIndex, true);
        }
    }

    /**
     * For the image types it builds one URL entry per loaded item, most as full@thumb pairs, and
     * opens the viewer at the tapped item's index; "专辑" and "图集" instead open AlbumActivity for
     * the one tapped item. Request code 20000 or 10000 follows the host's fromBg flag and decides
     * in onActivityResult what is passed back.
     */
    SearchRichAdapter.OnItemClickListener itemClickListener = new SearchRichAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(final View view, Object item) {
            // The cast requires the host to be SearchRichActivity.
            int fromBg = ((SearchRichActivity) Objects.requireNonNull(getActivity())).fromBg;
            Pic pic = (Pic) item;
            ArrayList<String> urls = new ArrayList<>();
            List<Pic> pics = adapter.getPics();
            // indexOf gives the viewer's starting position within the urls list built in the same
            // order.
            int index = pics.indexOf(pic);
            switch (searchType) {
                case "搜狗":
                    for (Pic p : pics) {
                        urls.add(p.getPic_url() + "@" + p.getThumbUrl());
                    }
                    break;
                case "必应":
                    for (Pic p : pics) {
                        urls.add(p.getContentUrl() + "@" + p.getThumbnailUrl());
                    }
                    break;
                case "堆糖":
                    for (Pic p : pics) {
                        urls.add(p.getPhoto().getPath());
                    }
                    break;
                case "专辑":
                    Intent albumIntent = new Intent(getContext(), AlbumActivity.class);
                    albumIntent.putExtra("from_title", "专辑");
                    albumIntent.putExtra("albumId", pic.getId());
                    albumIntent.putExtra("name", pic.getName());
                    albumIntent.putExtra("fromBg", fromBg);
                    startActivityForResult(albumIntent, fromBg != 0 ? 20000 : 10000);
                    return;
                case "图集":
                    Intent boardIntent = new Intent(getContext(), AlbumActivity.class);
                    boardIntent.putExtra("from_title", "图集");
                    boardIntent.putExtra("boardId", pic.getBoard_id());
                    boardIntent.putExtra("name", pic.getTitle());
                    boardIntent.putExtra("fromBg", fromBg);
                    startActivityForResult(boardIntent, fromBg != 0 ? 20000 : 10000);
                    return;
                case "百度":
                    for (Pic p : pics) {
                        urls.add(p.getObjurl() + "@" + p.getThumbnailUrl());
                    }
                    break;
                case "360":
                    for (Pic p : pics) {
                        urls.add(p.getImg() + "@" + p.getThumb());
                    }
                    break;
                case "花瓣":
                    for (Pic p : pics) {
                        urls.add("http://img.hb.aicdn.com/" + p.getFile().getKey());
                    }
                    break;
            }
            Intent intent = new Intent(getContext(), ImageShowActivity.class);
            intent.putExtra("fromBg", fromBg);
            intent.putExtra("position", index);
            intent.putStringArrayListExtra("urls", urls);
            startActivityForResult(intent, fromBg != 0 ? 20000 : 10000);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the posted runnables and network
        // callbacks check refreshLayout for null first.
        unbinder.unbind();
    }

    /**
     * Maps a type and zero-based page to a request URL; types not listed fall to the "搜狗" default.
     * Most send an offset of page times the type's page size, e.g. page 2 of "百度" gives 60, while
     * "图集" and "花瓣" send a 1-based page number, so page 2 becomes 3.
     */
    private String buildSearchUrl(String type, String content, int page) {
        String url = "";
        switch (type) {
            case "搜狗":
            default:
                url = HttpUtils.format("https://pic.sogou.com/napi/wap/searchlist?keyword={0}&start={1}",
                        content, page * 48 + "");
                break;
            case "必应":
                url = HttpUtils.format("https://cn.bing.com/api/custom/opal/image/search?q={0}&offset={1}&count=30&setmkt=zh-cn",
                        content, page * 31 + "");
                break;
            case "堆糖":
                url = HttpUtils.format("https://www.duitang.com/napi/blog/list/by_search/?kw={0}&type=feed&include_fields=top_comments,is_root,source_link,item,buyable,root_id,status,like_count,like_id,sender,album,reply_count,favorite_blog_id&_type=&start={1}",
                        content, page * 24 + "", App.mScreenHeight + "", Build.MODEL, App.mScreenHeight + "", Build.VERSION.RELEASE);
                break;
            case "专辑":
                url = HttpUtils.format("https://www.duitang.com/napi/album/list/by_search/?include_fields=is_root,source_link,item,buyable,root_id,status,like_count,sender,album,cover&kw={0}&limit=12&type=album&_type=&start={1}",
                        content, page * 12 + "", App.mScreenHeight + "", Build.MODEL, App.mScreenHeight + "", Build.VERSION.RELEASE);
                break;
            case "图集":
                url = HttpUtils.format("http://api.huaban.com/search/boards?q={0}&per_page=36&page={1}&sort=all",
                        content, (page + 1) + "");
                break;
            case "百度":
                url = HttpUtils.format("https://m.baidu.com/sf/vsearch/image/search/wisesearchresult?tn=wisejsonala&ie=utf-8&fromsf=1&word={0}&pn={1}&rn=30&gsm=&prefresh=undefined&searchtype=0&fromfilter=0&tpltype=0",
                        content, page * 30 + "");
                break;
            case "360":
                url = HttpUtils.format("http://image.so.com/j?q={0}&pn=60&sn={1}&zoom=0&t=0 ",
                        content, page * 60 + "");
                break;
            case "花瓣":
                url = HttpUtils.format("http://api.huaban.com/search?q={0}&per_page=36&page={1}&sort=all",
                        content, (page + 1) + "");
                break;
        }
        return url;
    }

    /**
     * Does not check loading itself: the scroll listener does, while a refresh, setKeyword and the
     * fill-up step below call it directly. adBasePosition is fixed before the request so the ads
     * loaded after this page know where to start.
     */
    private void search(final String content, final int page, final boolean refresh) {
        adBasePosition = refresh ? adFirstPosition : adapter.getItemCount();
        // An empty keyword clears loading, stops the spinner and shows a toast without sending any
        // request.
        if (TextUtils.isEmpty(content)) {
            loading = false;
            if (refreshLayout != null) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
            showToast("内容不能为空");
            return;
        }
        // Only a refresh clears noMoreData, so a new search can page again after an earlier end.
        if (refresh) {
            noMoreData = false;
        }
        Logger.log("getSearch", buildSearchUrl(searchType, content, page) + "");
        Request request = HttpUtils.buildGetRequest(buildSearchUrl(searchType, content, page));
        // The "百度" type sends a copy of the plain request with extra headers.
        if ("百度".equals(searchType)) {
            request = HttpUtils.buildGetRequest(buildSearchUrl(searchType, content, page)).newBuilder()
                    .addHeader("Host", "m.baidu.com")
                    .addHeader("Accept", " text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .addHeader("User-Agent", " Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.125 Safari/537.36;")
                    .build();
        }
        HttpUtils.enqueue(request,
                new HttpUtils.ResponseCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.log("handleRespons", "onError");
                        loading = false;
                        if (refreshLayout != null) {
                            refreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (refreshLayout != null) {
                                        refreshLayout.setRefreshing(false);
                                    }
                                }
                            });
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.log("handleRespons", response + "");
                        if (refreshLayout != null) {
                            refreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (refreshLayout != null) {
                                        refreshLayout.setRefreshing(false);
                                    }
                                }
                            });
                        }
                        try {
                            // A missing key makes parseResponse throw. The exception is printed
                            // and loading is cleared; pageIndex and the items stay unchanged.
                            List<Pic> pics = parseResponse(response);
                            // A null or empty list marks the end of results and leaves pageIndex
                            // and the items as they are.
                            if (pics != null && pics.size() > 0) {
                                loading = false;
                                pageIndex++;
                                for (Pic p : pics) {
                                    p.setFromType(searchType);
                                }
                                if (refresh) {
                                    adapter.setItems(pics);
                                } else {
                                    adapter.addItems(pics);
                                }
                                // With 6 or fewer items the next page is fetched at once; this
                                // repeats until a page comes back empty or the count passes 6.
                                if (adapter.getItemCount() <= 6) {
                                    search(content, pageIndex, false);
                                }
                                // Ads are requested after every non-empty page, the fill-up pages
                                // included.
                                initNativeAd();
                            } else {
                                noMoreData = true;
                                showToastWithGravity("没有更多！", Gravity.BOTTOM);
                            }
                        } catch (JSONException e) {
                            loading = false;
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Takes the current type's result array out of the response as a JSON string and lets Gson map
     * it onto Pic objects; "必应" reads images from the first element of answers.
     */
    private List<Pic> parseResponse(String jsonStr) throws JSONException {
        JSONObject object = new JSONObject(jsonStr);
        String list = "";
        switch (searchType) {
            case "搜狗":
                list = object.getString("items");
                break;
            case "必应":
                list = object.getJSONArray("answers").getJSONObject(0).getString("images");
                break;
            case "堆糖":
                list = object.getJSONObject("data").getString("object_list");
                break;
            case "专辑":
                list = object.getJSONObject("data").getString("object_list");
                break;
            case "图集":
                list = object.getString("boards");
                break;
            case "百度":
                list = object.getString("linkData");
                break;
            case "360":
                list = object.getString("list");
                break;
            case "花瓣":
                list = object.getString("pins");
                break;
        }
        Logger.log("handleRespons", list + "");
        return HttpUtils.getGson().fromJson(list,
                new TypeToken<List<Pic>>() {
                }.getType());
    }

    /**
     * With a view, it searches from page 0 right away and scrolls to the top. Without one it only
     * stores the keyword and marks the adapter dirty, so setupRecyclerView builds an empty adapter
     * and then searches on its own.
     */
    public void setKeyword(String keyword) {
        adapterDirty = true;
        this.keyword = keyword;
        pageIndex = 0;
        if (refreshLayout != null) {
            adapterDirty = false;
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            });
            search(keyword, pageIndex, true);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        recyclerView.scrollToPosition(0);
        fab.hide();
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.log("initNativeExpressAD", "" + adError.getErrorMsg());
    }

    /**
     * Slot i goes to adBasePosition + i * adInterval, so base 5 and interval 10 give 5, 15, 25;
     * slots at or past the item count are skipped. Each placed ad is recorded in the adapter's
     * position map, which the retry check reads.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        adViews.addAll(adList);
        Logger.log("initNativeExpressAD", adList.size() + "");
        for (int i = 0; i < adList.size(); ++i) {
            Logger.log("initNativeExpressAD", i + "");
            int adPosition = adBasePosition + i * adInterval;
            if (adPosition >= adapter.getItemCount()) {
                continue;
            }
            // Pick a random ad; retry this slot if that ad is already placed
            int randomIndex = new Random().nextInt(adList.size());
            Logger.log("initNativeExpressAD", "r " + randomIndex);
            NativeExpressADView ad = adList.get(randomIndex);
            if (!adapter.getAdViewPositions().containsKey(ad)) {
                adapter.getAdViewPositions().put(ad, adPosition);
                adapter.addAdView(adPosition, ad);
            } else {
                --i;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adViews != null) {
            for (NativeExpressADView ad : adViews) {
                ad.destroy();
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onRenderSuccess");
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
        // The closed ad is taken out of the list only while an adapter exists.
        Logger.log("initNativeExpressAD", "onADClosed");
        if (adapter != null) {
            adapter.removeAdView(nativeExpressADView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onADLeftApplication");
    }

    /**
     * Only RESULT_OK with non-null data finishes the host. Request 10000 returns an empty OK
     * intent, while 20000 forwards the effect_image_param extra, matching the fromBg choice made
     * when the screen was opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            switch (requestCode) {
                case 10000:
                    if (data != null) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                    break;
                case 20000:
                    if (data != null) {
                        intent.putExtra("effect_image_param", data.getSerializableExtra("effect_image_param"));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                    break;
            }
        }
    }
}

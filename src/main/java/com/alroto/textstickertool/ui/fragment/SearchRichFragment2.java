/*
 * Runs a keyword image search and shows the results in a staggered grid, with native ads placed
 * between them. The category argument selects the mode: one source per page, "推荐" chaining a 堆糖
 * page into a 花瓣 page, or the "集合" categories that query several sources at once and merge them.
 * Lifecycle drives the first search: onCreate reads category and keyword, onActivityCreated calls
 * loadConfig, then setupRecycler starts page 0. Scrolling near the end, swipe-to-refresh and
 * refreshSearch load more pages through buildSearchUrl, HttpUtils and parseResponse. Shared fields
 * such as page, loadingMore, noMore and the per-source flags tie these calls together.
 */
package com.alroto.textstickertool.ui.fragment;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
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
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Pic;
import com.alroto.textstickertool.ui.AlbumActivity;
import com.alroto.textstickertool.ui.ImageShowActivity;
import com.alroto.textstickertool.ui.SearchRichActivity;
import com.alroto.textstickertool.ui.adapter.SearchRichAdapter2;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own NativeExpressAD listener, so every ad it requests in initNativeAd
 * reports back to the callbacks at the end of this class.
 */
public class SearchRichFragment2 extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    /**
     * Argument keys used by newInstance and read back in onCreate; ARG_TITLE carries the category,
     * ARG_CONTENT the first keyword.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";

    /**
     * Set once in onCreate and never null after it, since a missing bundle gives "". Everything
     * branches on it: column count, which source is queried, how pages are merged, and what a tap
     * opens.
     */
    private String category;

    /**
     * 0 appends " 手机壁纸" to the query, 1 appends " 头像", and any other value leaves the keyword
     * unchanged. buildSearchUrl and the 搜狗 request body apply it. The 壁纸, 图集 and 专辑 URLs ignore
     * it.
     */
    private int imageKind = 0;
    /**
     * Zero-based page index for the next request. It goes up by one after each shown page (once
     * per 堆糖+花瓣 pair in 推荐, once per merged round in 集合) and resets to 0 on any refresh.
     */
    private int page = 0;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;

    private StaggeredGridLayoutManager layoutManager;

    private SearchRichAdapter2 adapter;

    /**
     * Every ad view ever delivered is kept here, placed or not, so onDestroy can destroy all of
     * them.
     */
    private List<NativeExpressADView> adViews = new ArrayList<>();

    /**
     * In 推荐 mode, holds the 堆糖 page until the matching 花瓣 page arrives; both are then shown
     * together.
     */
    private List<Pic> recommendPics = new ArrayList<>();
    private String adPosId = "YOUR_AD_POS_ID";
    private String adAppId = "YOUR_AD_APP_ID";
    /**
     * Adapter position where ads from the next load start; set before each request, to adFirstPos
     * on refresh or to the current item count when appending.
     */
    public int adStartPos;
    /**
     * adLoadNum, adFirstPos and adIntervalPos may be overwritten by loadConfig; defaultAdCount is
     * only checked there and not otherwise read in this class.
     */
    public int adLoadNum = 3;
    public int adFirstPos = 5;
    public int adIntervalPos = 10;
    public int defaultAdCount = 4;
    private NativeExpressAD nativeAd;


    /**
     * Guards single-source paging so only one page request is in flight. It is set by the scroll
     * listener and cleared on success, error or empty keyword. A page with no results leaves it
     * set and sets noMore, so later scrolls only show the end toast until a refresh.
     */
    private boolean loadingMore = false;
    private String keyword;
    private String resourceType;
    /**
     * True once a source returned an empty page; cleared at the start of each refresh.
     */
    private boolean noMore;
    /**
     * When set, setupRecycler builds a new empty adapter instead of reusing the existing one.
     */
    private boolean rebuildAdapter;
    /**
     * Marks a refreshSearch call made while the view did not exist; loadConfig may turn it into a
     * rebuild, and setupRecycler clears it.
     */
    private boolean pendingSearch;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        // Last visible adapter position in the column that is read, used to measure the distance
        // to the list end.
        private int lastVisiblePos;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // findLastVisibleItemPositions needs an array at least as long as the span count, so
            // the size must match setupRecycler: one column for 专辑/图集, two otherwise. In the
            // two-column case the second column's value is used.
            if ("专辑".equals(category) || "图集".equals(category)) {
                int[] last = new int[1];
                layoutManager.findLastVisibleItemPositions(last);
                lastVisiblePos = last[0];
            } else {
                int[] last = new int[2];
                layoutManager.findLastVisibleItemPositions(last);
                lastVisiblePos = last[1];
            }
            // Loads ahead when fewer than 10 items remain below the last visible one. Example: 48
            // items, last visible 40, gives 48-1-40 = 7 < 10, so the next page is requested if the
            // user is scrolling down.
            if (adapter.getItemCount() - 1 - lastVisiblePos < 10) {
                if (dy > 0) {
                    if (category.contains("集合")) {
                        // A collection round is only started when no source of the previous round
                        // is still pending, so rounds never overlap.
                        if (!duitangLoading && !huabanLoading && !sogouLoading && !baiduLoading && !bingLoading) {
                            loadCollection(keyword, page, false);
                        }
                    } else {
                        if (!loadingMore) {
                            loadingMore = true;
                            // 推荐 always begins a page with 堆糖; that callback chains the 花瓣 request
                            // for the same page.
                            if ("推荐".equals(category)) {
                                loadSearchPage("堆糖", keyword, page, false);
                            } else {
                                loadSearchPage(category, keyword, page, false);
                            }
                        } else if (noMore) {
                            showToastWithGravity("没有更多！", Gravity.BOTTOM);
                        }
                    }
                }
            }
            // The scroll-to-top button hides while scrolling down and reappears on any upward
            // scroll.
            if (dy > 0) {
                if (fab.getVisibility() == View.VISIBLE) {
                    fab.hide();
                }
            } else if (dy < 0) {
                if (fab.getVisibility() != View.VISIBLE) {
                    fab.show();
                }
            }
        }
    };

    /**
     * The host must be SearchRichActivity, since fromBg is read through a cast. fromBg selects
     * request code 10000 (value 0) or 20000 (anything else), and onActivityResult branches on
     * these codes.
     */
    SearchRichAdapter2.OnItemClickListener itemClickListener = new SearchRichAdapter2.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object data) {
            int fromBg = ((SearchRichActivity) Objects.requireNonNull(getActivity())).fromBg;
            final Pic pic = (Pic) data;
            ArrayList<String> pathList = new ArrayList<>();
            final List<Pic> pics = adapter.getPics();
            // Index of the tapped item in the adapter's list; the image viewer opens at this index
            // in pathList.
            int position = pics.indexOf(pic);
            switch (category) {
                // Album-type entries open AlbumActivity with an id instead of the image viewer;
                // the return skips the viewer launch below.
                case "专辑": {
                    Intent intent = new Intent(getContext(), AlbumActivity.class);
                    intent.putExtra("from_title", "专辑");
                    intent.putExtra("albumId", pic.getId());
                    intent.putExtra("name", pic.getName());
                    intent.putExtra("fromBg", fromBg);
                    startActivityForResult(intent, fromBg == 0 ? 10000 : 20000);
                    return;
                }
                case "图集":
                    Intent intent = new Intent(getContext(), AlbumActivity.class);
                    intent.putExtra("from_title", "图集");
                    intent.putExtra("boardId", pic.getBoard_id());
                    intent.putExtra("name", pic.getTitle());
                    intent.putExtra("fromBg", fromBg);
                    startActivityForResult(intent, fromBg == 0 ? 10000 : 20000);
                    return;
                // Each source stores its image address in different fields. Most entries are
                // "full@thumb" pairs joined by "@"; 堆糖 gives only a path, and 花瓣 builds the
                // address from a fixed host plus the file key.
                case "360":
                    for (Pic item : pics) {
                        pathList.add(item.getImg() + "@" + item.getThumb());
                    }
                    break;
                case "堆糖":
                    for (Pic item : pics) {
                        pathList.add(item.getPhoto().getPath());
                    }
                    break;
                case "花瓣":
                    for (Pic item : pics) {
                        pathList.add("http://img.hb.aicdn.com/" + item.getFile().getKey());
                    }
                    break;
                case "搜狗":
                    for (Pic item : pics) {
                        pathList.add(item.getPic_url() + "@" + item.getThumbUrl());
                    }
                    break;
                case "百度":
                    for (Pic item : pics) {
                        pathList.add(item.getObjurl() + "@" + item.getThumbnailUrl());
                    }
                    break;
                case "壁纸":
                case "必应":
                    for (Pic item : pics) {
                        // contentUrl   Opal
                        pathList.add(item.getContentUrl() + "@" + item.getThumbnailUrl());
                    }
                    break;
                // Merged lists mix sources, so the format is chosen per item from the fromType
                // stamped when its page was parsed; items of any other fromType add nothing.
                case "集合全部":
                case "集合头像":
                case "集合壁纸":
                    for (Pic item : pics) {
                        if ("堆糖".equals(item.getFromType())) {
                            pathList.add(item.getPhoto().getPath());
                        } else if ("花瓣".equals(item.getFromType())) {
                            pathList.add("http://img.hb.aicdn.com/" + item.getFile().getKey());
                        } else if ("搜狗".equals(item.getFromType())) {
                            pathList.add(item.getPic_url() + "@" + item.getThumbUrl());
                        } else if ("百度".equals(item.getFromType())) {
                            pathList.add(item.getObjurl() + "@" + item.getThumbnailUrl());
                        } else if ("必应".equals(item.getFromType())) {
                            pathList.add(item.getContentUrl() + "@" + item.getThumbnailUrl());
                        }
                    }
                    break;
                // 推荐 lists only contain 堆糖 and 花瓣 items, so only those two formats are handled.
                case "推荐":
                    for (Pic item : pics) {
                        if ("堆糖".equals(item.getFromType())) {
                            pathList.add(item.getPhoto().getPath());
                        } else if ("花瓣".equals(item.getFromType())) {
                            pathList.add("http://img.hb.aicdn.com/" + item.getFile().getKey());
                        }
                    }
                    break;
            }

            // The viewer always receives the whole list plus the start index, so it can page
            // through every loaded image.
            Intent showIntent = new Intent(getContext(), ImageShowActivity.class);
            showIntent.putExtra("fromBg", fromBg);
            showIntent.putExtra("position", position);
            showIntent.putStringArrayListExtra("urls", pathList);
            startActivityForResult(showIntent, fromBg == 0 ? 10000 : 20000);
        }
    };

    /**
     * Per-source buffers for 集合 mode. Each holds only the latest page of its source, because
     * loadCollectionSource clears it before each request; mergeAndShow concatenates them.
     */
    private List<Pic> duitangPics = new ArrayList<>();
    private List<Pic> huabanPics = new ArrayList<>();
    private List<Pic> sogouPics = new ArrayList<>();
    private List<Pic> baiduPics = new ArrayList<>();
    private List<Pic> bingPics = new ArrayList<>();
    /**
     * Set when a source request is sent and cleared when it answers or fails; mergeAndShow waits
     * until all are false.
     */
    private boolean duitangLoading;
    private boolean huabanLoading;
    private boolean sogouLoading;
    private boolean baiduLoading;
    private boolean bingLoading;
    /**
     * Set when a source returns an empty page. While set, that source is not requested again until
     * a refresh clears it.
     */
    private boolean duitangEnd;
    private boolean huabanEnd;
    private boolean sogouEnd;
    private boolean baiduEnd;
    private boolean bingEnd;


    /**
     * Builds the request URL for one source and page. Offsets differ per source: 堆糖 start=page*24,
     * 花瓣 and 图集 use a 1-based page, 百度 pn=page*30, 必应/壁纸 offset=page*31, 360 sn=page*60, 专辑
     * start=page*12. Example for page 2: 堆糖 48, 花瓣 3, 百度 60. The imageKind suffix only changes the
     * local copy of content. The 搜狗 URL takes no keyword, because its query travels in the POST
     * body.
     */
    private String buildSearchUrl(String searchOption, String content, int page) {
        switch (searchOption) {
            case "堆糖": {
                if (imageKind == 0) {
                    content += " 手机壁纸";
                } else if (imageKind == 1) {
                    content += " 头像";
                }
                return HttpUtils.format("https://www.duitang.com/napi/blog/list/by_search/?kw={0}&type=feed&include_fields=top_comments,is_root,source_link,item,buyable,root_id,status,like_count,like_id,sender,album,reply_count,favorite_blog_id&_type=&start={1}", content, String.valueOf(page * 24));
            }
            case "花瓣": {
                if (imageKind == 0) {
                    content += " 手机壁纸";
                } else if (imageKind == 1) {
                    content += " 头像";
                }
                return HttpUtils.format("http://api.huaban.com/search?q={0}&per_page=36&page={1}&sort=all", content, String.valueOf((page + 1)));
            }
            case "搜狗":
                return HttpUtils.format("https://pic.sogou.com/napi/wap/searchlist", "");
            case "百度": {
                if (imageKind == 0) {
                    content += " 手机壁纸";
                } else if (imageKind == 1) {
                    content += " 头像";
                }
                return HttpUtils.format("https://m.baidu.com/sf/vsearch/image/search/wisesearchresult?tn=wisejsonala&ie=utf-8&fromsf=1&word={0}&pn={1}&rn=30&gsm=&prefresh=undefined&searchtype=0&fromfilter=0&tpltype=0", content, String.valueOf(page * 30));
            }
            case "必应": {
                if (imageKind == 0) {
                    content += " 手机壁纸";
                } else if (imageKind == 1) {
                    content += " 头像";
                }
                return HttpUtils.format("https://cn.bing.com/api/custom/opal/image/search?q={0}&offset={1}&count=30&setmkt=zh-cn", content, String.valueOf(page * 31));
            }
            case "壁纸":
                return HttpUtils.format("https://cn.bing.com/api/custom/opal/image/search?q={0}&offset={1}&count=30&setmkt=zh-cn&width=1080&height=1920", content, String.valueOf(page * 31));
            case "360": {
                if (imageKind == 0) {
                    content += " 手机壁纸";
                } else if (imageKind == 1) {
                    content += " 头像";
                }
                return HttpUtils.format("http://image.so.com/j?q={0}&pn=60&sn={1}&zoom=0&t=0 ", content, String.valueOf(page * 60));
            }

            case "图集": {
                return HttpUtils.format("http://api.huaban.com/search/boards?q={0}&per_page=36&page={1}&sort=all", content, String.valueOf((page + 1)));
            }
            case "专辑": {
                return HttpUtils.format("https://www.duitang.com/napi/album/list/by_search/?include_fields=is_root,source_link,item,buyable,root_id,status,like_count,sender,album,cover&kw={0}&limit=12&type=album&_type=&start={1}", content, String.valueOf(page * 12));
            }

            default:
                break;
        }
        return HttpUtils.format("https://pic.sogou.com/napi/wap/searchlist", content, String.valueOf(page * 48));
    }

    /**
     * Fetches one page from a single source. With refresh, the adapter's items are replaced;
     * otherwise they are appended. It also serves each half of the 推荐 pair, calling itself for the
     * 花瓣 half.
     */
    private void loadSearchPage(final String searchOption, final String content, final int page, final boolean refresh) {
        // Computed before the request so the ads loaded after this page land among its items.
        // Example: 40 items and interval 10 put ads at 40, 50, 60, as far as the list reaches.
        adStartPos = refresh ? adFirstPos : adapter.getItemCount();
        // An empty keyword sends nothing; it stops the spinner and clears loadingMore so a later
        // scroll can try again.
        if (TextUtils.isEmpty(content)) {
            loadingMore = false;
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
        if (refresh) {
            noMore = false;
        }
        Logger.log("getSearch", "" + buildSearchUrl(searchOption, content, page));

        // A plain GET serves most sources. 百度 gets extra request headers, and 搜狗 is replaced by a
        // POST with a JSON body.
        Request request = HttpUtils.buildGetRequest(buildSearchUrl(searchOption, content, page));
        if ("百度".equals(searchOption)) {
            request = HttpUtils.buildGetRequest(buildSearchUrl(searchOption, content, page)).newBuilder()
                    .addHeader("Host", "m.baidu.com")
                    .addHeader("Accept", " text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .addHeader("User-Agent", " Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.125 Safari/537.36;")
                    .build();
        } else if ("搜狗".equals(searchOption)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("headers", new JSONObject());
                // The keyword suffix is applied here, since the 搜狗 URL carries no query.
                // start=page*48 is its offset, e.g. page 1 gives 48.
                jo.put("initQuery", "" + (imageKind == 0 ? (content + " 手机壁纸") : imageKind == 1 ? (content + " 头像") : content));
                jo.put("keyword", "" + (imageKind == 0 ? (content + " 手机壁纸") : imageKind == 1 ? (content + " 头像") : content));
                jo.put("prevIsRedis", "n");
                jo.put("queryFrom", "wap");
                jo.put("rcer", "");
                jo.put("reqFrom", "wap_result");
                jo.put("reqType", "client");
                jo.put("spver", "0");
                jo.put("start", page * 48);
                jo.put("statref", "index_form_1");
                jo.put("uID", "");
                jo.put("v", "5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The explicit Content-Length is computed from the same JSON string as the body, so
            // both stay in step. The Referer uses the keyword without the suffix, URL-encoded.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jo.toString());

            try {
                request = HttpUtils.buildPostRequest(buildSearchUrl(searchOption, content, page), requestBody).newBuilder()
                        .addHeader("Host", "pic.sogou.com")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Content-Length", "" + jo.toString().getBytes().length)
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Origin", "https://pic.sogou.com")
                        .addHeader("Referer", "https://pic.sogou.com/pic/searchList.jsp?uID=&v=5&statref=index_form_1&spver=0&rcer=&keyword=" + URLEncoder.encode(content, "UTF-8"))
                        .build();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        HttpUtils.enqueue(request, new HttpUtils.ResponseCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                // Every answer stops the refresh spinner, whatever its content.
                Logger.log("handleRespon", "" + response);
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
                    // A JSONException from parsing jumps to the catch below, which routes it
                    // through onError.
                    List<Pic> pagePics = parseResponse(searchOption, response);

                    List<Pic> pics = new ArrayList<>();
                    // In 推荐 an empty 花瓣 page still shows the 堆糖 page collected before it.
                    if (pagePics != null && (pagePics.size() > 0 || "推荐".equals(category) && "花瓣".equals(searchOption) && !recommendPics.isEmpty())) {
                        for (Pic pic : pagePics) {
                            pic.setFromType(searchOption);
                            // 专辑 entries whose first cover equals that fixed address are left out
                            // of the list.
                            if ("专辑".equals(searchOption) && pic.getCovers() != null && "https://c-ssl.duitang.com/uploads/people/201401/24/20140124115823_HJydi.png".equals(pic.getCovers().get(0))) {
                                continue;
                            }
                            pics.add(pic);
                        }
                        // In 推荐, the 堆糖 page replaces recommendPics and the same page number is
                        // then asked of 花瓣 with the same refresh flag. Only the 花瓣 answer updates
                        // the adapter and advances page.
                        if ("推荐".equals(category)) {
                            if ("堆糖".equals(searchOption)) {
                                recommendPics.clear();
                                recommendPics.addAll(pics);
                                loadSearchPage("花瓣", content, SearchRichFragment2.this.page, refresh);
                            } else if ("花瓣".equals(searchOption)) {
                                loadingMore = false;
                                noMore = false;
                                SearchRichFragment2.this.page++;
                                recommendPics.addAll(pics);
                                // The combined page is shuffled unless the keyword contains 情侣 or
                                // 闺蜜, which keeps the source order for those searches.
                                if (!content.contains("情侣") && !content.contains("闺蜜")) {
                                    Collections.shuffle(recommendPics);
                                }
                                if (refresh) {
                                    adapter.replaceItems(recommendPics);
                                } else {
                                    adapter.addItems(recommendPics);
                                }
                                // Ads are requested only after items are in the adapter, since
                                // onADLoaded skips positions beyond the item count.
                                initNativeAd();
                            }
                        } else {
                            loadingMore = false;
                            SearchRichFragment2.this.page++;
                            if (refresh) {
                                adapter.replaceItems(pics);
                            } else {
                                adapter.addItems(pics);
                            }
                            initNativeAd();
                            // With 6 or fewer items after a page, the next page is fetched at
                            // once. Example: a first page of 4 results triggers page 1 without any
                            // scrolling.
                            if (adapter.getItemCount() <= 6) {
                                loadSearchPage(searchOption, content, SearchRichFragment2.this.page, false);
                            }
                        }
                    } else {
                        // An empty or null 堆糖 page in 推荐 still goes on to 花瓣, and noMore records
                        // that 堆糖 ran out.
                        if ("推荐".equals(category) && ("堆糖".equals(searchOption))) {
                            noMore = true;
                            recommendPics.clear();
                            loadSearchPage("花瓣", content, SearchRichFragment2.this.page, refresh);
                        } else if ("推荐".equals(category) && ("花瓣".equals(searchOption))) {
                            // Reached when 花瓣 is empty and no 堆糖 items are waiting; the end toast
                            // only shows if 堆糖 was empty too.
                            if (noMore) {
                                showToastWithGravity("没有更多！", Gravity.BOTTOM);
                            }
                        } else {
                            noMore = true;
                            showToastWithGravity("没有更多！", Gravity.BOTTOM);
                        }
                    }

                } catch (JSONException e) {
                    // An answer without the expected key is handled as a failed request.
                    onError(null, e);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                Logger.log("handleRespons", "onError");
                loadingMore = false;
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
                // A failed 堆糖 half in 推荐 still asks 花瓣, so the page can show 花瓣 results alone.
                if ("推荐".equals(category) && ("堆糖".equals(searchOption))) {
                    // 获取堆糖失败， 加载花瓣的
                    recommendPics.clear();
                    loadSearchPage("花瓣", content, SearchRichFragment2.this.page, refresh);
                }
                e.printStackTrace();
            }

        });
    }

    /**
     * Sends one page request for a single collection source into sourcePics. The list is cleared
     * first. The source's loading flag is set before sending, so mergeAndShow waits for this
     * answer. A refresh clears the source's end flag. An ended source returns before its flag is
     * set, so the merge does not wait for it.
     */
    private void loadCollectionSource(final List<Pic> sourcePics, final String searchOption, final String content, final int page, final boolean refresh) {
        sourcePics.clear();
        switch (searchOption) {
            case "堆糖":
                if (refresh) {
                    duitangEnd = false;
                }
                if (duitangEnd) {
                    return;
                }
                duitangLoading = true;
                break;
            case "花瓣":
                if (refresh) {
                    huabanEnd = false;
                }
                if (huabanEnd) {
                    return;
                }
                huabanLoading = true;
                break;
            case "搜狗":
                if (refresh) {
                    sogouEnd = false;
                }
                if (sogouEnd) {
                    return;
                }
                sogouLoading = true;
                break;
            case "百度":
                if (refresh) {
                    baiduEnd = false;
                }
                if (baiduEnd) {
                    return;
                }
                baiduLoading = true;
                break;
            case "必应":
                if (refresh) {
                    bingEnd = false;
                }
                if (bingEnd) {
                    return;
                }
                bingLoading = true;
                break;
        }

        // The loading flag is already set at this point, so this source counts as pending for
        // mergeAndShow.
        Logger.log("getSearch", "" + buildSearchUrl(searchOption, content, page));


        Request request = HttpUtils.buildGetRequest(buildSearchUrl(searchOption, content, page));
        if ("百度".equals(searchOption)) {
            request = HttpUtils.buildGetRequest(buildSearchUrl(searchOption, content, page)).newBuilder()
                    .addHeader("Host", "m.baidu.com")
                    .addHeader("Accept", " text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .addHeader("User-Agent", " Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.125 Safari/537.36;")
                    .build();
        } else if ("搜狗".equals(searchOption)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("headers", new JSONObject());
                jo.put("initQuery", "" + (imageKind == 0 ? (content + " 手机壁纸") : imageKind == 1 ? (content + " 头像") : content));
                jo.put("keyword", "" + (imageKind == 0 ? (content + " 手机壁纸") : imageKind == 1 ? (content + " 头像") : content));
                jo.put("prevIsRedis", "n");
                jo.put("queryFrom", "wap");
                jo.put("rcer", "");
                jo.put("reqFrom", "wap_result");
                jo.put("reqType", "client");
                jo.put("spver", "0");
                jo.put("start", page * 48);
                jo.put("statref", "index_form_1");
                jo.put("uID", "");
                jo.put("v", "5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jo.toString());

            try {
                request = HttpUtils.buildPostRequest(buildSearchUrl(searchOption, content, page), requestBody).newBuilder()
                        .addHeader("Host", "pic.sogou.com")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Content-Length", "" + jo.toString().getBytes().length)
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Origin", "https://pic.sogou.com")
                        .addHeader("Referer", "https://pic.sogou.com/pic/searchList.jsp?uID=&v=5&statref=index_form_1&spver=0&rcer=&keyword=" + URLEncoder.encode(content, "UTF-8"))
                        .build();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        HttpUtils.enqueue(request, new HttpUtils.ResponseCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                Logger.log("handleRespon", "" + response);

                // Clearing the flag comes first, so the mergeAndShow call below counts this source
                // as finished.
                switch (searchOption) {
                    case "堆糖":
                        duitangLoading = false;
                        break;
                    case "花瓣":
                        huabanLoading = false;
                        break;
                    case "搜狗":
                        sogouLoading = false;
                        break;
                    case "百度":
                        baiduLoading = false;
                        break;
                    case "必应":
                        bingLoading = false;
                        break;
                }
                try {
                    List<Pic> pagePics = parseResponse(searchOption, response);

                    if (pagePics != null && pagePics.size() > 0) {
                        for (Pic pic : pagePics) {
                            pic.setFromType(searchOption);
                            if ("专辑".equals(searchOption) && pic.getCovers() != null && "https://c-ssl.duitang.com/uploads/people/201401/24/20140124115823_HJydi.png".equals(pic.getCovers().get(0))) {
                                continue;
                            }
                            sourcePics.add(pic);
                        }
                    } else {
                        sourcePics.clear();
                        switch (searchOption) {
                            case "堆糖":
                                duitangEnd = true;
                                break;
                            case "花瓣":
                                huabanEnd = true;
                                break;
                            case "搜狗":
                                sogouEnd = true;
                                break;
                            case "百度":
                                baiduEnd = true;
                                break;
                            case "必应":
                                bingEnd = true;
                                break;
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure leaves this source's buffer empty without ending the source;
                    // the round is still merged.
                    e.printStackTrace();
                }

                // Every answer calls mergeAndShow, but only the last pending source gets past its
                // check. Example: resourceType "acde" sends four requests; the first three answers
                // return early and the fourth merges.
                mergeAndShow(refresh);
            }

            @Override
            public void onError(Request req, Exception e) {
                Logger.log("handleRespons", "onError");

                // A failing source also clears its flag and triggers the merge, so one error does
                // not hold back the others.
                switch (searchOption) {
                    case "堆糖":
                        duitangLoading = false;
                        break;
                    case "花瓣":
                        huabanLoading = false;
                        break;
                    case "搜狗":
                        sogouLoading = false;
                        break;
                    case "百度":
                        baiduLoading = false;
                        break;
                    case "必应":
                        bingLoading = false;
                        break;
                }

                mergeAndShow(refresh);
                e.printStackTrace();
            }

        });
    }

    /**
     * Turns a raw answer into Pic objects. Empty objects and trailing commas are stripped first,
     * e.g. [{"a":1},{}] becomes [{"a":1}]. The result array for the source is then read as JSON
     * text and handed to Gson. A missing key throws JSONException to the caller.
     */
    private List<Pic> parseResponse(String searchOption, String response) throws JSONException {
        String cleaned = response.replace(",{}", "").replace(",}", "}").replace("[{}]", "");
        JSONObject jo = new JSONObject(cleaned);
        String results = "";
        Logger.log("handleRespons", "" + searchOption + " ");
        switch (searchOption) {
            case "壁纸":
            case "必应": {
                // 必应 and 壁纸 share one answer format, with the images inside the first entry of
                // "answers".
                results = jo.getJSONArray("answers").getJSONObject(0).getString("images");
            }
            break;
            case "堆糖":
            case "专辑": {
                results = jo.getJSONObject("data").getString("object_list");
            }
            break;
            case "花瓣": {
                results = jo.getString("pins");
            }
            break;
            case "图集": {
                results = jo.getString("boards");
            }
            break;
            case "搜狗": {
                results = jo.getJSONObject("data").getJSONObject("picResult").getString("items");
            }
            break;
            case "百度": {
                results = jo.getString("linkData");
            }
            break;
            case "360": {
                results = jo.getString("list");
            }
            break;

            default:
                break;
        }
        Logger.log("handleRespons", "" + results);
        return HttpUtils.getGson().fromJson("" + results, new TypeToken<List<Pic>>() {
        }.getType());
    }

    /**
     * Runs after each collection source answers, but only does its work once none is pending. It
     * advances page once per round, concatenates the buffers in a fixed source order, shuffles
     * them, and replaces or appends to the adapter. Ended sources add nothing, because their
     * buffer was cleared when the round began.
     */
    private void mergeAndShow(boolean refresh) {
        // 合并列表，同时显示
        if (duitangLoading || huabanLoading || sogouLoading || baiduLoading || bingLoading) {
            return;
        }
        // adStartPos is computed here rather than when the requests were sent, since the append
        // point is only known once the whole round is ready.
        adStartPos = refresh ? adFirstPos : adapter.getItemCount();
        page++;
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
        Logger.log("handleSum", duitangPics.size() + " " + huabanPics.size() + " " + sogouPics.size() + " " + baiduPics.size() + " " + bingPics.size());
        List<Pic> pics = new ArrayList<>();
        pics.addAll(duitangPics);
        pics.addAll(huabanPics);
        pics.addAll(sogouPics);
        pics.addAll(baiduPics);
        pics.addAll(bingPics);

        Collections.shuffle(pics);
        if (refresh) {
            adapter.replaceItems(pics);
        } else {
            adapter.addItems(pics);
        }
        initNativeAd();
    }

    /**
     * Runs from onActivityCreated, after the views are bound. Any failure reading the online
     * config leaves the field defaults in place.
     */
    private void loadConfig() {
        try {
            adLoadNum = OnlineConfigManager.getConfig().getAd_native_load_num();
            adFirstPos = OnlineConfigManager.getConfig().getAd_native_first_pos();
            adIntervalPos = OnlineConfigManager.getConfig().getAd_native_interval_pos();
            adPosId = OnlineConfigManager.getConfig().getAd_posid_native();
            resourceType = OnlineConfigManager.getConfig().getResource_type();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultAdCount <= 0) {
            defaultAdCount = 4;
        }
        // loadCollection maps the letters a, b, c, d, e to 堆糖, 花瓣, 搜狗, 百度 and 必应, so the default
        // "acde" queries all of them except 花瓣.
        if (TextUtils.isEmpty(resourceType)) {
            resourceType = "acde";
        }

        // Same category-to-imageKind mapping as in onCreate and refreshSearch; the three must stay
        // in agreement.
        switch (category) {
            case "堆糖":
            case "花瓣":
                imageKind = 2;
                break;
            case "集合壁纸":
                imageKind = 0;
                break;
            case "集合头像":
                imageKind = 1;
                break;
            case "集合全部":
                imageKind = 2;
                break;
            default:
                break;
        }
        // A search requested before the view existed forces a new adapter for these four
        // categories, even when the keyword and kind were unchanged.
        if (!rebuildAdapter && pendingSearch) {
            if ("搜狗".equals(category) || "百度".equals(category) || "必应".equals(category) || "360".equals(category)) {
                rebuildAdapter = true;
            }
        }

        setupRecycler();
    }

    /**
     * Does nothing during store review. The NativeExpressAD is created once and reused for later
     * loads. 图集 and 专辑 lists never request ads; results arrive in onADLoaded.
     */
    private void initNativeAd() {
        if (!OnlineConfigManager.isInStoreReview()) {
            ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT

            if (this.nativeAd == null) {
                Logger.log("initNativeExpressAD", "initNativeExpressAD");
                this.nativeAd = new NativeExpressAD(getActivity(), adSize, adPosId, this);
            }
            if (!("图集".equals(category) || "专辑".equals(category))) {
                this.nativeAd.loadAD(adLoadNum);

            }
        }
    }

    /**
     * Span count 1 or 2 must match the array sizes read in scrollListener. The adapter survives
     * view recreation, keeping its items unless a rebuild was requested. A new adapter clears both
     * pending flags.
     */
    private void setupRecycler() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        if ("专辑".equals(category) || "图集".equals(category)) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null || rebuildAdapter) {
            rebuildAdapter = false;
            pendingSearch = false;
            adapter = new SearchRichAdapter2(new ArrayList<>(), itemClickListener);
        }
        adapter.setPicType(category);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // A pull-to-refresh restarts from page 0 and dispatches the same way as the initial
        // search: 推荐 via 堆糖, 集合 via loadCollection, anything else by category.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                if ("推荐".equals(category)) {
                    loadSearchPage("堆糖", keyword, page, true);
                } else if (category.contains("集合")) {
                    loadCollection(keyword, page, true);
                } else {
                    loadSearchPage(category, keyword, page, true);
                }
            }
        });
        // The first search runs only when there is a keyword and the adapter is empty, so a reused
        // adapter that still holds results is not reloaded.
        if (!TextUtils.isEmpty(keyword) && adapter.getItemCount() <= 0) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            });
            if ("推荐".equals(category)) {
                loadSearchPage("堆糖", keyword, page, true);
            } else if (category.contains("集合")) {
                loadCollection(keyword, page, true);
            } else {
                loadSearchPage(category, keyword, page, true);
            }
        }
    }


    /**
     * "图集2" and "搜狗2" are stored as "图集" and "搜狗", so they share all category handling; other
     * titles pass through unchanged.
     */
    public static SearchRichFragment2 newInstance(String title, String content) {
        SearchRichFragment2 fragment = new SearchRichFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, "图集2".equals(title) ? "图集" : "搜狗2".equals(title) ? "搜狗" : title);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts one collection round by sending a request for each source letter found in
     * resourceType, all with the same page. An empty keyword only stops the spinner and shows a
     * toast.
     */
    private void loadCollection(final String content, final int page, final boolean refresh) {
        if (TextUtils.isEmpty(content)) {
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
        if (TextUtils.isEmpty(resourceType)) {
            return;
        }

        if (resourceType.contains("a")) {
            loadCollectionSource(duitangPics, "堆糖", content, page, refresh);

        }
        if (resourceType.contains("b")) {
            loadCollectionSource(huabanPics, "花瓣", content, page, refresh);

        }
        if (resourceType.contains("c")) {
            loadCollectionSource(sogouPics, "搜狗", content, page, refresh);

        }
        if (resourceType.contains("d")) {
            loadCollectionSource(baiduPics, "百度", content, page, refresh);

        }
        if (resourceType.contains("e")) {
            loadCollectionSource(bingPics, "必应", content, page, refresh);
        }


    }


    /**
     * The category comes from the arguments, or "" without a bundle. The keyword is taken from the
     * arguments only if none is set, so a refreshSearch made earlier keeps its keyword.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments() != null ? getArguments().getString(ARG_TITLE) : "";
        switch (category) {
            case "堆糖":
            case "花瓣":
                imageKind = 2;
                break;
            case "集合壁纸":
                imageKind = 0;
                break;
            case "集合头像":
                imageKind = 1;
                break;
            case "集合全部":
                imageKind = 2;
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(keyword)) {
            keyword = getArguments() != null ? getArguments().getString(ARG_CONTENT) : "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_rich, container, false);
        // Binds fab, refreshLayout and recyclerView. Unbinding in onDestroyView resets them to
        // null, which is why the posted runnables check refreshLayout for null.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadConfig();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Jumps to the top of the list and hides the button until the next upward scroll.
     */
    @OnClick(R.id.fab)
    public void onViewClicked() {
        recyclerView.scrollToPosition(0);
        fab.hide();
    }

    /**
     * Starts a new search from page 0. kind -1 keeps the current imageKind; it and a new keyword
     * ask for a fresh adapter. If the view exists, the search runs now and the pending flags are
     * cleared. Otherwise they stay set, and setupRecycler runs the search once the view is created.
     */
    public void refreshSearch(String search, int kind) {
        if (kind == -1 || !TextUtils.equals(keyword, search)) {
            rebuildAdapter = true;
        }
        pendingSearch = true;
        page = 0;
        keyword = search;
        imageKind = kind < 0 ? imageKind : kind;
        // With a live view the search runs now with a refresh, which replaces the adapter's items
        // instead of building a new adapter.
        if (refreshLayout != null) {
            rebuildAdapter = false;
            pendingSearch = false;
            // The category mapping overrides the given kind for 堆糖, 花瓣 and 集合 categories. Example:
            // kind 0 with category 集合头像 still ends as imageKind 1.
            switch (category) {
                case "堆糖":
                case "花瓣":
                    imageKind = 2;
                    break;
                case "集合壁纸":
                    imageKind = 0;
                    break;
                case "集合头像":
                    imageKind = 1;
                    break;
                case "集合全部":
                    imageKind = 2;
                    break;
                default:
                    break;
            }
            // 刷新搜索后立刻显示动画
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            });
            if ("推荐".equals(category)) {
                loadSearchPage("堆糖", keyword, page, true);
            } else if (category.contains("集合")) {
                loadCollection(keyword, page, true);
            } else {
                loadSearchPage(category, keyword, page, true);
            }
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    //-------------------------------ad
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        adViews.addAll(list);
        Logger.log("initNativeExpressAD", "" + list.size());
        for (int i = 0; i < list.size(); i++) {
            Logger.log("initNativeExpressAD", "" + i);

            int pos = adStartPos + i * (adIntervalPos);
            if (pos >= adapter.getItemCount()) {
                continue;
            }
            int randomIndex = new Random().nextInt(list.size());
            Logger.log("initNativeExpressAD", "r " + randomIndex);
            NativeExpressADView adView = list.get(randomIndex);
            if (!adapter.getAdViewPositions().containsKey(adView)) {
                adapter.getAdViewPositions().put(adView, pos);
                adapter.addAdView(pos, adView);
            } else {
                i--;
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

    /**
     * A closed ad is taken out of the list; it stays in adViews for destruction in onDestroy.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onADClosed");
        if (adapter != null) {
            adapter.removeAdView(nativeExpressADView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger.log("initNativeExpressAD", "onADLeftApplication");
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.log("initNativeExpressAD", "" + adError.getErrorMsg());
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
     * Destroys every ad view ever loaded, placed or not.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adViews != null) {
            for (NativeExpressADView view : adViews) {
                view.destroy();
            }
        }
    }

    /**
     * Only RESULT_OK with non-null data finishes the host with RESULT_OK. Code 20000 (fromBg
     * non-zero) forwards the "effect_image_param" extra; code 10000 returns an empty result
     * intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Intent resultIntent = new Intent();
            switch (requestCode) {
                case 20000:
                    if (data != null) {
                        resultIntent.putExtra("effect_image_param", data.getSerializableExtra("effect_image_param"));
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    }
                    break;
                case 10000:
                    if (data != null) {
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    }

                    break;
            }
        }
    }
}

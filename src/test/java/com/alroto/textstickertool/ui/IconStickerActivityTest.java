/*
 * Runs IconStickerActivity against a server object started before each test and stopped after it.
 * The online config is saved first, read from the server's data folder, so the activity has a
 * default search keyword. openSession takes the place of the web engine: it puts cookies into the
 * cookie store and then reports a resource load, which lets the activity start searching. Tests
 * wait on the adapter's item count to follow paging, refresh, a new search during a page load and
 * an empty search. They also check the SVG preview and the OK result, and see the chosen icon
 * placed on MainActivity's canvas and tinted by its colour picker.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.ui.adapter.IconStickerAdapter;
import com.alroto.textstickertool.ui.sticker.IconStickerView;
import com.alroto.textstickertool.ui.widget.IconImageView;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.rtugeek.android.colorseekbar.PickerColors;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Response;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IconStickerActivityTest {

    /**
     * The origin that cookies are stored under and whose root is reported as a loaded resource;
     * openSession also fetches it to get the site's own Set-Cookie headers.
     */
    private static final String SITE = "https://www.iconfont.cn";
    /**
     * A new instance per test; searches() counts the search requests it has recorded.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The config as the splash screen saves it: icon_search is 几何, 60 icons in the stand-in's catalogue.
        OnlineConfigManager.saveConfig(new String(Files.readAllBytes(
                new File(StandInServer.DATA, "config.json").toPath()), StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped in every case.
        server.stop();
    }

    /** Plays the web engine: the site's page sets its cookies, then the page load reports a resource. */
    private static void openSession(IconStickerActivity activity, String... cookies) throws Exception {
        // With no cookies given, the Set-Cookie headers of a GET to the site are used; passing
        // cookies replaces that fetch, as the forged-token test does.
        if (cookies.length == 0) {
            // try-with-resources closes the OkHttp response once its headers are read.
            try (Response page = HttpUtils.getOkHttpClient().newCall(HttpUtils.buildGetRequest(SITE)).execute()) {
                cookies = page.headers("Set-Cookie").toArray(new String[0]);
            }
        }
        for (String cookie : cookies) {
            CookieManager.getInstance().setCookie(SITE, cookie);
        }
        // The load is reported through the activity's own WebViewClient, after the cookies are
        // set, so the activity finds them when it reacts.
        activity.webView.getWebViewClient().onLoadResource(activity.webView, SITE + "/");
    }

    private static IconStickerAdapter icons(IconStickerActivity activity) {
        // The cast holds because the activity's list is backed by an IconStickerAdapter.
        return (IconStickerAdapter) activity.recyclerView.getAdapter();
    }

    @Test
    public void defaultKeywordLoadsOnTheSessionThenPagesOnAndRefreshes() throws Exception {
        IconStickerActivity activity = Robolectric.buildActivity(IconStickerActivity.class).setup().get();
        openSession(activity);
        // The first page holds 54 of the 60 matching icons, so a count of 54 means page 1 has
        // arrived. The wait lasts up to 5000 ms.
        Screens.idleUntil(() -> icons(activity).getItemCount() == 54, 5000);
        assertFalse(activity.refreshLayout.isRefreshing());

        // Scrolling near the end loads page 2: the last 6 of the 60 geometric icons, then no more.
        Screens.settle(100);
        // A scroll far past the list's length, made after layout has settled, reaches the end and
        // triggers the next-page load.
        activity.recyclerView.scrollBy(0, 100000);
        Screens.idleUntil(() -> icons(activity).getItemCount() == 60, 5000);
        assertEquals("紫色水滴", icons(activity).getItem(59).getName());
        // The toast after the last page marks that no more pages follow.
        assertEquals("没有更多！", ShadowToast.getTextOfLatestToast());

        // Pull to refresh starts again from page 1, replacing the list.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.refreshLayout, "mListener").onRefresh();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, standing in for a pull gesture. The count falling back to 54 with the
        // first icon at item 0 shows the list was replaced, not appended to.
        Screens.idleUntil(() -> icons(activity).getItemCount() == 54, 5000);
        assertEquals("红色圆形", icons(activity).getItem(0).getName());
    }

    /**
     * Counts recorded requests whose path ends in the icon search endpoint; used to tell when the
     * page-2 request has gone out.
     */
    private int searches() {
        int n = 0;
        for (String request : server.requests()) {
            if (request.endsWith("/api/icon/search.json")) n++;
        }
        return n;
    }

    @Test
    public void aNewSearchReplacesTheListWhileAPageIsLoadingAndWhenItFindsNothing() throws Exception {
        IconStickerActivity activity = Robolectric.buildActivity(IconStickerActivity.class).setup().get();
        openSession(activity);
        Screens.idleUntil(() -> icons(activity).getItemCount() == 54, 5000);

        // A scroll asks for page 2 of 几何; its answer is in before the new search for 色 (all 60 icons) is made.
        Screens.settle(100);
        activity.recyclerView.scrollBy(0, 100000);
        // Real sleeps are used because the request runs off the main thread. The test waits up to
        // 5 s for the second search request, then 300 ms more.
        long deadline = System.currentTimeMillis() + 5000;
        while (searches() < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10);
        Thread.sleep(300);
        activity.etSearch.setText("色");
        activity.findViewById(R.id.iv_search).performClick();
        Screens.settle(500);
        // 54 after the new search shows the late page 2 of the old keyword was not appended to the
        // new list.
        assertEquals(54, icons(activity).getItemCount());
        // The next scroll brings page 2 of 色.
        activity.recyclerView.scrollBy(0, 100000);
        Screens.idleUntil(() -> icons(activity).getItemCount() == 60, 5000);

        activity.etSearch.setText("雪花");
        activity.findViewById(R.id.iv_search).performClick();
        // A keyword with no matches empties the list to 0 instead of keeping the previous 60.
        Screens.idleUntil(() -> icons(activity).getItemCount() == 0, 5000);
        assertEquals("没有更多！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenIconLandsOnTheCanvasAndTakesThePickersColour() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The icon screen is opened from MainActivity's button, so the intent and request code are
        // the ones MainActivity later gets back.
        main.findViewById(R.id.tv_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_ICON, started.requestCode);
        IconStickerActivity activity = Robolectric.buildActivity(IconStickerActivity.class, started.intent).setup().get();
        openSession(activity);
        Screens.idleUntil(() -> icons(activity).getItemCount() == 54, 5000);

        activity.etSearch.setText("星形");
        activity.findViewById(R.id.iv_search).performClick();
        Screens.idleUntil(() -> icons(activity).getItemCount() == 5, 5000);
        assertEquals("红色星形", icons(activity).getItem(0).getName());

        // A tap on a cell previews that icon's SVG at full size.
        Screens.settle(100);
        // Settling lets the RecyclerView bind its cells first; position 1 is the second icon.
        RecyclerView.ViewHolder cell = activity.recyclerView.findViewHolderForAdapterPosition(1);
        cell.itemView.performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, activity.layoutShowIcon.getVisibility());
        // The preview's view is cast to the platform WebView so Robolectric's shadow can return
        // the HTML last passed to loadDataWithBaseURL.
        String html = shadowOf((android.webkit.WebView) activity.webViewShowIcon.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<svg style=\"width:100%; height:100%; vertical-align: middle; text-align:center; \" viewBox"));
        assertTrue(html, html.contains("#FB8C00"));

        activity.findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap bitmap = AppUrls.iconBitmap;
        // The bitmap's width is the screen width less 60 dp, converted to pixels for this device's
        // density.
        assertEquals(App.mScreenWidth - DensityUtils.dp2px(activity, 60), bitmap.getWidth());

        // Hands the result back with the intent MainActivity started, which makes it place an icon
        // sticker as the first child of the sticker layer.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        ViewGroup stickers = main.findViewById(R.id.layout_stickers);
        IconImageView icon = (IconImageView) ((IconStickerView) stickers.getChildAt(0)).getChildAt(0);
        // assertSame checks that the sticker holds the very bitmap left in AppUrls.iconBitmap.
        assertSame(bitmap, icon.getBitmap());
        View picker = main.findViewById(R.id.icon_color_picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Lets the swatch list lay out so position 2 has a view holder.
        Screens.settle(100);
        RecyclerView swatches = picker.findViewById(R.id.recyclerview_color);
        swatches.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_color).performClick();
        // Tapping swatch 2 sets the icon's tint to the third colour of the picker's main list.
        assertEquals(Color.parseColor(PickerColors.mainColors().get(2)), icon.getTintColor());
    }

    @Test
    public void searchWaitsForTheSiteSessionAndNeedsAKeyword() throws Exception {
        IconStickerActivity activity = Robolectric.buildActivity(IconStickerActivity.class).setup().get();
        activity.etSearch.setText("圆形");
        // The tap comes before any session exists, so the activity shows a wait toast instead of
        // searching.
        activity.findViewById(R.id.iv_search).performClick();
        Screens.idle(); // ButterKnife's debounce takes clicks again after the main looper runs
        assertEquals("稍等一下，不要急哦", ShadowToast.getTextOfLatestToast());

        // A token the site never issued is refused: the spinner stops, nothing is listed.
        assertTrue(activity.refreshLayout.isRefreshing());
        // Only the given cookie is set, so no GET to the site is made.
        openSession(activity, "ctoken=forged; Path=/");
        Screens.idleUntil(() -> !activity.refreshLayout.isRefreshing(), 5000);
        assertEquals(0, icons(activity).getItemCount());

        // A second activity with a working session reaches the 54-icon first page, so the
        // blank-keyword check below starts from a search that works.
        IconStickerActivity second = Robolectric.buildActivity(IconStickerActivity.class).setup().get();
        openSession(second);
        Screens.idleUntil(() -> icons(second).getItemCount() == 54, 5000);
        // A keyword of only spaces counts as none and gets the prompt toast instead of a search.
        second.etSearch.setText("  ");
        second.findViewById(R.id.iv_search).performClick();
        Screens.idle();
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives SearchRichActivity and the album, viewer and canvas screens it leads to under
 * Robolectric, against a StandInServer started before and stopped after each test, whose logged
 * request strings the requested and boardRequests helpers search. Tests type a keyword through
 * search, switch tabs with tab, which clicks the indicator title and then looks up the
 * SearchRichFragment2 whose "title" argument matches, and poll the grid's adapter with
 * Screens.idleUntil before asserting. Results climb chains of activities started for result by
 * hand: each child's result code and intent are fed to its parent's receiveResult. Some tests set
 * the system property textstickertool.redirect to another base URL before searching.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alroto.cropimage.CropImageActivity;
import com.alroto.cropimage.CropImageParams;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.ui.fragment.SearchRichFragment2;
import com.alroto.textstickertool.ui.sticker.ImageStickerView;
import com.alroto.textstickertool.ui.widget.RoundedImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchRichActivityTest {

    /**
     * A fresh server per test, so the request log holds only what the current test caused.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachSourceFindsTheKeywordsPicturesAndPagesOn() throws Exception {
        SearchRichActivity activity = open(1);
        search(activity, "猫");
        // tab, pictures of the catalogue for 猫 (6; 3 with the 手机壁纸 the engine tabs add; 1 album), the
        // request of the next page (sent at once for a short list, and empty: the list stays as it is)
        Object[][] cases = {
                {"堆糖", 6, "www.duitang.com/napi/blog/list/by_search/?kw=猫&", "start=24"},
                {"花瓣", 6, "api.huaban.com/search?q=猫&", "page=2&"},
                {"专辑", 1, "www.duitang.com/napi/album/list/by_search/", "kw=猫&", "start=12"},
                {"图集", 1, "api.huaban.com/search/boards?q=猫&", "page=2&"},
                {"搜狗", 3, "pic.sogou.com/napi/wap/searchlist"},
                {"百度", 3, "m.baidu.com/sf/vsearch/image/search/wisesearchresult?", "word=猫 手机壁纸&", "pn=30&"},
                {"必应", 3, "cn.bing.com/api/custom/opal/image/search?q=猫 手机壁纸&offset=31&"},
                {"壁纸", 3, "cn.bing.com/api/custom/opal/image/search?q=猫&offset=31&", "width=1080&height=1920"},
                {"360", 3, "image.so.com/j?q=猫 手机壁纸&pn=60&sn=60&"},
                {"集合全部", 24}, // 堆糖, 搜狗, 百度 and 必应 at once, each with its 6
        };
        // Each case holds the tab title at index 0, the expected item count at index 1, and from
        // index 2 on the fragments that one logged request must all contain.
        for (Object[] c : cases) {
            RecyclerView grid = tab(activity, (String) c[0]);
            // For the two-element case this copy is empty, and requested with no parts is true as
            // soon as any request at all has been logged.
            String[] parts = Arrays.copyOfRange(c, 2, c.length, String[].class);
            // Waits up to 10000 ms for the count and the request together; the next-page request
            // can arrive after the first page is shown, so waiting on the count alone could pass
            // too early.
            Screens.idleUntil(() -> grid.getAdapter().getItemCount() == (int) c[1] && requested(parts), 10000);
            // The short settle lets a late, empty next page land, so the assertion below catches a
            // list that changed after the wait.
            Screens.settle(200);
            // The tab title is the failure message, so a failing case names its tab.
            assertEquals((String) c[0], (int) c[1], grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void anEmptyKeywordIsRefusedAndAFailedSearchShowsNothing() throws Exception {
        SearchRichActivity activity = open(1);
        search(activity, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The empty keyword must be refused before any request leaves the app.
        assertTrue(server.requests().isEmpty());

        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("textstickertool.redirect", "http://127.0.0.1:" + closedPort);
        search(activity, "猫");
        // A whole second lets the refused requests fail and their error paths run before the
        // checks.
        Screens.settle(1000);
        // The grid's parent is the SwipeRefreshLayout, whose spinner must have been stopped by the
        // failure.
        assertFalse(((SwipeRefreshLayout) grid(fragment(activity, "推荐")).getParent()).isRefreshing());
        assertEquals(0, grid(fragment(activity, "推荐")).getAdapter().getItemCount());
        assertEquals(0, grid(fragment(activity, "集合全部")).getAdapter().getItemCount());
        // A failed search must leave the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recommendedShowsWhatEitherOfItsSourcesFound() throws Exception {
        // 推荐 asks 堆糖, then 花瓣, for each page; here a server of set answers plays both
        Map<String, String> answers = new ConcurrentHashMap<>();
        // Port 0 on loopback gives a free port, read back below to build the redirect URL.
        HttpServer sites = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sites.createContext("/", exchange -> {
            byte[] body = answers.getOrDefault(exchange.getRequestURI().getPath().split("/")[1], "").getBytes(StandardCharsets.UTF_8);
            // No stored answer gives a 404 with length -1, meaning no body; otherwise a 200 with
            // the exact body length.
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        sites.start();
        System.setProperty("textstickertool.redirect", "http://127.0.0.1:" + sites.getAddress().getPort());
        try {
            SearchRichActivity activity = open(1);
            RecyclerView grid = grid(fragment(activity, "推荐"));
            // 堆糖 finds two pictures and 花瓣 none: 堆糖's two are shown
            String picture = "{\"photo\":{\"path\":\"\",\"width\":54,\"height\":96}}";
            answers.put("www.duitang.com", "{\"status\":1,\"data\":{\"object_list\":[" + picture + "," + picture + "]}}");
            answers.put("api.huaban.com", "{\"pins\":[]}");
            search(activity, "猫");
            Screens.idleUntil(() -> grid.getAdapter().getItemCount() == 2, 10000);
            // another keyword, and 堆糖's answer lacks its list: 花瓣's one picture replaces those two
            answers.put("www.duitang.com", "{\"status\":1}");
            answers.put("api.huaban.com", "{\"pins\":[{\"pin_id\":\"9\",\"file\":{\"key\":\"p09.png\",\"width\":54,\"height\":96}}]}");
            search(activity, "风景");
            Screens.idleUntil(() -> grid.getAdapter().getItemCount() == 1, 10000);
        } finally {
            sites.stop(0);
        }
    }

    @Test
    public void aTabSearchedOutOfSightShowsTheNewKeywordWhenBack() throws Exception {
        SearchRichActivity activity = open(1);
        search(activity, "猫");
        RecyclerView grid = tab(activity, "堆糖");
        Screens.idleUntil(() -> grid.getAdapter().getItemCount() == 6, 10000);
        // far off, so the 堆糖 tab's view goes
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(12, false);
        Screens.idle();
        // Index 4 of the activity's private fragments list is the tab clicked above; reflection
        // reaches it without a view.
        SearchRichFragment2 duitang = ReflectionHelpers.<List<SearchRichFragment2>>getField(activity, "fragments").get(4);
        // Proves refreshSearch below runs while the fragment has no view.
        assertNull(duitang.getView());
        duitang.refreshSearch("狗", 2);
        RecyclerView back = tab(activity, "堆糖");
        // Two items and a request for the new keyword show the search was kept and run once the
        // view came back.
        Screens.idleUntil(() -> back.getAdapter().getItemCount() == 2 && requested("kw=狗&"), 10000);
    }

    @Test
    public void anAlbumOrBoardOpensItsPicturesAndAPictureTheViewer() throws Exception {
        SearchRichActivity activity = open(1);
        search(activity, "猫");
        // Each case holds the tab, the extra that must carry the clicked item's id, and the URL
        // expected at index 1 of the viewer's list.
        String[][] cases = {{"专辑", "albumId", "https://www.duitang.com/pics/p02.png"},
                {"图集", "boardId", "http://img.hb.aicdn.com/p02.png"}};
        for (String[] c : cases) {
            RecyclerView grid = tab(activity, c[0]);
            Screens.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 10000);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(AlbumActivity.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals("1", opened.intent.getStringExtra(c[1]));
            // A fragment's request is routed through its activity, so only the low 16 bits are
            // compared with the fragment's own code 20000.
            assertEquals(20000, opened.requestCode & 0xffff);

            // The album is built from the captured intent, so it sees exactly the extras the tab
            // sent.
            AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, opened.intent).setup().get();
            assertEquals("猫", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView pictures = album.findViewById(R.id.recyclerView);
            // Waiting for the holder at position 1 as well ensures the cover clicked next is
            // bound.
            Screens.idleUntil(() -> pictures.getAdapter().getItemCount() == 6
                    && pictures.findViewHolderForAdapterPosition(1) != null, 10000);
            pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_cover).performClick();
            IntentForResult viewer = shadowOf(album).getNextStartedActivityForResult();
            assertEquals(ImageShowActivity.class.getName(), viewer.intent.getComponent().getClassName());
            // The viewer opens on the tapped picture with all six URLs of the album.
            assertEquals(1, viewer.intent.getIntExtra("position", -1));
            assertEquals(6, viewer.intent.getStringArrayListExtra("urls").size());
            assertEquals(c[2], viewer.intent.getStringArrayListExtra("urls").get(1));
            // the viewer's result goes back through the album and the tab to the search screen's caller
            Intent used = new Intent().putExtra("effect_image_param", new EffectImageParam());
            // The album gets the viewer's result; its own result is then relayed to the search
            // screen, whose result must still carry the extra.
            shadowOf(album).receiveResult(viewer.intent, Activity.RESULT_OK, used);
            shadowOf(activity).receiveResult(opened.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
            assertTrue(shadowOf(activity).getResultIntent().hasExtra("effect_image_param"));
        }
    }

    @Test
    public void aBoardPulledToRefreshAsksForItsFirstPageAgain() throws Exception {
        // The intent is what a board tab sends, so the album starts on the board without a search
        // first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("from_title", "图集").putExtra("boardId", "1").putExtra("name", "猫");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView pictures = album.findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> pictures.getAdapter().getItemCount() == 6, 10000);
        // Calls the listener kept in SwipeRefreshLayout's private mListener field, the same effect
        // as a pull without touch events.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(album.findViewById(R.id.refresh_layout), "mListener").onRefresh();
        // The first request came at start-up, so a second one is the refresh.
        Screens.idleUntil(() -> boardRequests().size() == 2, 10000);
        Screens.settle(200);
        // the first page as at the start, not the page after the last picture shown
        assertEquals("api.huaban.com/boards/1/pins?limit=42", boardRequests().get(1));
        // Still six items, so the refresh replaced the list and did not append the page again.
        assertEquals(6, pictures.getAdapter().getItemCount());
    }

    @Test
    public void theViewerPagesTogglesItsBarShowsTheSizeAndSaves() throws Exception {
        // Granted up front so saving takes the path that writes to MediaStore.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://www.duitang.com/pics/p02.png",
                "https://m.baidu.com/pics/p01.png@https://m.baidu.com/pics/p01.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class)
                .putExtra("fromBg", 1).putExtra("position", 1).putStringArrayListExtra("urls", urls);
        ImageShowActivity activity = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The size label reads width x height once the picture has loaded, here 54x96.
        Screens.idleUntil(() -> "54x96".equals(size(page(pager, 1))), 10000);
        pager.setCurrentItem(0, false);
        Screens.idleUntil(() -> "64x64".equals(size(page(pager, 0))), 10000);

        Screens.tap(page(pager, 0).findViewById(R.id.photoview));
        // The 500 ms let the bar's hide animation finish before its visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, page(pager, 0).findViewById(R.id.layout_operation).getVisibility());
        // Hiding the bar on one page also hides it on the other page, so the bar state is shared
        // across pages.
        assertEquals(View.INVISIBLE, page(pager, 1).findViewById(R.id.layout_operation).getVisibility());
        Screens.tap(page(pager, 0).findViewById(R.id.photoview));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A second tap brings the bar back, checked again on the other page.
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.layout_operation).getVisibility());

        ContentResolver resolver = activity.getContentResolver();
        // The next insert gets id 1, so the saved URI ends in "/1" and matches the stream
        // registered below, which captures the written bytes.
        shadowOf(resolver).setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        ((View) page(pager, 0).findViewById(R.id.tv_save).getParent()).performClick();
        Screens.idleUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The saved bytes must equal the served file exactly.
        assertArrayEquals(Files.readAllBytes(new File(StandInServer.DATA, "pics/p02.png").toPath()), saved.toByteArray());
        // The first insert's row tells the type and size the picture was saved with; 64 matches
        // the 64x64 label seen above.
        ContentValues values = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(64, (int) values.getAsInteger(MediaStore.Images.Media.WIDTH));
    }

    @Test
    public void aUsedPictureReachesTheCanvasCutOutOrStyled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 抠图 (fromBg 0): the crop screen, whose result is CropImageParams.bitmap
        use(main, R.id.tv_cutout, CropImageActivity.class, null);
        // The crop screen's result adds exactly one image sticker to the canvas.
        List<View> stickers = find(main.layoutStickers, v -> v instanceof ImageStickerView);
        assertEquals(1, stickers.size());
        // The sticker shows the bitmap the crop screen left in CropImageParams.bitmap.
        assertEquals(CropImageParams.bitmap.getWidth(), bitmapWidth(stickers.get(0)));

        // 搜图 (fromBg 1): the effect screen, whose result carries the picture's effect_image_param
        EffectImageParam param = new EffectImageParam();
        // A non-default radius makes it visible that the returned param, not a new one, reached
        // the sticker.
        param.radius = 7;
        use(main, R.id.tv_search, EditImageActivity.class, new Intent().putExtra("effect_image_param", param));
        stickers = find(main.layoutStickers, v -> v instanceof ImageStickerView);
        // The second sticker is added after the first, so index 1 is the styled one.
        assertEquals(2, stickers.size());
        RoundedImageView image = (RoundedImageView) find(stickers.get(1), v -> v instanceof RoundedImageView).get(0);
        assertEquals(7, image.getEffectImageParam().radius);
        // Its bitmap is the one left in AppUrls.editingBitmap.
        assertEquals(AppUrls.editingBitmap.getWidth(), image.getBitmap().getWidth());
    }

    /**
     * From the canvas button: a search on the first tab, a tap on a result, 使用 in the viewer, which starts
     * the screen expected; then that screen's RESULT_OK with data is handed back up to the canvas.
     */
    private void use(MainActivity main, int button, Class<?> screen, Intent data) throws Exception {
        // The button starts the search screen for a result; its intent is captured and used to
        // build that screen.
        main.findViewById(button).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SearchRichActivity search = Robolectric.buildActivity(SearchRichActivity.class, started.intent).setup().get();
        search(search, "猫");
        RecyclerView grid = grid(fragment(search, "推荐"));
        // Waiting for the holder at position 0 ensures the cover clicked next is bound.
        Screens.idleUntil(() -> grid.getAdapter().getItemCount() == 6 && grid.findViewHolderForAdapterPosition(0) != null, 10000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performClick();
        IntentForResult viewer = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(6, viewer.intent.getStringArrayListExtra("urls").size());

        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, viewer.intent).setup().get();
        ViewPager pager = show.findViewById(R.id.view_pager);
        // A non-empty size label means the first picture has loaded, which the 使用 button needs.
        Screens.idleUntil(() -> !size(page(pager, 0)).isEmpty(), 10000);
        ((View) page(pager, 0).findViewById(R.id.tv_share).getParent()).performClick();
        // The next screen is started after asynchronous work, so it is waited for instead of read
        // at once.
        Screens.idleUntil(() -> shadowOf(show).peekNextStartedActivityForResult() != null, 10000);
        IntentForResult used = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(screen.getName(), used.intent.getComponent().getClassName());

        shadowOf(show).receiveResult(used.intent, Activity.RESULT_OK, data);
        // Receiving the result must make the viewer finish so the result climbs on.
        assertTrue(show.isFinishing());
        shadowOf(search).receiveResult(viewer.intent, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        // The search screen in turn finishes after passing the result up to the canvas.
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /**
     * fromBg is passed as an intent extra; setup takes the activity through create, start and
     * resume.
     */
    private SearchRichActivity open(int fromBg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchRichActivity.class).putExtra("fromBg", fromBg);
        return Robolectric.buildActivity(SearchRichActivity.class, intent).setup().get();
    }

    private static void search(SearchRichActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        // Runs the work the click posted on the main looper before the caller looks at the screen.
        Screens.idle();
    }

    /** Taps the tab's title and returns its result grid. */
    private static RecyclerView tab(SearchRichActivity activity, String title) {
        // Every TextView under the indicator whose text equals the title is found, and the first
        // is clicked.
        find(activity.findViewById(R.id.magic_indicator),
                v -> v instanceof TextView && title.equals(((TextView) v).getText().toString())).get(0).performClick();
        Screens.idle();
        return grid(fragment(activity, title));
    }

    private static Fragment fragment(SearchRichActivity activity, String title) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their "title" argument, not by position.
            if (f instanceof SearchRichFragment2 && title.equals(f.getArguments().getString("title"))) return f;
        }
        // An assertion error names the missing tab instead of returning null.
        throw new AssertionError("no tab " + title);
    }

    private static RecyclerView grid(Fragment fragment) {
        // Only works while the fragment has a view; a fragment whose view was destroyed gives null
        // here.
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static View page(ViewPager pager, int position) {
        // The page's image is tagged with its position as an Integer, and its parent is the page's
        // root view holding the labels and buttons.
        return (View) pager.findViewWithTag(position).getParent();
    }

    private static String size(View page) {
        return ((TextView) page.findViewById(R.id.tv_size)).getText().toString();
    }

    private static int bitmapWidth(View sticker) {
        return ((RoundedImageView) find(sticker, v -> v instanceof RoundedImageView).get(0)).getBitmap().getWidth();
    }

    private List<String> boardRequests() {
        // Keeps log order, so index 1 is the second board request.
        return server.requests().stream().filter(r -> r.contains("/boards/1/pins")).collect(Collectors.toList());
    }

    /** Whether a request (URL-decoded) holds every part. */
    private boolean requested(String... parts) {
        // Each logged request is checked on its own; parts found across different requests do not
        // count.
        for (String request : server.requests()) {
            try {
                // Decoding makes "%E7%8C%AB" read as 猫 and "+" as a space, so "word=猫 手机壁纸&" can
                // match.
                String decoded = URLDecoder.decode(request, "UTF-8");
                if (Arrays.stream(parts).allMatch(decoded::contains)) return true;
            } catch (Exception e) {
                // The checked encoding exception is rethrown unchecked so a test fails on it.
                throw new AssertionError(e);
            }
        }
        // No logged request holds all parts.
        return false;
    }

    /**
     * Collects matches depth-first, each parent before its children, so get(0) is the first match
     * in layout order.
     */
    private static List<View> find(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), test));
        }
        return found;
    }
}

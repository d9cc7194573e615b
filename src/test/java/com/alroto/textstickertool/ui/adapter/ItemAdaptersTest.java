/*
 * Puts item adapters into a real RecyclerView inside a bare Robolectric activity and checks three
 * things. Five adapter classes get long presses. Six classes, eight cases, get clicks after a list
 * change. A texture tile bound twice must keep the later image. In the press tests, show hosts
 * each adapter, cell finds the view that takes the press, and every listener appends positions to
 * the shared reported list, cleared per case. The texture test serves a held-back red PNG from a
 * local HttpServer and writes a blue PNG to the cache folder, then samples the tile's centre
 * pixel, which needs native graphics mode.
 */
package com.alroto.textstickertool.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.model.Bgimg;
import com.alroto.textstickertool.model.Words;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

/** The swatch, tile and sentence lists: presses report the row's position as it is now shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemAdaptersTest {
    /**
     * Bare host built anew before each test; show swaps its content for each new list.
     */
    private Activity activity;
    /**
     * Positions every listener in this class appends to; cleared per case so presses from one case
     * cannot count in the next.
     */
    private final List<Integer> reported = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling after attaching lets the layout manager lay out the rows, so a holder for
        // position 1 can be found straight after.
        Screens.idle();
        return list;
    }

    /** The view in the row at the position that takes the presses (the row itself for id 0). */
    private static View cell(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // findViewById gives null when the row has no view with that id, which the mark check in
        // the click test uses to skip rows.
        return id == 0 ? row : row.findViewById(id);
    }

    private static List<String> items(String... items) {
        // A growable ArrayList rather than the fixed-size Arrays.asList view, so items can be
        // removed from it.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static List<Bgimg> bgimgs() {
        // Gson accepts the single-quoted JSON with bare names here, and fills only the url field
        // of each item.
        Gson gson = new Gson();
        return new ArrayList<>(Arrays.asList(gson.fromJson("{url:'a.png'}", Bgimg.class),
                gson.fromJson("{url:'b.png'}", Bgimg.class), gson.fromJson("{url:'c.png'}", Bgimg.class)));
    }

    private static List<Words> words() {
        Gson gson = new Gson();
        return new ArrayList<>(Arrays.asList(gson.fromJson("{content:'一'}", Words.class),
                gson.fromJson("{content:'二'}", Words.class), gson.fromJson("{content:'三'}", Words.class)));
    }

    @Test
    public void aLongPressReachesTheLongClickListener() {
        // Each row pairs an adapter with the id of the view that takes the press; the cast on each
        // lambda picks the long-click constructor over the click one.
        Object[][] cases = {
                {new BgImgAdapter(bgimgs(), (BgImgAdapter.OnItemLongClickListener) (v, p) -> reported.add(p)), R.id.iv_img},
                {new GradientColorAdapter(items("#FF0000:#0000FF", "#00FF00:#0000FF", "#000000:#FFFFFF"),
                        (GradientColorAdapter.OnItemLongClickListener) (v, p) -> reported.add(p)), R.id.iv_color},
                {new TextureAdapter(items("a.png", "b.png", "c.png"), (TextureAdapter.OnItemLongClickListener) (v, p) -> reported.add(p)), R.id.iv_img},
                {new BubbleAdapter(items("bubble_001", "bubble_002", "bubble_003"),
                        (BubbleAdapter.OnItemLongClickListener) (v, p) -> reported.add(p)), R.id.iv_bubble},
                {new ColorAdapter(items("#FF0000", "#00FF00", "#0000FF"), (ColorAdapter.OnItemLongClickListener) (v, p) -> reported.add(p)), R.id.iv_color},
        };
        for (Object[] c : cases) {
            reported.clear();
            // The middle of three rows is pressed, so only a listener reporting exactly 1 passes;
            // 0 or 2 would fail.
            cell(show((RecyclerView.Adapter<?>) c[0]), 1, (int) c[1]).performLongClick();
            // The adapter's class name is the failure message, telling which case broke.
            assertEquals(c[0].getClass().getSimpleName(), Collections.singletonList(1), reported);
        }
    }

    /** A row removed (or two swapped): a press on a row that moved up reports where it now is, and a selected swatch keeps its mark. */
    @Test
    public void aClickAfterARemovalReportsTheRowsNewPosition() throws Exception {
        // Cast as click listeners, so these pick the click constructors.
        BgImgAdapter bg = new BgImgAdapter(bgimgs(), (BgImgAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        GradientColorAdapter gradient = new GradientColorAdapter(items("#FF0000:#0000FF", "#00FF00:#0000FF", "#000000:#FFFFFF"),
                (GradientColorAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        TextureAdapter texture = new TextureAdapter(items("a.png", "b.png", "c.png"), (TextureAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        BubbleAdapter bubble = new BubbleAdapter(items("bubble_001", "bubble_002", "bubble_003"),
                (BubbleAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        ColorAdapter color = new ColorAdapter(items("#FF0000", "#00FF00", "#0000FF"), (ColorAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        // Selecting the last swatch before row 1 is removed moves the selected item from 2 to 1,
        // where the mark check expects it.
        color.setSelectedPosition(2);
        gradient.setSelectedPosition(2);
        // One WordsAdapter per list change, each with its own list, since every case alters its
        // list.
        WordsAdapter dismissed = new WordsAdapter(words(), (WordsAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        WordsAdapter removed = new WordsAdapter(words(), (WordsAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        WordsAdapter moved = new WordsAdapter(words(), (WordsAdapter.OnItemClickListener) (v, p) -> reported.add(p));
        // Each row holds the adapter, the change applied with argument 1, and the press target id,
        // 0 meaning the whole row; the move case ignores its argument and moves row 2 to position
        // 1.
        Object[][] cases = {
                {bg, (IntConsumer) bg::removeItem, R.id.iv_img},
                {gradient, (IntConsumer) gradient::removeItem, R.id.iv_color},
                {texture, (IntConsumer) texture::removeTexture, R.id.iv_img},
                {bubble, (IntConsumer) bubble::removeItem, R.id.iv_bubble},
                {color, (IntConsumer) color::removeItem, R.id.iv_color},
                {dismissed, (IntConsumer) dismissed::onItemDismiss, 0},
                {removed, (IntConsumer) removed::removeWord, 0},
                {moved, (IntConsumer) p -> moved.onItemMove(2, 1), 0},
        };
        for (Object[] c : cases) {
            reported.clear();
            RecyclerView list = show((RecyclerView.Adapter<?>) c[0]);
            ((IntConsumer) c[1]).accept(1);
            // Lets the list run the change through before the press, so row 1 holds the item now
            // placed there.
            Screens.settle(500);
            cell(list, 1, (int) c[2]).performClick();
            // In every case a different item now sits at 1; the press must report 1, its current
            // position, not the position it was bound at.
            assertEquals(c[0].getClass().getSimpleName(), Collections.singletonList(1), reported);
            View mark = cell(list, 1, R.id.iv_select);
            // Only rows with an iv_select view are checked; in the swatch cases the selected item
            // moved from 2 to 1 and must still show its mark.
            if (mark != null) assertEquals(c[0].getClass().getSimpleName(), View.VISIBLE, mark.getVisibility());
        }
    }

    private static byte[] png(int color) {
        // A 4 by 4 bitmap of one colour, compressed as lossless PNG, so decoding gives back that
        // exact colour at the centre.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int centre(View view) {
        // Draws the view into an offscreen bitmap of its own size; the view must already be laid
        // out, as createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For the 60 by 90 tile below this samples the pixel at 30, 45.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** A tile recycled for another texture before its first texture arrived shows the second one only. */
    @Test
    public void aRecycledTileKeepsItsNewTextureWhenTheOldOneArrivesLate() throws Exception {
        // Holds back the server's reply until counted down, so the red image can only arrive after
        // blue is already shown.
        CountDownLatch release = new CountDownLatch(1);
        byte[] red = png(Color.RED);
        // Port 0 lets the system pick a free port; the handler blocks its server thread for up to
        // 10 seconds.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                release.await(10, TimeUnit.SECONDS);
                exchange.sendResponseHeaders(200, red.length);
                exchange.getResponseBody().write(red);
            } catch (InterruptedException | IOException ignored) {
                // The request was given up.
            }
            // Closed on every path, so the client's request ends even if the reply was not sent.
            exchange.close();
        });
        server.start();
        try {
            // The blue image is a local file, so it can load without waiting on the server.
            File blue = new File(activity.getCacheDir(), "blue.png");
            try (OutputStream out = new FileOutputStream(blue)) {
                out.write(png(Color.BLUE));
            }
            // Position 0 is the held-back remote red image and position 1 the local blue one; no
            // listener, as nothing is pressed here.
            TextureAdapter adapter = new TextureAdapter(items("http://127.0.0.1:" + server.getAddress().getPort() + "/red.png", blue.getPath()));
            FrameLayout parent = new FrameLayout(activity);
            activity.setContentView(parent);
            // The holder is made and laid out by hand at 60 by 90, so the image view has a size to
            // draw, with no RecyclerView creating other holders.
            TextureAdapter.InnerViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
            holder.itemView.layout(0, 0, 60, 90);
            // Binding 0 and then 1 on one holder is the recycle: the red request is started and
            // then superseded by blue before red is served.
            adapter.onBindViewHolder(holder, 0);
            adapter.onBindViewHolder(holder, 1);
            // Waits up to 10000 for blue to show before releasing red, so red truly arrives late.
            Screens.idleUntil(() -> centre(holder.ivImg) == Color.BLUE, 10000);
            release.countDown();
            // Gives the late red reply time to be delivered and drawn before the check.
            Screens.settle(1500);
            // The actual pixel in hex is the failure message.
            assertEquals(Integer.toHexString(centre(holder.ivImg)), Color.BLUE, centre(holder.ivImg));
        } finally {
            // Counted down again so the handler cannot stay blocked if the test fails early; an
            // extra countDown on a zero latch does nothing.
            release.countDown();
            server.stop(0);
        }
    }
}

/*
 * Puts the album adapter and two search adapters into AlbumActivity's recycler view, using a
 * two-column vertical staggered grid. typed first gives each adapter the picture type string its
 * screen uses. The tests check three things. A long press on a cover must pass the item itself to
 * the listener. Inserting two ad views and then removing them must leave the picture list as it
 * was. A move through the ItemTouchListener callback must leave each adapter's list in the order
 * the grid displays, read through a tag on each cover.
 */
package com.alroto.textstickertool.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.model.Pic;
import com.alroto.textstickertool.ui.AlbumActivity;
import com.alroto.textstickertool.ui.helper.ItemTouchListener;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picture grids' adapters (album screen, both search tabs) in the two-column grid they are shown in. */
@RunWith(RobolectricTestRunner.class)
public class PictureAdaptersTest {

    @Test
    public void aLongPressReachesTheListenerWithThePicture() {
        // One picture; each adapter gets its own copy of the list, and a long press at position 0
        // of each must add that same Pic, three times in all.
        List<Pic> pics = pics(1);
        List<Object> pressed = new ArrayList<>();
        AlbumAdapter album = new AlbumAdapter(new ArrayList<>(pics), (AlbumAdapter.OnItemLongClickListener) (v, item) -> pressed.add(item));
        SearchRichAdapter search = new SearchRichAdapter(new ArrayList<>(pics), (SearchRichAdapter.OnItemLongClickListener) (v, item) -> pressed.add(item));
        SearchRichAdapter2 search2 = new SearchRichAdapter2(new ArrayList<>(pics), (SearchRichAdapter2.OnItemLongClickListener) (v, item) -> pressed.add(item));
        for (RecyclerView.Adapter<?> adapter : typed(album, search, search2)) {
            show(adapter).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performLongClick();
        }
        assertEquals(Arrays.asList(pics.get(0), pics.get(0), pics.get(0)), pressed);
    }

    /** Two ads placed as the screens place them (position noted, then inserted), closed one after the other. */
    @Test
    public void closingAdsTakesOutThoseAdsOnly() {
        List<Pic> pics = pics(4);
        AlbumAdapter album = new AlbumAdapter(new ArrayList<>(pics));
        SearchRichAdapter search = new SearchRichAdapter(new ArrayList<>(pics));
        SearchRichAdapter2 search2 = new SearchRichAdapter2(new ArrayList<>(pics));
        // A separate pair of ad views for each adapter, so no view is shared between grids.
        NativeExpressADView[][] ads = {ads(), ads(), ads()};
        // For i of 0 and 1 the positions are 1 and 3, giving pic, ad, pic, ad, pic, pic; each
        // position goes into getAdViewPositions before the ad is inserted.
        for (int i = 0; i < 2; i++) {
            album.getAdViewPositions().put(ads[0][i], 1 + 2 * i);
            album.insertAdView(1 + 2 * i, ads[0][i]);
            search.getAdViewPositions().put(ads[1][i], 1 + 2 * i);
            search.addAdView(1 + 2 * i, ads[1][i]);
            search2.getAdViewPositions().put(ads[2][i], 1 + 2 * i);
            search2.addAdView(1 + 2 * i, ads[2][i]);
        }
        // Shown only after insertion, so each grid lays out the mixed list before anything is
        // removed.
        typed(album, search, search2).forEach(PictureAdaptersTest::show);
        // Removed in insertion order; after the first goes, the second sits at 2, not its noted 3,
        // and the equality checks show just the two ads went.
        for (NativeExpressADView ad : ads[0]) album.removeAdView(ad);
        for (NativeExpressADView ad : ads[1]) search.removeAdView(ad);
        for (NativeExpressADView ad : ads[2]) search2.removeAdView(ad);
        assertEquals(pics, album.getItems());
        assertEquals(pics, search.getItems());
        assertEquals(pics, search2.getItems());
    }

    /** A drag from the first cell to the one below it: the list keeps the order the grid shows. */
    @Test
    public void aDragDownAColumnMovesThePictureAsShown() {
        // Each adapter keeps a list the test holds, so its order can be read straight after the
        // move.
        List<List<Object>> lists = Arrays.asList(new ArrayList<>(pics(4)), new ArrayList<>(pics(4)), new ArrayList<>(pics(4)));
        List<RecyclerView.Adapter<?>> adapters = typed(new AlbumAdapter(lists.get(0)),
                new SearchRichAdapter(lists.get(1)), new SearchRichAdapter2(lists.get(2)));
        for (int a = 0; a < adapters.size(); a++) {
            RecyclerView grid = show(adapters.get(a));
            ((ItemTouchListener) adapters.get(a)).onItemMove(0, 2);
            Screens.idle();
            for (int i = 0; i < 4; i++) {
                // The tag under the item_search layout id holds the item bound to that cover;
                // assertSame needs the very same object at every index of list and grid.
                assertSame(lists.get(a).get(i), grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_cover).getTag(R.layout.item_search));
            }
        }
    }

    /** The adapters with the picture type their screens give a 堆糖 picture. */
    private static List<RecyclerView.Adapter<?>> typed(AlbumAdapter album, SearchRichAdapter search, SearchRichAdapter2 search2) {
        // The album adapter gets its own type string; both search adapters get the string each Pic
        // also carries as its from-type.
        album.setPicType("专辑");
        search.setPicType("堆糖");
        search2.setPicType("堆糖");
        return Arrays.asList(album, search, search2);
    }

    /** In the album screen's grid (the screen opened without an album sets up nothing of its own). */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        AlbumActivity host = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = host.findViewById(R.id.recyclerView);
        // The screen's own layout manager is replaced by the two-column grid before the adapter is
        // set.
        grid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        grid.setAdapter(adapter);
        Screens.idle();
        return grid;
    }

    private static List<Pic> pics(int count) {
        List<Pic> pics = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Pic pic = new Gson().fromJson("{\"photo\":{\"path\":\"\",\"width\":54,\"height\":96}}", Pic.class);
            pic.setFromType("堆糖");
            pics.add(pic);
        }
        return pics;
    }

    private static NativeExpressADView[] ads() {
        // Built on the application context and never loaded; they only serve as views to place in
        // the lists.
        return new NativeExpressADView[]{new NativeExpressADView(RuntimeEnvironment.getApplication()),
                new NativeExpressADView(RuntimeEnvironment.getApplication())};
    }
}

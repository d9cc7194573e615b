/*
 * Drives MainActivity's background sheet under Robolectric with native graphics and checks its
 * tabs 0 to 4 by drawing main.bgView or main.layoutCanvas into a bitmap and reading pixels. Each
 * test gets a fresh MainActivity and a server started in setUp and stopped in tearDown, and its
 * request log lets tests count list downloads. The helpers follow one pattern: act on a view, then
 * run Screens.idle so posted work lands before the next read. open must run before select, because
 * select finds the sheet by its fragment tag "background". Activities started for a result, the
 * crop screen or the album picker, are answered by answer, which feeds their reply back to
 * MainActivity.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alroto.cropimage.CropImageActivity;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.rtugeek.android.colorseekbar.PickerColors;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import com.huantansheng.easyphotos.AlbumPickerActivity;
import standin.StandInServer;

/** The canvas's 背景 sheet as MainActivity opens it: each panel reaches the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundSheetTest {
    /**
     * Request string the picture list download is logged under. requests(LIST) counts how often
     * the list was fetched, which the caching test relies on.
     */
    private static final String LIST = "api.example/textpicapp/getBgImgList";
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started before MainActivity is built, so the server is already up for anything the
        // activity requests from then on.
        server = StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Because this is @After, JUnit runs it even when a test fails, so a failed test does not
        // leave its server running.
        server.stop();
    }

    /** Opens the sheet with the 背景 button, taps the tab and returns the shown panel's view. */
    private View open(int tab) {
        // The click only schedules the sheet. Idling lets the fragment transaction commit, so that
        // select can find the sheet by its tag.
        main.findViewById(R.id.tv_background).performClick();
        Screens.idle();
        return select(tab);
    }

    private View select(int tab) {
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("background");
        // Child 0 of tab_layout holds one view per tab, so the tab index picks the view to click.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) sheet.requireView().findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        Screens.idle();
        // Only the child fragment that is resumed after the switch counts as shown. If none is
        // resumed, the test fails with "no panel shown".
        for (Fragment panel : sheet.getChildFragmentManager().getFragments()) {
            if (panel.isResumed()) return panel.requireView();
        }
        throw new AssertionError("no panel shown");
    }

    private void close() {
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("background")).dismiss();
        Screens.idle();
    }

    private static void tapItem(View page, int listId, int position) {
        // The holder must already be laid out. For an off-screen position
        // findViewHolderForAdapterPosition gives null, and this line then throws.
        View item = ((RecyclerView) page.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        // Colour lists have an iv_color swatch and picture lists have an iv_img, so one helper
        // serves both kinds of list.
        View swatch = item.findViewById(R.id.iv_color);
        (swatch != null ? swatch : item.findViewById(R.id.iv_img)).performClick();
        Screens.idle();
    }

    private static int count(View page, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as 0, so idleUntil polls can wait for it to fill.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void seek(View page, int barId, int progress) {
        ((IndicatorSeekBar) page.findViewById(barId)).setProgress(progress);
        Screens.idle();
    }

    private static Bitmap shot(View view) {
        // Uses the view's laid-out size. A view that has not been laid out has width or height 0,
        // and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private long requests(String what) {
        // Only exact matches count, so the same path with any other query text is not counted.
        return server.requests().stream().filter(r -> r.equals(what)).count();
    }

    /** Answers the started activity: the crop screen is run and confirmed, the album picker returns the photo. */
    private void answer(File photo) throws Exception {
        // Waits up to 10 s for the launch, since some launches happen only after background work.
        // A null photo means the crop screen is expected, and a file means the album picker.
        Screens.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10000);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals((photo == null ? CropImageActivity.class : AlbumPickerActivity.class).getName(), started.intent.getComponent().getClassName());
        Intent data = null;
        if (photo == null) {
            // The crop activity is really built from the launched intent and its confirm button is
            // clicked, so its own code runs. The reply sent below then carries null data.
            Activity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick(); // 确定
        } else {
            // The album reply is an ArrayList holding one Photo, built from the file's URI and
            // path, put under keyOfEasyPhotosResult.
            data = new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult",
                    new ArrayList<>(Collections.singletonList(new Photo(Uri.fromFile(photo), photo.getPath()))));
        }
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        Screens.idle();
    }

    private File photo(int color) throws Exception {
        // Every call writes the same photo.png in the cache dir, so a second call replaces the
        // first picture. PNG keeps the flat colour exact.
        File file = new File(main.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        // Checks each 8-bit channel of the ARGB value on its own, shifting by 0, 8, 16 and 24. For
        // example, 0xFF537393 against 0xFF547393 passes at tolerance 1 because only red is off by
        // one. The hex of the actual value is the failure message.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >>> shift) & 255, (actual >>> shift) & 255, tolerance);
        }
    }

    @Test
    public void aSwatchColoursTheCanvas() throws Exception {
        // Tab 0 is the colour panel. Swatch 3 should fill the canvas with
        // PickerColors.MAIN_COLORS[3], read here at (5,5).
        tapItem(open(0), R.id.recyclerview_color, 3);
        assertEquals(PickerColors.MAIN_COLORS[3], shot(main.bgView).getPixel(5, 5));
    }

    @Test
    public void aPresetGradientRunsDownTheCanvasAndTurnsWithTheRotation() throws Exception {
        View page = open(1);
        tapItem(page, R.id.recyclerview, 0);
        // The first comma-separated entry of gradient_color is a c1:c2 pair, matching preset 0 in
        // the list.
        String[] pair = main.getString(R.string.gradient_color).split(",")[0].split(":");
        int c1 = Color.parseColor(pair[0]), c2 = Color.parseColor(pair[1]);
        int h = AppUrls.canvasHeight, w = AppUrls.canvasWidth;
        // The default distance is the canvas height: the canvas shows the gradient's middle half.
        Bitmap down = shot(main.bgView);
        // The top row is a quarter of the way from c1 to c2 and the bottom row three quarters,
        // with each channel allowed to be off by 4.
        assertColor(mix(c1, c2, 0.25f), down.getPixel(w / 2, 0), 4);
        assertColor(mix(c1, c2, 0.75f), down.getPixel(w / 2, h - 1), 4);

        // Turning the rotation to 180 reverses the gradient, so the new top pixel must match the
        // old bottom one.
        seek(page, R.id.seekbar_start_y, 180);
        Bitmap up = shot(main.bgView);
        assertColor(down.getPixel(w / 2, h - 1), up.getPixel(w / 2, 0), 4);
    }

    /**
     * Blends each RGB channel linearly and forces alpha to 255. For example, t=0.25 between red 0
     * and red 200 gives 50.
     */
    private static int mix(int c1, int c2, float t) {
        return Color.argb(255, Math.round(Color.red(c1) * (1 - t) + Color.red(c2) * t),
                Math.round(Color.green(c1) * (1 - t) + Color.green(c2) * t), Math.round(Color.blue(c1) * (1 - t) + Color.blue(c2) * t));
    }

    @Test
    public void texturesUnpackOnceCompleteAndTileTheCanvasUntilCleared() throws Exception {
        File folder = new File(main.getFilesDir(), "texture");
        // A lone texture file is placed first, so the folder already has one entry. The test then
        // requires the folder to end up with all 392 files, so a partial folder is not taken as
        // unpacked.
        assertTrue(folder.mkdirs() && new File(folder, "texture_001.png").createNewFile());
        View page = open(2);
        // Waits up to 20 s for the panel to list all 392 textures.
        Screens.idleUntil(() -> count(page, R.id.recyclerview) == 392, 20000);
        assertEquals(392, folder.list().length);
        // Once the list is complete, the unpacking tip is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_init_tips).getVisibility());

        // List position 4 maps to texture_005.png, because the file numbers start at 001.
        tapItem(page, R.id.recyclerview, 4);
        Bitmap tile = BitmapFactory.decodeStream(new FileInputStream(new File(folder, "texture_005.png")));
        // Polls until the canvas's top-left pixel equals the tile's top-left pixel, since tiling
        // puts a copy of the tile at the origin.
        Screens.idleUntil(() -> shot(main.bgView).getPixel(0, 0) == tile.getPixel(0, 0), 10000);
        page.findViewById(R.id.tv_clear).performClick();
        Screens.idle();
        // After tv_clear the canvas draws white again at the same pixel.
        assertEquals(Color.WHITE, shot(main.bgView).getPixel(0, 0));
    }

    @Test
    public void texturesUnpackedWhileAnotherPanelShowsAreListedOnReturn() throws Exception {
        main.findViewById(R.id.tv_background).performClick();
        Screens.idle();
        // Uses the ViewPager directly instead of the tab strip, so the panels can be switched
        // without waiting for the textures panel to settle.
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("background").requireView().findViewById(R.id.view_pager);
        // Through the textures panel, which starts the unpacking, and on past its neighbour before the unpacking ends.
        pager.setCurrentItem(2, false);
        // Moves two pages past the textures panel while its unpacking is still running.
        pager.setCurrentItem(4, false);
        // The zip file being gone is taken as the end of unpacking. settle then gives any pending
        // UI work 300 ms.
        Screens.idleUntil(() -> !new File(main.getFilesDir(), "texture.zip").exists(), 20000);
        Screens.settle(300);
        // Back on the textures panel, its list must already hold all 392 entries without a further
        // wait.
        View page = select(2);
        assertEquals(392, count(page, R.id.recyclerview));
    }

    @Test
    public void aListedPictureAndAnAlbumPhotoAreCroppedOntoTheCanvasAndBrightenedAndBlurredFromTheOriginal() throws Exception {
        // Tab 3 lists the server's pictures, and the test waits for all 5 of them.
        View page = open(3);
        Screens.idleUntil(() -> count(page, R.id.recyclerview) == 5, 10000);
        tapItem(page, R.id.recyclerview, 0);
        // Tapping a listed picture downloads it and opens the crop screen, which answer(null)
        // confirms.
        answer(null);
        assertEquals(0xFFF44336, shot(main.bgView).getPixel(0, 0)); // bg_01.png's background

        View effect = select(4);
        // Setting brightness to 40 and then back to 20 checks that 20 is applied to the
        // unbrightened picture, not on top of the 40 step. Adding 51 to 0xF44336 gives red 244+51
        // clamped to 255, green 67+51=118 (0x76) and blue 54+51=105 (0x69), so 0xFFFF7669.
        seek(effect, R.id.seekbar_bright, 40);
        seek(effect, R.id.seekbar_bright, 20);
        Bitmap bright = shot(main.bgView);
        assertColor(0xFFFF7669, bright.getPixel(0, 0), 1); // +51 on each channel, once
        seek(effect, R.id.seekbar_gaussian_blur, 3);
        // Blur 3 must change the drawn pixels.
        assertFalse(shot(main.bgView).sameAs(bright));
        seek(effect, R.id.seekbar_gaussian_blur, 0);
        // Blur 0 must give back exactly the brightened picture, so blur is worked from the
        // unblurred copy.
        assertTrue(shot(main.bgView).sameAs(bright));
        // Blur is left at 3 so the next step can show that a new picture resets it.
        seek(effect, R.id.seekbar_gaussian_blur, 3);

        // tv_photo starts the album picker. Its photo then goes through the crop screen, which is
        // why answer runs twice.
        select(3).findViewById(R.id.tv_photo).performClick();
        answer(photo(0xFF204060));
        answer(null);
        // 0x204060 plus 51 per channel is 32+51=83 (0x53), 64+51=115 (0x73) and 96+51=147 (0x93).
        // So the brightness still applies to the new picture.
        assertColor(0xFF537393, shot(main.bgView).getPixel(0, 0), 1);
        // The blur bar is reset to 0 for the new picture.
        assertEquals(0, ((IndicatorSeekBar) effect.findViewById(R.id.seekbar_gaussian_blur)).getProgress());
    }

    @Test
    public void aListedPictureThatFailsToDownloadClosesItsProgressDialog() throws Exception {
        // Seeds the cached picture list with a single entry, bg_99.png, so the panel shows it and
        // tapping it starts a download that fails.
        AppSettings.setBgImg("[{\"url\":\"bg_99.png\"}]");
        View page = open(3);
        ((RecyclerView) page.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        // The latest dialog right after the tap is the progress dialog. The test passes once it
        // stops showing within 10 s.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Screens.idleUntil(() -> !progress.isShowing(), 10000);
    }

    @Test
    public void aListedPictureThatArrivesAfterTheSheetIsClosedIsDropped() throws Exception {
        View page = open(3);
        Screens.idleUntil(() -> count(page, R.id.recyclerview) == 5, 10000);
        ((RecyclerView) page.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("background")).dismiss();
        // Forces the dismiss to complete now, before the picture download can finish.
        main.getSupportFragmentManager().executePendingTransactions();
        // Gives the download a second to arrive. No crop screen may be started after that.
        Screens.settle(1000);
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
    }

    @Test
    public void theEffectPanelSetsTheCanvasFrame() throws Exception {
        View page = open(4);
        // Transparency 51 on a 0..255 bar gives alpha 51/255 = 0.2.
        seek(page, R.id.seekbar_transparency, 51);
        assertEquals(0.2f, main.bgView.getAlpha(), 0.001f);
        seek(page, R.id.seekbar_padding, 10);
        seek(page, R.id.seekbar_border_width, 20);
        // Padding 10 plus border width 20 gives 30 px of canvas padding on each side.
        assertEquals(30, main.layoutCanvas.getPaddingLeft());
        page.findViewById(R.id.iv_add_border_blur).performClick();
        // One step of border blur adds a pixel of padding, so 30 becomes 31.
        assertEquals(31, main.layoutCanvas.getPaddingTop());
        assertEquals(Color.WHITE, shot(main.layoutCanvas).getPixel(15, 15)); // the border's square corner

        // A full corner radius rounds the corner away, so the same pixel becomes transparent (0).
        seek(page, R.id.seekbar_round_radius, 100);
        assertEquals(0, shot(main.layoutCanvas).getPixel(15, 15));
    }

    @Test
    public void thePaletteOfAPhotoGivesTheBorderColour() throws Exception {
        View page = open(4);
        // A 20 px border is needed for the palette colour to show anywhere.
        seek(page, R.id.seekbar_border_width, 20);
        page.findViewById(R.id.tv_label_palette).performClick();
        // The palette label opens the album picker, and its photo is a flat 0x4080C0.
        answer(photo(0xFF4080C0));
        // Waits up to 10 s for the 7 palette swatches taken from the photo.
        Screens.idleUntil(() -> count(page, R.id.recyclerview_palette_color) == 7, 10000);
        tapItem(page, R.id.recyclerview_palette_color, 6); // the dominant colour
        // x=5 lies inside the 20 px border on the left, so it shows the picked colour exactly.
        assertEquals(0xFF4080C0, shot(main.layoutCanvas).getPixel(5, 100));
    }

    @Test
    public void thePictureListIsCachedUntilTheConfigsUpdateFlagChanges() throws Exception {
        // The first open downloads the list and stores it in AppSettings, which then includes
        // bg_05.png.
        Screens.idleUntil(() -> count(open(3), R.id.recyclerview) == 5, 10000);
        assertTrue(AppSettings.getBgImg().contains("bg_05.png"));
        close();
        // The second open is served from the stored list, so the list request count stays at 1.
        assertEquals(5, count(open(3), R.id.recyclerview));
        assertEquals(server.requests().toString(), 1, requests(LIST));
        close();

        // Saves a config with update_flag 0 and sets shoe_policy before SplashActivity runs. The
        // test then waits for the stored list to be emptied, after which the tab must download the
        // list a second time.
        OnlineConfigManager.saveConfig("{\"update_flag\":0}");
        AppSettings.getStore().put("shoe_policy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.idleUntil(() -> AppSettings.getBgImg().isEmpty(), 10000);
        View page = open(3);
        Screens.idleUntil(() -> count(page, R.id.recyclerview) == 5, 10000);
        assertEquals(2, requests(LIST));
    }
}

/*
 * Tests MainActivity, the canvas screen, under Robolectric with native graphics, through its
 * buttons and the results of the screens it starts. setUp builds a fresh activity per test and
 * keeps its sticker layer. The answer helper clicks a button, checks which screen was started for
 * a result and hands back RESULT_OK with given data, which is how text and picture stickers get
 * placed. Pictures and sticker text reach the activity through static fields of AppUrls and
 * CropImageParams, set before each answer. Other tests drive sticker gestures and corner buttons,
 * the size dialog, the drawing board and saving to the media store after a permission grant.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.cropimage.CropImageParams;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.ui.sticker.ImageStickerView;
import com.alroto.textstickertool.ui.sticker.StickerText;
import com.alroto.textstickertool.ui.sticker.StickerView;
import com.alroto.textstickertool.ui.sticker.TextStickerView;
import com.alroto.textstickertool.ui.widget.DrawingBoardImageView;
import com.alroto.textstickertool.ui.widget.EffectTextView;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import com.huantansheng.easyphotos.AlbumPickerActivity;

/** The canvas: what it starts, what it places, the sticker menu, size, drawing and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Rebuilt in setUp, so each test starts with an empty sticker layer and no pending results.
     */
    private MainActivity main;
    /**
     * Stickers are added in order, newest last, which getChildAt(count - 1) relies on.
     */
    private ViewGroup stickers;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        stickers = main.findViewById(R.id.layout_stickers);
    }

    /** Clicks a button of the canvas and answers the screen it starts with resultCode and data. */
    private Intent answer(int button, Class<?> expected, Intent data) {
        main.findViewById(button).performClick();
        // Lets posted work run so the screen has been started before the shadow is asked for it.
        Screens.idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Class names are compared because the started intent names a component; this fails fast
        // if the button opens another screen.
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        Screens.idle();
        // The started intent is returned so callers can check its extras, such as fromBg.
        return started.intent;
    }

    private StickerText text(String s) {
        // Uses the effect settings of a newly made EffectTextView and s for both text values.
        return new StickerText(s, s, new EffectTextView(main).getEffectParam());
    }

    private TextStickerView addText(String s) {
        // The result intent carries no text, so the sticker text has to be in
        // AppUrls.currentStickerText before answering.
        AppUrls.currentStickerText = text(s);
        answer(R.id.tv_text, EditTextActivity.class, new Intent());
        return (TextStickerView) stickers.getChildAt(stickers.getChildCount() - 1);
    }

    /**
     * A 100 by 100 bitmap filled with one colour, so any pixel shows where that picture landed.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // The down time is 0 and the event time is as given; callers pick the times, for example
        // an up 500 ms after the down for a long press.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static CharSequence textOf(StickerView sticker) {
        // Child 0 of a text sticker is its EffectTextView, and the text it shows is read through
        // getAutoLinedText.
        return ((EffectTextView) sticker.getChildAt(0)).getAutoLinedText();
    }

    @Test
    public void placesWhatTheTextAndPictureScreensReturn() {
        TextStickerView text = addText("你好");
        assertEquals("你好", textOf(text).toString());

        // The search result needs an effect_image_param extra; the picture comes from
        // AppUrls.editingBitmap, set next.
        Intent search = new Intent().putExtra("effect_image_param", new EffectImageParam());
        AppUrls.editingBitmap = solid(Color.BLUE);
        // Search and cutout both open SearchRichActivity; fromBg is 1 for search and 0 for cutout.
        assertEquals(1, answer(R.id.tv_search, SearchRichActivity.class, search).getIntExtra("fromBg", -1));
        // The cutout's picture is read from CropImageParams.bitmap.
        CropImageParams.bitmap = solid(Color.GREEN);
        assertEquals(0, answer(R.id.tv_cutout, SearchRichActivity.class, new Intent()).getIntExtra("fromBg", -1));
        // One text sticker plus two picture stickers.
        assertEquals(3, stickers.getChildCount());
        assertTrue(stickers.getChildAt(1) instanceof ImageStickerView);
        assertTrue(stickers.getChildAt(2) instanceof ImageStickerView);
        // only the newest sticker shows its frame
        assertFalse(((StickerView) stickers.getChildAt(1)).isShowing());
        assertTrue(((StickerView) stickers.getChildAt(2)).isShowing());

        // a photo from the album goes to the picture screen first
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(Uri.parse("file:///sdcard/a.png"), "/sdcard/a.png"));
        // The photo list goes under the album picker's result key; MainActivity does not place it
        // but starts EditImageActivity with the photo's uri.
        answer(R.id.tv_photo, AlbumPickerActivity.class, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(photos.get(0).uri, edit.intent.getParcelableExtra("uri"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void stickerMenuMovesTurnsCopiesEditsAndDeletes() {
        // the corner icons keep their 48 px on a dense screen, so a drag on a short text's first letter moves it
        TextStickerView small = addText("你好");
        View content = small.getChildAt(0);
        // The x of the content's left edge plus 5 px. The sticker is centred, so the edge is half
        // the sticker width minus half the scaled content width; a 300-px sticker with 100-px
        // content at scale 1 gives 150 - 50 + 5 = 105.
        float left = small.getWidth() / 2f - content.getWidth() * content.getScaleX() / 2 + 5;
        long t = SystemClock.uptimeMillis();
        touch(small, MotionEvent.ACTION_DOWN, left, small.getHeight() / 2f, t);
        touch(small, MotionEvent.ACTION_MOVE, left + 20, small.getHeight() / 2f, t + 20);
        touch(small, MotionEvent.ACTION_UP, left + 20, small.getHeight() / 2f, t + 500);
        // Only x moved, by 20, so the translation follows the finger one to one.
        assertEquals(20f, small.getTranslationX(), 0.01f);
        // The drag neither copied nor removed the sticker.
        assertEquals(1, stickers.getChildCount());
        // Removed so the next sticker is the only child again.
        stickers.removeView(small);

        TextStickerView sticker = addText("一二三四五六七八九十");
        float x = sticker.getWidth() / 2f;
        // Down at y 30 in the long sticker's centre column, on its content and clear of the corner
        // icons.
        touch(sticker, MotionEvent.ACTION_DOWN, x, 30, t);
        touch(sticker, MotionEvent.ACTION_MOVE, x + 50, 60, t + 20);
        touch(sticker, MotionEvent.ACTION_UP, x + 50, 60, t + 500);
        assertEquals(50f, sticker.getTranslationX(), 0.01f);
        // The finger moved by 50,30, so the translation equals that difference.
        assertEquals(30f, sticker.getTranslationY(), 0.01f);
        assertTrue("a long press keeps the frame", sticker.isShowing());

        // the adjust icon (bottom right, 48 px): twice as far from the centre scales by 2, sideways turns
        View adjust = sticker.getChildAt(3);
        // Children 1 to 4 are the corner icons; the clicks below show 1 deletes, 2 edits, 3
        // adjusts and 4 copies.
        float scale = sticker.getScale();
        // Events go to the adjust icon itself, so coordinates are in its 48 px frame, and 24,24 is
        // its middle.
        touch(adjust, MotionEvent.ACTION_DOWN, 24, 24, t);
        touch(adjust, MotionEvent.ACTION_MOVE, sticker.getWidth() / 2f, sticker.getHeight() / 2f, t + 20);
        assertEquals(2 * scale, sticker.getScale(), 0.01f);
        // A move that keeps the direction from the centre leaves the rotation at 0.
        assertEquals(0f, sticker.getRotation(), 0.01f);
        touch(adjust, MotionEvent.ACTION_DOWN, 24, 24, t);
        // Moving 40 right and 40 up changes the direction from the centre, so the rotation must
        // differ from 0 by more than the 1 degree tolerance.
        touch(adjust, MotionEvent.ACTION_MOVE, 24 + 40, 24 - 40, t + 20);
        assertNotEquals(0f, sticker.getRotation(), 1f);

        sticker.getChildAt(4).performClick(); // copy
        Screens.idle();
        assertEquals(2, stickers.getChildCount());
        // The copy is the newest child at index 1 and keeps the text and rotation, and the
        // original's frame hides.
        StickerView copy = (StickerView) stickers.getChildAt(1);
        assertEquals("一二三四五六七八九十", textOf(copy).toString());
        assertEquals(sticker.getRotation(), copy.getRotation(), 0.01f);
        assertFalse(sticker.isShowing());

        StickerText before = AppUrls.currentStickerText;
        sticker.getChildAt(2).performClick(); // edit
        // The editor is started with an edit extra, and opening it leaves
        // AppUrls.currentStickerText as it was.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(edit.intent.hasExtra("edit"));
        assertSame(before, AppUrls.currentStickerText);
        // The edited text comes back through AppUrls, so it is set before the result is delivered.
        AppUrls.currentStickerText = text("二");
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        // Editing changes the text in place: there are still 2 stickers, and the same view shows
        // the new text.
        assertEquals(2, stickers.getChildCount());
        assertEquals("二", textOf(sticker).toString());

        sticker.getChildAt(1).performClick(); // delete
        assertEquals(1, stickers.getChildCount());
        // With the original deleted, the copy moves to index 0.
        assertSame(copy, stickers.getChildAt(0));
    }

    @Test
    public void sizePanelResizesTheCanvasAndKeepsTheSizeWhenOpenedAgain() {
        main.findViewById(R.id.tv_size).performClick();
        Screens.idle();
        // The size panel is a dialog, taken from ShadowDialog as the latest one shown.
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.iv_size_16_9).performClick();
        Screens.idle();

        View canvas = main.findViewById(R.id.layout_canvas);
        // 16:9 keeps the width and sets the height to width * 9 / 16 with integer division.
        assertEquals(AppUrls.canvasWidth * 9 / 16, AppUrls.canvasHeight);
        assertEquals(AppUrls.canvasWidth, canvas.getWidth());
        assertEquals(AppUrls.canvasHeight, canvas.getHeight());

        ((IndicatorSeekBar) panel.findViewById(R.id.seekbar_w)).setProgress(180);
        panel.findViewById(R.id.iv_size_1_1).performClick();
        panel.dismiss();
        main.findViewById(R.id.tv_size).performClick();
        Screens.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_size_4_3).performClick();
        // 180 was set on the width slider before 1:1 and dismiss; after reopening, 4:3 gives 180
        // by 180 * 3 / 4 = 135, so the width survived closing the dialog.
        assertEquals(180, AppUrls.canvasWidth);
        assertEquals(135, AppUrls.canvasHeight);
    }

    @Test
    public void aDrawnStrokeShowsOnTheCanvasAndUndoTakesItBack_theCanvasFitsBesideThePenPanel_theNextDrawingKeepsThePen() {
        ViewGroup canvas = main.findViewById(R.id.layout_canvas);
        View workspace = main.findViewById(R.id.layout_workspace);
        // Two rounds: the first sets a 60 px pen, draws and undoes; the second draws with the pen
        // left from the first.
        for (boolean undo : new boolean[]{true, false}) {
            main.findViewById(R.id.tv_draw).performClick();
            Screens.idle();
            // While the pen panel is open, the canvas is scaled so its scaled height fits the
            // workspace.
            assertTrue(canvas.getHeight() * canvas.getScaleY() <= workspace.getHeight());
            // The drawing board is the canvas's last child while drawing.
            DrawingBoardImageView board = (DrawingBoardImageView) canvas.getChildAt(canvas.getChildCount() - 1);
            // the pen chosen in the first drawing: 60 px wide, so the second stroke reaches 25 px off its line
            if (undo) ((IndicatorSeekBar) main.findViewById(R.id.seekbar_drawing_size)).setProgress(60);
            long t = SystemClock.uptimeMillis();
            // The stroke runs along y 50, from x 20 to the up point at x 100.
            touch(board, MotionEvent.ACTION_DOWN, 20, 50, t);
            touch(board, MotionEvent.ACTION_MOVE, 80, 50, t + 20);
            touch(board, MotionEvent.ACTION_UP, 100, 50, t + 40);
            if (undo) main.findViewById(R.id.tv_undo).performClick();
            main.findViewById(R.id.tv_draw_done).performClick();
            Screens.idle();
            // After done, main.drawing holds the result; 50,50 is on the line and 50,75 is 25 px
            // off it, inside the 30 px half-width of a 60 px pen. Alpha is 0 after undo and 255
            // when the stroke is kept.
            assertEquals(undo ? 0 : 255, Color.alpha(main.drawing.getPixel(50, 50)));
            assertEquals(undo ? 0 : 255, Color.alpha(main.drawing.getPixel(50, 75)));
            // Done takes the board off the window.
            assertFalse(board.isAttachedToWindow());
        }
        assertEquals("the canvas fits the whole workspace again", 1f, canvas.getScaleY(), 0.01f);
    }

    @Test
    public void aStrokeUndoneBeforeClearingStaysOut_aStrokeDrawnAfterTheDrawingWasTakenReachesTheNextDrawing() {
        main.findViewById(R.id.tv_draw).performClick();
        Screens.idle();
        ViewGroup canvas = main.findViewById(R.id.layout_canvas);
        DrawingBoardImageView board = (DrawingBoardImageView) canvas.getChildAt(canvas.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        touch(board, MotionEvent.ACTION_DOWN, 20, 50, t);
        touch(board, MotionEvent.ACTION_UP, 100, 50, t + 20);
        main.findViewById(R.id.tv_undo).performClick();
        main.findViewById(R.id.tv_clear).performClick();
        // Redo after clear brings nothing back, because the stroke was undone before clearing.
        main.findViewById(R.id.tv_redo).performClick();
        touch(board, MotionEvent.ACTION_DOWN, 20, 20, t + 40);
        touch(board, MotionEvent.ACTION_UP, 100, 20, t + 60);
        // The drawing is taken mid-session and dropped; the stroke at y 80 drawn afterwards must
        // still reach the final drawing.
        board.getLastEditedBitmap();
        touch(board, MotionEvent.ACTION_DOWN, 20, 80, t + 80);
        touch(board, MotionEvent.ACTION_UP, 100, 80, t + 100);
        main.findViewById(R.id.tv_draw_done).performClick();
        Screens.idle();
        // y 50 was undone, y 20 was drawn after clearing, and y 80 was drawn after the drawing was
        // taken.
        assertEquals(0, Color.alpha(main.drawing.getPixel(50, 50)));
        assertEquals(255, Color.alpha(main.drawing.getPixel(50, 20)));
        assertEquals(255, Color.alpha(main.drawing.getPixel(50, 80)));
    }

    @Test
    public void savingAsksForStorageThenWritesThePictureOfTheCanvasToTheGallery() throws Exception {
        ContentResolver resolver = main.getContentResolver();
        // The first insert gets id 1, so the media store uri ends in /1, where the registered
        // stream collects the written bytes.
        shadowOf(resolver).setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), file);
        // A red background and a blue cutout give two colours to look for in the saved file.
        main.bgView.setColor(Color.RED);
        CropImageParams.bitmap = solid(Color.BLUE);
        answer(R.id.tv_cutout, SearchRichActivity.class, new Intent());

        // Saving first asks for storage; nothing is inserted before the grant.
        main.findViewById(R.id.tv_save).performClick();
        Screens.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(shadowOf(resolver).getInsertStatements().isEmpty());
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // permission is reported as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // The test polls up to 10 s for the saved toast, then reads what was written.
        Screens.idleUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        assertEquals("image/png", shadowOf(resolver).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Decoding the captured bytes checks that a real image of the canvas size was written;
        // corner 2,2 shows the background, and the centre shows the cutout.
        Bitmap saved = BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size());
        assertNotNull(saved);
        assertEquals(AppUrls.canvasWidth, saved.getWidth());
        assertEquals(AppUrls.canvasHeight, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(2, 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}

/*
 * Exercises EditImageActivity under Robolectric with native graphics. Most tests put a red bitmap
 * in AppUrls.editingBitmap through open, move seek bars directly, and render RoundedImageView at
 * its own measured size to read pixels. They then compare the pixels with the EffectImageParam the
 * view reports. The other tests run the round trips through CropImageActivity, EraserActivity and
 * MainActivity, feeding each started activity's result back with receiveResult. They check that
 * AppUrls.editingBitmap, the view's bitmap and the stickers on MainActivity's canvas stay in step.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alroto.cropimage.CropImageActivity;
import com.alroto.cropimage.CropImageParams;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.ui.adapter.ColorAdapter;
import com.alroto.textstickertool.ui.sticker.ImageStickerView;
import com.alroto.textstickertool.ui.widget.RoundedImageView;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    /** ButterKnife ignores clicks until the main looper has run after the last one. */
    static void click(View view) {
        view.performClick();
        Screens.idle();
    }

    static Bitmap picture(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Solid red makes picture pixels easy to tell apart from the border, level, stroke and
        // shadow colours.
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** As the search viewer opens it: the picture in AppUrls.editingBitmap, no extras. */
    static EditImageActivity open(Bitmap bitmap) {
        // Must be assigned before the activity is built, since the empty Intent gives the editor
        // nothing else to load.
        AppUrls.editingBitmap = bitmap;
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, new Intent()).setup().get();
        Screens.idle();
        return editor;
    }

    /** The effect view drawn at its own size (bitmap plus padding). */
    static Bitmap render(RoundedImageView view) {
        // A MeasureSpec of 0 means UNSPECIFIED with size 0 in both directions, so the view chooses
        // its own size.
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    static void pickSwatch(RecyclerView recycler, int position) {
        // The holder must be laid out, otherwise findViewHolderForAdapterPosition returns null and
        // this throws.
        click(recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_color));
    }

    @Test
    public void eachTabStylesThePictureAsItsControlsSay() throws Exception {
        EditImageActivity editor = open(picture(40, 40));
        RoundedImageView view = editor.roundedImageView;

        // Border: a ring of the picked colour 10 px wide behind the picture, inner line, corners, blur.
        RecyclerView colors = editor.colorPickerView.findViewById(R.id.recyclerview_color);
        // Swatch 3's hex string from the adapter is parsed below to get the expected border
        // colour.
        pickSwatch(colors, 3);
        editor.seekbarBorderWidth.setProgress(10);
        Bitmap out = render(view);
        int border = Color.parseColor(((ColorAdapter) colors.getAdapter()).getItem(3));
        // Row 130 is sampled at three x values: 105 must be the border colour, 130 the picture's
        // red and 95 fully transparent.
        assertEquals(border, out.getPixel(105, 130));
        assertEquals(Color.RED, out.getPixel(130, 130));
        assertEquals(0, out.getPixel(95, 130));
        editor.seekbarBorderInnerWidth.setProgress(8);
        editor.seekbarRoundRadius.setProgress(100);
        out = render(view);
        // An 8 px inner line and radius 100 change both the pixel next to the picture's edge and
        // the corner pixel, so neither stays red.
        assertNotEquals(Color.RED, out.getPixel(112, 130));
        assertNotEquals(Color.RED, out.getPixel(111, 111));
        editor.seekbarGaussianBlur.setProgress(5);
        // Read after all border-tab changes, type 0 stands for the border tab and every field must
        // echo its bar.
        EffectImageParam p = view.getEffectImageParam();
        assertEquals(0, p.type);
        assertEquals(border, p.borderColor);
        assertEquals(10, p.borderWidth);
        assertEquals(8, p.borderInnerWidth);
        assertEquals(100, p.radius);
        assertEquals(5, p.blurRadius);
        // Any blur above 0 leaves a blurred copy in AppUrls.blurredBitmap.
        assertNotNull(AppUrls.blurredBitmap);

        // Level: a silhouette in the palette colour, moved 30 px right and down; the picture half opaque.
        click(editor.tvLevel);
        pickSwatch(editor.recyclerviewPaletteColor2, 0);
        int level = Color.parseColor(((ColorAdapter) editor.recyclerviewPaletteColor2.getAdapter()).getItem(0));
        editor.seekbar2UpDown.setProgress(30);
        editor.seekbar2LeftRight.setProgress(30);
        editor.seekbar2Alpha.setProgress(128);
        out = render(view);
        // (165,165) lies beyond the picture, where only the silhouette, shifted 30 px, can draw.
        assertEquals(level, out.getPixel(165, 165));
        // Alpha 128 is checked with a tolerance of 2, since blending may round it.
        assertEquals(128, Color.alpha(out.getPixel(110, 110)), 2);
        p = view.getEffectImageParam();
        assertEquals(1, p.type);
        assertEquals(level, p.levelColor);
        assertEquals(30, p.levelUpDown);
        assertEquals(30, p.levelLeftRight);
        assertEquals(128, p.bitmapAlpha);
        // The alpha value is shared with the stroke tab, whose alpha bar already shows 128.
        assertEquals(128, editor.seekbar3Alpha.getProgress());

        // Stroke: an outline 10 px outside the traced picture; shadow: the outline's shape 30 px lower.
        click(editor.tvStroke);
        editor.seekbar3StrokeWidth.setProgress(20);
        click(editor.tvShadow);
        editor.seekbar4ShadowWidth.setProgress(10);
        editor.seekbar4UpDown.setProgress(30);
        // Polls up to 5 s until the white outline appears at x=95, then takes the pixels from a
        // new render.
        Screens.idleUntil(() -> render(view).getPixel(95, 120) == Color.WHITE, 5000);
        out = render(view);
        // x=85 is beyond the 10 px outline and must be transparent.
        assertEquals(0, out.getPixel(85, 120));
        // The grey at (120,165) is the outline's shape shifted down 30 px.
        assertEquals(0xff888888, out.getPixel(120, 165));
        p = view.getEffectImageParam();
        assertEquals(2, p.type);
        assertEquals(20, p.strokeWidth);
        assertEquals(10, p.shadowWidth);
        assertEquals(30, p.shadowUpDown);
    }

    @Test
    public void aBlurredPictureKeepsItsWholeLevelShadowOutline() throws Exception {
        EditImageActivity editor = open(picture(200, 200));
        RoundedImageView view = editor.roundedImageView;
        // The blur is set before the level and shadow tabs, so the outline is traced with the blur
        // already in effect.
        editor.seekbarGaussianBlur.setProgress(5);
        click(editor.tvLevel);
        click(editor.tvShadow);
        editor.seekbar4ShadowWidth.setProgress(10);
        // The outline ring runs 5 px round the picture (100..300), on the right as on the left.
        Screens.idleUntil(() -> render(view).getPixel(97, 200) == 0xff888888, 5000);
        // x=302 is just right of the picture's edge at 300, as x=97 is just left of 100. A
        // matching grey on both sides shows the outline was not cut on one side.
        assertEquals(0xff888888, render(view).getPixel(302, 200));
    }

    @Test
    public void plusAndMinusStepABarAndItsEffect() {
        EditImageActivity editor = open(picture(40, 40));
        click(editor.findViewById(R.id.iv_add_border_width));
        click(editor.findViewById(R.id.iv_add_border_width));
        click(editor.findViewById(R.id.iv_minus4_up_down));
        // Two plus clicks take the border bar from 0 to 2.
        assertEquals(2, editor.seekbarBorderWidth.getProgress());
        // One minus click takes the shadow's vertical bar to -1, so that bar accepts negative
        // values.
        assertEquals(-1, editor.seekbar4UpDown.getProgress());
        EffectImageParam p = editor.roundedImageView.getEffectImageParam();
        assertEquals(2, p.borderWidth);
        // Both steps also reach the view's EffectImageParam, not only the bars.
        assertEquals(-1, p.shadowUpDown);
    }

    @Test
    public void cropAndEraseReplaceThePicture() {
        EditImageActivity editor = open(picture(100, 100));
        // A blur is set first so the test can check that cropping resets it.
        editor.seekbarGaussianBlur.setProgress(4);
        click(editor.findViewById(R.id.tv_clip));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The crop screen is started with request code 100 and gets the picture through the static
        // CropImageParams.bitmap, not through the intent.
        assertEquals(100, crop.requestCode);
        assertSame(AppUrls.editingBitmap, CropImageParams.bitmap);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Its frame's bottom-right corner dragged to the middle keeps the top-left quarter; then 确定.
        ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        View frame = root.getChildAt(0);
        // scale is screen pixels per picture pixel: the smaller frame side minus 24 dp, divided by
        // the picture's 100 px.
        float scale = Math.min(frame.getWidth() - 24 * cropper.getResources().getDisplayMetrics().density,
                frame.getHeight() - 24 * cropper.getResources().getDisplayMetrics().density) / 100;
        long t = SystemClock.uptimeMillis();
        // The touch starts at the picture's bottom-right corner. The picture is centred, so the
        // corner is the frame's centre plus half the picture's size in each direction.
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                (frame.getWidth() + 100 * scale) / 2, (frame.getHeight() + 100 * scale) / 2, 0);
        frame.dispatchTouchEvent(e);
        e.setAction(MotionEvent.ACTION_MOVE);
        // Dragging the corner to the centre halves both sides, leaving the top-left 50×50.
        e.setLocation(frame.getWidth() / 2f, frame.getHeight() / 2f);
        frame.dispatchTouchEvent(e);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        // The cropper's own result code and intent are handed to the editor, so its result path
        // runs for real.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Screens.idle();
        // The new picture is about 50 px wide, within 1 px.
        assertEquals(50, AppUrls.editingBitmap.getWidth(), 1);
        assertSame(AppUrls.editingBitmap, editor.roundedImageView.getBitmap());
        assertEquals(0, editor.seekbarGaussianBlur.getProgress());
        // The blur bar and the param's blurRadius are both back at 0 for the new picture.
        assertEquals(0, editor.roundedImageView.getEffectImageParam().blurRadius);

        click(editor.findViewById(R.id.tv_eraser));
        ShadowActivity.IntentForResult erase = shadowOf(editor).getNextStartedActivityForResult();
        // The eraser screen is started with request code 300.
        assertEquals(300, erase.requestCode);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, erase.intent).setup().get();
        EraserActivityTest.eraseMiddle(eraser);
        click(eraser.findViewById(R.id.iv_ok));
        shadowOf(editor).receiveResult(erase.intent, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        Screens.idle();
        Bitmap shown = editor.roundedImageView.getBitmap();
        assertSame(AppUrls.editingBitmap, shown);
        // The middle pixel of the returned picture is fully transparent, and it is the same bitmap
        // the editor shows.
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    @Test
    public void aPictureThinnerThanItsBlurStillLandsOnTheCanvas() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking search makes MainActivity start an activity for a result, whose intent is used
        // below to return the editor's result.
        click(main.findViewById(R.id.tv_search));
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        // The editor is opened on its own with a 300×20 picture.
        EditImageActivity editor = open(picture(300, 20));
        // A blur radius of 21 is larger than the picture's 20 px height.
        editor.seekbarGaussianBlur.setProgress(21);
        click(editor.findViewById(R.id.iv_ok));
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Screens.idle();
        ImageStickerView sticker = (ImageStickerView) ((ViewGroup) main.findViewById(R.id.layout_stickers)).getChildAt(0);
        RoundedImageView image = (RoundedImageView) sticker.getChildAt(0);
        // The radius is still carried to the sticker's image.
        assertEquals(21, image.getBlurRadius());
        // No blurred copy could be made, so the sticker shows the picture as the editor did.
        assertSame(image.getBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void okHandsTheEffectToTheCanvasWhichPlacesAndUpdatesTheSticker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Writes a 100×100 red PNG for the album reply.
        File file = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(100, 100).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(main.findViewById(R.id.tv_photo));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(Uri.fromFile(file), file.getPath()));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // Returning the album photo makes MainActivity start the editor next.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        // Cleared so the wait below proves the editor loads the picture from its intent.
        AppUrls.editingBitmap = null;
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit.intent).setup().get();
        // Waits up to 10 s for the editor to publish the loaded picture.
        Screens.idleUntil(() -> AppUrls.editingBitmap != null, 10000);
        editor.seekbarBorderWidth.setProgress(12);
        editor.seekbarBorderInnerWidth.setProgress(7);
        editor.seekbarGaussianBlur.setProgress(3);
        click(editor.findViewById(R.id.iv_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        // The result intent carries the whole EffectImageParam as a Serializable under
        // effect_image_param.
        assertEquals(12, ((EffectImageParam) result.getSerializableExtra("effect_image_param")).borderWidth);
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, result);
        Screens.idle();
        FrameLayout stickers = main.findViewById(R.id.layout_stickers);
        assertEquals(1, stickers.getChildCount());
        ImageStickerView sticker = (ImageStickerView) stickers.getChildAt(0);
        RoundedImageView image = (RoundedImageView) sticker.getChildAt(0);
        // The sticker's image takes the param from the result.
        assertEquals(12, image.getEffectImageParam().borderWidth);
        // The sticker shows the blurred picture its effect asks for.
        assertSame(image.getBitmapBlured(), ((BitmapDrawable) image.getDrawable()).getBitmap());

        // Its edit icon reopens the editor with every bar where it was left.
        click(sticker.getChildAt(2));
        // The sticker's child 2 starts the editor again, and that intent restores the bars.
        edit = shadowOf(main).getNextStartedActivityForResult();
        editor = Robolectric.buildActivity(EditImageActivity.class, edit.intent).setup().get();
        assertEquals(12, editor.seekbarBorderWidth.getProgress());
        assertEquals(7, editor.seekbarBorderInnerWidth.getProgress());
        assertEquals(3, editor.seekbarGaussianBlur.getProgress());
        editor.seekbarBorderWidth.setProgress(20);
        click(editor.findViewById(R.id.iv_ok));
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Screens.idle();
        // Still one sticker, so the existing sticker was updated instead of a second one being
        // added.
        assertEquals(1, stickers.getChildCount());
        // The same image object now reports border width 20.
        assertEquals(20, image.getEffectImageParam().borderWidth);
    }
}

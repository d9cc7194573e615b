/*
 * Drives EraserActivity under Robolectric by sending a synthetic horizontal touch stroke to its
 * eraser view and rendering that view into a bitmap to read pixels. Each test first puts a 100 by
 * 100 picture from EditImageActivityTest.picture into AppUrls.editingBitmap, then builds the
 * activity, which edits that picture. Undo, redo and clear are checked against what the view
 * shows. The OK button is checked against the bitmap the activity leaves back in
 * AppUrls.editingBitmap. The erase and pixelAt helpers are static and package-visible.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.EraserImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing and Bitmap pixels real, so pixelAt reads actual erased
 * pixels rather than blank bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {

    /** A finger stroke across the middle of the view, with the widest eraser. */
    static void eraseMiddle(EraserActivity eraser) {
        erase(eraser, 0.5f);
    }

    /** A finger stroke across the view at fy of its height, with the widest eraser. */
    static void erase(EraserActivity eraser, float fy) {
        // The size is set before the first event so the stroke drawn by the following events uses
        // it.
        eraser.seekbarEraserSize.setProgress(100);
        View view = eraser.eraserImageView;
        float y = view.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        // The stroke runs from 10% to 90% of the width at one y; on a 100-px-wide view that is x
        // 10 to 90, so the column at 50% that the tests read lies inside it.
        MotionEvent event = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * 0.1f, y, 0);
        view.dispatchTouchEvent(event);
        // The same event object is reused for move and up, changing only its action and location.
        event.setAction(MotionEvent.ACTION_MOVE);
        event.setLocation(view.getWidth() * 0.9f, y);
        view.dispatchTouchEvent(event);
        event.setAction(MotionEvent.ACTION_UP);
        view.dispatchTouchEvent(event);
        // Recycled only after the last dispatch, because all three dispatches share this one
        // object.
        event.recycle();
    }

    /**
     * Renders the whole view, with its current strokes, into a fresh ARGB bitmap and reads the
     * pixel at fractions fx, fy of its size; for example fx 0.5 on a 300-px-wide view reads column
     * 150. A fraction of 1 would index one past the last column, so callers pass values below 1.
     */
    static int pixelAt(View view, float fx, float fy) {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out.getPixel((int) (view.getWidth() * fx), (int) (view.getHeight() * fy));
    }

    @Test
    public void aStrokeClearsPixelsUndoAndRedoTakeItBackAndForth() {
        AppUrls.editingBitmap = EditImageActivityTest.picture(100, 100);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, new Intent()).setup().get();
        View view = eraser.eraserImageView;
        eraseMiddle(eraser);
        assertNotEquals(Color.RED, pixelAt(view, 0.5f, 0.5f));
        // Row 0.3 lies away from the middle stroke and keeps the red, so the eraser does not cover
        // the whole height.
        assertEquals(Color.RED, pixelAt(view, 0.5f, 0.3f));
        EditImageActivityTest.click(eraser.findViewById(R.id.iv_undo));
        assertEquals(Color.RED, pixelAt(view, 0.5f, 0.5f));
        EditImageActivityTest.click(eraser.findViewById(R.id.iv_redo));
        assertNotEquals(Color.RED, pixelAt(view, 0.5f, 0.5f));

        EditImageActivityTest.click(eraser.findViewById(R.id.iv_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        Bitmap erased = AppUrls.editingBitmap;
        assertEquals(100, erased.getWidth());
        // The result is back at the picture's own 100 by 100 size, so the stroke through the
        // view's centre maps to pixel 50,50, which is now transparent, while row 10 stays red.
        assertEquals(0, Color.alpha(erased.getPixel(50, 50)));
        assertEquals(Color.RED, erased.getPixel(50, 10));
    }

    @Test
    public void theViewsUndoRedoAndClearActOnItsStrokes_erasingGoesOnAfterTheResultIsTaken() {
        AppUrls.editingBitmap = EditImageActivityTest.picture(100, 100);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, new Intent()).setup().get();
        EraserImageView view = eraser.eraserImageView;
        eraseMiddle(eraser);
        view.undo();
        assertEquals(Color.RED, pixelAt(view, 0.5f, 0.5f));
        view.redo();
        assertNotEquals(Color.RED, pixelAt(view, 0.5f, 0.5f));

        // clearing shows the whole picture again, and what was undone before stays undone
        erase(eraser, 0.3f);
        view.undo();
        view.clearStrokes();
        assertEquals(Color.RED, pixelAt(view, 0.5f, 0.5f));
        view.redo();
        // Redo after clear finds nothing to bring back, so the stroke at row 0.3 stays out.
        assertEquals(Color.RED, pixelAt(view, 0.5f, 0.3f));

        // a stroke after the result was taken shows and reaches the next result
        eraseMiddle(eraser);
        // The returned bitmap is dropped; taking the result once is enough to check that the
        // stroke made afterwards still shows and still reaches the next result.
        view.getLastEditedBitmap();
        erase(eraser, 0.3f);
        assertNotEquals(Color.RED, pixelAt(view, 0.5f, 0.3f));
        assertEquals(Color.RED, pixelAt(view, 0.5f, 0.7f));
        EditImageActivityTest.click(eraser.findViewById(R.id.iv_ok));
        Bitmap erased = AppUrls.editingBitmap;
        // The picture is fitted into the view: scale is the smaller view side over 100, and the
        // picture is centred vertically.
        float scale = Math.min(view.getWidth(), view.getHeight()) / 100f;
        // Maps view row 0.3 back to a picture row. For a 400 by 600 view, scale is 4, the top
        // offset is (600 - 400) / 2 = 100, and row 180 maps to (180 - 100) / 4 = 20.
        int y = (int) ((view.getHeight() * 0.3f - (view.getHeight() - 100 * scale) / 2) / scale);
        assertEquals(0, Color.alpha(erased.getPixel(50, 50)));
        assertEquals(0, Color.alpha(erased.getPixel(50, y)));
    }
}

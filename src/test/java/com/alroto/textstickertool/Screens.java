/*
 * Drives Robolectric's paused main looper and records what is on screen. idle runs tasks already
 * due, idleUntil polls a condition against the wall clock, and settle also moves the looper clock
 * on so delayed work and animations end. tap sends touch events through the root view;
 * captureScreen reads the window manager's private lists of root views and layout parameters,
 * draws each window in z-order and writes a PNG under target/screenshots.
 */
package com.alroto.textstickertool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Small helpers for Robolectric screen tests (needs @GraphicsMode(NATIVE) for real pixels). */
public final class Screens {
    private Screens() {}

    /**
     * Runs only tasks due now; the looper clock does not move.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The deadline is on the wall clock; each pass idles and then sleeps so background threads can
     * post their results, and the final idle runs whatever arrived as the condition became true.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** Lets background threads (e.g. Glide) finish and advances the paused main-looper clock so animations end. */
    public static void settle(long millis) throws InterruptedException {
        // Each pass moves the looper clock 50 ms but waits only 10 ms of real time, so settle(500)
        // moves the looper clock at most about 2.5 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        idle();
    }

    /** A finger tap (DOWN + UP MotionEvents) at the centre of the view, sent through its window's root view. */
    public static void tap(View view) {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        root.getLocationOnScreen(rootAt);
        // Root-relative coordinates, because the root view gets the events: a 200 by 40 view at
        // screen 100,300 under a root at 0,24 gives x 200, y 296.
        float x = at[0] - rootAt[0] + view.getWidth() / 2f;
        float y = at[1] - rootAt[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time; UP comes 50 ms after DOWN, and the meta state is 0.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Runs the click handlers that the touch events posted.
        idle();
    }

    /** The whole screen: every window (activity, dialogs, sheets) drawn at its place, with dialog dimming. */
    public static Bitmap captureScreen(Activity activity, String name) throws IOException {
        idle();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // Screen areas that no window covers stay black.
        canvas.drawColor(Color.BLACK);
        // The two lists are parallel: index i of the views belongs with index i of the parameters.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        // An activity's window sits under its dialogs even when a dialog was added first.
        Integer[] order = new Integer[roots.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        // Sorts by window type; Arrays.sort is stable for objects, so windows of equal type keep
        // the order they were added in.
        java.util.Arrays.sort(order, (a, b) -> params.get(a).type - params.get(b).type);
        for (int i : order) {
            View root = roots.get(i);
            // Hidden windows and windows not yet laid out are skipped.
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) continue;
            WindowManager.LayoutParams lp = params.get(i);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim covers everything drawn so far, before the dimming window itself is
                // drawn; dimAmount 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        write(screen, name);
        return screen;
    }

    /** Draws the view (e.g. a window's decor view) into a bitmap and writes target/screenshots/NAME.png. */
    public static Bitmap capture(View root, String name) throws IOException {
        idle();
        // The view must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        write(bitmap, name);
        return bitmap;
    }

    private static void write(Bitmap bitmap, String name) throws IOException {
        // Relative to the working directory; a capture with the same name overwrites the older
        // file.
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}

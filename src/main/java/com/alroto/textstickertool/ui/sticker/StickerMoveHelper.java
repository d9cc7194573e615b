/*
 * Lets a finger drag a possibly rotated view by adding each rotated touch delta to its
 * translation.
 */
package com.alroto.textstickertool.ui.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class StickerMoveHelper {
    private static final String TAG = "StickerMoveHelper";

    /**
     * Static, so one rotation matrix is shared by every helper; it is rebuilt on each ACTION_DOWN.
     */
    private static final Matrix matrix = new Matrix();

    private View view;
    private float lastX;
    private float lastY;

    public StickerMoveHelper(View view) {
        this.view = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastX/lastY stay at the down point: event coordinates are local to the view,
                // which moves with the finger, so each move's offset from that point is only the
                // new motion.
                lastX = event.getX();
                lastY = event.getY();
                matrix.reset();
                matrix.setRotate(v.getRotation());
                return true;
            case MotionEvent.ACTION_MOVE:
                // rotate the touch delta into parent coordinates before translating
                float[] pts = {event.getX() - lastX, event.getY() - lastY};
                // With rotation 90, a delta of (10,0) maps to (0,10).
                matrix.mapPoints(pts);
                v.setTranslationX(view.getTranslationX() + pts[0]);
                v.setTranslationY(view.getTranslationY() + pts[1]);
                return true;
        }
        // Up, cancel and other actions are not consumed.
        return false;
    }
}

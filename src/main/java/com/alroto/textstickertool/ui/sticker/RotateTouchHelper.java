package com.alroto.textstickertool.ui.sticker;

import android.view.MotionEvent;
import android.view.View;

import com.alroto.textstickertool.utils.AngleUtils;

/**
 * Turns and scales a sticker about its centre while its adjust icon is dragged: the sticker turns by the
 * change of the finger's angle around the centre and scales by the ratio of the finger's distances.
 */
public class RotateTouchHelper implements View.OnTouchListener {

    private final StickerView sticker;
    private float lastAngle;
    private float lastDistance;

    public RotateTouchHelper(StickerView sticker, View anchor) {
        this.sticker = sticker;
        anchor.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View anchor, MotionEvent event) {
        // The finger in the parent's coordinates: anchor -> sticker -> through the sticker's matrix.
        float[] p = {anchor.getLeft() + event.getX(), anchor.getTop() + event.getY()};
        sticker.getMatrix().mapPoints(p);
        float dx = sticker.getLeft() + p[0] - (sticker.getX() + sticker.getWidth() / 2f);
        float dy = sticker.getTop() + p[1] - (sticker.getY() + sticker.getHeight() / 2f);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float distance = (float) Math.hypot(dx, dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAngle = angle;
                lastDistance = distance;
                return true;
            case MotionEvent.ACTION_MOVE:
                sticker.setRotation(AngleUtils.normalizeAngle(sticker.getRotation() + angle - lastAngle));
                if (lastDistance > 0 && distance > 0) {
                    sticker.addScale(distance / lastDistance);
                }
                lastAngle = angle;
                lastDistance = distance;
                return true;
            default:
                return true;
        }
    }
}

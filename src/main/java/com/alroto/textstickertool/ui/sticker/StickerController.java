/*
 * Drives the show, dismiss and remove state of a sticker view's menu and relays each event to one
 * optional listener set by attach. A showing flag, true from construction, gates show and dismiss
 * so each fires its callback only on a real change. The on-screen frame is computed lazily from
 * the view's position and scale, then cached until dismiss drops it.
 */
package com.alroto.textstickertool.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.alroto.textstickertool.c.StickerItem;
import com.alroto.textstickertool.c.StickerMenu;

/**
 * Acts both as the menu and as a listener: each listener method forwards to callback and does
 * nothing, or returns false for onRemove, when none is attached.
 */
public class StickerController<StickerView extends View & StickerItem> implements StickerMenu, StickerMenu.MenuListener {
    /**
     * Cached result of getFrame; null means it must be recomputed.
     */
    private RectF frame;
    private StickerMenu.MenuListener callback;
    private boolean showing = true;
    private StickerView stickerView;
    private View contentView;

    public StickerController(StickerView view) {
        stickerView = view;
    }

    @Override
    public void drawContent(Canvas canvas) {
    }

    @Override
    public void hide() {
        onCopyClick(contentView);
    }

    @Override
    public void update() {
        onEditClick(contentView);
    }

    @Override
    public void attach(StickerMenu.MenuListener menuListener) {
        callback = menuListener;
    }

    @Override
    public boolean dismiss() {
        // Returns true only on a change from showing to hidden; a second call returns false and
        // fires no callback.
        if (isShowing()) {
            showing = false;
            onDismiss(stickerView);
            return true;
        }
        return false;
    }

    @Override
    public void detach(StickerMenu.MenuListener callback) {
        this.callback = null;
    }

    @Override
    public RectF getFrame() {
        // Maps the view's local bounds into parent coordinates by translating by x/y, then scaling
        // about the pivot. Example: a 100×50 view at (10,20) with pivot (50,25) and scale 2 gives
        // centre (60,45), translated rect (10,20,110,70) and frame (-40,-5,160,95).
        if (frame == null) {
            frame = new RectF(0, 0, stickerView.getWidth(), stickerView.getHeight());
            float centerX = stickerView.getX() + stickerView.getPivotX();
            float centerY = stickerView.getY() + stickerView.getPivotY();
            Matrix matrix = new Matrix();
            matrix.setTranslate(stickerView.getX(), stickerView.getY());
            matrix.postScale(stickerView.getScaleX(), stickerView.getScaleY(), centerX, centerY);
            matrix.mapRect(frame);
        }
        return frame;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onCopyClick(View view) {
        if (callback != null) {
            callback.onCopyClick(view);
        }
    }

    @Override
    public <V extends View & StickerItem> void onDismiss(V stickerView) {
        // Dropping the cache makes the next getFrame reflect any move or scale made since the
        // frame was last computed.
        frame = null;
        stickerView.invalidate();
        if (callback != null) {
            callback.onDismiss(stickerView);
        }
    }

    @Override
    public void onEditClick(View view) {
        if (callback != null) {
            callback.onEditClick(view);
        }
    }

    @Override
    public <V extends View & StickerItem> boolean onRemove(V stickerView) {
        // False when no listener is attached, so remove() then reports nothing removed.
        return callback != null && callback.onRemove(stickerView);
    }

    @Override
    public <V extends View & StickerItem> void onShowing(V stickerView) {
        stickerView.invalidate();
        if (callback != null) {
            callback.onShowing(stickerView);
        }
    }

    @Override
    public boolean remove() {
        return onRemove(stickerView);
    }

    @Override
    public boolean show() {
        // Mirrors dismiss: true only when the menu was hidden before.
        if (!isShowing()) {
            showing = true;
            onShowing(stickerView);
            return true;
        }
        return false;
    }

    public StickerController(StickerView view, View contentView) {
        stickerView = view;
        this.contentView = contentView;
    }

}

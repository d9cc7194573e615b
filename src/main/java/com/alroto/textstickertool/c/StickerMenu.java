/*
 * Contract for a sticker's pop-up menu. It exposes the sticker's frame, and it can show, hide,
 * dismiss or remove the menu. It draws the sticker's content on a canvas and reports events to
 * listeners that were attached.
 */
package com.alroto.textstickertool.c;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public interface StickerMenu {

    RectF getFrame();

    void attach(MenuListener listener);

    void detach(MenuListener listener);

    boolean show();

    boolean isShowing();

    void hide();

    boolean dismiss();

    void drawContent(Canvas canvas);

    boolean remove();

    void update();

    /**
     * The dismiss, show and remove callbacks take a view that is both a View and a StickerItem,
     * while copy and edit get a plain View.
     */
    interface MenuListener {
        // 菜单消失
        <V extends View & StickerItem> void onDismiss(V view);

        // 显示菜单
        <V extends View & StickerItem> void onShowing(V view);

        // 点击复制
        void onCopyClick(View view);

        // 点击编辑
        void onEditClick(View view);

        // 点击删除
        <V extends View & StickerItem> boolean onRemove(V view);
    }
}

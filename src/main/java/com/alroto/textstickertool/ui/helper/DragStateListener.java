/*
 * Callbacks announcing that a drag has started or ended.
 */
package com.alroto.textstickertool.ui.helper;

public interface DragStateListener {

    void onDragStart();

    void onDragEnd();
}

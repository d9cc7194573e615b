/*
 * Callbacks for moving an item between positions or dismissing one.
 */
package com.alroto.textstickertool.ui.helper;

public interface ItemTouchListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}

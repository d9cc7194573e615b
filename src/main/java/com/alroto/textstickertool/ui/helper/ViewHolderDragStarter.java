/*
 * Single callback asking that a drag begin for a view holder.
 */
package com.alroto.textstickertool.ui.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderDragStarter {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}

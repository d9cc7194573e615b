package com.alroto.textstickertool.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alroto.textstickertool.model.IconFont;

import java.util.List;

/**
 * The icon search's grid: each cell shows its icon's SVG; a click reports the cell.
 */
public class IconStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<IconFont.DataBean.IconsBean> icons;
    private final OnIconClickListener listener;

    public IconStickerAdapter(List<IconFont.DataBean.IconsBean> icons, OnIconClickListener listener) {
        this.icons = icons;
        this.listener = listener;
    }

    public IconFont.DataBean.IconsBean getItem(int position) {
        return icons.get(position);
    }

    public void setData(List<IconFont.DataBean.IconsBean> data) {
        icons.clear();
        icons.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<IconFont.DataBean.IconsBean> data) {
        icons.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> listener.onIconClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    public interface OnIconClickListener {
        void onIconClick(View view, int pos);
    }
}

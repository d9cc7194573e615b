/*
 * Adapts a list of icon entries to a RecyclerView grid in which every cell is a NoTouchWebview
 * rendering the icon's SVG markup. The adapter works on the very list given to its constructor, so
 * setData and addData also change the caller's list. getItem lets a click handler turn the
 * reported position back into an entry. Clicks go to OnIconClickListener with the cell view and
 * the holder's adapter position.
 */
package com.alroto.textstickertool.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.IconFont;
import com.alroto.textstickertool.ui.widget.NoTouchWebview;

import java.util.List;

/**
 * The icon search's grid: each cell shows its icon's SVG; a click reports the cell.
 */
public class IconStickerAdapter extends RecyclerView.Adapter<IconStickerAdapter.IconViewHolder> {
    private final List<IconFont.DataBean.IconsBean> icons;
    private final OnIconClickListener listener;

    public IconStickerAdapter(List<IconFont.DataBean.IconsBean> icons, OnIconClickListener listener) {
        this.icons = icons;
        this.listener = listener;
    }

    public IconFont.DataBean.IconsBean getItem(int position) {
        return icons.get(position);
    }

    /**
     * Replaces the contents in place, so the list must be mutable; an empty data list clears the
     * grid.
     */
    public void setData(List<IconFont.DataBean.IconsBean> data) {
        icons.clear();
        icons.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a further batch but still redraws every cell through notifyDataSetChanged.
     */
    public void addData(List<IconFont.DataBean.IconsBean> data) {
        icons.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        // The SVG's own style (its size) gives way to one that fills the cell.
        String svg = icons.get(position).getShow_svg().replaceFirst("style=\"[^\"]*\"", "style=\"width:100%; height:100vh;\"");
        // The base URL is null and the body's zero margin keeps the SVG flush with the cell edges.
        holder.webView.loadDataWithBaseURL(null, "<body style=\"margin:0\">" + svg + "</body>", "text/html", "UTF-8", null);
        // The position is read when the click happens, so it stays correct after earlier inserts;
        // it can be NO_POSITION (-1) while the holder is being removed.
        holder.itemView.setOnClickListener(v -> listener.onIconClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        NoTouchWebview webView;

        IconViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webView_icon);
        }
    }

    public interface OnIconClickListener {
        void onIconClick(View view, int pos);
    }
}

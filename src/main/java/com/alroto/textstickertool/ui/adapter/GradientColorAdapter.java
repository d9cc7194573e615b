/*
 * Shows gradient color swatches in a RecyclerView, one per string holding a start color and an end
 * color separated by a colon, and marks at most one as selected. Each cell is sized from the
 * screen width when it is created. Each bind paints a fresh top-to-bottom gradient into the cell's
 * ImageView and tags that view with the row position. The adapter is the click and long-click
 * listener of every swatch and forwards the tagged position to the optional callbacks. The
 * selection changes only through setSelectedPosition and through removeItem, which keeps it on the
 * same entry.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;
import com.alroto.textstickertool.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GradientColorAdapter extends RecyclerView.Adapter<GradientColorAdapter.InnerViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context context;
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener longClickListener = null;
    private List<String> items = new ArrayList<>();
    /**
     * -1 means no swatch is selected; the select mark shows only on the row whose position equals
     * this value.
     */
    private int selectedPosition = -1;

    public void addItems(List<String> itemList) {
        int pos = this.items.size();
        this.items.addAll(itemList);
        notifyItemRangeInserted(pos, itemList.size());
    }

    public String getItem(int pos) {
        return items.get(pos);
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerViewHolder holder, int position) {
        // A string without a colon gives split only one part, so indexing [1] throws; a part that
        // Color.parseColor cannot read throws IllegalArgumentException.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); //创建颜色渐变方向
        // item format is "startColor:endColor"
        gradientDrawable.setColors(new int[]{Color.parseColor(items.get(position).split(":")[0]), Color.parseColor(items.get(position).split(":")[1])});
        holder.ivColor.setBackground(gradientDrawable);
        // The tag is the position at bind time, and onClick and onLongClick read it back.
        holder.ivColor.setTag(R.layout.item_color, position);
        holder.ivColor.setOnClickListener(this);
        holder.ivColor.setOnLongClickListener(this);
        holder.ivSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        ViewGroup holderViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_color, viewGroup, false);
        // Each cell is a seventh of the screen width less 40dp and 1.5 times as tall: if 40dp is
        // 120 px on a 1080 px screen, (1080 - 120) / 7 = 137 px wide and 205 px high.
        int width = (App.mScreenWidth - DensityUtils.dp2px(context, 40)) / 7;
        holderViewGroup.setLayoutParams(new RecyclerView.LayoutParams(width, (int) (width * 1.5)));
        holderViewGroup.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5));
        // The layout's first child must be the RoundedCornerLayout, or the cast throws; its
        // corners are rounded to 5dp.
        RoundedCornerLayout layoutRound = (RoundedCornerLayout) holderViewGroup.getChildAt(0);
        layoutRound.setRadius(DensityUtils.dp2px(context, 5));
        return new InnerViewHolder(holderViewGroup);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * An index at or past the end is ignored. Rows after the index are rebound, so their position
     * tags and the selection mark follow.
     */
    public void removeItem(int index) {
        if (index < items.size()) {
            this.items.remove(index);
            // The selection follows its entry: with 4 selected, removing 2 moves it to 3, removing
            // 4 clears it to -1, and removing 6 leaves it at 4.
            if (index < selectedPosition) {
                selectedPosition--;
            } else if (index == selectedPosition) {
                selectedPosition = -1;
            }
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, items.size() - index);
        }
    }

    /**
     * Refreshes every row so the mark moves; a value that matches no row hides every mark.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setItems(List<String> itemList) {
        this.items = itemList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, (int) view.getTag(R.layout.item_color));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.longClickListener != null) {
            this.longClickListener.onItemLongClick(v, (int) v.getTag(R.layout.item_color));
        }
        // Returns false, so the long press is not reported as handled.
        return false;
    }

    /**
     * Each constructor keeps the caller's list; a listener that is not passed stays null, and its
     * events are dropped.
     */
    public GradientColorAdapter(List<String> items) {
        this.items = items;
    }

    public GradientColorAdapter(List<String> items, OnItemClickListener listener) {
        this.items = items;
        this.clickListener = listener;
    }

    public GradientColorAdapter(List<String> items, OnItemLongClickListener listener) {
        this.items = items;
        this.longClickListener = listener;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_round)
        RoundedCornerLayout layoutRound;
        @BindView(R.id.iv_color)
        ImageView ivColor;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int paramsPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int paramsPosition);
    }
}

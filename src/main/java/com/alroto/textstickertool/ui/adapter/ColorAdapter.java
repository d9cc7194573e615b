/*
 * Shows a palette of color strings as square rounded swatches, each a seventh of the screen width
 * less 40dp, with a marker on the selected one. Strings are parsed at bind time, and
 * selectedPosition decides which row shows its marker. setSelectedPosition and removeItem keep
 * that position in step with the list. Clicks and long clicks on a swatch come back through the
 * adapter as the position tagged at bind time.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.InnerViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private List<String> items = new ArrayList<>();
    private Context context;
    /**
     * -1 means no swatch shows the marker.
     */
    private int selectedPosition = -1;
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener longClickListener = null;

    public ColorAdapter(List<String> items, OnItemClickListener listener) {
        this.items = items;
        this.clickListener = listener;
    }

    public ColorAdapter(List<String> items, OnItemLongClickListener listener) {
        this.items = items;
        this.longClickListener = listener;
    }

    public ColorAdapter(List<String> items) {
        this.items = items;
    }

    public void addItems(List<String> items) {
        int oldSize = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    public String getItem(int pos) {
        return items.get(pos);
    }

    public List<String> getItems() {
        return items;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder{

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

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {

        // parseColor throws IllegalArgumentException for a string it cannot read, so every item
        // must be a valid color such as "#FF0000".
        holder.ivColor.setBackgroundColor(Color.parseColor(items.get(position)));
        holder.ivColor.setTag(R.layout.item_color, position);
        holder.ivColor.setOnClickListener(this);
        holder.ivColor.setOnLongClickListener(this);

        // INVISIBLE keeps the marker's space, so the swatch does not move when the selection
        // changes.
        holder.ivSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        // On a 1080px screen where 40dp is 120px, each cell is (1080 - 120) / 7 = 137px square.
        int width = (App.mScreenWidth - DensityUtils.dp2px(context, 40)) / 7;
        layout.setLayoutParams(new RecyclerView.LayoutParams(width, width));
        layout.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5),
                DensityUtils.dp2px(context, 5));
        RoundedCornerLayout roundedCornerLayout = (RoundedCornerLayout) layout.getChildAt(0);
        // The layout's first child must be a RoundedCornerLayout, or the cast above throws.
        roundedCornerLayout.setRadius(DensityUtils.dp2px(context, 5));
        return new InnerViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void removeItem(int position) {
        if(position < items.size()) {
            items.remove(position);
            // Keeps the marker on the same color: with the selection at 4, removing 2 moves it to
            // 3, removing 4 clears it and removing 6 leaves it unchanged.
            if (position < selectedPosition) {
                selectedPosition--;
            } else if (position == selectedPosition) {
                selectedPosition = -1;
            }
            notifyItemRemoved(position);
            // Rebinds rows from the removal point on so their tags and the marker reflect the new
            // positions.
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A value that matches no row, such as -1, hides every marker.
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 单击事件监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 长按事件监听接口
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Unboxes the Integer tag that onBindViewHolder set.
            int position = (int) v.getTag(R.layout.item_color);
            clickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            int position = (int) v.getTag(R.layout.item_color);
            longClickListener.onItemLongClick(v, position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

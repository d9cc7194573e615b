/*
 * Shows bubble styles as drawable backgrounds, each cell a quarter of the screen width less 40dp
 * wide. Items are drawable resource names. onBindViewHolder looks each name up in the app's
 * package, sets the drawable as the image view's background under a gray tint and tags the view
 * with its position. The adapter itself relays clicks and long clicks to the listeners as that
 * position, and removeItem rebinds the rows after a removal so the tags keep matching the list.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.InnerViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Drawable resource names, looked up by name when bound.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    private int selectedPosition = -1;
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener longClickListener = null;

    public BubbleAdapter(List<String> items, OnItemClickListener listener) {
        this.items = items;
        this.clickListener = listener;
    }

    public BubbleAdapter(List<String> items, OnItemLongClickListener listener) {
        this.items = items;
        this.longClickListener = listener;
    }

    public BubbleAdapter(List<String> items) {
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

        @BindView(R.id.iv_bubble)
        ImageView ivBubble;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {

        // Clears the previous bubble of a recycled holder before the new one is set.
        holder.ivBubble.setBackgroundResource(0);
        // The tint is set on the view, so the background set below is drawn gray.
        ViewCompat.setBackgroundTintList(holder.ivBubble, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray)));
        holder.ivBubble.setTag(R.layout.item_bubble, position);
        holder.ivBubble.setOnClickListener(this);
        holder.ivBubble.setOnLongClickListener(this);

        // getIdentifier returns 0 for a name with no matching drawable, and setting resource 0
        // leaves no background.
        holder.ivBubble.setBackgroundResource(context.getResources().getIdentifier(items.get(position), "drawable", context.getPackageName()));
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_bubble, parent, false);
        // On a 1080px screen where 40dp is 120px, the width is (1080 - 120) / 4 = 240; the height
        // follows the content.
        int width = (App.mScreenWidth - DensityUtils.dp2px(context, 40)) / 4;
        layout.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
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
            notifyItemRemoved(position);
            // Rebinds rows from the removal point on so their tags match; with 4 items, removing 1
            // leaves 3, and rows 1 and 2 are refreshed.
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row.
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
            int position = (int) v.getTag(R.layout.item_bubble);
            clickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            int position = (int) v.getTag(R.layout.item_bubble);
            longClickListener.onItemLongClick(v, position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

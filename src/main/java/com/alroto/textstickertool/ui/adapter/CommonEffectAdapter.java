/*
 * Shows a list of EffectTextParam items in a RecyclerView, where each row is an EffectTextView
 * drawing the same sample text with that item's effect. Each row's view carries its position as a
 * tag keyed by the item layout id. The adapter itself is the click and long-click listener for
 * every row and forwards that position to the optional callbacks. The adapter holds the caller's
 * list directly, so code that changes that list from outside must follow with a notify call, such
 * as insertAtTop.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.ui.widget.EffectTextView;

import java.util.ArrayList;
import java.util.List;

public class CommonEffectAdapter extends RecyclerView.Adapter<CommonEffectAdapter.InnerViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context context;
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener longClickListener = null;
    private List<EffectTextParam> items = new ArrayList<>();
    private int selectedPosition = -1;

    /**
     * New rows are announced from the old size onward: 3 items plus 2 more notifies positions 3
     * and 4.
     */
    public void addItems(List<EffectTextParam> itemList) {
        int pos = this.items.size();
        this.items.addAll(itemList);
        notifyItemRangeInserted(pos, itemList.size());
    }

    public EffectTextParam getItem(int pos) {
        return items.get(pos);
    }

    public List<EffectTextParam> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerViewHolder holder, int position) {
        // The tag holds the position at bind time, and onClick and onLongClick read it back, so
        // rows must be rebound after items shift for the tags to stay right.
        holder.effectTextView.setTag(R.layout.item_common_effect, position);
        holder.effectTextView.setOnClickListener(this);
        holder.effectTextView.setOnLongClickListener(this);
        holder.effectTextView.setEffectParam(items.get(position));
        // Every row shows the same fixed sample string; only the effect parameters differ.
        holder.effectTextView.setMyText("百变特效-设计美妙文字 ");

    }

    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        ViewGroup holderView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_common_effect, viewGroup, false);
        return new InnerViewHolder(holderView);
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
     * This only notifies and does not touch items, so the caller must already have put the new
     * element at index 0 of the list this adapter holds. The full refresh 500 ms later rebinds
     * every row so the position tags catch up with the shift.
     */
    public void insertAtTop() {
        notifyItemInserted(0);
        new Handler().postDelayed(this::notifyDataSetChanged, 500);
    }

    /**
     * An index at or past the end is ignored, but the delayed full refresh still runs; a negative
     * index reaches List.remove and throws.
     */
    public void removeItem(int index) {
        if (index < items.size()) {
            this.items.remove(index);
            notifyItemRemoved(index);
        }
        new Handler().postDelayed(this::notifyDataSetChanged, 500);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setItems(List<EffectTextParam> itemList) {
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
            this.clickListener.onItemClick(view, (int) view.getTag(R.layout.item_common_effect));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.longClickListener != null) {
            this.longClickListener.onItemLongClick(v, (int) v.getTag(R.layout.item_common_effect));
        }
        // Returning false reports the long press as not handled.
        return false;
    }

    /**
     * Each constructor keeps the caller's list as the backing list; a listener that is not passed
     * stays null, and its events are dropped.
     */
    public CommonEffectAdapter(List<EffectTextParam> items) {
        this.items = items;
    }

    public CommonEffectAdapter(List<EffectTextParam> items, OnItemClickListener listener) {
        this.items = items;
        this.clickListener = listener;
    }

    public CommonEffectAdapter(List<EffectTextParam> items, OnItemLongClickListener listener) {
        this.items = items;
        this.longClickListener = listener;
    }

    public CommonEffectAdapter(List<EffectTextParam> items, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * ButterKnife fills the field from the inflated item view inside the constructor.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.effectTextView)
        EffectTextView effectTextView;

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

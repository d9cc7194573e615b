/*
 * Backs a RecyclerView of text rows, each showing one Words entry's content. The list is the
 * caller's, kept by reference and changed in place by swipe dismissal, drag moves, addWords and
 * removeWord. Each row view is tagged with its own holder, so onClick and onLongClick report the
 * holder's current layout position to whichever listeners are set.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Words;
import com.alroto.textstickertool.ui.helper.ItemTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists Words entries by content. It swaps and dismisses rows through ItemTouchListener and
 * reports clicks by the row's position.
 */
public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.InnerViewHolder> implements View.OnClickListener,
        View.OnLongClickListener, ItemTouchListener {

    private Context context;
    private List<Words> words = new ArrayList<>();

    /**
     * 列表单次点击事件
     */
    private OnItemClickListener itemClickListener = null;

    /**
     * 列表单次点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 列表长按监听
     */
    private OnItemLongClickListener itemLongClickListener = null;

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public WordsAdapter(List<Words> words) {
        this.words = words;
    }

    public WordsAdapter(List<Words> words, OnItemClickListener listener) {
        this.words = words;
        itemClickListener = listener;
    }

    public WordsAdapter(List<Words> words, OnItemLongClickListener listener) {
        this.words = words;
        itemLongClickListener = listener;
    }

    /**
     * The only constructor that sets both listeners; the others set one, and the setters can add
     * the rest.
     */
    public WordsAdapter(List<Words> words, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.words = words;
        itemClickListener = clickListener;
        itemLongClickListener = longClickListener;
    }

    @Override
    public void onItemDismiss(int position) {
        // Rows below shift up by one, and their holders report the new positions through
        // getLayoutPosition.
        words.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges the two entries in place, so the entry at toPosition takes fromPosition's
        // slot.
        Collections.swap(words, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void addWords(List<Words> moreWords) {
        this.words.addAll(moreWords);
        // Rebinds every row instead of notifying only the appended range.
        notifyDataSetChanged();
    }

    public Words getWord(int position) {
        return words.get(position);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position) {
        // The tag holds the holder, so a click reports the row's position after removals and moves.
        holder.itemView.setTag(R.layout.item_words, holder);
        holder.itemView.setOnLongClickListener(this);
        holder.itemView.setOnClickListener(this);
        holder.tvWords.setText(words.get(position).getContent());
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_words, null);
        return new InnerViewHolder(view);
    }

    public void removeWord(int position) {
        // Only the upper bound is checked; positions past the end are ignored.
        if (position < words.size()) {
            words.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row.
        return super.getItemViewType(position);
    }

    public void setWords(List<Words> words) {
        // Keeps the given list by reference rather than copying it.
        this.words = words;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // getLayoutPosition gives where the row is laid out now, not where it was when it was
            // bound.
            itemClickListener.onItemClick(v, ((InnerViewHolder) v.getTag(R.layout.item_words)).getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, ((InnerViewHolder) v.getTag(R.layout.item_words)).getLayoutPosition());
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_words)
        TextView tvWords;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

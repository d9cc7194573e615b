/*
 * Shows background images as small rounded thumbnails, each cell a fifth of the screen width less
 * 40dp wide and one and a half times as tall. onCreateViewHolder sets each cell's size, padding
 * and corner radius. onBindViewHolder tags the image view with its position and starts a Glide
 * load from the shared download base plus the item's url, and the adapter itself relays clicks and
 * long clicks as positions. Removing an item rebinds the rows after it so their position tags stay
 * in step with the list.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Bgimg;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;
import com.alroto.textstickertool.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BgImgAdapter extends RecyclerView.Adapter<BgImgAdapter.InnerViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Every constructor replaces this with the caller's list, without a copy.
     */
    private List<Bgimg> items = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, which comes before any bind, and used by
     * onBindViewHolder.
     */
    private Context context;
    private int selectedPosition = -1;
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener longClickListener = null;

    public BgImgAdapter(List<Bgimg> items, OnItemClickListener listener) {
        this.items = items;
        this.clickListener = listener;
    }

    public BgImgAdapter(List<Bgimg> items, OnItemLongClickListener listener) {
        this.items = items;
        this.longClickListener = listener;
    }

    public BgImgAdapter(List<Bgimg> items) {
        this.items = items;
    }

    public void addItems(List<Bgimg> items) {
        int oldSize = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    public Bgimg getItem(int pos) {
        return items.get(pos);
    }

    public List<Bgimg> getItems() {
        return items;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.layout_round)
        RoundedCornerLayout layoutRound;

        @BindView(R.id.iv_img)
        ImageView ivImg;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {

        // The gray fill shows until Glide delivers the thumbnail.
        holder.ivImg.setBackgroundColor(ContextCompat.getColor(context, R.color.darker_gray));
        // The position from this bind, which click handlers unbox; it stays correct only while
        // later changes are notified, as removeItem does.
        holder.ivImg.setTag(R.layout.item_bg_img, position);
        holder.ivImg.setOnClickListener(this);
        holder.ivImg.setOnLongClickListener(this);

        // The item's url is joined to the base address, with a fixed suffix added to pick the
        // image.
        Glide.with(context).load(AppUrls.downloadBaseUrl + items.get(position).getUrl() + "-thumbnail200x300")
                .into(holder.ivImg);
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_bg_img, parent, false);
        // On a 1080px screen where 40dp is 120px, the width is (1080 - 120) / 5 = 192 and the
        // height is 192 * 1.5 = 288.
        int width = (App.mScreenWidth - DensityUtils.dp2px(context, 40)) / 5;
        layout.setLayoutParams(new RecyclerView.LayoutParams(width, (int) (width * 1.5)));
        layout.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5),
                DensityUtils.dp2px(context, 5));
        // The layout's first child must be a RoundedCornerLayout, or this cast throws.
        RoundedCornerLayout roundedCornerLayout = (RoundedCornerLayout) layout.getChildAt(0);
        roundedCornerLayout.setRadius(DensityUtils.dp2px(context, 5));
        return new InnerViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type.
        return super.getItemViewType(position);
    }

    public void removeItem(int position) {
        if(position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the shifted rows so their tags show the new positions; with 6 items,
            // removing 2 leaves 5, and rows 2 to 4 (5 - 2 = 3 rows) are refreshed.
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row.
        notifyDataSetChanged();
    }

    public void setItems(List<Bgimg> items) {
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
            // Unboxes the Integer tag that onBindViewHolder set before the view could be clicked.
            int position = (int) v.getTag(R.layout.item_bg_img);
            clickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            int position = (int) v.getTag(R.layout.item_bg_img);
            longClickListener.onItemLongClick(v, position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

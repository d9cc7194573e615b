/*
 * Shows pictures in a two-column grid, with native express ad views mixed into the same list. The
 * items list holds both Pic objects and NativeExpressADView instances, and getItemViewType picks
 * the row type by an instance check. onCreateViewHolder inflates and sizes the matching layout,
 * and onBindViewHolder either loads the picture with Glide or moves the ad view into the row's
 * container and renders it. Each picture view carries its Pic as a tag, and the adapter itself is
 * the click and long-click listener that hands that Pic to the registered callback. Move and
 * dismiss calls from ItemTouchListener reorder or drop entries in the same list.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Pic;
import com.alroto.textstickertool.ui.helper.ItemTouchListener;
import com.alroto.textstickertool.utils.DensityUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> implements View.OnClickListener, View.OnLongClickListener, ItemTouchListener {

    /**
     * View type for picture rows; every entry that is not a NativeExpressADView gets this type and
     * is cast to Pic when bound.
     */
    static final int TYPE_PIC = 0;
    static final int TYPE_AD = 1;

    /**
     * A mixed list of Pic and NativeExpressADView entries; the constructors keep the caller's list
     * itself, so the caller and the adapter edit the same list.
     */
    private List<Object> items;
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder, so it stays null
     * until the first holder is created.
     */
    private Context context;

    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener longClickListener = null;

    /** 用于保存广告View及其在列表中的位置*/
    private HashMap<NativeExpressADView, Integer> adViewPositions = new HashMap<>();

    /**
     * Each constructor sets at most one listener; the others stay null until their setters run,
     * and a null listener turns that event into a no-op.
     */
    public AlbumAdapter(List items, OnItemClickListener listener) {
        this.items = items;
        this.clickListener = listener;
    }

    public AlbumAdapter(List items, OnItemLongClickListener listener) {
        this.items = items;
        this.longClickListener = listener;
    }

    public AlbumAdapter(List items) {
        this.items = items;
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ViewGroup adContainer;
        public AlbumViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            adContainer = itemView.findViewById(R.id.express_ad_container);
        }
    }

    /**
     * 在列表的指定位置插入广告View
     */
    public void insertAdView(int position, NativeExpressADView view) {
        // Only positions 0 to size - 1 are accepted, so an ad always goes in front of an existing
        // entry; a position equal to size, any other out-of-range position and a null view are all
        // ignored without notice.
        if(position < 0 || position >= items.size() || view == null) {
            return;
        }
        items.add(position, view);
        notifyItemInserted(position);
    }

    public void addItems(List items) {
        int oldSize = this.items.size();
        this.items.addAll(items);
        // The range starts at the old end and counts the added list; with 10 entries and 4 added,
        // rows 10 to 13 are reported as inserted.
        notifyItemRangeInserted(oldSize, items.size());
    }

    public List getItems() {
        return items;
    }

    /**
     * Builds a new list holding only the pictures, in list order, with ad views left out.
     */
    public List<Pic> getPicList() {
        List<Pic> list = new ArrayList<>();
        for(Object object : items) {
            if (object instanceof Pic) {
                list.add((Pic) object);
            }
        }
        return list;
    }

    public Object getItem(int pos) {
        return items.get(pos);
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The check runs on the entry itself, so an ad keeps its type wherever inserts or moves
        // put it.
        return items.get(position) instanceof NativeExpressADView ? TYPE_AD : TYPE_PIC;
    }

    public HashMap<NativeExpressADView, Integer> getAdViewPositions() {
        return adViewPositions;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {

        Pic pic;

        // Picture rows size the cell from the picture's proportions, tag the view, then start the
        // load.
        if(getItemViewType(position) == TYPE_PIC) {

            pic = (Pic) items.get(position);

                // Clears any image a recycled holder still shows from its last bind, and resets
                // FIT_XY because a CENTER_CROP left by an earlier picture would otherwise stick.
                holder.cover.setImageResource(0);
                holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);

                // Two columns: screen width minus 10dp, halved. With a 1080px screen where 10dp is
                // 30px, width = (1080 - 30) / 2 = 525.
                int width = ((App.mScreenWidth - DensityUtils.dp2px(context, 10.0F)) / 2);
                // The inner area keeps the picture's aspect ratio, then 10dp is added. With
                // width = 525 and an 800x1200 pic: 495 * 1200 / 800 = 742, plus 30 = 772. A width
                // of 0 throws ArithmeticException.
                int height = (width - DensityUtils.dp2px(context, 10.0F)) * pic.getH() / pic.getW() + DensityUtils.dp2px(context, 10.0F);
                // A side of exactly 1 switches to CENTER_CROP, so the image fills the computed
                // cell by cropping instead of stretching.
                if (pic.getW() == 1 || pic.getH() == 1) {
                    holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                // Stored under the item_search layout id; onClick and onLongClick read the same
                // key to get the Pic back.
                holder.cover.setTag(R.layout.item_search, pic);
                holder.cover.setOnClickListener(this);
                holder.cover.setOnLongClickListener(this);

                String url = "";
                // Only the two labels below set an address: one takes the photo's path, the other
                // joins a fixed host with the file's key.
                switch (getPicType()) {
                    case "专辑":
                        url = pic.getPhoto().getPath();
                        break;

                    case "图集":
                        url = "http://img.hb.aicdn.com/" + pic.getFile().getKey();
                        break;
                }
                Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(holder.cover);
        } else {
            // Ad rows move the shared ad view into this row's container.
            NativeExpressADView adView = (NativeExpressADView) items.get(position);
            // Holds the position from the ad's latest bind; removeAdView looks the ad up in the
            // list instead, as inserts and removals before it shift it without a bind.
            adViewPositions.put(adView, position); // 缓存广告在列表中的位置
            // When the container already shows this ad, re-adding and re-rendering are skipped.
            if (holder.adContainer.getChildCount() > 0
                    && holder.adContainer.getChildAt(0) == adView) {
                return;
            }
            // Drops whatever ad a recycled holder still shows.
            if (holder.adContainer.getChildCount() > 0) {
                holder.adContainer.removeAllViews();
            }
            // 广告View已有父ViewGroup时，需先将其从原父ViewGroup中移除
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // 将adView添加到需要展示该adView的父ViewGroup
            holder.adContainer.addView(adView);
            // 渲染广告View
            adView.render();
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view;
        if(viewType == TYPE_PIC) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false);
            // Ad rows use a fixed 800 by 1200 ratio through the same formula as pictures; on a
            // 1080px screen where 10dp is 30px, the width is 525 and the height is 495 * 1200 /
            // 800 + 30 = 772.
            int width = ((App.mScreenWidth - DensityUtils.dp2px(context, 10.0F)) / 2);
            int height = (width - DensityUtils.dp2px(context, 10.0F)) * 1200 / 800 + DensityUtils.dp2px(context, 10.0F);
            view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        }

        return new AlbumViewHolder(view);
    }

    public void removeItem(int position) {
        // Only the upper bound is checked; a negative position throws from List.remove.
        if(position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeAdView(NativeExpressADView nativeExpressADView) {
        // The ad must be in the list, because indexOf gives -1 for a missing view and remove(-1)
        // throws.
        int position = items.indexOf(nativeExpressADView);
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Swaps in the caller's list without copying it and redraws every row.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Decides where onBindViewHolder takes a picture's address; any label other than the two
     * handled there leaves the address blank.
     */
    private String picType = "";
    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicType() {
        return picType;
    }

    /**
     * 单击事件监听接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked view and the Pic tagged on it.
         */
        void onItemClick(View v, Object object);
    }

    /**
     * 长按事件监听接口
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View v, Object object);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag is the Pic set at bind time, so it stays with the item even after positions
            // shift.
            Object item = v.getTag(R.layout.item_search);
            clickListener.onItemClick(v, item);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            Object item = v.getTag(R.layout.item_search);
            longClickListener.onItemLongClick(v, item);
        }
        // Returning false leaves the long press unconsumed, so a click can still follow when the
        // finger lifts.
        return false;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onItemDismiss(int position) {
        // Takes an adapter position with no bounds check, so an invalid one throws.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the entry, as notified, so the rows between shift by one.
        items.add(toPosition, items.remove(fromPosition));
        // Moving from 2 to 5 puts the entry at 5, and the entries at 3 to 5 move up to 2 to 4.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}

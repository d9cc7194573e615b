/*
 * Feeds a RecyclerView with search results in which Pic entries and NativeExpressADView ads share
 * one list, told apart per position by getItemViewType. onCreateViewHolder picks a layout from the
 * adapter-wide picType and sizes it from the screen width. onBindViewHolder branches on each Pic's
 * own from-type: the two grouped types fill up to four cover images, other sources load one
 * thumbnail into a tile sized to the picture's aspect ratio, and ads are moved into the holder's
 * container and rendered once. The Pic bound to a row is stored as a view tag that onClick and
 * onLongClick pass to the registered listener, and the list is the caller's own, changed in place
 * by every add, remove, move and replace.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SearchRichAdapter2 extends RecyclerView.Adapter<SearchRichAdapter2.SearchViewHolder> implements View.OnClickListener, View.OnLongClickListener, ItemTouchListener {

    /**
     * Values returned by getItemViewType: an entry that is a NativeExpressADView is an ad row, and
     * anything else is bound as a Pic.
     */
    static final int VIEW_TYPE_ITEM = 0;
    static final int VIEW_TYPE_AD = 1;

    /**
     * Taken from the parent in onCreateViewHolder and reused by onBindViewHolder for Glide and dp
     * conversions, so binding relies on a holder having been created first.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so the caller and the adapter see each other's changes.
     */
    private List<Object> items;

    /**
     * 列表单次点击事件
     */
    private OnItemClickListener itemClickListener = null;

    /**
     * 列表单次点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Object data);
    }

    /**
     * 列表长按监听
     */
    private OnItemLongClickListener itemLongClickListener = null;

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object data);
    }

    /**
     * 广告
     */
    private HashMap<NativeExpressADView, Integer> adViewPositions = new HashMap<>();
    // 图集类型 "图集"/"专辑"
    private String picType = "";

    /**
     * Each constructor keeps the passed list itself and sets at most one listener; the setters can
     * add the other.
     */
    public SearchRichAdapter2(List items) {
        this.items = items;
    }

    public SearchRichAdapter2(List items, OnItemClickListener listener) {
        this.items = items;
        itemClickListener = listener;
    }

    public SearchRichAdapter2(List items, OnItemLongClickListener listener) {
        this.items = items;
        itemLongClickListener = listener;
    }

    @Override
    public void onItemDismiss(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the entry, as notified, so the rows between shift by one.
        items.add(toPosition, items.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void addAdView(int position, NativeExpressADView adView) {
        // A position equal to the size appends; out-of-range positions and a null ad are ignored
        // without any notification.
        if (position >= 0 && position <= items.size() && adView != null) {
            items.add(position, adView);
            notifyItemInserted(position);
        }
    }

    public void addItems(List moreItems) {
        // The old size is read before addAll so the notified range starts at the first new row: 20
        // items plus 10 more notifies rows 20 to 29.
        int lastIndex = this.items.size();
        this.items.addAll(moreItems);
        notifyItemRangeInserted(lastIndex, moreItems.size());
    }

    public List getItems() {
        return items;
    }

    public List<Pic> getPics() {
        // Skips the ads and keeps Pic entries in list order, so indexes in the result differ from
        // adapter positions once ads are inserted.
        List<Pic> pics = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Pic) {
                pics.add((Pic) item);
            }
        }
        return pics;
    }

    public String getPicType() {
        return picType;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof NativeExpressADView) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public String getPicTypeAt(int pos) {
        // Casts without a check, so it may only be called for positions holding a Pic.
        return ((Pic) getItem(pos)).getFromType();
    }

    public HashMap<NativeExpressADView, Integer> getAdViewPositions() {
        return adViewPositions;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            final Pic pic = (Pic) items.get(position);
            if ("专辑".equals(getPicTypeAt(position))) {
                // Clearing all four covers first keeps images from a recycled row out of slots
                // this Pic leaves empty, since the loop below loads only as many covers as the Pic
                // has, capped at four.
                viewHolder.cover1.setImageResource(0);
                viewHolder.cover2.setImageResource(0);
                viewHolder.cover3.setImageResource(0);
                viewHolder.cover4.setImageResource(0);
                // Keyed by a layout id because setTag(int, Object) needs a resource id as its key;
                // onClick and onLongClick read the Pic back with the same key.
                viewHolder.itemView.setTag(R.layout.item_search, pic);
                viewHolder.itemView.setOnClickListener(this);
                viewHolder.itemView.setOnLongClickListener(this);
                viewHolder.nameView.setText(DensityUtils.formatText(pic.getName()));
                ImageView[] coverViews = {viewHolder.cover1, viewHolder.cover2, viewHolder.cover3, viewHolder.cover4};
                for (int i = 0; i < pic.getCovers().size() && i < 4; i++) {
                    // Each cover is decoded at 250 by 250 pixels rather than at the view's size.
                    Glide.with(context).load(pic.getCovers().get(i)).override(250, 250)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(coverViews[i]);
                }
            } else if ("图集".equals(getPicTypeAt(position))) {
                viewHolder.cover1.setImageResource(0);
                viewHolder.cover2.setImageResource(0);
                viewHolder.cover3.setImageResource(0);
                viewHolder.cover4.setImageResource(0);
                viewHolder.itemView.setTag(R.layout.item_search, pic);
                viewHolder.itemView.setOnClickListener(this);
                viewHolder.itemView.setOnLongClickListener(this);
                viewHolder.nameView.setText(DensityUtils.formatText(pic.getTitle()));
                ImageView[] coverViews = {viewHolder.cover1, viewHolder.cover2, viewHolder.cover3, viewHolder.cover4};
                for (int i = 0; i < pic.getPins().size() && i < 4; i++) {
                    // The URL is a fixed host prefix followed by the pin file's key.
                    Glide.with(context).load("http://img.hb.aicdn.com/" + pic.getPins().get(i).getFile().getKey()).override(250, 250)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(coverViews[i]);
                }
            } else {
                // 重新设置高度
                viewHolder.coverView.setImageResource(0);
                // The scale type is reset on every bind because a recycled tile may still carry
                // CENTER_CROP from an earlier picture.
                viewHolder.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Two tiles per row: half of the screen width less 10dp. With a 1080 px screen and
                // 10dp = 30 px, width = (1080 - 30) / 2 = 525.
                int width = (App.mScreenWidth - DensityUtils.dp2px(context, 10.0F)) / 2;
                // The height keeps the picture's ratio over the width less 10dp, then adds the
                // 10dp back, multiplying before dividing to keep integer precision: a 600 by 800
                // picture gives 800 * 495 / 600 + 30 = 690.
                int height = pic.getH() * (width - DensityUtils.dp2px(context, 10.0F)) / pic.getW() + DensityUtils.dp2px(context, 10.0F);
                // A stored width or height of 1 switches to cropping to fill the tile instead of
                // stretching it.
                if (pic.getW() == 1 || pic.getH() == 1) {
                    viewHolder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                // In this layout the tag and listeners sit on coverView, not itemView, so only the
                // image responds to clicks.
                viewHolder.coverView.setTag(R.layout.item_search, pic);
                viewHolder.coverView.setOnClickListener(this);
                viewHolder.coverView.setOnLongClickListener(this);
                String url = "";
                // Each source keeps its thumbnail under a different field; types not listed leave
                // url empty.
                switch (getPicTypeAt(position)) {
                    case "必应":
                        url = pic.getThumbnailUrl();
                        break;
                    case "百度":
                        url = pic.getThumbnailUrl();
                        break;
                    case "搜狗":
                        url = pic.getThumbUrl();
                        break;
                    case "花瓣":
                        url = "http://img.hb.aicdn.com/" + pic.getFile().getKey();
                        break;
                    case "360":
                        url = pic.getThumb();
                        break;
                    case "壁纸":
                        url = pic.getThumbnailUrl();
                        break;
                    case "堆糖":
                        url = pic.getPhoto().getPath();
                        break;
                }
                Glide.with(context).load(url).override(width, height).transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.coverView);
            }
        } else {
            NativeExpressADView nativeExpressADView = (NativeExpressADView) items.get(position);
            // 这里和复用viewHolder中的容器
            if (viewHolder.adContainer.getChildCount() > 0) {
                viewHolder.adContainer.removeAllViews();
            }

            // 将广告的容器从之前的parent中移除,复用/添加到当前的viewHolder中
            ViewParent parent = nativeExpressADView.getParent();
            // A View can have only one parent, so an ad still attached to an earlier row must be
            // detached first, or addView throws IllegalStateException.
            if (parent != null) {
                ((ViewGroup) parent).removeView(nativeExpressADView);
            }
            viewHolder.adContainer.addView(nativeExpressADView);
            // The Boolean tag marks an ad as rendered, so rebinding the same ad after scrolling
            // only moves it and does not call render again.
            Object renderedTag = nativeExpressADView.getTag(R.layout.item_express_ad);

            // 这次渲染广告让广告展示
            if (renderedTag == null) {
                nativeExpressADView.render();
                nativeExpressADView.setTag(R.layout.item_express_ad, true);
            }
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view;
        if (viewType == VIEW_TYPE_ITEM) {
            // The layout follows the adapter-wide picType, while binding follows each Pic's own
            // from-type, so the two must agree for the bound views to exist in the inflated
            // layout.
            if ("专辑".equals(getPicType()) || "图集".equals(getPicType())) {
                view = LayoutInflater.from(context).inflate(R.layout.item_search_album_dt, parent, false);
                View coverContainer = view.findViewById(R.id.cover_container);
                // The cover strip height is a quarter of the screen less 49dp: with 1080 px and
                // 49dp = 147 px, (1080 - 147) / 4 = 233 px.
                coverContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (App.mScreenWidth - DensityUtils.dp2px(context, 49.0F)) / 4));
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false);
            int width;
            int height;
            if ("图集".equals(getPicType()) || "专辑".equals(getPicType())) {
                width = App.mScreenWidth - DensityUtils.dp2px(context, 10.0F);
                height = RecyclerView.LayoutParams.WRAP_CONTENT;
            } else {
                width = (App.mScreenWidth - DensityUtils.dp2px(context, 10.0F)) / 2;
                // Other ads take a tile as wide as a picture tile with a fixed 1080 by 1920 ratio:
                // with width 525, 1920 * 495 / 1080 + 30 = 910 px.
                height = 1920 * (width - DensityUtils.dp2px(context, 10.0F)) / 1080 + DensityUtils.dp2px(context, 10.0F);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        }
        return new SearchViewHolder(view);
    }

    public void removeItem(int position) {
        // Only the upper bound is checked; a position at or past the end is ignored.
        if (position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeAdView(NativeExpressADView ad) {
        // Looks the ad up in the list: the position stored when it was added may be stale.
        int position = items.indexOf(ad);
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceItems(List items) {
        // Clears and refills the held list, which is the list the caller passed in, so that list
        // changes too.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setPicType(String picType) {
        // Only onCreateViewHolder reads this, so holders created earlier keep the layout chosen at
        // that time.
        this.picType = picType;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, v.getTag(R.layout.item_search));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, v.getTag(R.layout.item_search));
        }
        // Returning false leaves the long press unconsumed, so the view may also receive its click
        // when released.
        return false;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Looks up every view id used by any binding branch; findViewById returns null for ids the
     * inflated layout lacks, so each branch may only touch the fields its own layout has.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView nameView;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;
        ImageView cover4;
        ViewGroup adContainer;

        public SearchViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);

            adContainer = itemView.findViewById(R.id.express_ad_container);
        }
    }
}

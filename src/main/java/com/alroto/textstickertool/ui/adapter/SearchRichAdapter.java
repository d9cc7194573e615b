/*
 * Shows a mixed list of image results and native express ads in a RecyclerView. An element is an
 * ad row when it is a NativeExpressADView and is read as a Pic otherwise. The picType string set
 * through setPicType chooses both the layout built in onCreateViewHolder and how onBindViewHolder
 * fills it: a four-cover grid for "专辑" and "图集", or else one sized cover whose URL comes from a
 * source-specific Pic field. The adapter is the click and long-click listener for image rows and
 * hands the tagged Pic to the callbacks. As an ItemTouchListener it also removes or reorders
 * elements on swipe and drag.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SearchRichAdapter extends RecyclerView.Adapter<SearchRichAdapter.SearchViewHolder> implements View.OnClickListener, View.OnLongClickListener, ItemTouchListener {

    private Context context;
    /**
     * Holds Pic and NativeExpressADView elements; the raw List parameters let any element type in,
     * and an element that is neither fails the Pic cast on bind.
     */
    private List<Object> items;
    private OnItemClickListener clickListener = null;
    private OnItemLongClickListener longClickListener = null;
    static final int TYPE_NORMAL = 0;
    static final int TYPE_AD = 1;
    /**
     * Maps each ad to the position it was last bound at; this adapter only adds or overwrites
     * entries, and callers read the map through getAdViewPositions.
     */
    private HashMap<NativeExpressADView, Integer> adViewPositions = new HashMap<>();
    /**
     * With the empty default, the single-cover layout is used, and in bind the value matches no
     * source case, so the URL stays empty.
     */
    private String picType = "";

    public SearchRichAdapter(List items) {
        this.items = items;
    }

    @Override
    public void onItemDismiss(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removing first and then inserting at toPosition handles both directions: moving 1 to 3 in
     * [A, B, C, D] gives [A, C, D, B]. Returning true accepts the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        //移动位置
        items.add(toPosition, items.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * pos must be from 0 to size - 1, so an ad cannot be appended at the end: with 10 elements,
     * pos 10 is ignored, and so is a null ad.
     */
    public void addAdView(int pos, NativeExpressADView adView) {
        if (pos >= 0 && pos < items.size() && adView != null) {
            items.add(pos, adView);
            notifyItemInserted(pos);
        }
    }

    public void addItems(List itemList) {
        int pos = this.items.size();
        items.addAll(itemList);
        notifyItemRangeInserted(pos, itemList.size());
    }

    public List getItems() {
        return items;
    }

    /**
     * Returns a new list of only the Pic elements, in order, so once ads are present its indexes
     * differ from adapter positions.
     */
    public List<Pic> getPics() {
        List<Pic> pics = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Pic) {
                pics.add((Pic) o);
            }
        }
        return pics;
    }

    public String getPicType() {
        return picType;
    }

    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeExpressADView ? TYPE_AD : TYPE_NORMAL;
    }

    public HashMap<NativeExpressADView, Integer> getAdViewPositions() {
        return adViewPositions;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
        int type = getItemViewType(position);

        if (type == TYPE_NORMAL) {
            Pic pic = (Pic) items.get(position);
            // Grid rows clear all four covers first, because a recycled holder may still show old
            // images and a Pic with fewer than four covers loads fewer images. The Pic is tagged
            // on the whole row.
            if ("专辑".equals(getPicType())) {
                viewHolder.cover1.setImageResource(0);
                viewHolder.cover2.setImageResource(0);
                viewHolder.cover3.setImageResource(0);
                viewHolder.cover4.setImageResource(0);
                viewHolder.itemView.setTag(R.layout.item_search, pic);
                viewHolder.itemView.setOnClickListener(this);
                viewHolder.itemView.setOnLongClickListener(this);
                viewHolder.name.setText(DensityUtils.formatText(pic.getName()));
                ImageView[] images = new ImageView[]{viewHolder.cover1, viewHolder.cover2, viewHolder.cover3, viewHolder.cover4};
                // There are only four image slots, so at most four covers load.
                for (int i = 0; i < pic.getCovers().size() && i < 4; i++) {
                    Glide.with(context).load(pic.getCovers().get(i))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(images[i]);
                }
            } else if ("图集".equals(getPicType())) {
                viewHolder.cover1.setImageResource(0);
                viewHolder.cover2.setImageResource(0);
                viewHolder.cover3.setImageResource(0);
                viewHolder.cover4.setImageResource(0);
                viewHolder.itemView.setTag(R.layout.item_search, pic);
                viewHolder.itemView.setOnClickListener(this);
                viewHolder.itemView.setOnLongClickListener(this);
                // "图集" rows show the title rather than the name and build each cover URL from a
                // fixed host prefix plus the pin's file key.
                viewHolder.name.setText(DensityUtils.formatText(pic.getTitle()));
                ImageView[] images = new ImageView[]{viewHolder.cover1, viewHolder.cover2, viewHolder.cover3, viewHolder.cover4};
                for (int i = 0; i < pic.getPins().size() && i < 4; i++) {
                    Glide.with(context).load("http://img.hb.aicdn.com/" + pic.getPins().get(i).getFile().getKey())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(images[i]);
                }
            } else {
                // Other types show one cover stretched to fill the row, or center-cropped when the
                // stored width or height is exactly 1.
                viewHolder.cover.setImageResource(0);
                viewHolder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
                // Row width is half the screen less 10dp, and the height keeps the picture's
                // aspect ratio over the inner width. If 10dp is 30 px on a 1080 px screen, the
                // width is 525 and the inner width 495, so a 600 x 900 picture gives 495 * 900 /
                // 600 = 742, plus 30 = 772. A stored width of 0 throws ArithmeticException.
                int viewWidth = (App.mScreenWidth - DensityUtils.dp2px(context, 10f)) / 2;
                int height = viewWidth - DensityUtils.dp2px(context, 10f);
                int viewHeight = height * pic.getH() / pic.getW() + DensityUtils.dp2px(context, 10f);
                if (pic.getW() == 1 || pic.getH() == 1) {
                    viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, viewHeight));
                // Here the Pic is tagged on the cover view rather than the row, so clicks arrive
                // from the cover.
                viewHolder.cover.setTag(R.layout.item_search, pic);
                viewHolder.cover.setOnClickListener(this);
                viewHolder.cover.setOnLongClickListener(this);
                String url = "";
                // Each source keeps its URL in a different Pic field. A picType that matches no
                // case leaves the URL empty, and a null picType throws NullPointerException in the
                // switch.
                switch (getPicType()) {
                    case "花瓣":
                        url = "http://img.hb.aicdn.com/" + pic.getFile().getKey();
                        break;
                    case "堆糖":
                        url = pic.getPhoto().getPath();
                        break;
                    case "搜狗":
                        url = pic.getThumbUrl();
                        break;
                    case "百度":
                        url = pic.getThumbnailUrl();
                        break;
                    case "必应":
                        url = pic.getThumbnailUrl();
                        break;
                    case "360":
                        url = pic.getThumb();
                        break;
                }
                // override makes Glide decode the image at the row's size.
                Glide.with(context)
                        .load(url)
                        .override(viewWidth, viewHeight)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewHolder.cover);
            }
        } else {
            NativeExpressADView adView = (NativeExpressADView) items.get(position);
            adViewPositions.put(adView, position); // 缓存对应的 Ad 的 position
            // A holder that already shows this ad skips re-adding and rendering it.
            if (viewHolder.adContainer.getChildCount() > 0 && viewHolder.adContainer.getChildAt(0) == adView) {
                return;
            }
            if (viewHolder.adContainer.getChildCount() > 0) {
                viewHolder.adContainer.removeAllViews();
            }
            // A view can have only one parent, so the ad is detached from any earlier container
            // before addView, which would throw otherwise.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            viewHolder.adContainer.addView(adView);
            adView.render();
        }
    }


    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // onBindViewHolder hands this context to Glide, so it relies on a holder having been
        // created first.
        context = viewGroup.getContext();
        View holderView;
        if (viewType == TYPE_NORMAL) {
            // picType is read both here and in bind, but the view type does not include it, so
            // holders made under one picType can be reused after setPicType changes it.
            if ("专辑".equals(getPicType()) || "图集".equals(getPicType())) {
                holderView = LayoutInflater.from(context).inflate(R.layout.item_search_album_dt, viewGroup, false);
                View covers = holderView.findViewById(R.id.cover_container);
                // The cover strip is a quarter of the screen width less 49dp tall: if 49dp is 147
                // px on a 1080 px screen, (1080 - 147) / 4 = 233 px.
                covers.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (App.mScreenWidth - DensityUtils.dp2px(context, 49f)) / 4));

            } else
                holderView = LayoutInflater.from(context).inflate(R.layout.item_search, viewGroup, false);
        } else {
            holderView = LayoutInflater.from(context).inflate(R.layout.item_express_ad, viewGroup, false);
            int width;
            int height;
            // In the grid types, ad rows span the screen less 10dp. Otherwise they match a normal
            // cell's width with a 1080:1920 inner ratio: with the numbers above, the inner width
            // is 495 and 495 * 1920 / 1080 = 880, plus 30 = 910.
            if ("图集".equals(getPicType()) || "专辑".equals(getPicType())) {
                width = (App.mScreenWidth - DensityUtils.dp2px(context, 10f));
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                width = (App.mScreenWidth - DensityUtils.dp2px(context, 10f)) / 2;
                height = width - DensityUtils.dp2px(context, 10f);
                height = height * 1920 / 1080 + DensityUtils.dp2px(context, 10f);
            }
            holderView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        }
        return new SearchViewHolder(holderView);
    }

    /**
     * An index at or past the end is ignored. Tags hold Pic objects rather than positions, so the
     * rows that follow need no rebind.
     */
    public void removeItem(int index) {
        if (index < items.size()) {
            this.items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * An ad that is not in the list gives index -1, and remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeAdView(NativeExpressADView adView) {
        // Looks the ad up in the list: its cached position may be stale.
        int index = items.indexOf(adView);
        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Keeps the given list itself, not a copy, and refreshes all rows.
     */
    public void setItems(List itemList) {
        this.items = itemList;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so it must be called before setItems or another notify for binds to see
     * the new type.
     */
    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            // The listener receives the Pic that was tagged during bind.
            this.clickListener.onItemClick(view, view.getTag(R.layout.item_search));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.longClickListener != null) {
            this.longClickListener.onItemLongClick(v, v.getTag(R.layout.item_search));
        }
        // Returns false, so the long press is not reported as handled.
        return false;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Each constructor keeps the caller's list; a listener that is not passed stays null, and its
     * events are dropped.
     */
    public SearchRichAdapter(List items, OnItemClickListener listener) {
        this.items = items;
        this.clickListener = listener;
    }

    public SearchRichAdapter(List items, OnItemLongClickListener listener) {
        this.items = items;
        this.longClickListener = listener;
    }

    /**
     * One holder class serves all three layouts. Ids missing from the inflated layout leave their
     * fields null, so each bind branch may only touch views its layout provides.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;
        ImageView cover4;
        TextView name;
        ViewGroup adContainer;

        public SearchViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            adContainer = itemView.findViewById(R.id.express_ad_container);
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object item);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item);
    }
}

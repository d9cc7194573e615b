/*
 * Shows texture image URLs as small rounded tiles, each drawing its loaded bitmap as a shader on a
 * BackgroundFrameLayout. onCreateViewHolder sizes every tile from the screen width, and
 * onBindViewHolder stores the row position in the tile's tag before starting a Glide load. onClick
 * and onLongClick read that tag back and pass the position to whichever listener is set. The list
 * given to a constructor or to setTextures is kept by reference and changed in place by
 * addTextures and removeTexture.
 */
package com.alroto.textstickertool.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.BackgroundFrameLayout;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;
import com.alroto.textstickertool.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.InnerViewHolder> implements
        View.OnClickListener, View.OnLongClickListener {

    private Context context;

    private List<String> textures = new ArrayList<>();

    private int selectedPosition = -1;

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

    /**
     * Each constructor keeps the caller's list itself and sets at most one listener.
     */
    public TextureAdapter(List<String> textures) {
        this.textures = textures;
    }

    public TextureAdapter(List<String> textures, OnItemClickListener listener) {
        this.textures = textures;
        itemClickListener = listener;
    }

    public TextureAdapter(List<String> textures, OnItemLongClickListener listener) {
        this.textures = textures;
        itemLongClickListener = listener;
    }

    public void addTextures(List<String> moreTextures) {
        // The old size is read before addAll so the inserted range starts at the first new
        // texture.
        int lastIndex = this.textures.size();
        this.textures.addAll(moreTextures);
        notifyItemRangeInserted(lastIndex, moreTextures.size());
    }

    public String getTexture(int position) {
        return textures.get(position);
    }

    public List<String> getTextures() {
        return textures;
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerViewHolder holder, int position) {
        // The gray shows until the bitmap arrives and stays if the load fails, since onLoadFailed
        // does nothing.
        holder.ivImg.setBackgroundColor(ContextCompat.getColor(context, R.color.darker_gray));
        // The tag holds the position at bind time. removeTexture rebinds the rows after the removed
        // one, so their tags follow.
        holder.ivImg.setTag(R.layout.item_texture, position);
        holder.ivImg.setOnClickListener(this);
        holder.ivImg.setOnLongClickListener(this);
        // The bitmap is applied as a shader on the frame rather than set as an image. The target
        // belongs to the tile, so a new load cancels the one a recycled tile had started.
        Glide.with(context).asBitmap().load(textures.get(position)).override(Target.SIZE_ORIGINAL)
                .into(new CustomViewTarget<BackgroundFrameLayout, Bitmap>(holder.ivImg) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // White replaces the gray before the bitmap is applied as the frame's shader.
                holder.ivImg.setColor(Color.WHITE);
                holder.ivImg.setBitmapShader(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Glide may reuse the bitmap once the load is cleared, so the shader that
                // references it is dropped here.
                holder.ivImg.setBitmapShader(null);
            }
        });
    }

    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_texture, parent, false);
        // Five tiles across, each 1.5 times as tall as it is wide. With a 1080 px screen and 40dp
        // = 120 px, width = (1080 - 120) / 5 = 192 and height = 288.
        int width = (App.mScreenWidth - DensityUtils.dp2px(context, 40)) / 5;
        view.setLayoutParams(new RecyclerView.LayoutParams(width, (int) (1.5 * width)));
        view.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 5),
                DensityUtils.dp2px(context, 5));
        ((RoundedCornerLayout) view.getChildAt(0)).setRadius(DensityUtils.dp2px(context, 5));
        return new InnerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return textures.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type; the default returns 0 for every position.
        return super.getItemViewType(position);
    }

    public void removeTexture(int position) {
        if (position < textures.size()) {
            textures.remove(position);
            notifyItemRemoved(position);
            // With five textures and position 1 removed, the size becomes 4 and rows 1 to 3 are
            // rebound.
            notifyItemRangeChanged(position, textures.size() - position);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Stores the selection, then rebinds every row.
        notifyDataSetChanged();
    }

    public void setTextures(List<String> textures) {
        // Keeps the given list by reference rather than copying it.
        this.textures = textures;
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
            // The tag is the Integer set in onBindViewHolder, unboxed here; it holds the position
            // from the last bind.
            itemClickListener.onItemClick(v, (int) v.getTag(R.layout.item_texture));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, (int) v.getTag(R.layout.item_texture));
        }
        // Returning false leaves the long press unconsumed, so the tile may also get a click on
        // release.
        return false;
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_round)
        RoundedCornerLayout layoutRound;
        @BindView(R.id.iv_img)
        BackgroundFrameLayout ivImg;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

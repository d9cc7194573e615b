/*
 * Connects a TextureAdapter tile holder to its views: the constructor looks both views up by id
 * and stores them in the holder, and unbind clears them again.
 */
package com.alroto.textstickertool.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.BackgroundFrameLayout;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;

public class TextureAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private TextureAdapter.InnerViewHolder holder;

    @UiThread
    public TextureAdapter$InnerViewHolder_ViewBinding(TextureAdapter.InnerViewHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is absent or the view has another class, naming
        // the field in the message.
        holder.layoutRound = Utils.findRequiredViewAsType(source, R.id.layout_round, "field 'layoutRound'", RoundedCornerLayout.class);
        holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", BackgroundFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextureAdapter.InnerViewHolder holder = this.holder;
        // unbind works once: it drops the holder, so a second call finds null and throws.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.layoutRound = null;
        holder.ivImg = null;
    }
}

/*
 * Connects a WordsAdapter row holder to its text view by id, and unbind clears it again; a second
 * unbind throws.
 */
package com.alroto.textstickertool.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;

public class WordsAdapter$InnerViewHolder_ViewBinding implements Unbinder {
    private WordsAdapter.InnerViewHolder holder;

    @UiThread
    public WordsAdapter$InnerViewHolder_ViewBinding(WordsAdapter.InnerViewHolder holder, View source) {
        this.holder = holder;
        // Throws, naming the field, if the id is absent or the view is not a TextView.
        holder.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordsAdapter.InnerViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.tvWords = null;
    }
}

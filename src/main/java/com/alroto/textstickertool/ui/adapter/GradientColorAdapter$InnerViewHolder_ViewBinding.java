/*
 * Connects an InnerViewHolder's three fields to the views with ids layout_round, iv_color and
 * iv_select in the source view, and clears them again on unbind. Each of ButterKnife's required
 * lookups throws if its view is absent or has the wrong type.
 */
package com.alroto.textstickertool.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;

public class GradientColorAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private GradientColorAdapter.InnerViewHolder holder;

  @UiThread
  public GradientColorAdapter$InnerViewHolder_ViewBinding(GradientColorAdapter.InnerViewHolder target,
      View source) {
    this.holder = target;

    target.layoutRound = Utils.findRequiredViewAsType(source, R.id.layout_round, "field 'layoutRound'", RoundedCornerLayout.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradientColorAdapter.InnerViewHolder holder = this.holder;
    // A binding can be cleared only once: the holder reference is dropped first, so calling unbind
    // again throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layoutRound = null;
    holder.ivColor = null;
    holder.ivSelect = null;
  }
}

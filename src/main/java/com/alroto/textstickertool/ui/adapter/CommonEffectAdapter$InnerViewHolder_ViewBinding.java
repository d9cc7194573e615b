/*
 * Connects an InnerViewHolder's effectTextView field to the view with id effectTextView inside the
 * given source view, and clears that field on unbind. ButterKnife's required lookup throws if that
 * view is absent or is not an EffectTextView.
 */
package com.alroto.textstickertool.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.EffectTextView;

public class CommonEffectAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private CommonEffectAdapter.InnerViewHolder holder;

  @UiThread
  public CommonEffectAdapter$InnerViewHolder_ViewBinding(CommonEffectAdapter.InnerViewHolder target,
      View source) {
    this.holder = target;

    target.effectTextView = Utils.findRequiredViewAsType(source, R.id.effectTextView, "field 'effectTextView'", EffectTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEffectAdapter.InnerViewHolder holder = this.holder;
    // A binding can be cleared only once: the holder reference is dropped before the field is
    // nulled, so a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.effectTextView = null;
  }
}

/*
 * Fills the bubble image field of BubbleAdapter's row holder from the row view, and clears it
 * again on unbind; ButterKnife.bind in the holder's constructor creates it.
 */
package com.alroto.textstickertool.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;

public class BubbleAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private BubbleAdapter.InnerViewHolder target;

  @UiThread
  public BubbleAdapter$InnerViewHolder_ViewBinding(BubbleAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    // Finds the view by id and casts it; a missing view makes binding fail with the quoted field
    // name.
    target.ivBubble = Utils.findRequiredViewAsType(source, R.id.iv_bubble, "field 'ivBubble'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleAdapter.InnerViewHolder target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBubble = null;
  }
}

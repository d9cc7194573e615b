/*
 * Fills the rounded layout and image fields of BgImgAdapter's row holder from the row view, and
 * clears them again on unbind; ButterKnife.bind in the holder's constructor creates it.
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

public class BgImgAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private BgImgAdapter.InnerViewHolder target;

  @UiThread
  public BgImgAdapter$InnerViewHolder_ViewBinding(BgImgAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a missing view makes
    // binding fail with the quoted field name in the message.
    target.layoutRound = Utils.findRequiredViewAsType(source, R.id.layout_round, "field 'layoutRound'", RoundedCornerLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BgImgAdapter.InnerViewHolder target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRound = null;
    target.ivImg = null;
  }
}

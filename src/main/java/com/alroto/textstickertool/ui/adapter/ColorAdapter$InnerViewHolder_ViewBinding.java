/*
 * Fills the rounded layout, color and selection marker fields of ColorAdapter's row holder from
 * the row view, and clears them on unbind; ButterKnife.bind in the holder's constructor creates
 * it.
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

public class ColorAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.InnerViewHolder target;

  @UiThread
  public ColorAdapter$InnerViewHolder_ViewBinding(ColorAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a missing view makes
    // binding fail with the quoted field name in the message.
    target.layoutRound = Utils.findRequiredViewAsType(source, R.id.layout_round, "field 'layoutRound'", RoundedCornerLayout.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.InnerViewHolder target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRound = null;
    target.ivColor = null;
    target.ivSelect = null;
  }
}

/*
 * Connects EditBGPureColor2Fragment to its view. The constructor fills the fragment's three colour
 * bars and three colour lists from the given root and sends clicks on the palette label to
 * onViewClicked through a debounced listener. unbind nulls those fields, removes the listener and
 * throws if called a second time.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class EditBGPureColor2Fragment_ViewBinding implements Unbinder {
  private EditBGPureColor2Fragment fragment;

  /**
   * Kept so unbind can detach the listener, since the fragment has no field for this label.
   */
  private View labelPaletteView;

  @UiThread
  public EditBGPureColor2Fragment_ViewBinding(final EditBGPureColor2Fragment fragment,
      View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing from the layout or has the wrong view type, naming
    // the quoted field.
    fragment.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.colorSeekBar, "field 'colorSeekBar'", ColorSeekBar.class);
    fragment.colorSVBar = Utils.findRequiredViewAsType(source, R.id.colorSVBar, "field 'colorSVBar'", ColorSeekBar.class);
    fragment.colorOpacityBar = Utils.findRequiredViewAsType(source, R.id.colorOpacityBar, "field 'colorOpacityBar'", ColorSeekBar.class);
    fragment.recyclerviewColor = Utils.findRequiredViewAsType(source, R.id.recyclerview_color, "field 'recyclerviewColor'", RecyclerView.class);
    fragment.recyclerviewColorDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_color_detail, "field 'recyclerviewColorDetail'", RecyclerView.class);
    fragment.recyclerviewPaletteColor = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color, "field 'recyclerviewPaletteColor'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_label_palette, "method 'onViewClicked'");
    labelPaletteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, which matches the fragment's no-argument
        // onViewClicked.
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBGPureColor2Fragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a repeated unbind throws instead of running twice.
    this.fragment = null;

    fragment.colorSeekBar = null;
    fragment.colorSVBar = null;
    fragment.colorOpacityBar = null;
    fragment.recyclerviewColor = null;
    fragment.recyclerviewColorDetail = null;
    fragment.recyclerviewPaletteColor = null;

    labelPaletteView.setOnClickListener(null);
    labelPaletteView = null;
  }
}

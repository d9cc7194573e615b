/*
 * Wires EditBGGradientColorFragment to its inflated layout. The constructor looks up each required
 * view under the given root and stores most of them in the fragment's fields. It attaches a
 * debounced click listener to the two colour swatches, the default and custom state labels, the
 * reset and palette labels, and the eight minus/add buttons. Swatch, state, reset and palette
 * clicks all go to onViewClicked with the clicked view, and the minus/add buttons go to
 * onMinusAddViewClicked, so each handler must tell its targets apart by the view it receives.
 * unbind undoes both halves by nulling the fragment's view fields and removing all fourteen
 * listeners, and it may run only once per binding.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.MyNestedScrollView;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Built on the UI thread once the fragment's view exists; it holds the fragment until unbind so
 * that it can clear the fragment's fields later.
 */
public class EditBGGradientColorFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind checks it to reject a second call.
   */
  private EditBGGradientColorFragment fragment;

  /**
   * Views that get a click listener are kept here, apart from the fragment's fields, so unbind can
   * still detach the listeners after those fields are nulled. tvReset and tvLabelPalette have no
   * fragment field at all, so these fields are the only references to them.
   */
  private View layoutColor1View;

  private View layoutColor2View;

  private View tvStateDefaultView;

  private View tvStateCustomView;

  private View tvResetView;

  private View tvLabelPaletteView;

  private View minusDistanceView;

  private View addDistanceView;

  private View minusRotateView;

  private View addRotateView;

  private View minusOffsetXView;

  private View addOffsetXView;

  private View minusOffsetYView;

  private View addOffsetYView;

  @UiThread
  public EditBGGradientColorFragment_ViewBinding(final EditBGGradientColorFragment fragment,
      View source) {
    this.fragment = fragment;

    // Each lookup throws at once if the id is missing from the layout or the view has another
    // type, with the quoted field in the message, so the layout must contain every id bound here.
    fragment.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    fragment.layoutTopOperation = Utils.findRequiredViewAsType(source, R.id.layout_top_operation, "field 'layoutTopOperation'", LinearLayout.class);
    fragment.layoutColorContainer = Utils.findRequiredViewAsType(source, R.id.layout_color_container, "field 'layoutColorContainer'", RelativeLayout.class);
    fragment.colorPickerView1 = Utils.findRequiredViewAsType(source, R.id.colorPickerView1, "field 'colorPickerView1'", ColorPickerView.class);
    fragment.colorPickerView2 = Utils.findRequiredViewAsType(source, R.id.colorPickerView2, "field 'colorPickerView2'", ColorPickerView.class);
    View view;
    // Looked up as a plain View first so the same reference can be cast into the fragment field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.layout_color1, "field 'layoutColor1' and method 'onViewClicked'");
    fragment.layoutColor1 = Utils.castView(view, R.id.layout_color1, "field 'layoutColor1'", RoundedCornerLayout.class);
    layoutColor1View = view;
    // ButterKnife's debouncing listener drops further clicks, on any view bound this way, until
    // the main thread has run the re-enable step posted by the first click, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_color2, "field 'layoutColor2' and method 'onViewClicked'");
    fragment.layoutColor2 = Utils.castView(view, R.id.layout_color2, "field 'layoutColor2'", RoundedCornerLayout.class);
    layoutColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // The two indicators are bound as plain View, with no type check.
    fragment.indicatorColor1 = Utils.findRequiredView(source, R.id.indicator_color1, "field 'indicatorColor1'");
    fragment.indicatorColor2 = Utils.findRequiredView(source, R.id.indicator_color2, "field 'indicatorColor2'");
    // The seek bars are found by the start/end x/y ids: distance uses seekbar_start_x, rotate uses
    // seekbar_start_y, offset X uses seekbar_end_x and offset Y uses seekbar_end_y, so a layout
    // change must keep this pairing.
    fragment.seekbarDistance = Utils.findRequiredViewAsType(source, R.id.seekbar_start_x, "field 'seekbarDistance'", IndicatorSeekBar.class);
    fragment.seekbarRotate = Utils.findRequiredViewAsType(source, R.id.seekbar_start_y, "field 'seekbarRotate'", IndicatorSeekBar.class);
    fragment.seekbarOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_end_x, "field 'seekbarOffsetX'", IndicatorSeekBar.class);
    fragment.seekbarOffsetY = Utils.findRequiredViewAsType(source, R.id.seekbar_end_y, "field 'seekbarOffsetY'", IndicatorSeekBar.class);
    fragment.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_state_default, "field 'tvStateDefault' and method 'onViewClicked'");
    fragment.tvStateDefault = Utils.castView(view, R.id.tv_state_default, "field 'tvStateDefault'", TextView.class);
    tvStateDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_custom, "field 'tvStateCustom' and method 'onViewClicked'");
    fragment.tvStateCustom = Utils.castView(view, R.id.tv_state_custom, "field 'tvStateCustom'", TextView.class);
    tvStateCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    fragment.recyclerviewPaletteColor = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color, "field 'recyclerviewPaletteColor'", RecyclerView.class);
    // The reset and palette labels only need a click handler, so no fragment field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_palette, "method 'onViewClicked'");
    tvLabelPaletteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // All eight minus/add buttons share one handler, so onMinusAddViewClicked must branch on the
    // view it is given to choose the seek bar and the direction.
    view = Utils.findRequiredView(source, R.id.iv_minus_distance, "method 'onMinusAddViewClicked'");
    minusDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_distance, "method 'onMinusAddViewClicked'");
    addDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_rotate, "method 'onMinusAddViewClicked'");
    minusRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_rotate, "method 'onMinusAddViewClicked'");
    addRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_x, "method 'onMinusAddViewClicked'");
    minusOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_x, "method 'onMinusAddViewClicked'");
    addOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_y, "method 'onMinusAddViewClicked'");
    minusOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_y, "method 'onMinusAddViewClicked'");
    addOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMinusAddViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before any other work, so a second unbind throws
    // IllegalStateException instead of touching the views twice.
    EditBGGradientColorFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Nulling these fields keeps the fragment from holding views of a hierarchy that is being torn
    // down.
    fragment.layoutTop = null;
    fragment.layoutTopOperation = null;
    fragment.layoutColorContainer = null;
    fragment.colorPickerView1 = null;
    fragment.colorPickerView2 = null;
    fragment.layoutColor1 = null;
    fragment.layoutColor2 = null;
    fragment.indicatorColor1 = null;
    fragment.indicatorColor2 = null;
    fragment.seekbarDistance = null;
    fragment.seekbarRotate = null;
    fragment.seekbarOffsetX = null;
    fragment.seekbarOffsetY = null;
    fragment.nestedScrollView = null;
    fragment.tvStateDefault = null;
    fragment.tvStateCustom = null;
    fragment.recyclerview = null;
    fragment.recyclerviewPaletteColor = null;

    // Each anonymous listener captures the fragment, so removing it drops the view's reference
    // back to the fragment; nulling the stored view then releases that view as well.
    layoutColor1View.setOnClickListener(null);
    layoutColor1View = null;
    layoutColor2View.setOnClickListener(null);
    layoutColor2View = null;
    tvStateDefaultView.setOnClickListener(null);
    tvStateDefaultView = null;
    tvStateCustomView.setOnClickListener(null);
    tvStateCustomView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvLabelPaletteView.setOnClickListener(null);
    tvLabelPaletteView = null;
    minusDistanceView.setOnClickListener(null);
    minusDistanceView = null;
    addDistanceView.setOnClickListener(null);
    addDistanceView = null;
    minusRotateView.setOnClickListener(null);
    minusRotateView = null;
    addRotateView.setOnClickListener(null);
    addRotateView = null;
    minusOffsetXView.setOnClickListener(null);
    minusOffsetXView = null;
    addOffsetXView.setOnClickListener(null);
    addOffsetXView = null;
    minusOffsetYView.setOnClickListener(null);
    minusOffsetYView = null;
    addOffsetYView.setOnClickListener(null);
    addOffsetYView = null;
  }
}

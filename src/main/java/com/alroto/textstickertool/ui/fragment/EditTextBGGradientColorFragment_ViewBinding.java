/*
 * Binds the gradient-color fragment's views to its fields and routes their clicks to two handlers
 * on the fragment: onViewClicked for the two color swatches and the default/custom state tabs, and
 * onMinusAddViewClicked for eight plus/minus buttons. The constructor looks up every view by id in
 * the inflated source view, stores it in the fragment, and attaches a click listener where needed.
 * It also keeps its own reference to each clicked view, because the minus/add buttons have no
 * field on the fragment. unbind must be called once, after the constructor; it nulls the
 * fragment's fields and detaches every listener this binding set.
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
 * Implements the ButterKnife Unbinder, so the fragment can keep an instance and release all
 * bindings through unbind.
 */
public class EditTextBGGradientColorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private EditTextBGGradientColorFragment target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View layoutColor1View;

  private View layoutColor2View;

  private View tvStateDefaultView;

  private View tvStateCustomView;

  /**
   * The eight minus/add views are kept only here, since the fragment has no fields for them.
   */
  private View minusDistanceView;

  private View addDistanceView;

  private View minusRotateView;

  private View addRotateView;

  private View minusOffsetXView;

  private View addOffsetXView;

  private View minusOffsetYView;

  private View addOffsetYView;

  @UiThread
  public EditTextBGGradientColorFragment_ViewBinding(
      final EditTextBGGradientColorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view has another type, so a layout without any of these ids fails here
    // rather than later with a null view.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutTopOperation = Utils.findRequiredViewAsType(source, R.id.layout_top_operation, "field 'layoutTopOperation'", LinearLayout.class);
    target.layoutColorContainer = Utils.findRequiredViewAsType(source, R.id.layout_color_container, "field 'layoutColorContainer'", RelativeLayout.class);
    target.colorPickerView1 = Utils.findRequiredViewAsType(source, R.id.colorPickerView1, "field 'colorPickerView1'", ColorPickerView.class);
    target.colorPickerView2 = Utils.findRequiredViewAsType(source, R.id.colorPickerView2, "field 'colorPickerView2'", ColorPickerView.class);
    View view;
    // The view is fetched untyped first because it serves both as the typed field and as the click
    // target; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.layout_color1, "field 'layoutColor1' and method 'onViewClicked'");
    target.layoutColor1 = Utils.castView(view, R.id.layout_color1, "field 'layoutColor1'", RoundedCornerLayout.class);
    layoutColor1View = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // re-enabled on the main thread, then forwards the clicked view, so the handler can tell the
    // views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_color2, "field 'layoutColor2' and method 'onViewClicked'");
    target.layoutColor2 = Utils.castView(view, R.id.layout_color2, "field 'layoutColor2'", RoundedCornerLayout.class);
    layoutColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicators are bound as plain View, so any view type in the layout is accepted.
    target.indicatorColor1 = Utils.findRequiredView(source, R.id.indicator_color1, "field 'indicatorColor1'");
    target.indicatorColor2 = Utils.findRequiredView(source, R.id.indicator_color2, "field 'indicatorColor2'");
    target.seekbarDistance = Utils.findRequiredViewAsType(source, R.id.seekbar_start_x, "field 'seekbarDistance'", IndicatorSeekBar.class);
    target.seekbarRotate = Utils.findRequiredViewAsType(source, R.id.seekbar_start_y, "field 'seekbarRotate'", IndicatorSeekBar.class);
    target.seekbarOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_end_x, "field 'seekbarOffsetX'", IndicatorSeekBar.class);
    target.seekbarOffsetY = Utils.findRequiredViewAsType(source, R.id.seekbar_end_y, "field 'seekbarOffsetY'", IndicatorSeekBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
    // The two state tabs go to the same onViewClicked handler as the color swatches, so that
    // handler receives four different views.
    view = Utils.findRequiredView(source, R.id.tv_state_default, "field 'tvStateDefault' and method 'onViewClicked'");
    target.tvStateDefault = Utils.castView(view, R.id.tv_state_default, "field 'tvStateDefault'", TextView.class);
    tvStateDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_custom, "field 'tvStateCustom' and method 'onViewClicked'");
    target.tvStateCustom = Utils.castView(view, R.id.tv_state_custom, "field 'tvStateCustom'", TextView.class);
    tvStateCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Only a listener is attached here; every minus/add button calls the same
    // onMinusAddViewClicked, passing the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.iv_minus_distance, "method 'onMinusAddViewClicked'");
    minusDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_distance, "method 'onMinusAddViewClicked'");
    addDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_rotate, "method 'onMinusAddViewClicked'");
    minusRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_rotate, "method 'onMinusAddViewClicked'");
    addRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_x, "method 'onMinusAddViewClicked'");
    minusOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_x, "method 'onMinusAddViewClicked'");
    addOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_y, "method 'onMinusAddViewClicked'");
    minusOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_y, "method 'onMinusAddViewClicked'");
    addOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextBGGradientColorFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above also trips on a later call.
    this.target = null;

    // Nulling the fragment's view fields keeps it from reaching views after its view hierarchy is
    // gone.
    target.layoutTop = null;
    target.layoutTopOperation = null;
    target.layoutColorContainer = null;
    target.colorPickerView1 = null;
    target.colorPickerView2 = null;
    target.layoutColor1 = null;
    target.layoutColor2 = null;
    target.indicatorColor1 = null;
    target.indicatorColor2 = null;
    target.seekbarDistance = null;
    target.seekbarRotate = null;
    target.seekbarOffsetX = null;
    target.seekbarOffsetY = null;
    target.nestedScrollView = null;
    target.tvStateDefault = null;
    target.tvStateCustom = null;
    target.recyclerview = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    layoutColor1View.setOnClickListener(null);
    layoutColor1View = null;
    layoutColor2View.setOnClickListener(null);
    layoutColor2View = null;
    tvStateDefaultView.setOnClickListener(null);
    tvStateDefaultView = null;
    tvStateCustomView.setOnClickListener(null);
    tvStateCustomView = null;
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

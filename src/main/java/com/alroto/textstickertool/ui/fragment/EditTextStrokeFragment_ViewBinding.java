/*
 * Fills the fragment's view fields from the root view and wires its click handlers, following
 * ButterKnife's binding pattern. The constructor looks up each view by id, fails if one is
 * missing, and routes clicks to the fragment's handler methods. The fragment gets this binding
 * from ButterKnife.bind in onCreateView and calls unbind in onDestroyView. unbind nulls the same
 * fields and removes the same listeners, and it may run only once per binding.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.warkiz.widget.IndicatorSeekBar;

public class EditTextStrokeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null in unbind, which is how a second
   * unbind is detected.
   */
  private EditTextStrokeFragment target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach that listener; views
   * bound only as fields need no entry.
   */
  private View viewStateClose;

  private View viewStateDefault;

  private View viewStateCustom;

  private View viewMinusOffsetX;

  private View viewAddOffsetX;

  private View viewMinusOffsetY;

  private View viewAddOffsetY;

  private View viewMinusRadius;

  private View viewAddRadius;

  private View viewMinusRadiusBlur;

  private View viewAddRadiusBlur;

  /**
   * findRequiredView throws if an id is absent from source, and the description strings go into
   * that error message. For the three state labels, one view is both cast into a typed field and
   * wired to onViewClicked.
   */
  @UiThread
  public EditTextStrokeFragment_ViewBinding(final EditTextStrokeFragment target, View source) {
    this.target = target;

    View view;
    // The colour picker is bound as a field only; the fragment attaches its colour listener in
    // updateViews.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_state_close, "field 'tvStateClose' and method 'onViewClicked'");
    target.tvStateClose = Utils.castView(view, R.id.tv_state_close, "field 'tvStateClose'", TextView.class);
    viewStateClose = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick forwards the
    // view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_default, "field 'tvStateDefault' and method 'onViewClicked'");
    target.tvStateDefault = Utils.castView(view, R.id.tv_state_default, "field 'tvStateDefault'", TextView.class);
    viewStateDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_custom, "field 'tvStateCustom' and method 'onViewClicked'");
    target.tvStateCustom = Utils.castView(view, R.id.tv_state_custom, "field 'tvStateCustom'", TextView.class);
    viewStateCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five seek bars are bound as fields only; the fragment attaches their change listeners
    // itself.
    target.seekbarRadius = Utils.findRequiredViewAsType(source, R.id.seekbar_radius, "field 'seekbarRadius'", IndicatorSeekBar.class);
    target.seekbarOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_offset_x, "field 'seekbarOffsetX'", IndicatorSeekBar.class);
    target.seekbarOffsetY = Utils.findRequiredViewAsType(source, R.id.seekbar_offset_y, "field 'seekbarOffsetY'", IndicatorSeekBar.class);
    target.seekbarStyle = Utils.findRequiredViewAsType(source, R.id.seekbar_style, "field 'seekbarStyle'", IndicatorSeekBar.class);
    target.seekbarRadiusBlur = Utils.findRequiredViewAsType(source, R.id.seekbar_radius_blur, "field 'seekbarRadiusBlur'", IndicatorSeekBar.class);
    // The eight +/- views are not stored on the fragment. Each is only wired to
    // onViewMinusAddClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_x, "method 'onViewMinusAddClicked'");
    viewMinusOffsetX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_x, "method 'onViewMinusAddClicked'");
    viewAddOffsetX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_y, "method 'onViewMinusAddClicked'");
    viewMinusOffsetY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_y, "method 'onViewMinusAddClicked'");
    viewAddOffsetY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_radius, "method 'onViewMinusAddClicked'");
    viewMinusRadius = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_radius, "method 'onViewMinusAddClicked'");
    viewAddRadius = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_radius_blur, "method 'onViewMinusAddClicked'");
    viewMinusRadiusBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_radius_blur, "method 'onViewMinusAddClicked'");
    viewAddRadiusBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMinusAddClicked(p0);
      }
    });
  }

  /**
   * The target is read and cleared first, so a second call throws IllegalStateException. Then
   * every fragment field set in the constructor is nulled and every listener is detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditTextStrokeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPickerView = null;
    target.tvStateClose = null;
    target.tvStateDefault = null;
    target.tvStateCustom = null;
    target.seekbarRadius = null;
    target.seekbarOffsetX = null;
    target.seekbarOffsetY = null;
    target.seekbarStyle = null;
    target.seekbarRadiusBlur = null;

    // Detaching each listener drops the anonymous listener's reference to the fragment from the
    // released views.
    viewStateClose.setOnClickListener(null);
    viewStateClose = null;
    viewStateDefault.setOnClickListener(null);
    viewStateDefault = null;
    viewStateCustom.setOnClickListener(null);
    viewStateCustom = null;
    viewMinusOffsetX.setOnClickListener(null);
    viewMinusOffsetX = null;
    viewAddOffsetX.setOnClickListener(null);
    viewAddOffsetX = null;
    viewMinusOffsetY.setOnClickListener(null);
    viewMinusOffsetY = null;
    viewAddOffsetY.setOnClickListener(null);
    viewAddOffsetY = null;
    viewMinusRadius.setOnClickListener(null);
    viewMinusRadius = null;
    viewAddRadius.setOnClickListener(null);
    viewAddRadius = null;
    viewMinusRadiusBlur.setOnClickListener(null);
    viewMinusRadiusBlur = null;
    viewAddRadiusBlur.setOnClickListener(null);
    viewAddRadiusBlur = null;
  }
}

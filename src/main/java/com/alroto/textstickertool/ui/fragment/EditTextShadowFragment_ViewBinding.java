/*
 * Connects EditTextShadowFragment to its inflated layout. The constructor finds each required view
 * by id and assigns the color picker, the three state labels and the three seek bars to the
 * fragment's fields. It also sets click listeners that call onViewClicked for the labels and
 * onViewMinusAddClicked for the six minus/add buttons. The fragment binds on each onCreateView and
 * calls unbind from onDestroyView, which clears those fields, detaches every listener and throws
 * if run a second time.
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

public class EditTextShadowFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private EditTextShadowFragment target;

  /**
   * Held only to detach their listeners in unbind; the three labels are also stored in the
   * fragment, but the six buttons below are stored nowhere else.
   */
  private View closeView;
  private View defaultView;
  private View customView;

  private View minusOffsetXView;
  private View addOffsetXView;
  private View minusOffsetYView;
  private View addOffsetYView;
  private View minusRadiusView;
  private View addRadiusView;

  @UiThread
  public EditTextShadowFragment_ViewBinding(final EditTextShadowFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw
    // IllegalStateException, with the quoted field name in the message, so a mismatched layout
    // fails here at bind time.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    View view;
    // The same view serves the tvStateClose field and the click binding; castView checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_state_close, "field 'tvStateClose' and method 'onViewClicked'");
    target.tvStateClose = Utils.castView(view, R.id.tv_state_close, "field 'tvStateClose'", TextView.class);
    closeView = view;
    // Clicks are debounced across all such listeners until the next main-loop pass, and the
    // clicked view is passed through so onViewClicked can tell the three labels apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_default, "field 'tvStateDefault' and method 'onViewClicked'");
    target.tvStateDefault = Utils.castView(view, R.id.tv_state_default, "field 'tvStateDefault'", TextView.class);
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_custom, "field 'tvStateCustom' and method 'onViewClicked'");
    target.tvStateCustom = Utils.castView(view, R.id.tv_state_custom, "field 'tvStateCustom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seek bars get no listener here; the fragment attaches its own in refreshViews.
    target.seekbarRadius = Utils.findRequiredViewAsType(source, R.id.seekbar_radius, "field 'seekbarRadius'", IndicatorSeekBar.class);
    target.seekbarOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_offset_x, "field 'seekbarOffsetX'", IndicatorSeekBar.class);
    target.seekbarOffsetY = Utils.findRequiredViewAsType(source, R.id.seekbar_offset_y, "field 'seekbarOffsetY'", IndicatorSeekBar.class);
    // All six buttons share onViewMinusAddClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_x, "method 'onViewMinusAddClicked'");
    minusOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_x, "method 'onViewMinusAddClicked'");
    addOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_y, "method 'onViewMinusAddClicked'");
    minusOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_y, "method 'onViewMinusAddClicked'");
    addOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_radius, "method 'onViewMinusAddClicked'");
    minusRadiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_radius, "method 'onViewMinusAddClicked'");
    addRadiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextShadowFragment target = this.target;
    // The field is nulled before any other cleanup, so a second unbind reaches this check with
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until the next bind, and any code touching
    // them in between fails.
    target.colorPickerView = null;
    target.tvStateClose = null;
    target.tvStateDefault = null;
    target.tvStateCustom = null;
    target.seekbarRadius = null;
    target.seekbarOffsetX = null;
    target.seekbarOffsetY = null;

    // Detaching removes the anonymous listeners, which hold a reference to the fragment through
    // the captured target.
    closeView.setOnClickListener(null);
    closeView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
    customView.setOnClickListener(null);
    customView = null;
    minusOffsetXView.setOnClickListener(null);
    minusOffsetXView = null;
    addOffsetXView.setOnClickListener(null);
    addOffsetXView = null;
    minusOffsetYView.setOnClickListener(null);
    minusOffsetYView = null;
    addOffsetYView.setOnClickListener(null);
    addOffsetYView = null;
    minusRadiusView.setOnClickListener(null);
    minusRadiusView = null;
    addRadiusView.setOnClickListener(null);
    addRadiusView = null;
  }
}

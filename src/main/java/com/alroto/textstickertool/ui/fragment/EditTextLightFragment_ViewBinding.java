/*
 * Connects an inflated EditTextLightFragment layout to that fragment. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and attaches click listeners that
 * forward to the fragment's onViewClicked or onViewMinusAddClicked. The three state labels both
 * fill a field and get a click handler. The six minus/add buttons only get a handler, and this
 * class keeps them solely so unbind can detach them. unbind undoes the constructor once: it clears
 * the fragment's fields, removes every listener and drops the held views, and a second call
 * throws.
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

public class EditTextLightFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private EditTextLightFragment target;

  /**
   * Views kept only so unbind can remove the click listeners attached in the constructor; the
   * fragment also has fields for these three state labels.
   */
  private View closeView;
  private View defaultView;
  private View customView;

  /**
   * Minus/add buttons for offset X, offset Y and radius; the fragment has no fields for them, and
   * their shared handler tells them apart by view id.
   */
  private View minusOffsetXView;
  private View addOffsetXView;
  private View minusOffsetYView;
  private View addOffsetYView;
  private View minusRadiusView;
  private View addRadiusView;

  @UiThread
  public EditTextLightFragment_ViewBinding(final EditTextLightFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not a ColorPickerView; the quoted description names the field in that message.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    View view;
    // One lookup serves both the field and the click binding: the view is cast to TextView for the
    // field, while the untyped reference is kept for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.tv_state_close, "field 'tvStateClose' and method 'onViewClicked'");
    target.tvStateClose = Utils.castView(view, R.id.tv_state_close, "field 'tvStateClose'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the next
    // main-loop pass, so a fast double tap reaches the fragment once.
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
    // seekbarStyle, like the other seek bars, is only assigned here and gets no listener from this
    // class.
    target.seekbarRadius = Utils.findRequiredViewAsType(source, R.id.seekbar_radius, "field 'seekbarRadius'", IndicatorSeekBar.class);
    target.seekbarOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_offset_x, "field 'seekbarOffsetX'", IndicatorSeekBar.class);
    target.seekbarOffsetY = Utils.findRequiredViewAsType(source, R.id.seekbar_offset_y, "field 'seekbarOffsetY'", IndicatorSeekBar.class);
    target.seekbarStyle = Utils.findRequiredViewAsType(source, R.id.seekbar_style, "field 'seekbarStyle'", IndicatorSeekBar.class);
    // The description mentions only the method because no field receives these six views.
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
    // Reading target into a local and nulling the field first makes the check fail on any later
    // call, so unbinding twice throws instead of repeating the cleanup.
    EditTextLightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views; until the next bind, any use of these fields
    // in the fragment fails with NullPointerException.
    target.colorPickerView = null;
    target.tvStateClose = null;
    target.tvStateDefault = null;
    target.tvStateCustom = null;
    target.seekbarRadius = null;
    target.seekbarOffsetX = null;
    target.seekbarOffsetY = null;
    target.seekbarStyle = null;

    // Removing each listener breaks the link from view to fragment held by the anonymous listener
    // classes, which capture target.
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

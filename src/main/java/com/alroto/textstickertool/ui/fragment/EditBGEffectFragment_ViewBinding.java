/*
 * Connects the views of EditBGEffectFragment's layout to that fragment and routes their clicks
 * back to it, then undoes all of it on unbind. The constructor looks up nine required views by id
 * and stores them straight into the target's fields. It then finds fifteen clickable views, keeps
 * each one in a field of its own, and attaches a debouncing listener that calls onViewClicked for
 * the palette label and onViewMinusAddClicked(v) for the fourteen minus/add buttons. unbind is
 * meant to run once after construction: it clears the target's fields, detaches every listener and
 * drops the kept views.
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
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.warkiz.widget.IndicatorSeekBar;

public class EditBGEffectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private EditBGEffectFragment target;

  /**
   * Each clickable view is kept only so unbind can later remove its listener; the target has no
   * field for these views.
   */
  private View viewLabelPalette;

  private View viewMinusTransparency;

  private View viewAddTransparency;

  private View viewMinusPadding;

  private View viewAddPadding;

  private View viewMinusRoundRadius;

  private View viewAddRoundRadius;

  private View viewMinusBorderWidth;

  private View viewAddBorderWidth;

  private View viewMinusBorderBlur;

  private View viewAddBorderBlur;

  private View viewMinusBright;

  private View viewAddBright;

  private View viewMinusGaussianBlur;

  private View viewAddGaussianBlur;

  /**
   * The source view must contain every id looked up below, or construction stops at the first
   * missing one. The target's fields are set before any listener is attached, so the views are in
   * place if a click handler runs.
   */
  @UiThread
  public EditBGEffectFragment_ViewBinding(final EditBGEffectFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each view is copied into its own field before the
    // next lookup overwrites this variable.
    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type. The quoted text is used only to name the field in that error.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    target.seekbarTransparency = Utils.findRequiredViewAsType(source, R.id.seekbar_transparency, "field 'seekbarTransparency'", IndicatorSeekBar.class);
    target.seekbarPadding = Utils.findRequiredViewAsType(source, R.id.seekbar_padding, "field 'seekbarPadding'", IndicatorSeekBar.class);
    target.seekbarRoundRadius = Utils.findRequiredViewAsType(source, R.id.seekbar_round_radius, "field 'seekbarRoundRadius'", IndicatorSeekBar.class);
    target.seekbarBorderWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_border_width, "field 'seekbarBorderWidth'", IndicatorSeekBar.class);
    target.seekbarBorderBlur = Utils.findRequiredViewAsType(source, R.id.seekbar_border_blur, "field 'seekbarBorderBlur'", IndicatorSeekBar.class);
    target.seekbarGaussianBlur = Utils.findRequiredViewAsType(source, R.id.seekbar_gaussian_blur, "field 'seekbarGaussianBlur'", IndicatorSeekBar.class);
    target.seekbarBright = Utils.findRequiredViewAsType(source, R.id.seekbar_bright, "field 'seekbarBright'", IndicatorSeekBar.class);
    // This is the last field assignment; every view after this point is bound to a click method
    // instead of a field.
    target.recyclerviewPaletteColor = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color, "field 'recyclerviewPaletteColor'", RecyclerView.class);
    // The description names the method rather than a field, because this view is used only for its
    // click.
    view = Utils.findRequiredView(source, R.id.tv_label_palette, "method 'onViewClicked'");
    viewLabelPalette = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable, which is posted
    // to the main thread, has run. That flag is shared by all such listeners, so two fast taps on
    // different buttons also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // All fourteen minus/add buttons share one handler and pass the clicked view along; within
    // this class that view is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_minus_transparency, "method 'onViewMinusAddClicked'");
    viewMinusTransparency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_transparency, "method 'onViewMinusAddClicked'");
    viewAddTransparency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_padding, "method 'onViewMinusAddClicked'");
    viewMinusPadding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_padding, "method 'onViewMinusAddClicked'");
    viewAddPadding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_round_radius, "method 'onViewMinusAddClicked'");
    viewMinusRoundRadius = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_round_radius, "method 'onViewMinusAddClicked'");
    viewAddRoundRadius = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_border_width, "method 'onViewMinusAddClicked'");
    viewMinusBorderWidth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_border_width, "method 'onViewMinusAddClicked'");
    viewAddBorderWidth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_border_blur, "method 'onViewMinusAddClicked'");
    viewMinusBorderBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_border_blur, "method 'onViewMinusAddClicked'");
    viewAddBorderBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_bright, "method 'onViewMinusAddClicked'");
    viewMinusBright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bright, "method 'onViewMinusAddClicked'");
    viewAddBright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_gaussian_blur, "method 'onViewMinusAddClicked'");
    viewMinusGaussianBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMinusAddClicked(v);
      }
    });
    // The fifteenth and last clickable view; unbind has to release this same set of views.
    view = Utils.findRequiredView(source, R.id.iv_add_gaussian_blur, "method 'onViewMinusAddClicked'");
    viewAddGaussianBlur = view;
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
    // Copies the target to a local first, so the instance field can be cleared right away while
    // the fields below are still reachable.
    EditBGEffectFragment target = this.target;
    // A repeat call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the fragment stop referring to the released views.
    target.colorPickerView = null;
    target.seekbarTransparency = null;
    target.seekbarPadding = null;
    target.seekbarRoundRadius = null;
    target.seekbarBorderWidth = null;
    target.seekbarBorderBlur = null;
    target.seekbarGaussianBlur = null;
    target.seekbarBright = null;
    target.recyclerviewPaletteColor = null;

    // Each listener is removed before its view is dropped; otherwise the view would still hold a
    // listener that captures the target.
    viewLabelPalette.setOnClickListener(null);
    viewLabelPalette = null;
    viewMinusTransparency.setOnClickListener(null);
    viewMinusTransparency = null;
    viewAddTransparency.setOnClickListener(null);
    viewAddTransparency = null;
    viewMinusPadding.setOnClickListener(null);
    viewMinusPadding = null;
    viewAddPadding.setOnClickListener(null);
    viewAddPadding = null;
    viewMinusRoundRadius.setOnClickListener(null);
    viewMinusRoundRadius = null;
    viewAddRoundRadius.setOnClickListener(null);
    viewAddRoundRadius = null;
    viewMinusBorderWidth.setOnClickListener(null);
    viewMinusBorderWidth = null;
    viewAddBorderWidth.setOnClickListener(null);
    viewAddBorderWidth = null;
    viewMinusBorderBlur.setOnClickListener(null);
    viewMinusBorderBlur = null;
    viewAddBorderBlur.setOnClickListener(null);
    viewAddBorderBlur = null;
    viewMinusBright.setOnClickListener(null);
    viewMinusBright = null;
    viewAddBright.setOnClickListener(null);
    viewAddBright = null;
    viewMinusGaussianBlur.setOnClickListener(null);
    viewMinusGaussianBlur = null;
    // The last pair of steps; after this no field of the binding or the target refers to a bound
    // view.
    viewAddGaussianBlur.setOnClickListener(null);
    viewAddGaussianBlur = null;
  }
}

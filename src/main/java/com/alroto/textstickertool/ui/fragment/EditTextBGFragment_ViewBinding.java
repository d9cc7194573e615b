/*
 * Binds the views of an EditTextBGFragment layout to that fragment's fields and sends their clicks
 * to its two handlers, using ButterKnife's Unbinder contract. The constructor looks up each view
 * by id under source and stores twelve widgets in the fragment. It attaches debouncing click
 * listeners to seventeen views: three state text views call onViewClicked, and fourteen minus/add
 * views call onMinusAddViewClicked. Each view that gets a listener is also kept in a field here so
 * that unbind can detach it. unbind clears both sides exactly once, and a second call throws.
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

/**
 * The fragment gets its references only through this object, so its bound fields are null before
 * construction and again after unbind.
 */
public class EditTextBGFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses this field as its only record of whether
   * clearing has already happened.
   */
  private EditTextBGFragment target;

  /**
   * These seventeen fields hold every view given a listener, so unbind can clear each listener.
   * The fourteen minus/add views are stored only here, never in the fragment.
   */
  private View tvStateCloseView;
  private View tvStateDefaultView;
  private View tvStateCustomView;
  private View minusBgGradientView;
  private View addBgGradientView;
  private View minusBgGradientPosView;
  private View addBgGradientPosView;
  private View minusBgWidthView;
  private View addBgWidthView;
  private View minusBgHeightView;
  private View addBgHeightView;
  private View minusBgOffsetXView;
  private View addBgOffsetXView;
  private View minusBgOffsetYView;
  private View addBgOffsetYView;
  private View minusBgRadiusView;
  private View addBgRadiusView;

  /**
   * Must run on the main thread because it touches views and sets listeners.
   */
  @UiThread
  public EditTextBGFragment_ViewBinding(final EditTextBGFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, with the quoted description in its
    // message, if the id is absent under source or the view is not a ColorPickerView, so a layout
    // mismatch fails at bind time rather than later with a null.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    // One local view variable is reused for each lookup that also needs a listener, so it only
    // holds the view currently being wired.
    View view;
    // The description names both the field and the method because this one view serves as a bound
    // field and as a click source. Any error message then tells which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_state_close, "field 'tvStateClose' and method 'onViewClicked'");
    // castView checks the already-found view against TextView and throws if it is a different
    // type. The fragment field and the listener therefore share one instance.
    target.tvStateClose = Utils.castView(view, R.id.tv_state_close, "field 'tvStateClose'", TextView.class);
    // Kept separately from target.tvStateClose because unbind nulls the fragment field before
    // detaching the listener.
    tvStateCloseView = view;
    // All three state views share the same handler, so onViewClicked must tell them apart by the
    // view it is given, presumably by id. DebouncingOnClickListener drops a repeat click that
    // arrives before its debounce resets on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The eight seek bars are only looked up and stored, with no listener here. Any change
    // handling for them has to be set up by the fragment itself, after this constructor has filled
    // these fields.
    target.seekbarBgWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_width, "field 'seekbarBgWidth'", IndicatorSeekBar.class);
    target.seekbarBgHeight = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_height, "field 'seekbarBgHeight'", IndicatorSeekBar.class);
    target.seekbarBgOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_offset_x, "field 'seekbarBgOffsetX'", IndicatorSeekBar.class);
    target.seekbarBgOffsetY = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_offset_y, "field 'seekbarBgOffsetY'", IndicatorSeekBar.class);
    target.seekbarBgRadius = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_radius, "field 'seekbarBgRadius'", IndicatorSeekBar.class);
    target.seekbarBgStyle = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_style, "field 'seekbarBgStyle'", IndicatorSeekBar.class);
    target.seekbarBgGradient = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_gradient, "field 'seekbarBgGradient'", IndicatorSeekBar.class);
    target.seekbarBgGradientPos = Utils.findRequiredViewAsType(source, R.id.seekbar_bg_gradient_pos, "field 'seekbarBgGradientPos'", IndicatorSeekBar.class);
    // From here on, each minus/add view is looked up only for its click and is not stored in the
    // fragment. All fourteen route to the single onMinusAddViewClicked, which has to dispatch on
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_minus_bg_gradient, "method 'onMinusAddViewClicked'");
    // This field is the only reference left after the constructor, and unbind relies on it to
    // remove the listener.
    minusBgGradientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bg_gradient, "method 'onMinusAddViewClicked'");
    addBgGradientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_bg_gradient_pos, "method 'onMinusAddViewClicked'");
    minusBgGradientPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bg_gradient_pos, "method 'onMinusAddViewClicked'");
    addBgGradientPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_bg_width, "method 'onMinusAddViewClicked'");
    minusBgWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bg_width, "method 'onMinusAddViewClicked'");
    addBgWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_bg_height, "method 'onMinusAddViewClicked'");
    minusBgHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bg_height, "method 'onMinusAddViewClicked'");
    addBgHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_bg_offset_x, "method 'onMinusAddViewClicked'");
    minusBgOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bg_offset_x, "method 'onMinusAddViewClicked'");
    addBgOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_bg_offset_y, "method 'onMinusAddViewClicked'");
    minusBgOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bg_offset_y, "method 'onMinusAddViewClicked'");
    addBgOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_bg_radius, "method 'onMinusAddViewClicked'");
    minusBgRadiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bg_radius, "method 'onMinusAddViewClicked'");
    addBgRadiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override must call super, or the fragment keeps stale view references and the
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditTextBGFragment target = this.target;
    // Guards against double unbinding. Because target is cleared right after this check, a second
    // call always throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above works even if a later line in this method throws.
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be released while the fragment
    // itself lives on. Code in the fragment that reads these fields after unbind sees null.
    target.colorPickerView = null;
    target.tvStateClose = null;
    target.tvStateDefault = null;
    target.tvStateCustom = null;
    target.seekbarBgWidth = null;
    target.seekbarBgHeight = null;
    target.seekbarBgOffsetX = null;
    target.seekbarBgOffsetY = null;
    target.seekbarBgRadius = null;
    target.seekbarBgStyle = null;
    target.seekbarBgGradient = null;
    target.seekbarBgGradientPos = null;

    // Removing each listener breaks the listener-to-fragment link held by the view. The local
    // field is then nulled so this binding object also drops the view.
    tvStateCloseView.setOnClickListener(null);
    tvStateCloseView = null;
    tvStateDefaultView.setOnClickListener(null);
    tvStateDefaultView = null;
    tvStateCustomView.setOnClickListener(null);
    tvStateCustomView = null;
    minusBgGradientView.setOnClickListener(null);
    minusBgGradientView = null;
    addBgGradientView.setOnClickListener(null);
    addBgGradientView = null;
    minusBgGradientPosView.setOnClickListener(null);
    minusBgGradientPosView = null;
    addBgGradientPosView.setOnClickListener(null);
    addBgGradientPosView = null;
    minusBgWidthView.setOnClickListener(null);
    minusBgWidthView = null;
    addBgWidthView.setOnClickListener(null);
    addBgWidthView = null;
    minusBgHeightView.setOnClickListener(null);
    minusBgHeightView = null;
    addBgHeightView.setOnClickListener(null);
    addBgHeightView = null;
    minusBgOffsetXView.setOnClickListener(null);
    minusBgOffsetXView = null;
    addBgOffsetXView.setOnClickListener(null);
    addBgOffsetXView = null;
    minusBgOffsetYView.setOnClickListener(null);
    minusBgOffsetYView = null;
    addBgOffsetYView.setOnClickListener(null);
    addBgOffsetYView = null;
    minusBgRadiusView.setOnClickListener(null);
    minusBgRadiusView = null;
    addBgRadiusView.setOnClickListener(null);
    addBgRadiusView = null;
  }
}

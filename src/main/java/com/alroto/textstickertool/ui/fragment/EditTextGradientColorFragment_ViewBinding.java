/*
 * Binds the views of the gradient-color fragment's layout into that fragment's fields and sends
 * their clicks to its two handlers. The constructor looks up each view by id in the given root and
 * casts it where the field needs a specific type. It assigns the view to the fragment, and for
 * clickable views installs a debouncing listener that passes the clicked view to onViewClicked or
 * onMinusAddViewClicked. Views that get a listener are also kept in this object's own fields so
 * unbind can detach those listeners later. unbind may run once per binding; it clears the
 * fragment's fields, the kept views and the link to the fragment.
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

public class EditTextGradientColorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private EditTextGradientColorFragment target;

  /**
   * Root of the first color swatch, kept only so unbind can remove its click listener; the other
   * View fields below serve the same purpose for their controls.
   */
  private View layoutColor1View;

  private View layoutColor2View;

  private View tvStateDefaultView;

  private View tvStateCustomView;

  private View tvStateAllView;

  private View tvStateLineView;

  private View tvResetView;

  private View ivMinusDistanceView;

  private View ivAddDistanceView;

  private View ivMinusRotateView;

  private View ivAddRotateView;

  private View ivMinusOffsetXView;

  private View ivAddOffsetXView;

  private View ivMinusOffsetYView;

  private View ivAddOffsetYView;

  /**
   * Must run on the UI thread, with source being the inflated layout that holds every id used
   * here. A lookup that finds no view, or finds a view of a different type than the cast asks for,
   * ends in an exception whose message comes from the description string naming the field or
   * method.
   */
  @UiThread
  public EditTextGradientColorFragment_ViewBinding(final EditTextGradientColorFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutTopOperation = Utils.findRequiredViewAsType(source, R.id.layout_top_operation, "field 'layoutTopOperation'", LinearLayout.class);
    target.layoutColorContainer = Utils.findRequiredViewAsType(source, R.id.layout_color_container, "field 'layoutColorContainer'", RelativeLayout.class);
    target.colorPickerView1 = Utils.findRequiredViewAsType(source, R.id.colorPickerView1, "field 'colorPickerView1'", ColorPickerView.class);
    target.colorPickerView2 = Utils.findRequiredViewAsType(source, R.id.colorPickerView2, "field 'colorPickerView2'", ColorPickerView.class);
    // The view is fetched untyped first so the same object can be cast into the fragment field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_color1, "field 'layoutColor1' and method 'onViewClicked'");
    target.layoutColor1 = Utils.castView(view, R.id.layout_color1, "field 'layoutColor1'", RoundedCornerLayout.class);
    layoutColor1View = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a single tap
    // leads to a single handler call. The clicked view is passed through so the handler can tell
    // the controls apart by id.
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
    // The indicators are declared as plain View, so no cast is needed.
    target.indicatorColor1 = Utils.findRequiredView(source, R.id.indicator_color1, "field 'indicatorColor1'");
    target.indicatorColor2 = Utils.findRequiredView(source, R.id.indicator_color2, "field 'indicatorColor2'");
    // The four seek bars are looked up by start and end x/y ids. The id in each call, not the
    // field name, decides which widget ends up in which field.
    target.seekbarDistance = Utils.findRequiredViewAsType(source, R.id.seekbar_start_x, "field 'seekbarDistance'", IndicatorSeekBar.class);
    target.seekbarRotate = Utils.findRequiredViewAsType(source, R.id.seekbar_start_y, "field 'seekbarRotate'", IndicatorSeekBar.class);
    target.seekbarOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_end_x, "field 'seekbarOffsetX'", IndicatorSeekBar.class);
    target.seekbarOffsetY = Utils.findRequiredViewAsType(source, R.id.seekbar_end_y, "field 'seekbarOffsetY'", IndicatorSeekBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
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
    // The list is only bound here; it gets no listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_state_all, "field 'tvStateAll' and method 'onViewClicked'");
    target.tvStateAll = Utils.castView(view, R.id.tv_state_all, "field 'tvStateAll'", TextView.class);
    tvStateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_line, "field 'tvStateLine' and method 'onViewClicked'");
    target.tvStateLine = Utils.castView(view, R.id.tv_state_line, "field 'tvStateLine'", TextView.class);
    tvStateLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reset control has no field on the fragment. It is looked up only to attach its listener,
    // so the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All eight minus and plus buttons call onMinusAddViewClicked, which has to tell distance,
    // rotation and the two offsets apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_minus_distance, "method 'onMinusAddViewClicked'");
    ivMinusDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_distance, "method 'onMinusAddViewClicked'");
    ivAddDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_rotate, "method 'onMinusAddViewClicked'");
    ivMinusRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_rotate, "method 'onMinusAddViewClicked'");
    ivAddRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_x, "method 'onMinusAddViewClicked'");
    ivMinusOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_x, "method 'onMinusAddViewClicked'");
    ivAddOffsetXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus_offset_y, "method 'onMinusAddViewClicked'");
    ivMinusOffsetYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusAddViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_offset_y, "method 'onMinusAddViewClicked'");
    ivAddOffsetYView = view;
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
    // The local copy keeps the fragment reachable for the clearing below after the field has been
    // nulled.
    EditTextGradientColorFragment target = this.target;
    // A second call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared, so the fragment stops holding the
    // layout's views once the binding ends.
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
    target.tvStateAll = null;
    target.tvStateLine = null;

    // Each listener is removed before its reference is dropped, because the listener's inner class
    // captures the fragment and would otherwise keep it reachable from the view.
    layoutColor1View.setOnClickListener(null);
    layoutColor1View = null;
    layoutColor2View.setOnClickListener(null);
    layoutColor2View = null;
    tvStateDefaultView.setOnClickListener(null);
    tvStateDefaultView = null;
    tvStateCustomView.setOnClickListener(null);
    tvStateCustomView = null;
    tvStateAllView.setOnClickListener(null);
    tvStateAllView = null;
    tvStateLineView.setOnClickListener(null);
    tvStateLineView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    ivMinusDistanceView.setOnClickListener(null);
    ivMinusDistanceView = null;
    ivAddDistanceView.setOnClickListener(null);
    ivAddDistanceView = null;
    ivMinusRotateView.setOnClickListener(null);
    ivMinusRotateView = null;
    ivAddRotateView.setOnClickListener(null);
    ivAddRotateView = null;
    ivMinusOffsetXView.setOnClickListener(null);
    ivMinusOffsetXView = null;
    ivAddOffsetXView.setOnClickListener(null);
    ivAddOffsetXView = null;
    ivMinusOffsetYView.setOnClickListener(null);
    ivMinusOffsetYView = null;
    ivAddOffsetYView.setOnClickListener(null);
    ivAddOffsetYView = null;
  }
}

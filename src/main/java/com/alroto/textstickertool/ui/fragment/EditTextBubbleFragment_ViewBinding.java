/*
 * Binds the bubble fragment's recycler view, two tab labels, color picker and color panel to its
 * fields, and sends clicks on the two tabs, cancel and left/right views to its onViewClicked. The
 * constructor does all lookups and keeps each clicked view so unbind can detach its listener;
 * unbind then nulls the fragment's fields. unbind must run once, after the constructor.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.ColorPickerView;

public class EditTextBubbleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind treats a null value as already cleared.
   */
  private EditTextBubbleFragment target;

  /**
   * These four views got listeners; they are kept here only so unbind can remove them.
   */
  private View tvStateBubbleView;

  private View tvStateColorView;

  private View cancelView;

  private View leftRightView;

  @UiThread
  public EditTextBubbleFragment_ViewBinding(final EditTextBubbleFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // Fetched untyped so the same view can become the typed field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_state_bubble, "field 'tvStateBubble' and method 'onViewClicked'");
    target.tvStateBubble = Utils.castView(view, R.id.tv_state_bubble, "field 'tvStateBubble'", TextView.class);
    tvStateBubbleView = view;
    // Drops a repeat click that arrives before the previous one is re-enabled, then passes the
    // clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_color, "field 'tvStateColor' and method 'onViewClicked'");
    target.tvStateColor = Utils.castView(view, R.id.tv_state_color, "field 'tvStateColor'", TextView.class);
    tvStateColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    target.layoutColor = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layoutColor'", NestedScrollView.class);
    // Cancel and left/right have no fragment field, only a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_right, "method 'onViewClicked'");
    leftRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextBubbleFragment target = this.target;
    // A second unbind call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it cannot use views after onDestroyView.
    target.recyclerview = null;
    target.tvStateBubble = null;
    target.tvStateColor = null;
    target.colorPickerView = null;
    target.layoutColor = null;

    // Detaching each listener removes the view's reference to the listener, which holds the
    // fragment.
    tvStateBubbleView.setOnClickListener(null);
    tvStateBubbleView = null;
    tvStateColorView.setOnClickListener(null);
    tvStateColorView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    leftRightView.setOnClickListener(null);
    leftRightView = null;
  }
}

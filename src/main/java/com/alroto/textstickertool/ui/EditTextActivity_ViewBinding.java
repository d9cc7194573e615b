/*
 * Looks up ten of EditTextActivity's views under a root view and stores them in its fields: the
 * two inputs, their scroll views, the style and sentence layouts, and the two indicator and pager
 * pairs. Cancel, ok, the sentence tab and the style tab get no field; they only get a click
 * listener that calls onViewClicked. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. unbind clears every field and all four listeners
 * and refuses a second call.
 */
package com.alroto.textstickertool.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.CustomScrollViewPager;
import com.alroto.textstickertool.ui.widget.EffectTextView;
import com.alroto.textstickertool.ui.widget.ObserveScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds EditTextActivity's fields and routes its four clickable views to onViewClicked.
 */
public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  private View viewIvCancel;

  private View viewIvOk;

  private View viewTvJuzi;

  private View viewTvStyle;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, and the
    // quoted field name appears in that error.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.et_input_1 = Utils.findRequiredViewAsType(source, R.id.et_input_1, "field 'et_input_1'", EffectTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.scrollView_input1 = Utils.findRequiredViewAsType(source, R.id.scrollView_input1, "field 'scrollView_input1'", ScrollView.class);
    target.scrollView_input = Utils.findRequiredViewAsType(source, R.id.scrollView_input, "field 'scrollView_input'", ObserveScrollView.class);
    target.layout_style = Utils.findRequiredViewAsType(source, R.id.layout_style, "field 'layout_style'", RelativeLayout.class);
    target.layout_juzi = Utils.findRequiredViewAsType(source, R.id.layout_juzi, "field 'layout_juzi'", RelativeLayout.class);
    target.indicator_juzi = Utils.findRequiredViewAsType(source, R.id.magic_indicator_juzi, "field 'indicator_juzi'", MagicIndicator.class);
    target.viewPager_juzi = Utils.findRequiredViewAsType(source, R.id.view_pager_juzi, "field 'viewPager_juzi'", CustomScrollViewPager.class);
    // Only the view is kept here, in viewIvCancel, so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, since it is the only thing that tells the four clicks
        // apart in the one handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
    viewIvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_juzi, "method 'onViewClicked'");
    viewTvJuzi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style, "method 'onViewClicked'");
    viewTvStyle = view;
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
    EditTextActivity target = this.target;
    // The target is nulled first, so any later call fails here before touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.et_input_1 = null;
    target.viewPager = null;
    target.mIndicator = null;
    target.scrollView_input1 = null;
    target.scrollView_input = null;
    target.layout_style = null;
    target.layout_juzi = null;
    target.indicator_juzi = null;
    target.viewPager_juzi = null;

    // Each of the four listeners is removed so the views stop referring to the activity.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvOk.setOnClickListener(null);
    viewIvOk = null;
    viewTvJuzi.setOnClickListener(null);
    viewTvJuzi = null;
    viewTvStyle.setOnClickListener(null);
    viewTvStyle = null;
  }
}

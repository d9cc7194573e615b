/*
 * Binds EditBGTextureFragment's recyclerview and tvInitTips fields and its clear button to views
 * found in a given root view, and undoes that on unbind. The constructor requires all three views
 * to exist and routes tv_clear clicks to onViewClicked through a debouncing listener. unbind nulls
 * the fields and the click listener, and a second call throws IllegalStateException.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;

public class EditBGTextureFragment_ViewBinding implements Unbinder {
  private EditBGTextureFragment target;

  private View clearView;

  @UiThread
  public EditBGTextureFragment_ViewBinding(final EditBGTextureFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvInitTips = Utils.findRequiredViewAsType(source, R.id.tv_init_tips, "field 'tvInitTips'", TextView.class);
    View view;
    // The view is kept only so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBGTextureFragment target = this.target;
    // Clearing target first makes a repeated unbind fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvInitTips = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}

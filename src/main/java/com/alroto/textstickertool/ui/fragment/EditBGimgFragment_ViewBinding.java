/*
 * Binds EditBGimgFragment's recyclerview field and its photo button to views in a given root view,
 * and releases them again. The constructor requires both views to exist and routes tv_photo
 * clicks, with the clicked view, to onViewClicked through a debouncing listener. unbind clears the
 * field and the listener, and throws IllegalStateException if called twice.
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

public class EditBGimgFragment_ViewBinding implements Unbinder {
  private EditBGimgFragment target;

  private View photoView;

  @UiThread
  public EditBGimgFragment_ViewBinding(final EditBGimgFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // Stored so that unbind can detach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
    photoView = view;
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
    EditBGimgFragment target = this.target;
    // Nulling target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}

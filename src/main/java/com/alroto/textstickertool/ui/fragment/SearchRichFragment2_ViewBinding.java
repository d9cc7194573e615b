/*
 * ButterKnife binding for SearchRichFragment2: the constructor fills its recyclerView,
 * refreshLayout and fab fields from the layout and sends debounced fab clicks to onViewClicked,
 * and unbind undoes all of it.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alroto.textstickertool.R;

public class SearchRichFragment2_ViewBinding implements Unbinder {
  private SearchRichFragment2 target;

  private View fabView;

  @UiThread
  public SearchRichFragment2_ViewBinding(final SearchRichFragment2 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Throws if the layout lacks the view; the message names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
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
    SearchRichFragment2 target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;

    // Removing the listener stops later clicks from reaching the released target.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}

/*
 * Looks up AlbumActivity's toolbar, title, refresh layout, list and fab under a root view and
 * stores each one in the activity's fields, then sends fab clicks to onFabViewClicked. The
 * one-argument constructor uses the window's decor view as that root, so it can only find the
 * views once the layout is in place. unbind nulls every field and the fab's listener, and it may
 * run only once per binding.
 */
package com.alroto.textstickertool.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds AlbumActivity's fields and routes the fab to onFabViewClicked.
 */
public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View viewFab;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing view's error message says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has run
    // again, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.fab = null;

    // The listener is cleared so the fab no longer holds a reference to the activity.
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}

/*
 * Connects an IconStickerActivity to its layout. It looks up each required view under a root view,
 * stores it in the activity's fields, and attaches click handlers that call back into the
 * activity. The four clickable views are also kept here so that unbind can detach their listeners
 * and drop every reference. After unbind the binding cannot be used again.
 */
package com.alroto.textstickertool.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.DeleteEditText;
import com.alroto.textstickertool.ui.widget.NoTouchWebview;
import com.alroto.textstickertool.ui.widget.X5WebView;

public class IconStickerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Null marks a binding that has already been
   * released.
   */
  private IconStickerActivity target;

  /**
   * Held only so unbind can remove the listener that was attached to the floating action button.
   */
  private View fabView;

  private View searchView;

  private View cancelView;

  private View okView;

  @UiThread
  public IconStickerActivity_ViewBinding(IconStickerActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IconStickerActivity_ViewBinding(final IconStickerActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeleteEditText.class);
    target.webViewShowIcon = Utils.findRequiredViewAsType(source, R.id.webView_show_icon, "field 'webViewShowIcon'", NoTouchWebview.class);
    target.layoutShowIcon = Utils.findRequiredViewAsType(source, R.id.layout_show_icon, "field 'layoutShowIcon'", LinearLayout.class);
    // Search, cancel and OK share one handler. It receives the clicked view so the activity can
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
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
    IconStickerActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;
    target.webView = null;
    target.etSearch = null;
    target.webViewShowIcon = null;
    target.layoutShowIcon = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    fabView.setOnClickListener(null);
    fabView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

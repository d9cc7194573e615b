/*
 * Binds WebViewActivity's toolbar, web view, search field and banner container from the decor view
 * or a given root, and routes taps on iv_send to onViewClicked. unbind clears these fields,
 * removes the click listener, and throws IllegalStateException if called a second time.
 */
package com.alroto.textstickertool.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.DeleteEditText;
import com.alroto.textstickertool.ui.widget.X5WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewIvSend;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeleteEditText.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    // The send view is kept in viewIvSend only so unbind can detach the listener.
    // DebouncingOnClickListener drops taps that arrive in quick succession before they reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
    viewIvSend = view;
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.etSearch = null;
    target.bannerContainer = null;

    // Removing the listener releases the reference that the anonymous listener holds to the
    // activity.
    viewIvSend.setOnClickListener(null);
    viewIvSend = null;
  }
}

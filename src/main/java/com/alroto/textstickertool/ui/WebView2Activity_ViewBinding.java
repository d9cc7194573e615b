/*
 * Binds WebView2Activity's toolbar, web view and banner container by view id, taking them from the
 * window's decor view unless another root is passed in. findRequiredViewAsType fails when an id is
 * missing or has the wrong type. unbind clears the fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.alroto.textstickertool.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.X5WebView;

public class WebView2Activity_ViewBinding implements Unbinder {
  private WebView2Activity target;

  @UiThread
  public WebView2Activity_ViewBinding(WebView2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView2Activity_ViewBinding(WebView2Activity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView2Activity target = this.target;
    // target is set to null before the fields are cleared, which marks the binding as already
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.bannerContainer = null;
  }
}

/*
 * Looks up AboutMoreActivity's views by id under a root view, stores them in the activity's fields
 * and routes clicks on the four clickable rows to onViewClicked. The activity creates it through
 * ButterKnife.bind in onCreate and calls unbind in onDestroy, which clears the fields and detaches
 * the listeners.
 */
package com.alroto.textstickertool.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;

public class AboutMoreActivity_ViewBinding implements Unbinder {
  private AboutMoreActivity target;

  /**
   * Click targets are kept so unbind can detach their listeners; tv_version is also the tvVersion
   * field, the other three are click-only.
   */
  private View versionView;

  private View feedbackView;

  private View commentView;

  private View policyView;

  @UiThread
  public AboutMoreActivity_ViewBinding(AboutMoreActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMoreActivity_ViewBinding(final AboutMoreActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or has the wrong type; the description
    // string names the field or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    versionView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutFeedbackDivider = Utils.findRequiredView(source, R.id.layout_feedback_divider, "field 'layoutFeedbackDivider'");
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    target.layoutCommentDivider = Utils.findRequiredView(source, R.id.layout_comment_divider, "field 'layoutCommentDivider'");
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
    policyView = view;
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
    AboutMoreActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields become null, so code running after onDestroy gets null rather than a
    // detached view.
    target.toolbar = null;
    target.tvVersion = null;
    target.layoutFeedbackDivider = null;
    target.layoutFeedback = null;
    target.layoutCommentDivider = null;
    target.layoutComment = null;

    versionView.setOnClickListener(null);
    versionView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}

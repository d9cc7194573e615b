/*
 * Wires EraserActivity's two view fields and four button clicks for ButterKnife.bind, which finds
 * this class by the activity's name. The constructor looks each view up under a root view and
 * fails fast if one is missing or of the wrong type. Each button's click goes to the activity's
 * single onViewClicked, which switches on the view id. unbind undoes all of this exactly once.
 */
package com.alroto.textstickertool.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.EraserImageView;
import com.warkiz.widget.IndicatorSeekBar;

public class EraserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private EraserActivity target;

  /**
   * The four button references are kept only so unbind can detach their click listeners.
   */
  private View cancelView;

  private View undoView;

  private View redoView;

  private View okView;

  @UiThread
  public EraserActivity_ViewBinding(EraserActivity target) {
    // With no root given, the whole window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EraserActivity_ViewBinding(final EraserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.eraserImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'eraserImageView'", EraserImageView.class);
    target.seekbarEraserSize = Utils.findRequiredViewAsType(source, R.id.seekbar_eraser_size, "field 'seekbarEraserSize'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one's reset has
    // run, so a double tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "method 'onViewClicked'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redo, "method 'onViewClicked'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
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
    EraserActivity target = this.target;
    // A second unbind call fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eraserImageView = null;
    target.seekbarEraserSize = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

/*
 * Binds the single colour picker of EditBGPureColorFragment from its layout, throwing if the id is
 * absent or is not a ColorPickerView, and nulls it again in unbind, which throws if called twice.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.ColorPickerView;

public class EditBGPureColorFragment_ViewBinding implements Unbinder {
  private EditBGPureColorFragment fragment;

  @UiThread
  public EditBGPureColorFragment_ViewBinding(EditBGPureColorFragment fragment, View source) {
    this.fragment = fragment;

    fragment.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBGPureColorFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // No listeners were set here, so clearing the field is all that unbind has to undo.
    this.fragment = null;

    fragment.colorPickerView = null;
  }
}

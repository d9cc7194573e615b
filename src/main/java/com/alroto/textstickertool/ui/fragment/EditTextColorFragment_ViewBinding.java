/*
 * Binds the single colorPickerView field of EditTextColorFragment from the inflated source view
 * and sets it back to null on unbind; no click listeners are attached, so there is nothing else to
 * detach.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.ColorPickerView;

public class EditTextColorFragment_ViewBinding implements Unbinder {
    private EditTextColorFragment target;

    @UiThread
    public EditTextColorFragment_ViewBinding(EditTextColorFragment target, View source) {
        this.target = target;

        target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    }

    /**
     * Throws if called twice, since target is nulled on the first call.
     */
    @CallSuper
    @Override
    public void unbind() {
        EditTextColorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.colorPickerView = null;
    }
}

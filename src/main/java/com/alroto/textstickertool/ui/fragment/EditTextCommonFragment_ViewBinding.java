/*
 * Connects the fragment's bound field and click handler to views in an inflated layout. The
 * constructor looks up the recycler view and both buttons by id, failing if any is missing, and
 * routes both buttons' clicks to onViewClicked through debouncing listeners. unbind undoes this a
 * single time by clearing the field and the listeners, and a second call throws.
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

public class EditTextCommonFragment_ViewBinding implements Unbinder {
    private EditTextCommonFragment target;

    /**
     * Both button references are kept only so unbind can remove the listeners installed here.
     */
    private View defaultView;
    private View saveView;

    @UiThread
    public EditTextCommonFragment_ViewBinding(final EditTextCommonFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_default, "method 'onViewClicked'");
        defaultView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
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
        EditTextCommonFragment target = this.target;
        // A null target means unbind has already run, so the extra call is reported rather than
        // silently ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.recyclerview = null;

            defaultView.setOnClickListener(null);
            defaultView = null;

            saveView.setOnClickListener(null);
            saveView = null;

        }
    }
}

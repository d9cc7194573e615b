/*
 * Connects the fragment to its layout. The constructor looks up each annotated view by id, stores
 * it in the fragment's field, and wires the palette label and the six plus/minus buttons to the
 * fragment's click methods. It keeps its own references to the clickable views so that unbind can
 * detach their listeners after the fragment's fields are cleared. ButterKnife.bind in the fragment
 * creates an instance and returns it as the Unbinder that onDestroyView calls.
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
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.DrawingPreImageView;
import com.warkiz.widget.IndicatorSeekBar;

public class EditDrawingBoardColorFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private EditDrawingBoardColorFragment target;

    /**
     * Held only so unbind can remove the click listeners, because the fragment has no fields for
     * these views.
     */
    private View viewLabelPalette;
    private View viewMinusDrawingSize;
    private View viewAddDrawingSize;
    private View viewMinusDrawingBlur;
    private View viewAddDrawingBlur;
    private View viewMinusLineSpace;
    private View viewAddLineSpace;

    @UiThread
    public EditDrawingBoardColorFragment_ViewBinding(final EditDrawingBoardColorFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, instead of leaving the field null.
        target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
        target.recyclerviewPaletteColor = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color, "field 'recyclerviewPaletteColor'", RecyclerView.class);
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", DrawingPreImageView.class);
        target.seekbarDrawingSize = Utils.findRequiredViewAsType(source, R.id.seekbar_drawing_size, "field 'seekbarDrawingSize'", IndicatorSeekBar.class);
        target.seekbarDrawingBlur = Utils.findRequiredViewAsType(source, R.id.seekbar_drawing_blur, "field 'seekbarDrawingBlur'", IndicatorSeekBar.class);
        target.seekbarStyle = Utils.findRequiredViewAsType(source, R.id.seekbar_style, "field 'seekbarStyle'", IndicatorSeekBar.class);
        target.seekbarLineSpace = Utils.findRequiredViewAsType(source, R.id.seekbar_line_space, "field 'seekbarLineSpace'", IndicatorSeekBar.class);

        // The description string only appears in the error when the view is missing. The label's
        // listener ignores the clicked view and calls onViewClicked with no arguments.
        view = Utils.findRequiredView(source, R.id.tv_label_palette, "method 'onViewClicked'");
        viewLabelPalette = view;
        // ButterKnife's debouncing listener coalesces rapid repeated clicks before forwarding to
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_minus_drawing_size, "method 'onViewMinusAddClicked'");
        viewMinusDrawingSize = view;
        // All six plus/minus buttons forward the clicked view, since onViewMinusAddClicked
        // dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_add_drawing_size, "method 'onViewMinusAddClicked'");
        viewAddDrawingSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_minus_drawing_blur, "method 'onViewMinusAddClicked'");
        viewMinusDrawingBlur = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_add_drawing_blur, "method 'onViewMinusAddClicked'");
        viewAddDrawingBlur = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_minus_line_space, "method 'onViewMinusAddClicked'");
        viewMinusLineSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_add_line_space, "method 'onViewMinusAddClicked'");
        viewAddLineSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });

    }

    /**
     * Must be called only once. Nulling the fields means neither the fragment nor this binding
     * holds the old view hierarchy after onDestroyView.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditDrawingBoardColorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call fails at the check above instead of
        // touching views that were already nulled.
        this.target = null;

        // From here on the fragment's view fields are null until the next bind, so code that reads
        // them, such as savePenSet, has to run before unbind.
        target.colorPickerView = null;
        target.recyclerviewPaletteColor = null;
        target.preview = null;
        target.seekbarDrawingSize = null;
        target.seekbarDrawingBlur = null;
        target.seekbarStyle = null;
        target.seekbarLineSpace = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment.
        viewLabelPalette.setOnClickListener(null);
        viewLabelPalette = null;

        viewMinusDrawingSize.setOnClickListener(null);
        viewMinusDrawingSize = null;

        viewAddDrawingSize.setOnClickListener(null);
        viewAddDrawingSize = null;

        viewMinusDrawingBlur.setOnClickListener(null);
        viewMinusDrawingBlur = null;

        viewAddDrawingBlur.setOnClickListener(null);
        viewAddDrawingBlur = null;

        viewMinusLineSpace.setOnClickListener(null);
        viewMinusLineSpace = null;

        viewAddLineSpace.setOnClickListener(null);
        viewAddLineSpace = null;
    }
}

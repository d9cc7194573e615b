/*
 * Binds the fragment's alignment, text-style and spacing controls from an inflated view tree and
 * routes their clicks back into the fragment. The constructor looks up each required view by id,
 * stores the typed ones into the fragment's fields, and attaches click listeners that call
 * onViewClicked or onViewMinusAddClicked. The binding keeps its own reference to every view that
 * got a listener. unbind() later uses those references to detach the listeners and null the
 * fragment's fields. unbind() may run only once per binding, after the constructor has completed.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holds the fragment and every view given a listener, so that teardown can undo exactly what the
 * constructor set up.
 */
public class EditTextAlignFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(); unbind() treats null as proof that the bindings
     * were already cleared.
     */
    private EditTextAlignFragment target;

    /**
     * Listener-bearing views are kept here rather than read back from the fragment, because the
     * six minus/add views have no fragment field and the fragment's fields are nulled before
     * listeners are removed.
     */
    private View viewStateHorizontal;
    private View viewStateVertical;
    private View viewVerticalLeft;
    private View viewVerticalRight;
    private View viewAlignLeft;
    private View viewAlignCenter;
    private View viewAlignRight;
    private View viewFormatBold;
    private View viewFormatItalic;
    private View viewFormatUnderlined;
    private View viewFormatStrikethrough;
    private View viewMinusSize;
    private View viewAddSize;
    private View viewMinusLineSpace;
    private View viewAddLineSpace;
    private View viewMinusLetterSpace;
    private View viewAddLetterSpace;

    @UiThread
    public EditTextAlignFragment_ViewBinding(final EditTextAlignFragment target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when the id is missing,
        // naming both the field and the method that depended on it.
        view = Utils.findRequiredView(source, R.id.tv_state_horizontal, "field 'tvStateHorizontal' and method 'onViewClicked'");
        target.tvStateHorizontal = Utils.castView(view, R.id.tv_state_horizontal, "field 'tvStateHorizontal'", TextView.class);
        viewStateHorizontal = view;
        // ButterKnife's debouncing listener shares one enabled flag across all instances, so a
        // second tap on any of these controls before the next main-loop pass is dropped rather
        // than handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both state toggles and both vertical-side options funnel into the same
                // onViewClicked, which must tell them apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_state_vertical, "field 'tvStateVertical' and method 'onViewClicked'");
        target.tvStateVertical = Utils.castView(view, R.id.tv_state_vertical, "field 'tvStateVertical'", TextView.class);
        viewStateVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vertical_left, "field 'tvVerticalLeft' and method 'onViewClicked'");
        target.tvVerticalLeft = Utils.castView(view, R.id.tv_vertical_left, "field 'tvVerticalLeft'", TextView.class);
        viewVerticalLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vertical_right, "field 'tvVerticalRight' and method 'onViewClicked'");
        target.tvVerticalRight = Utils.castView(view, R.id.tv_vertical_right, "field 'tvVerticalRight'", TextView.class);
        viewVerticalRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three alignment icons are cast to ImageView, while the four state and vertical
        // options above are TextViews; changing a layout's widget type breaks the cast at bind
        // time.
        view = Utils.findRequiredView(source, R.id.iv_align_left, "field 'ivAlignLeft' and method 'onViewClicked'");
        target.ivAlignLeft = Utils.castView(view, R.id.iv_align_left, "field 'ivAlignLeft'", ImageView.class);
        viewAlignLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_center, "field 'ivAlignCenter' and method 'onViewClicked'");
        target.ivAlignCenter = Utils.castView(view, R.id.iv_align_center, "field 'ivAlignCenter'", ImageView.class);
        viewAlignCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_right, "field 'ivAlignRight' and method 'onViewClicked'");
        target.ivAlignRight = Utils.castView(view, R.id.iv_align_right, "field 'ivAlignRight'", ImageView.class);
        viewAlignRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four format icons share onViewClicked with the alignment and state controls, so that
        // handler covers eleven distinct ids in total.
        view = Utils.findRequiredView(source, R.id.iv_format_bold, "field 'ivFormatBold' and method 'onViewClicked'");
        target.ivFormatBold = Utils.castView(view, R.id.iv_format_bold, "field 'ivFormatBold'", ImageView.class);
        viewFormatBold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_format_italic, "field 'ivFormatItalic' and method 'onViewClicked'");
        target.ivFormatItalic = Utils.castView(view, R.id.iv_format_italic, "field 'ivFormatItalic'", ImageView.class);
        viewFormatItalic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_format_underlined, "field 'ivFormatUnderlined' and method 'onViewClicked'");
        target.ivFormatUnderlined = Utils.castView(view, R.id.iv_format_underlined, "field 'ivFormatUnderlined'", ImageView.class);
        viewFormatUnderlined = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_format_strikethrough, "field 'ivFormatStrikethrough' and method 'onViewClicked'");
        target.ivFormatStrikethrough = Utils.castView(view, R.id.iv_format_strikethrough, "field 'ivFormatStrikethrough'", ImageView.class);
        viewFormatStrikethrough = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three seek bars are only assigned, with no click listener and no binding-side
        // reference, so unbind() clears them solely through the fragment fields.
        target.seekbarSize = Utils.findRequiredViewAsType(source, R.id.seekbar_size, "field 'seekbarSize'", IndicatorSeekBar.class);
        target.seekbarLineSpace = Utils.findRequiredViewAsType(source, R.id.seekbar_line_space, "field 'seekbarLineSpace'", IndicatorSeekBar.class);
        target.seekbarLetterSpace = Utils.findRequiredViewAsType(source, R.id.seekbar_letter_space, "field 'seekbarLetterSpace'", IndicatorSeekBar.class);
        // The six minus/add buttons are bound for their clicks only, with no fragment field;
        // viewMinusSize and its siblings are the only references used to detach them later.
        view = Utils.findRequiredView(source, R.id.iv_minus_size, "method 'onViewMinusAddClicked'");
        viewMinusSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewMinusAddClicked receives the clicked view, so one handler serves all six
                // buttons by distinguishing size, line-space and letter-space, and minus from add,
                // through the view's id.
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_size, "method 'onViewMinusAddClicked'");
        viewAddSize = view;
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
        view = Utils.findRequiredView(source, R.id.iv_minus_letter_space, "method 'onViewMinusAddClicked'");
        viewMinusLetterSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        // This is the last lookup; any failure here leaves every earlier listener attached with no
        // binding able to unbind it, since construction did not complete.
        view = Utils.findRequiredView(source, R.id.iv_add_letter_space, "method 'onViewMinusAddClicked'");
        viewAddLetterSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
    }

    /**
     * Annotated CallSuper so that any subclass overriding unbind() still runs this cleanup.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditTextAlignFragment target = this.target;
        // A second call throws IllegalStateException instead of silently succeeding; the listener
        // fields would already be null, and continuing would hit a NullPointerException at the
        // first setOnClickListener below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means even a failure further down leaves the binding marked as
        // cleared.
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from keeping the discarded view
        // tree reachable after its views are destroyed.
        target.tvStateHorizontal = null;
        target.tvStateVertical = null;
        target.tvVerticalLeft = null;
        target.tvVerticalRight = null;
        target.ivAlignLeft = null;
        target.ivAlignCenter = null;
        target.ivAlignRight = null;
        target.ivFormatBold = null;
        target.ivFormatItalic = null;
        target.ivFormatUnderlined = null;
        target.ivFormatStrikethrough = null;
        target.seekbarSize = null;
        target.seekbarLineSpace = null;
        target.seekbarLetterSpace = null;

        // Each listener's anonymous class captures the fragment, so a view outliving this call
        // would still keep the fragment reachable; removing the listener breaks that link before
        // the reference is dropped.
        viewStateHorizontal.setOnClickListener(null);
        viewStateHorizontal = null;
        viewStateVertical.setOnClickListener(null);
        viewStateVertical = null;
        viewVerticalLeft.setOnClickListener(null);
        viewVerticalLeft = null;
        viewVerticalRight.setOnClickListener(null);
        viewVerticalRight = null;
        viewAlignLeft.setOnClickListener(null);
        viewAlignLeft = null;
        viewAlignCenter.setOnClickListener(null);
        viewAlignCenter = null;
        viewAlignRight.setOnClickListener(null);
        viewAlignRight = null;
        viewFormatBold.setOnClickListener(null);
        viewFormatBold = null;
        viewFormatItalic.setOnClickListener(null);
        viewFormatItalic = null;
        viewFormatUnderlined.setOnClickListener(null);
        viewFormatUnderlined = null;
        viewFormatStrikethrough.setOnClickListener(null);
        viewFormatStrikethrough = null;
        // The minus/add buttons are detached here with the same pattern, even though the fragment
        // never held fields for them.
        viewMinusSize.setOnClickListener(null);
        viewMinusSize = null;
        viewAddSize.setOnClickListener(null);
        viewAddSize = null;
        viewMinusLineSpace.setOnClickListener(null);
        viewMinusLineSpace = null;
        viewAddLineSpace.setOnClickListener(null);
        viewAddLineSpace = null;
        viewMinusLetterSpace.setOnClickListener(null);
        viewMinusLetterSpace = null;
        viewAddLetterSpace.setOnClickListener(null);
        viewAddLetterSpace = null;
    }
}

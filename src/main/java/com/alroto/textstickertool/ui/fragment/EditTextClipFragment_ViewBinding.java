/*
 * Connects EditTextClipFragment to its inflated layout: the constructor looks up each required
 * view by id, casts it and stores it in the fragment's package-visible fields, and hooks click
 * listeners that forward to onViewClicked or onViewMinusAddClicked. Every view given a click
 * listener is also kept in a private field here, so unbind can detach those listeners and drop all
 * references. ButterKnife.bind in the fragment's onCreateView constructs one of these per call,
 * and onDestroyView calls unbind on it; a second unbind throws.
 */
package com.alroto.textstickertool.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.warkiz.widget.IndicatorSeekBar;

public class EditTextClipFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in; nulled first in unbind, which makes it the marker for an
     * already cleared binding.
     */
    private EditTextClipFragment target;

    /**
     * Views holding click listeners, kept only so unbind can remove them; tv_clip_out and the ten
     * minus/add icons have no fragment field, so these are their only references here.
     */
    private View stateAutoView;
    private View stateManualVerticalView;
    private View stateManualHorizontalView;
    private View clipView;
    private View cleanView;
    private View clipOutView;
    private View minusClipNumView;
    private View addClipNumView;
    private View minusDefaultModeOffsetView;
    private View addDefaultModeOffsetView;
    private View minusManualStartView;
    private View addManualStartView;
    private View minusManualRangeView;
    private View addManualRangeView;
    private View minusManualOffsetXView;
    private View addManualOffsetXView;

    /**
     * Must run on the UI thread. findRequiredViewAsType and findRequiredView throw
     * IllegalStateException when an id is missing from source, and the quoted text names the field
     * or method in that message; castView likewise fails on a wrong view type.
     */
    @UiThread
    public EditTextClipFragment_ViewBinding(final EditTextClipFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: found, cast where a field exists, remembered and
        // given a listener.
        View view;
        target.seekbarClipNum = Utils.findRequiredViewAsType(source, R.id.seekbar_clip_num, "field 'seekbarClipNum'", IndicatorSeekBar.class);
        target.seekbarDefaultModeOffset = Utils.findRequiredViewAsType(source, R.id.seekbar_default_mode_offset, "field 'seekbarDefaultModeOffset'", IndicatorSeekBar.class);
        target.seekbarManualStart = Utils.findRequiredViewAsType(source, R.id.seekbar_manual_start, "field 'seekbarManualStart'", IndicatorSeekBar.class);
        target.seekbarManualRange = Utils.findRequiredViewAsType(source, R.id.seekbar_manual_range, "field 'seekbarManualRange'", IndicatorSeekBar.class);
        target.seekbarManualOffsetX = Utils.findRequiredViewAsType(source, R.id.seekbar_manual_offset_x, "field 'seekbarManualOffsetX'", IndicatorSeekBar.class);
        view = Utils.findRequiredView(source, R.id.tv_state_auto, "field 'tvStateAuto' and method 'onViewClicked'");
        target.tvStateAuto = Utils.castView(view, R.id.tv_state_auto, "field 'tvStateAuto'", TextView.class);
        stateAutoView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap reaches onViewClicked once. The same pattern repeats for every
        // clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_state_manual_vertical, "field 'tvStateManualVertical' and method 'onViewClicked'");
        target.tvStateManualVertical = Utils.castView(view, R.id.tv_state_manual_vertical, "field 'tvStateManualVertical'", TextView.class);
        stateManualVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_state_manual_horizontal, "field 'tvStateManualHorizontal' and method 'onViewClicked'");
        target.tvStateManualHorizontal = Utils.castView(view, R.id.tv_state_manual_horizontal, "field 'tvStateManualHorizontal'", TextView.class);
        stateManualHorizontalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clip, "field 'tvClip' and method 'onViewClicked'");
        target.tvClip = Utils.castView(view, R.id.tv_clip, "field 'tvClip'", TextView.class);
        clipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
        target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings with no click handling.
        target.layoutAuto = Utils.findRequiredViewAsType(source, R.id.layout_auto, "field 'layoutAuto'", LinearLayout.class);
        target.layoutManual = Utils.findRequiredViewAsType(source, R.id.layout_manual, "field 'layoutManual'", LinearLayout.class);
        // Bound for its click only; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_clip_out, "method 'onViewClicked'");
        clipOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All ten minus/add icons route to onViewMinusAddClicked, which switches on the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.iv_minus_clip_num, "method 'onViewMinusAddClicked'");
        minusClipNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_clip_num, "method 'onViewMinusAddClicked'");
        addClipNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus_default_mode_offset, "method 'onViewMinusAddClicked'");
        minusDefaultModeOffsetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_default_mode_offset, "method 'onViewMinusAddClicked'");
        addDefaultModeOffsetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus_manual_start, "method 'onViewMinusAddClicked'");
        minusManualStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_manual_start, "method 'onViewMinusAddClicked'");
        addManualStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus_manual_range, "method 'onViewMinusAddClicked'");
        minusManualRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_manual_range, "method 'onViewMinusAddClicked'");
        addManualRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus_manual_offset_x, "method 'onViewMinusAddClicked'");
        minusManualOffsetXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_manual_offset_x, "method 'onViewMinusAddClicked'");
        addManualOffsetXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMinusAddClicked(p0);
            }
        });
    }

    /**
     * Clears the target reference before anything else, so a repeated call hits the check above
     * and throws instead of clearing twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        EditTextClipFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here the fragment's view fields read null, which openHorizontalClip and
        // openVerticalClip detect through tvStateAuto.
        target.seekbarClipNum = null;
        target.seekbarDefaultModeOffset = null;
        target.seekbarManualStart = null;
        target.seekbarManualRange = null;
        target.seekbarManualOffsetX = null;
        target.tvStateAuto = null;
        target.tvStateManualVertical = null;
        target.tvStateManualHorizontal = null;
        target.tvClip = null;
        target.tvClean = null;
        target.layoutAuto = null;
        target.layoutManual = null;

        // Removing each listener stops the views, which the fragment keeps through its cached
        // rootView, from holding a reference back to target; each holder field is then nulled.
        stateAutoView.setOnClickListener(null);
        stateAutoView = null;
        stateManualVerticalView.setOnClickListener(null);
        stateManualVerticalView = null;
        stateManualHorizontalView.setOnClickListener(null);
        stateManualHorizontalView = null;
        clipView.setOnClickListener(null);
        clipView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
        clipOutView.setOnClickListener(null);
        clipOutView = null;
        minusClipNumView.setOnClickListener(null);
        minusClipNumView = null;
        addClipNumView.setOnClickListener(null);
        addClipNumView = null;
        minusDefaultModeOffsetView.setOnClickListener(null);
        minusDefaultModeOffsetView = null;
        addDefaultModeOffsetView.setOnClickListener(null);
        addDefaultModeOffsetView = null;
        minusManualStartView.setOnClickListener(null);
        minusManualStartView = null;
        addManualStartView.setOnClickListener(null);
        addManualStartView = null;
        minusManualRangeView.setOnClickListener(null);
        minusManualRangeView = null;
        addManualRangeView.setOnClickListener(null);
        addManualRangeView = null;
        minusManualOffsetXView.setOnClickListener(null);
        minusManualOffsetXView = null;
        addManualOffsetXView.setOnClickListener(null);
        addManualOffsetXView = null;
    }
}

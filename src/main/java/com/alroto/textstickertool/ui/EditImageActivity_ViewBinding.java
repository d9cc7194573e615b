/*
 * Connects an EditImageActivity to the views of its layout. The constructor looks up each required
 * view by resource id, stores it in a field of the activity, and attaches click listeners that
 * forward to the activity's onViewClicked or onViewMinusAddClicked. Views that need a listener are
 * also held in this object's own fields so the listeners can be removed later. unbind reverses all
 * of this, nulling the activity's view fields and detaching every listener, and it may run only
 * once per binding.
 */
package com.alroto.textstickertool.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.RoundedImageView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holds the bound activity plus every view that received a click listener; the activity's view
 * fields are assigned directly from here, so they cannot be private in EditImageActivity.
 */
public class EditImageActivity_ViewBinding implements Unbinder {
    /**
     * Bound target, set in the constructor and cleared first thing in unbind; a null value marks a
     * binding that has already been released and makes a second unbind throw.
     */
    private EditImageActivity activity;
    /**
     * The four tab-style text views, which the activity also receives as tvBorder, tvLevel,
     * tvStroke and tvShadow; the copies here let unbind detach their listeners after it has
     * already nulled those activity fields.
     */
    private View borderView;
    private View levelView;
    private View strokeView;
    private View shadowView;
    /**
     * Views bound only for their click handler; the activity holds no field for them, so these
     * references are the only way unbind can reach them to remove the listener.
     */
    private View cancelButton;
    private View okButton;
    private View clipView;
    private View mattingView;
    private View eraserView;
    /**
     * Minus/add buttons for the first group of seek bars; each pair shares its name stem with a
     * seek bar set on the activity, for example minusRoundRadiusButton and seekbarRoundRadius, and
     * all of them forward to onViewMinusAddClicked.
     */
    private View minusRoundRadiusButton;
    private View addRoundRadiusButton;
    private View minusBorderWidthButton;
    private View addBorderWidthButton;
    private View minusBorderInnerWidthButton;
    private View addBorderInnerWidthButton;
    private View minusBorderBlurButton;
    private View addBorderBlurButton;
    private View minusGaussianBlurButton;
    private View addGaussianBlurButton;
    /**
     * Buttons numbered 2 pair with the seekbar2 fields (left/right, up/down, scale, alpha); the
     * digit is the only thing that separates them from same-named buttons in groups 3 and 4, such
     * as the alpha and left/right pairs.
     */
    private View minus2LeftRightButton;
    private View add2LeftRightButton;
    private View minus2UpDownButton;
    private View add2UpDownButton;
    private View minus2ScaleButton;
    private View add2ScaleButton;
    private View minus2AlphaButton;
    private View add2AlphaButton;
    /**
     * Group 3 buttons match the seekbar3 fields; the stroke blur radius and corner path buttons
     * here have shadow-prefixed counterparts in group 4, bound to different ids.
     */
    private View minus3StrokeWidthButton;
    private View add3StrokeWidthButton;
    private View minus3StrokeBlurRadiusButton;
    private View add3StrokeBlurRadiusButton;
    private View minus3CornerPathButton;
    private View add3CornerPathButton;
    private View minus3AlphaButton;
    private View add3AlphaButton;
    /**
     * Group 4 buttons match the seekbar4 fields; left/right and up/down repeat the group 2 names
     * with a different digit and a different id.
     */
    private View minus4ShadowWidthButton;
    private View add4ShadowWidthButton;
    private View minus4ShadowBlurRadiusButton;
    private View add4ShadowBlurRadiusButton;
    private View minus4ShadowCornerPathButton;
    private View add4ShadowCornerPathButton;
    private View minus4LeftRightButton;
    private View add4LeftRightButton;
    private View minus4UpDownButton;
    private View add4UpDownButton;

    /**
     * Entry point for binding from the activity itself, with the whole window as the search root.
     */
    @UiThread
    public EditImageActivity_ViewBinding(EditImageActivity target) {
        // The window's decor view is used as the root so every view in the activity's window is
        // reachable; the content view must already be set, otherwise the first required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against a given root view; every id looked up below must exist somewhere under source,
     * and the method must run on the main thread.
     */
    @UiThread
    public EditImageActivity_ViewBinding(final EditImageActivity activity, View source) {
        // Kept for unbind; the listeners below capture the final parameter instead of this field,
        // so they keep calling the activity even after this field is cleared, which is why unbind
        // also removes each listener.
        this.activity = activity;

        // Each findRequiredViewAsType call looks up the id under source and casts the result to
        // the given class; a missing view or a view of another type throws at once, and the quoted
        // text names the field in that error so the failing layout entry can be traced.
        activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        activity.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
        activity.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
        // First-group seek bars are typed as the library's IndicatorSeekBar, so the layout must
        // declare that widget class or a subclass at each of these ids.
        activity.seekbarRoundRadius = Utils.findRequiredViewAsType(source, R.id.seekbar_round_radius, "field 'seekbarRoundRadius'", IndicatorSeekBar.class);
        activity.seekbarBorderWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_border_width, "field 'seekbarBorderWidth'", IndicatorSeekBar.class);
        activity.seekbarBorderInnerWidth = Utils.findRequiredViewAsType(source, R.id.seekbar_border_inner_width, "field 'seekbarBorderInnerWidth'", IndicatorSeekBar.class);
        activity.seekbarBorderBlur = Utils.findRequiredViewAsType(source, R.id.seekbar_border_blur, "field 'seekbarBorderBlur'", IndicatorSeekBar.class);
        activity.seekbarGaussianBlur = Utils.findRequiredViewAsType(source, R.id.seekbar_gaussian_blur, "field 'seekbarGaussianBlur'", IndicatorSeekBar.class);
        // Each palette group pairs a RecyclerView with a label TextView and a ColorPickerView;
        // groups 2 to 4 repeat the same trio with numbered ids and field names.
        activity.recyclerviewPaletteColor = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color, "field 'recyclerviewPaletteColor'", RecyclerView.class);
        activity.tvLabelPalette = Utils.findRequiredViewAsType(source, R.id.tv_label_palette, "field 'tvLabelPalette'", TextView.class);
        // Reused holder for views that need a listener; it is overwritten for each such view, so
        // its value is meaningful only until the next assignment, and the lasting reference goes
        // into a dedicated field.
        View view;
        // findRequiredView returns a plain View; the description names both the field and the
        // handler because this view serves both, and it appears in the exception if tv_border is
        // absent.
        view = Utils.findRequiredView(source, R.id.tv_border, "field 'tvBorder' and method 'onViewClicked'");
        // castView then checks the same view against TextView, so a wrong widget type fails here
        // with its own message, separate from a missing id.
        activity.tvBorder = Utils.castView(view, R.id.tv_border, "field 'tvBorder'", TextView.class);
        // Copy kept for unbind, which needs this view after tvBorder on the activity has been
        // nulled.
        borderView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, and calls doClick only for accepted clicks;
        // the library keeps that guard in one static flag, so it spans different buttons as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged; onViewClicked receives calls from
                // nine different views, so this argument is the only thing it can use to tell them
                // apart.
                activity.onViewClicked(p0);
            }
        });
        // Indicator views are needed only as fields, with no listener and no type check, so they
        // stay plain View and are not copied into this object.
        activity.indicatorColor1 = Utils.findRequiredView(source, R.id.indicator_color1, "field 'indicatorColor1'");
        // Same field-plus-listener pattern as tv_border; levelView keeps the reference that unbind
        // needs.
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
        activity.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.indicatorColor2 = Utils.findRequiredView(source, R.id.indicator_color2, "field 'indicatorColor2'");
        // Same pattern again for tv_stroke; strokeView is the copy unbind uses.
        view = Utils.findRequiredView(source, R.id.tv_stroke, "field 'tvStroke' and method 'onViewClicked'");
        activity.tvStroke = Utils.castView(view, R.id.tv_stroke, "field 'tvStroke'", TextView.class);
        strokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // Third indicator; like the others it is nulled in unbind but never had a listener to
        // remove.
        activity.indicatorColor3 = Utils.findRequiredView(source, R.id.indicator_color3, "field 'indicatorColor3'");
        // The layoutType containers are bound here only as fields for the activity's own use;
        // layoutType4 comes further down, after the group 4 controls, and the lookup order does
        // not change the result because each lookup is independent.
        activity.layoutType1 = Utils.findRequiredViewAsType(source, R.id.layout_type1, "field 'layoutType1'", LinearLayout.class);
        activity.layoutType2 = Utils.findRequiredViewAsType(source, R.id.layout_type2, "field 'layoutType2'", LinearLayout.class);
        activity.layoutType3 = Utils.findRequiredViewAsType(source, R.id.layout_type3, "field 'layoutType3'", LinearLayout.class);
        // Group 2 seek bars; the field order here (up/down before left/right) differs from the
        // button order below, which has no effect because each binding is matched by id.
        activity.seekbar2UpDown = Utils.findRequiredViewAsType(source, R.id.seekbar2_up_down, "field 'seekbar2UpDown'", IndicatorSeekBar.class);
        activity.seekbar2LeftRight = Utils.findRequiredViewAsType(source, R.id.seekbar2_left_right, "field 'seekbar2LeftRight'", IndicatorSeekBar.class);
        activity.seekbar2Scale = Utils.findRequiredViewAsType(source, R.id.seekbar2_scale, "field 'seekbar2Scale'", IndicatorSeekBar.class);
        activity.seekbar2Alpha = Utils.findRequiredViewAsType(source, R.id.seekbar2_alpha, "field 'seekbar2Alpha'", IndicatorSeekBar.class);
        // Second palette trio; the label, list and picker ids all carry the digit 2 and must exist
        // alongside the unnumbered ones of the first group.
        activity.tvLabelPalette2 = Utils.findRequiredViewAsType(source, R.id.tv_label_palette2, "field 'tvLabelPalette2'", TextView.class);
        activity.recyclerviewPaletteColor2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color2, "field 'recyclerviewPaletteColor2'", RecyclerView.class);
        activity.colorPickerView2 = Utils.findRequiredViewAsType(source, R.id.colorPickerView2, "field 'colorPickerView2'", ColorPickerView.class);
        // Group 3 seek bars; the stroke width, corner path, blur radius and alpha fields pair with
        // the numbered 3 minus/add buttons bound later.
        activity.seekbar3StrokeWidth = Utils.findRequiredViewAsType(source, R.id.seekbar3_stroke_width, "field 'seekbar3StrokeWidth'", IndicatorSeekBar.class);
        activity.seekbar3CornerPath = Utils.findRequiredViewAsType(source, R.id.seekbar3_corner_path, "field 'seekbar3CornerPath'", IndicatorSeekBar.class);
        activity.seekbar3StrokeBlurRadius = Utils.findRequiredViewAsType(source, R.id.seekbar3_stroke_blur_radius, "field 'seekbar3StrokeBlurRadius'", IndicatorSeekBar.class);
        activity.seekbar3Alpha = Utils.findRequiredViewAsType(source, R.id.seekbar3_alpha, "field 'seekbar3Alpha'", IndicatorSeekBar.class);
        activity.tvLabelPalette3 = Utils.findRequiredViewAsType(source, R.id.tv_label_palette3, "field 'tvLabelPalette3'", TextView.class);
        activity.recyclerviewPaletteColor3 = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color3, "field 'recyclerviewPaletteColor3'", RecyclerView.class);
        activity.colorPickerView3 = Utils.findRequiredViewAsType(source, R.id.colorPickerView3, "field 'colorPickerView3'", ColorPickerView.class);
        // Group 4 seek bars; shadow width, corner path and blur radius pair with the
        // shadow-prefixed minus/add buttons, while left/right and up/down reuse group 2's names
        // with the digit 4.
        activity.seekbar4ShadowWidth = Utils.findRequiredViewAsType(source, R.id.seekbar4_shadow_width, "field 'seekbar4ShadowWidth'", IndicatorSeekBar.class);
        activity.seekbar4ShadowCornerPath = Utils.findRequiredViewAsType(source, R.id.seekbar4_shadow_corner_path, "field 'seekbar4ShadowCornerPath'", IndicatorSeekBar.class);
        activity.seekbar4ShadowBlurRadius = Utils.findRequiredViewAsType(source, R.id.seekbar4_shadow_blur_radius, "field 'seekbar4ShadowBlurRadius'", IndicatorSeekBar.class);
        activity.seekbar4LeftRight = Utils.findRequiredViewAsType(source, R.id.seekbar4_left_right, "field 'seekbar4LeftRight'", IndicatorSeekBar.class);
        activity.seekbar4UpDown = Utils.findRequiredViewAsType(source, R.id.seekbar4_up_down, "field 'seekbar4UpDown'", IndicatorSeekBar.class);
        activity.tvLabelPalette4 = Utils.findRequiredViewAsType(source, R.id.tv_label_palette4, "field 'tvLabelPalette4'", TextView.class);
        activity.recyclerviewPaletteColor4 = Utils.findRequiredViewAsType(source, R.id.recyclerview_palette_color4, "field 'recyclerviewPaletteColor4'", RecyclerView.class);
        activity.colorPickerView4 = Utils.findRequiredViewAsType(source, R.id.colorPickerView4, "field 'colorPickerView4'", ColorPickerView.class);
        activity.layoutType4 = Utils.findRequiredViewAsType(source, R.id.layout_type4, "field 'layoutType4'", LinearLayout.class);
        // tv_shadow is wired after the group 4 controls rather than next to the other three tabs,
        // but it gets the same field, listener and unbind copy as they do.
        view = Utils.findRequiredView(source, R.id.tv_shadow, "field 'tvShadow' and method 'onViewClicked'");
        activity.tvShadow = Utils.castView(view, R.id.tv_shadow, "field 'tvShadow'", TextView.class);
        shadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.indicatorColor4 = Utils.findRequiredView(source, R.id.indicator_color4, "field 'indicatorColor4'");
        // From here on, views are bound only for their click: the description names just the
        // method, no cast is made, and no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        // Without this reference the view would be unreachable from unbind, because nothing else
        // in the binding keeps it.
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // Same click-only wiring as iv_cancel; both icons share onViewClicked, so that method must
        // distinguish cancel from ok by the view it is given.
        view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // Clip, matting and eraser also share onViewClicked with the tabs and the cancel/ok icons,
        // so that handler separates all of them only through the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_clip, "method 'onViewClicked'");
        clipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_matting, "method 'onViewClicked'");
        mattingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eraser, "method 'onViewClicked'");
        eraserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // Minus/add buttons all forward to onViewMinusAddClicked with the clicked view, so that
        // method alone decides which seek bar changes and in which direction; the binding itself
        // carries no step size or target.
        view = Utils.findRequiredView(source, R.id.iv_minus_round_radius, "method 'onViewMinusAddClicked'");
        minusRoundRadiusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        // Each add or minus button follows the same three steps: look up by id, keep the reference
        // here, attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.iv_add_round_radius, "method 'onViewMinusAddClicked'");
        addRoundRadiusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        // Border width pair; the border inner width pair below has a longer id, so the two must
        // not be confused when editing the layout or the handler.
        view = Utils.findRequiredView(source, R.id.iv_minus_border_width, "method 'onViewMinusAddClicked'");
        minusBorderWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_border_width, "method 'onViewMinusAddClicked'");
        addBorderWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus_border_inner_width, "method 'onViewMinusAddClicked'");
        minusBorderInnerWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_border_inner_width, "method 'onViewMinusAddClicked'");
        addBorderInnerWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus_border_blur, "method 'onViewMinusAddClicked'");
        minusBorderBlurButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_border_blur, "method 'onViewMinusAddClicked'");
        addBorderBlurButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        // Gaussian blur is the last pair of the first group; each of these five pairs matches one
        // unnumbered seekbar field bound above.
        view = Utils.findRequiredView(source, R.id.iv_minus_gaussian_blur, "method 'onViewMinusAddClicked'");
        minusGaussianBlurButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_gaussian_blur, "method 'onViewMinusAddClicked'");
        addGaussianBlurButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        // Group 2 buttons begin here; their ids carry the digit 2, which keeps them distinct from
        // the group 4 left/right and up/down buttons with otherwise identical names.
        view = Utils.findRequiredView(source, R.id.iv_minus2_left_right, "method 'onViewMinusAddClicked'");
        minus2LeftRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add2_left_right, "method 'onViewMinusAddClicked'");
        add2LeftRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus2_up_down, "method 'onViewMinusAddClicked'");
        minus2UpDownButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add2_up_down, "method 'onViewMinusAddClicked'");
        add2UpDownButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus2_scale, "method 'onViewMinusAddClicked'");
        minus2ScaleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add2_scale, "method 'onViewMinusAddClicked'");
        add2ScaleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus2_alpha, "method 'onViewMinusAddClicked'");
        minus2AlphaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add2_alpha, "method 'onViewMinusAddClicked'");
        add2AlphaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        // Group 3 buttons; the order here (width, blur radius, corner path, alpha) differs from
        // the seek bar field order above, which is harmless because each is matched by id.
        view = Utils.findRequiredView(source, R.id.iv_minus3_stroke_width, "method 'onViewMinusAddClicked'");
        minus3StrokeWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add3_stroke_width, "method 'onViewMinusAddClicked'");
        add3StrokeWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus3_stroke_blur_radius, "method 'onViewMinusAddClicked'");
        minus3StrokeBlurRadiusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add3_stroke_blur_radius, "method 'onViewMinusAddClicked'");
        add3StrokeBlurRadiusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus3_corner_path, "method 'onViewMinusAddClicked'");
        minus3CornerPathButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add3_corner_path, "method 'onViewMinusAddClicked'");
        add3CornerPathButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus3_alpha, "method 'onViewMinusAddClicked'");
        minus3AlphaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add3_alpha, "method 'onViewMinusAddClicked'");
        add3AlphaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        // Group 4 buttons, the last group; every pair from here to the end has a matching seekbar4
        // field.
        view = Utils.findRequiredView(source, R.id.iv_minus4_shadow_width, "method 'onViewMinusAddClicked'");
        minus4ShadowWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add4_shadow_width, "method 'onViewMinusAddClicked'");
        add4ShadowWidthButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus4_shadow_blur_radius, "method 'onViewMinusAddClicked'");
        minus4ShadowBlurRadiusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add4_shadow_blur_radius, "method 'onViewMinusAddClicked'");
        add4ShadowBlurRadiusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus4_shadow_corner_path, "method 'onViewMinusAddClicked'");
        minus4ShadowCornerPathButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add4_shadow_corner_path, "method 'onViewMinusAddClicked'");
        add4ShadowCornerPathButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus4_left_right, "method 'onViewMinusAddClicked'");
        minus4LeftRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add4_left_right, "method 'onViewMinusAddClicked'");
        add4LeftRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus4_up_down, "method 'onViewMinusAddClicked'");
        minus4UpDownButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
        // Last lookup of the constructor; if any earlier required view was missing, the
        // constructor has already thrown, leaving the fields assigned so far on the activity and
        // returning no binding that could unbind them.
        view = Utils.findRequiredView(source, R.id.iv_add4_up_down, "method 'onViewMinusAddClicked'");
        add4UpDownButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewMinusAddClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the nulling below can still reach the
        // target after the guard is set.
        EditImageActivity activity = this.activity;
        // Calling unbind twice is an error here, not a no-op.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the per-view work, so even if a later step throws, the binding already
        // counts as released.
        this.activity = null;

        // Nulls every view field that the constructor set on the activity, dropping its references
        // to the layout; those fields cannot be used again unless the activity is bound anew.
        activity.scrollView = null;
        activity.roundedImageView = null;
        activity.colorPickerView = null;
        activity.seekbarRoundRadius = null;
        activity.seekbarBorderWidth = null;
        activity.seekbarBorderInnerWidth = null;
        activity.seekbarBorderBlur = null;
        activity.seekbarGaussianBlur = null;
        activity.recyclerviewPaletteColor = null;
        activity.tvLabelPalette = null;
        // Clearing tvBorder here does not detach its listener; that happens below through
        // borderView, which is why the constructor kept a separate copy.
        activity.tvBorder = null;
        activity.indicatorColor1 = null;
        activity.tvLevel = null;
        activity.indicatorColor2 = null;
        activity.tvStroke = null;
        activity.indicatorColor3 = null;
        activity.layoutType1 = null;
        activity.layoutType2 = null;
        activity.layoutType3 = null;
        activity.seekbar2UpDown = null;
        activity.seekbar2LeftRight = null;
        activity.seekbar2Scale = null;
        activity.seekbar2Alpha = null;
        activity.tvLabelPalette2 = null;
        activity.recyclerviewPaletteColor2 = null;
        activity.colorPickerView2 = null;
        activity.seekbar3StrokeWidth = null;
        activity.seekbar3CornerPath = null;
        activity.seekbar3StrokeBlurRadius = null;
        activity.seekbar3Alpha = null;
        activity.tvLabelPalette3 = null;
        activity.recyclerviewPaletteColor3 = null;
        activity.colorPickerView3 = null;
        activity.seekbar4ShadowWidth = null;
        activity.seekbar4ShadowCornerPath = null;
        activity.seekbar4ShadowBlurRadius = null;
        activity.seekbar4LeftRight = null;
        activity.seekbar4UpDown = null;
        activity.tvLabelPalette4 = null;
        activity.recyclerviewPaletteColor4 = null;
        activity.colorPickerView4 = null;
        activity.layoutType4 = null;
        activity.tvShadow = null;
        activity.indicatorColor4 = null;

        // Each listener is removed before its reference is dropped; the listeners hold the
        // activity through their captured parameter, so leaving them on views that outlive this
        // binding would keep the activity reachable and still route clicks to it.
        borderView.setOnClickListener(null);
        borderView = null;
        levelView.setOnClickListener(null);
        levelView = null;
        strokeView.setOnClickListener(null);
        strokeView = null;
        shadowView.setOnClickListener(null);
        shadowView = null;
        // Views bound only for a handler are released the same way, through the references kept in
        // this object.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
        clipView.setOnClickListener(null);
        clipView = null;
        mattingView.setOnClickListener(null);
        mattingView = null;
        eraserView.setOnClickListener(null);
        eraserView = null;
        // Every minus/add button below follows the same remove-then-null step; a button added to
        // the constructor needs a matching pair of lines here, or its listener stays attached.
        minusRoundRadiusButton.setOnClickListener(null);
        minusRoundRadiusButton = null;
        addRoundRadiusButton.setOnClickListener(null);
        addRoundRadiusButton = null;
        minusBorderWidthButton.setOnClickListener(null);
        minusBorderWidthButton = null;
        addBorderWidthButton.setOnClickListener(null);
        addBorderWidthButton = null;
        minusBorderInnerWidthButton.setOnClickListener(null);
        minusBorderInnerWidthButton = null;
        addBorderInnerWidthButton.setOnClickListener(null);
        addBorderInnerWidthButton = null;
        minusBorderBlurButton.setOnClickListener(null);
        minusBorderBlurButton = null;
        addBorderBlurButton.setOnClickListener(null);
        addBorderBlurButton = null;
        minusGaussianBlurButton.setOnClickListener(null);
        minusGaussianBlurButton = null;
        addGaussianBlurButton.setOnClickListener(null);
        addGaussianBlurButton = null;
        minus2LeftRightButton.setOnClickListener(null);
        minus2LeftRightButton = null;
        add2LeftRightButton.setOnClickListener(null);
        add2LeftRightButton = null;
        minus2UpDownButton.setOnClickListener(null);
        minus2UpDownButton = null;
        add2UpDownButton.setOnClickListener(null);
        add2UpDownButton = null;
        minus2ScaleButton.setOnClickListener(null);
        minus2ScaleButton = null;
        add2ScaleButton.setOnClickListener(null);
        add2ScaleButton = null;
        minus2AlphaButton.setOnClickListener(null);
        minus2AlphaButton = null;
        add2AlphaButton.setOnClickListener(null);
        add2AlphaButton = null;
        minus3StrokeWidthButton.setOnClickListener(null);
        minus3StrokeWidthButton = null;
        add3StrokeWidthButton.setOnClickListener(null);
        add3StrokeWidthButton = null;
        minus3StrokeBlurRadiusButton.setOnClickListener(null);
        minus3StrokeBlurRadiusButton = null;
        add3StrokeBlurRadiusButton.setOnClickListener(null);
        add3StrokeBlurRadiusButton = null;
        minus3CornerPathButton.setOnClickListener(null);
        minus3CornerPathButton = null;
        add3CornerPathButton.setOnClickListener(null);
        add3CornerPathButton = null;
        minus3AlphaButton.setOnClickListener(null);
        minus3AlphaButton = null;
        add3AlphaButton.setOnClickListener(null);
        add3AlphaButton = null;
        minus4ShadowWidthButton.setOnClickListener(null);
        minus4ShadowWidthButton = null;
        add4ShadowWidthButton.setOnClickListener(null);
        add4ShadowWidthButton = null;
        minus4ShadowBlurRadiusButton.setOnClickListener(null);
        minus4ShadowBlurRadiusButton = null;
        add4ShadowBlurRadiusButton.setOnClickListener(null);
        add4ShadowBlurRadiusButton = null;
        minus4ShadowCornerPathButton.setOnClickListener(null);
        minus4ShadowCornerPathButton = null;
        add4ShadowCornerPathButton.setOnClickListener(null);
        add4ShadowCornerPathButton = null;
        minus4LeftRightButton.setOnClickListener(null);
        minus4LeftRightButton = null;
        add4LeftRightButton.setOnClickListener(null);
        add4LeftRightButton = null;
        minus4UpDownButton.setOnClickListener(null);
        minus4UpDownButton = null;
        // Final view released; after this the binding holds no view or activity references.
        add4UpDownButton.setOnClickListener(null);
        add4UpDownButton = null;
    }
}

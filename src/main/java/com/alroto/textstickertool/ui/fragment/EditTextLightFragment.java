/*
 * Drives a panel for a text light effect, made up of a color picker, four seek bars for style,
 * radius and x/y offset, three state buttons (close, default, custom) and plus/minus buttons.
 * Edits to the color or a seek bar first trigger a click on the custom button, whose handler
 * selects it and reports state 2, and then the new value goes to the listener. refreshViews sets
 * the ranges and fills the controls from an EffectTextParam. It runs after the first view creation
 * through onActivityCreated, or at once from applyParams. The inflated root is kept when the view
 * is recreated, so later creations rebind it without resetting the controls.
 */
package com.alroto.textstickertool.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class EditTextLightFragment extends BaseFragment {
    /**
     * Unbinder from the most recent bind; released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Inflated once and reused, so control values survive onDestroyView followed by a later
     * onCreateView.
     */
    private View rootView;
    /**
     * Source of the initial state and values. It may be null, in which case refreshViews keeps its
     * defaults.
     */
    private EffectTextParam params;
    /**
     * True only between the first inflation and the next onActivityCreated, so refreshViews runs
     * once for a fresh layout.
     */
    private boolean needsRefresh;
    /**
     * Receives every edit; it may be null, and each call through it is guarded.
     */
    private OnEditLightListener editListener;

    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.seekbar_style)
    IndicatorSeekBar seekbarStyle;
    @BindView(R.id.seekbar_radius)
    IndicatorSeekBar seekbarRadius;
    @BindView(R.id.seekbar_offset_x)
    IndicatorSeekBar seekbarOffsetX;
    @BindView(R.id.seekbar_offset_y)
    IndicatorSeekBar seekbarOffsetY;
    @BindView(R.id.tv_state_close)
    TextView tvStateClose;
    @BindView(R.id.tv_state_default)
    TextView tvStateDefault;
    @BindView(R.id.tv_state_custom)
    TextView tvStateCustom;

    /**
     * Both callbacks switch to custom first. onOpacityChanged gets no color, so it reads the
     * picker's current color field.
     */
    private ColorPickerView.OnColorSelectedListener colorListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int opacity) {
            tvStateCustom.performClick();
            if(editListener != null)
                editListener.onColorChanged(color,opacity);
        }

        @Override
        public void onOpacityChanged(int opacity) {
            tvStateCustom.performClick();
            if(editListener != null)
                editListener.onColorChanged(colorPickerView.color,opacity);
        }
    };

    /**
     * Style reports thumbPosition, while the radius and offset bars below report progress.
     */
    private OnSeekChangeListener styleSeekListener = new OnSeekChangeListener(){
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if(editListener != null)
                editListener.onStyleChanged(seekParams.thumbPosition);
        }
    };

    /**
     * Radius and both offsets pass the bar's integer progress, on the ranges set in refreshViews
     * (radius 1 to 50, offsets -50 to 50).
     */
    private OnSeekChangeListener radiusSeekListener = new OnSeekChangeListener(){
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if(editListener != null)
                editListener.onRadiusChanged(seekParams.progress);
        }
    };

    private OnSeekChangeListener offsetXSeekListener = new OnSeekChangeListener(){
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if(editListener != null)
                editListener.onOffsetXChanged(seekParams.progress);
        }
    };

    private OnSeekChangeListener offsetYSeekListener = new OnSeekChangeListener(){
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if(editListener != null)
                editListener.onOffsetYChanged(seekParams.progress);
        }
    };

    /**
     * Needs the bound views, so it may only run while the fragment's view exists. Values are set
     * without firing the seek listeners, so a refresh reports nothing back. Example: with params
     * null the result is close selected, style 0, radius 10 and both offsets 0.
     */
    private void refreshViews(){
        if(colorListener!=null){
            colorPickerView.setOnColorSelectedListener(colorListener);
        }
        tvStateClose.setSelected(true);
        seekbarStyle.setMin(0f);
        seekbarStyle.setMax(3f);
        seekbarStyle.setProgressWithoutListener(0f);
        seekbarStyle.setOnSeekChangeListener(styleSeekListener);

        seekbarRadius.setMin(1f);
        seekbarRadius.setMax(50f);
        seekbarRadius.setProgressWithoutListener(10f);
        seekbarRadius.setOnSeekChangeListener(radiusSeekListener);

        seekbarOffsetX.setMin(-50f);
        seekbarOffsetX.setMax(50f);
        seekbarOffsetX.setProgressWithoutListener(0f);
        seekbarOffsetX.setOnSeekChangeListener(offsetXSeekListener);

        seekbarOffsetY.setMin(-50f);
        seekbarOffsetY.setMax(50f);
        seekbarOffsetY.setProgressWithoutListener(0f);
        seekbarOffsetY.setOnSeekChangeListener(offsetYSeekListener);

        // drawLightState 0, 1 and 2 select close, default and custom. Any other value leaves none
        // of the three selected, since close is also overwritten here.
        if(params != null){
            tvStateClose.setSelected(params.drawLightState == 0);
            tvStateDefault.setSelected(params.drawLightState == 1);
            tvStateCustom.setSelected(params.drawLightState == 2);
            seekbarStyle.setProgressWithoutListener(params.lightStyle);
            seekbarRadius.setProgressWithoutListener(params.lightRadius);
            seekbarOffsetX.setProgressWithoutListener(params.lightOffsetX);
            seekbarOffsetY.setProgressWithoutListener(params.lightOffsetY);
        }

    }

    /**
     * Stores params and refreshes at once, so the views must already be bound.
     */
    public void applyParams(EffectTextParam params){
        this.params = params;
        refreshViews();
    }

    /**
     * Stores params only, to be used when the view is first built; returns this so it can be
     * chained with withListener.
     */
    public EditTextLightFragment withParams(EffectTextParam params){
        this.params = params;
        return this;
    }

    public Fragment withListener(OnEditLightListener editListener){
        this.editListener = editListener;
        return this;
    }


    /**
     * Refreshes only after a fresh inflation, once the views are bound and the activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(needsRefresh){
            needsRefresh = false;
            refreshViews();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates. Later calls return the kept root with its current control
        // values and do not set needsRefresh.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_edittext_light, container, false);
            needsRefresh = true;
        }

        // Binding runs on every creation because onDestroyView released the previous binding.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; rootView itself is kept for reuse.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Selects exactly the clicked state button, deselects the other two, then reports its number.
     * Default also moves the four bars back to style 0, radius 10 and offsets 0 before reporting
     * 1.
     */
    @OnClick({R.id.tv_state_close, R.id.tv_state_default,R.id.tv_state_custom})
    public void onViewClicked(View view) {
        tvStateClose.setSelected(tvStateClose.getId() == view.getId());
        tvStateDefault.setSelected(tvStateDefault.getId() == view.getId());
        tvStateCustom.setSelected(tvStateCustom.getId() == view.getId());

        switch (view.getId()) {
            case R.id.tv_state_close:
                if(editListener != null)
                    editListener.onStateChanged(0);
                break;
            case R.id.tv_state_default:
                seekbarStyle.setProgress(0f);
                seekbarRadius.setProgress(10f);
                seekbarOffsetX.setProgress(0f);
                seekbarOffsetY.setProgress(0f);
                if(editListener != null)
                    editListener.onStateChanged(1);
                break;
            case R.id.tv_state_custom:
                if(editListener != null)
                    editListener.onStateChanged(2);
                break;
            default:
                break;
        }
    }

    /**
     * Each plus or minus button switches to custom and then moves its bar one step. Example: with
     * radius at 10, minus reports onStateChanged(2) and sets the bar to 9.
     */
    @OnClick({R.id.iv_minus_radius, R.id.iv_add_radius, R.id.iv_add_offset_x,
            R.id.iv_minus_offset_x, R.id.iv_minus_offset_y, R.id.iv_add_offset_y})
    public void onViewMinusAddClicked(View view) {
        // A direct call rather than a performClick, so custom is selected and state 2 reported
        // before the value changes.
        onViewClicked(tvStateCustom);
        switch (view.getId()) {
            case R.id.iv_minus_radius:
                seekbarRadius.setProgress(seekbarRadius.getProgress()-1f);
                break;
            case R.id.iv_add_radius:
                seekbarRadius.setProgress(seekbarRadius.getProgress()+1f);
                break;
            case R.id.iv_minus_offset_x:
                seekbarOffsetX.setProgress(seekbarOffsetX.getProgress()-1f);
                break;
            case R.id.iv_add_offset_x:
                seekbarOffsetX.setProgress(seekbarOffsetX.getProgress()+1f);
                break;
            case R.id.iv_minus_offset_y:
                seekbarOffsetY.setProgress(seekbarOffsetY.getProgress()-1f);
                break;
            case R.id.iv_add_offset_y:
                seekbarOffsetY.setProgress(seekbarOffsetY.getProgress()+1f);
                break;
        }
    }

    /**
     * Callbacks from this panel to its owner. The state is 0 for close, 1 for default and 2 for
     * custom, and the other methods carry the new color, opacity or bar value.
     */
    public interface OnEditLightListener {

        public void onStateChanged(int state);

        public void onColorChanged(int color, int opacity);

        public void onStyleChanged(int style);

        public void onRadiusChanged(int radius);

        public void onOffsetXChanged(int offsetX);

        public void onOffsetYChanged(int offsetY);

    }
}

/*
 * Edits a text shadow through a color picker, three seek bars (radius, X offset, Y offset),
 * close/default/custom state labels, and minus/add buttons that step each bar by one. Values leave
 * only through the ShadowEditListener set by withListener. Every color or slider change first
 * selects the custom state, so the listener sees state 2 before the value. Incoming values come
 * from an EffectTextParam, given by withEffectParam before the view exists or by applyEffectParam
 * afterwards, and refreshViews copies it into the controls. The layout is inflated once and cached
 * in rootView, rebound on each onCreateView and unbound in onDestroyView.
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

public class EditTextShadowFragment extends BaseFragment {

    /**
     * Inflated once and reused across view recreations; because refreshViews is not run again, the
     * controls keep their current values when the view is recreated.
     */
    private View rootView;
    /**
     * Replaced on every onCreateView; onDestroyView unbinds the latest one, leaving the bound
     * fields below null until the next bind.
     */
    private Unbinder unbinder;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.tv_state_close)
    TextView tvStateClose;
    @BindView(R.id.tv_state_default)
    TextView tvStateDefault;
    @BindView(R.id.tv_state_custom)
    TextView tvStateCustom;
    @BindView(R.id.seekbar_radius)
    IndicatorSeekBar seekbarRadius;
    @BindView(R.id.seekbar_offset_x)
    IndicatorSeekBar seekbarOffsetX;
    @BindView(R.id.seekbar_offset_y)
    IndicatorSeekBar seekbarOffsetY;
    /**
     * Set when rootView is first inflated and consumed by onActivityCreated, so refreshViews runs
     * once per inflated layout rather than once per view creation.
     */
    private boolean needsRefresh;
    private ShadowEditListener editListener;
    /**
     * May be null; refreshViews then keeps its defaults (close selected, radius 5, both offsets
     * 5).
     */
    private EffectTextParam effectParam;
    private ColorPickerView.OnColorSelectedListener colorListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int opacity) {
            // performClick goes through the click listener bound to the custom label into
            // onViewClicked, which marks custom selected and reports onStateChanged(2) before the
            // color is reported.
            tvStateCustom.performClick();
            if (editListener != null) {
                editListener.onColorChanged(color, opacity);
            }
        }

        @Override
        public void onOpacityChanged(int opacity) {
            tvStateCustom.performClick();
            if (editListener != null) {
                // Only opacity changed, so the color currently held by the picker is sent together
                // with the new opacity.
                editListener.onColorChanged(colorPickerView.color, opacity);
            }
        }
    };
    private OnSeekChangeListener radiusListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {
            // onSeeking can fire many times during one drag; each call re-selects custom and
            // forwards the current progress.
            tvStateCustom.performClick();
            if (editListener != null) {
                editListener.onRadiusChanged(seekParams.progress);
            }
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener offsetXListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if (editListener != null) {
                // Offset progress can be negative, down to the -50 minimum set in refreshViews,
                // and is forwarded unchanged.
                editListener.onOffsetXChanged(seekParams.progress);
            }
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener offsetYListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if (editListener != null) {
                editListener.onOffsetYChanged(seekParams.progress);
            }
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };


    /**
     * Dereferences the bound views, so it may only run between onCreateView and onDestroyView.
     * Defaults and listeners are set first, then overwritten from effectParam when one is present.
     */
    private void refreshViews() {
        if (colorListener != null) {
            colorPickerView.setOnColorSelectedListener(colorListener);
        }
        // Close is the default selection; the effectParam block below replaces it.
        tvStateClose.setSelected(true);
        // Radius runs from 1 to 150 and offsets from -50 to 50, each starting at 5, the same value
        // the default state writes back.
        seekbarRadius.setMin(1);
        seekbarRadius.setMax(150);
        seekbarRadius.setProgressWithoutListener(5);
        seekbarRadius.setOnSeekChangeListener(radiusListener);

        seekbarOffsetX.setMin(-50);
        seekbarOffsetX.setMax(50);
        seekbarOffsetX.setProgressWithoutListener(5);
        seekbarOffsetX.setOnSeekChangeListener(offsetXListener);

        seekbarOffsetY.setMin(-50);
        seekbarOffsetY.setMax(50);
        seekbarOffsetY.setProgressWithoutListener(5);
        seekbarOffsetY.setOnSeekChangeListener(offsetYListener);
        // drawShadowState 0 selects close, 1 selects default and 2 selects custom; any other value
        // leaves all three labels unselected. Example: state 2 with shadowWidth 12 selects custom
        // and puts the radius bar at 12.
        if (effectParam != null) {
            tvStateClose.setSelected(effectParam.drawShadowState == 0);
            tvStateDefault.setSelected(effectParam.drawShadowState == 1);
            tvStateCustom.setSelected(effectParam.drawShadowState == 2);
            seekbarRadius.setProgressWithoutListener(effectParam.shadowWidth);
            seekbarOffsetX.setProgressWithoutListener(effectParam.shadowOffsetX);
            seekbarOffsetY.setProgressWithoutListener(effectParam.shadowOffsetY);
        }
    }


    /**
     * Stores the parameter and redraws the controls immediately, so unlike withEffectParam it must
     * only be called while the view is bound.
     */
    public void applyEffectParam(EffectTextParam effectTextParam) {
        this.effectParam = effectTextParam;
        refreshViews();
    }

    /**
     * Stores the parameter for the first refreshViews, run from onActivityCreated, and returns
     * this for chaining.
     */
    public EditTextShadowFragment withEffectParam(EffectTextParam effectTextParam) {
        this.effectParam = effectTextParam;
        return this;
    }

    /**
     * Returns this typed as Fragment; a null listener is allowed because every callback site
     * checks for it.
     */
    public Fragment withListener(ShadowEditListener onEditShadowListener) {
        this.editListener = onEditShadowListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only set up the views the first time the layout was inflated
        if (needsRefresh) {
            needsRefresh = false;
            refreshViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edittext_shadow, container, false);
            needsRefresh = true;
        }
        // Binding runs on every call, including with the cached layout, because onDestroyView
        // unbinds and nulls the fields each time.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView binds them again.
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

    @OnClick({R.id.tv_state_close, R.id.tv_state_default, R.id.tv_state_custom})
    public void onViewClicked(View view) {
        // Ids are compared so that exactly one label is selected when view is one of the three.
        // Example: clicking default leaves close and custom unselected.
        tvStateClose.setSelected(tvStateClose.getId() == view.getId());
        tvStateDefault.setSelected(tvStateDefault.getId() == view.getId());
        tvStateCustom.setSelected(tvStateCustom.getId() == view.getId());
        switch (view.getId()) {
            case R.id.tv_state_close:
                if (editListener != null) {
                    editListener.onStateChanged(0);
                }
                break;
            case R.id.tv_state_default:
                // The default state resets all three bars to 5 before reporting state 1.
                seekbarRadius.setProgress(5);
                seekbarOffsetX.setProgress(5);
                seekbarOffsetY.setProgress(5);
                if (editListener != null) {
                    editListener.onStateChanged(1);
                }
                break;
            case R.id.tv_state_custom:
                if (editListener != null) {
                    editListener.onStateChanged(2);
                }
                break;
        }
    }

    @OnClick({R.id.iv_minus_offset_x, R.id.iv_add_offset_x, R.id.iv_minus_offset_y, R.id.iv_add_offset_y, R.id.iv_minus_radius, R.id.iv_add_radius})
    public void onViewMinusAddClicked(View view) {
        // Any manual adjustment switches the shadow to the custom state
        onViewClicked(tvStateCustom);
        // onViewClicked is called directly above rather than through performClick, so no click
        // listener is involved. Each button then moves its bar by one from its current progress;
        // for example, offset X at 5 becomes 4 after minus.
        switch (view.getId()) {
            case R.id.iv_minus_offset_x:
                seekbarOffsetX.setProgress(seekbarOffsetX.getProgress() - 1);
                break;
            case R.id.iv_add_offset_x:
                seekbarOffsetX.setProgress(seekbarOffsetX.getProgress() + 1);
                break;
            case R.id.iv_minus_offset_y:
                seekbarOffsetY.setProgress(seekbarOffsetY.getProgress() - 1);
                break;
            case R.id.iv_add_offset_y:
                seekbarOffsetY.setProgress(seekbarOffsetY.getProgress() + 1);
                break;
            case R.id.iv_minus_radius:
                seekbarRadius.setProgress(seekbarRadius.getProgress() - 1);
                break;
            case R.id.iv_add_radius:
                seekbarRadius.setProgress(seekbarRadius.getProgress() + 1);
                break;
        }
    }

    /**
     * Receives every edit. State codes are 0 close, 1 default and 2 custom. Radius and offsets are
     * raw seek bar progress, within 1..150 and -50..50 as set in refreshViews.
     */
    public interface ShadowEditListener {
        void onStateChanged(int state);

        void onColorChanged(int color, int opacity);

        void onRadiusChanged(int radius);

        void onOffsetXChanged(int offsetX);

        void onOffsetYChanged(int offsetY);
    }
}

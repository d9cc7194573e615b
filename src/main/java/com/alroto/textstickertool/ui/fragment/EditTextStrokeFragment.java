/*
 * Runs a stroke-settings panel for a text effect: three state labels (codes 0, 1 and 2), a colour
 * picker and five seek bars. Every user change is forwarded to an optional EditStrokeListener as a
 * separate callback. onCreateView inflates the layout once and binds the views. After that first
 * inflation, onActivityCreated runs updateViews, which sets each control's range and default and
 * then overlays the values from effectParams. Touching any colour, seek or +/- control first
 * switches the panel to state 2 and reports it, then reports the new value.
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

public class EditTextStrokeFragment extends BaseFragment {

    /**
     * Inflated layout kept across view destruction, so onCreateView reuses it instead of inflating
     * again, and the controls keep their last positions.
     */
    private View rootView;
    /**
     * Binding returned by ButterKnife for the current view; a new one is made in each onCreateView
     * and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_state_close)
    TextView tvStateClose;
    @BindView(R.id.tv_state_default)
    TextView tvStateDefault;
    @BindView(R.id.tv_state_custom)
    TextView tvStateCustom;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;

    /**
     * Receiver of every change; while it is null the controls still move and change selection but
     * nothing is reported.
     */
    private EditStrokeListener editStrokeListener;
    /**
     * True only right after rootView is freshly inflated, so updateViews runs once per inflation,
     * in onActivityCreated, after the views are bound.
     */
    private boolean needsRefresh;
    /**
     * Source of the initial control values (drawStrokeState, strokeStyle, strokeWidth, strokeBlur
     * and the two offsets); when it is null the defaults in updateViews stay.
     */
    private EffectTextParam effectParams;
    @BindView(R.id.seekbar_style)
    IndicatorSeekBar seekbarStyle;
    @BindView(R.id.seekbar_radius)
    IndicatorSeekBar seekbarRadius;
    @BindView(R.id.seekbar_radius_blur)
    IndicatorSeekBar seekbarRadiusBlur;
    @BindView(R.id.seekbar_offset_x)
    IndicatorSeekBar seekbarOffsetX;
    @BindView(R.id.seekbar_offset_y)
    IndicatorSeekBar seekbarOffsetY;

    public EditTextStrokeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the params and refreshes the controls at once, so the views must already be bound;
     * withEffectParams only stores them.
     */
    public void setEffectParams(EffectTextParam effectParams) {
        this.effectParams = effectParams;
        updateViews();
    }

    /**
     * Only stores the params; they reach the controls the next time updateViews runs, such as the
     * refresh in onActivityCreated after the first inflation. Returns this for chaining.
     */
    public EditTextStrokeFragment withEffectParams(EffectTextParam effectParams) {
        this.effectParams = effectParams;
        return this;
    }

    /**
     * Returns this, typed as Fragment, so the call can be chained while the fragment is handed on.
     */
    public Fragment setEditStrokeListener(EditStrokeListener editStrokeListener) {
        this.editStrokeListener = editStrokeListener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before refreshing, so a later onActivityCreated on the same inflated
        // view does not reset the controls again.
        if(needsRefresh) {
            needsRefresh = false;
            updateViews();
        }
    }

    /**
     * Sets each control's range and default, then applies effectParams if present. Values are set
     * with setProgressWithoutListener so that seeding does not fire onSeeking, which would switch
     * to state 2 and report to the listener. The seek listeners are attached after the defaults
     * are in place.
     */
    private void updateViews() {
        // ===================== Color Picker ========================
        if (colorChangeListener != null) {
            colorPickerView.setOnColorSelectedListener(colorChangeListener);
        }

        // Only the close label is selected here; the other two keep their current selection unless
        // effectParams resets all three below.
        tvStateClose.setSelected(true);

        // Ranges and defaults: style 0 to 2 (default 0), width 1 to 100 (default 10), blur 0 to
        // 100 (default 0), offsets -50 to 50 (default 0). These defaults match what the
        // default-state branch of onViewClicked restores.
        seekbarStyle.setMin(0f);
        seekbarStyle.setMax(2f);
        seekbarStyle.setProgressWithoutListener(0f);
        seekbarStyle.setOnSeekChangeListener(styleSeekListener);

        seekbarRadius.setMin(1);
        seekbarRadius.setMax(100);
        seekbarRadius.setProgressWithoutListener(10f);
        seekbarRadius.setOnSeekChangeListener(radiusSeekListener);

        seekbarRadiusBlur.setMin(0);
        seekbarRadiusBlur.setMax(100);
        seekbarRadiusBlur.setProgressWithoutListener(0f);
        seekbarRadiusBlur.setOnSeekChangeListener(radiusBlurSeekListener);

        seekbarOffsetX.setMin(-50f);
        seekbarOffsetX.setMax(50f);
        seekbarOffsetX.setProgressWithoutListener(0f);
        seekbarOffsetX.setOnSeekChangeListener(offsetXSeekListener);

        seekbarOffsetY.setMin(-50f);
        seekbarOffsetY.setMax(50f);
        seekbarOffsetY.setProgressWithoutListener(0f);
        seekbarOffsetY.setOnSeekChangeListener(offsetYSeekListener);

        if (effectParams != null) {
            // Exactly one label is selected when drawStrokeState is 0, 1 or 2; any other value
            // leaves none selected.
            tvStateClose.setSelected(effectParams.drawStrokeState == 0);
            tvStateDefault.setSelected(effectParams.drawStrokeState == 1);
            tvStateCustom.setSelected(effectParams.drawStrokeState == 2);

            // The stored values are applied over the defaults set above.
            seekbarStyle.setProgressWithoutListener(effectParams.strokeStyle);
            seekbarRadius.setProgressWithoutListener(effectParams.strokeWidth);
            seekbarRadiusBlur.setProgressWithoutListener(effectParams.strokeBlur);

            seekbarOffsetX.setProgressWithoutListener(effectParams.strokeOffsetX);
            seekbarOffsetY.setProgressWithoutListener(effectParams.strokeOffsetY);
        }
    }

    /**
     * Each colour or opacity change first calls performClick on the custom label, which runs
     * onViewClicked and reports state 2, then reports the colour. An opacity-only change pairs the
     * picker's current color field with the new opacity.
     */
    private ColorPickerView.OnColorSelectedListener colorChangeListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int opacity) {
            tvStateCustom.performClick();
            if (editStrokeListener != null) {
                editStrokeListener.onColorChanged(color, opacity);
            }
        }

        @Override
        public void onOpacityChanged(int opacity) {
            tvStateCustom.performClick();
            if (editStrokeListener != null) {
                editStrokeListener.onColorChanged(colorPickerView.color, opacity);
            }
        }
    };

    /**
     * Only onSeeking does work. Style reports seekParams.thumbPosition, while the other bars
     * report progress.
     */
    private OnSeekChangeListener styleSeekListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if (editStrokeListener != null) {
                editStrokeListener.onStyleChanged(seekParams.thumbPosition);
            }
        }
    };
    /**
     * While dragging, each move re-selects the custom state, then reports the integer progress as
     * the width.
     */
    private OnSeekChangeListener radiusSeekListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if (editStrokeListener != null) {
                editStrokeListener.onRadiusChanged(seekParams.progress);
            }
        }
    };

    /**
     * Same pattern as the width bar: switch to custom, then report the blur progress.
     */
    private OnSeekChangeListener radiusBlurSeekListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if (editStrokeListener != null) {
                editStrokeListener.onRadiusBlurChanged(seekParams.progress);
            }
        }
    };

    /**
     * Reports the horizontal offset progress, which lies in -50 to 50 as set in updateViews.
     */
    private OnSeekChangeListener offsetXSeekListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if (editStrokeListener != null) {
                editStrokeListener.onOffsetXChanged(seekParams.progress);
            }
        }
    };

    /**
     * Reports the vertical offset progress, mirroring the horizontal listener.
     */
    private OnSeekChangeListener offsetYSeekListener = new OnSeekChangeListener(){
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            tvStateCustom.performClick();
            if (editStrokeListener != null) {
                editStrokeListener.onOffsetYChanged(seekParams.progress);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. Later view recreations reuse the same root and leave
        // needsRefresh false, so updateViews is not rerun.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edittext_stroke, container, false);
            needsRefresh = true;
        }
        // Binds on every call because onDestroyView unbinds, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
     * Acts like a radio group: comparing ids selects only the clicked label, then the matching
     * state code 0, 1 or 2 is reported. It is also reached through performClick on the custom
     * label and directly from onViewMinusAddClicked.
     */
    @OnClick({R.id.tv_state_close, R.id.tv_state_default, R.id.tv_state_custom})
    public void onViewClicked(View view) {
        tvStateClose.setSelected(tvStateClose.getId() == view.getId());
        tvStateDefault.setSelected(tvStateDefault.getId() == view.getId());
        tvStateCustom.setSelected(tvStateCustom.getId() == view.getId());

        switch (view.getId()) {
            case R.id.tv_state_close:
                if (editStrokeListener != null) {
                    editStrokeListener.onStrokeStateChanged(0);
                }
                break;
            case R.id.tv_state_default:
                // The default state restores the same values updateViews seeds: style 0, width 10,
                // blur 0, offsets 0. It uses setProgress rather than the without-listener variant.
                seekbarStyle.setProgress(0f);
                seekbarRadius.setProgress(10f);
                seekbarRadiusBlur.setProgress(0f);
                seekbarOffsetX.setProgress(0f);
                seekbarOffsetY.setProgress(0f);

                if (editStrokeListener != null) {
                    editStrokeListener.onStrokeStateChanged(1);
                }
                break;
            case R.id.tv_state_custom:
                if (editStrokeListener != null) {
                    editStrokeListener.onStrokeStateChanged(2);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_minus_offset_x, R.id.iv_add_offset_x, R.id.iv_minus_offset_y, R.id.iv_add_offset_y, R.id.iv_minus_radius, R.id.iv_add_radius, R.id.iv_minus_radius_blur, R.id.iv_add_radius_blur})
    public void onViewMinusAddClicked(View view) {
        // Every +/- tap first selects the custom state and reports 2, then moves one bar by one
        // step; for example, offset X at 3 with minus gives setProgress(2).
        onViewClicked(tvStateCustom);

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
            case R.id.iv_minus_radius_blur:
                seekbarRadiusBlur.setProgress(seekbarRadiusBlur.getProgress() - 1);
                break;
            case R.id.iv_add_radius_blur:
                seekbarRadiusBlur.setProgress(seekbarRadiusBlur.getProgress() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for every panel change. Width, blur and offsets are integer seek progress, style
     * is the thumb position, and colour comes with its opacity.
     */
    public interface EditStrokeListener {
        // state: 0 = none, 1 = default, 2 = custom
        void onStrokeStateChanged(int state);

        void onRadiusChanged(int radius);

        void onRadiusBlurChanged(int blurRadius);

        void onOffsetXChanged(int offsetX);

        void onOffsetYChanged(int offsetY);

        void onColorChanged(int color, int alpha);

        void onStyleChanged(int progress);
    }
}

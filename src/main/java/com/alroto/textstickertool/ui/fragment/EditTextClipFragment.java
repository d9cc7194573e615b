/*
 * Drives a panel of clip controls for a text effect: three state buttons choose auto (0), manual
 * horizontal (1) or manual vertical (2) clipping, and five IndicatorSeekBars with paired minus/add
 * buttons set the values, each change forwarded to an OnEditClipListener. Views are bound in
 * onCreateView and filled by initViews, either at once through setEffectParam or, for a fragment
 * set up with withEffectParam, withListener and withOrientation before it has a view, in
 * onActivityCreated via the pendingInit flag. initViews restores the saved mode, clip number and
 * default offset, then opens the vertical or horizontal variant, which reports the mode to the
 * listener. The clip, clip-out and clean actions hand off to the listener and then reset the
 * manual bars.
 */
package com.alroto.textstickertool.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.utils.Logger;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class EditTextClipFragment extends BaseFragment {

    /**
     * Inflated once and kept across view recreations; onCreateView reuses it, so bar positions
     * survive a destroyed and rebuilt view.
     */
    private View rootView;
    /**
     * Set only on first inflation and cleared in onActivityCreated, so the lifecycle runs
     * initViews once per inflated root.
     */
    private boolean pendingInit;
    private Unbinder unbinder;


    @BindView(R.id.seekbar_clip_num)
    IndicatorSeekBar seekbarClipNum;
    @BindView(R.id.seekbar_default_mode_offset)
    IndicatorSeekBar seekbarDefaultModeOffset;
    @BindView(R.id.seekbar_manual_start)
    IndicatorSeekBar seekbarManualStart;
    @BindView(R.id.seekbar_manual_range)
    IndicatorSeekBar seekbarManualRange;
    @BindView(R.id.seekbar_manual_offset_x)
    IndicatorSeekBar seekbarManualOffsetX;
    @BindView(R.id.tv_state_auto)
    TextView tvStateAuto;
    @BindView(R.id.tv_state_manual_vertical)
    TextView tvStateManualVertical;
    @BindView(R.id.tv_state_manual_horizontal)
    TextView tvStateManualHorizontal;
    @BindView(R.id.tv_clip)
    TextView tvClip;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.layout_auto)
    LinearLayout layoutAuto;
    @BindView(R.id.layout_manual)
    LinearLayout layoutManual;

    /**
     * Saved state read by initViews; when null every control keeps its default and the mode stays
     * auto.
     */
    private EffectTextParam effectParam;
    /**
     * Optional receiver; every call to it in this class is guarded by a null check, so without a
     * listener the controls only change locally.
     */
    private OnEditClipListener listener;
    /**
     * Holds LinearLayout.HORIZONTAL (0) or LinearLayout.VERTICAL (1); initViews compares it with
     * VERTICAL.
     */
    private int orientation;
    /**
     * Stored by setLineHeight, which also applies it to the maxima of the manual start and range
     * bars.
     */
    private int lineHeight;
    /**
     * Forwards the clip-number bar's progress, 0 to 100 as set in initViews, while it moves; touch
     * start and stop are ignored here, as in the other four bar listeners.
     */
    private OnSeekChangeListener clipNumListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            if (listener != null) {
                listener.setClipNum(seekParams.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    /**
     * Progress runs from -200 to 200; initViews fills it with clipDefaultOffset times ten, so one
     * step equals a tenth of that offset.
     */
    private OnSeekChangeListener defaultModeOffsetListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            if (listener != null) {
                listener.setDefaultModeOffset(seekParams.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    /**
     * Moving the start sends the new start and then the range bar's current value, so the receiver
     * gets both after a start change even though the range itself did not move.
     */
    private OnSeekChangeListener manualStartListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            if (listener != null) {
                listener.setManualStart(seekParams.progress);
                // a new start also re-sends the current range
                if (listener != null) {
                    listener.setManualRange(seekbarManualRange.getProgress());
                }
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    /**
     * The range bar's minimum is 1 (set in initViews), so the values forwarded here start at 1.
     */
    private OnSeekChangeListener manualRangeListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            if (listener != null) {
                listener.setManualRange(seekParams.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    /**
     * Horizontal offset for manual clipping, -200 to 200 as set in initViews.
     */
    private OnSeekChangeListener manualOffsetXListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            if (listener != null) {
                listener.setManualOffsetX(seekParams.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };

    /**
     * Needs bound views, so it is only called from setEffectParam and onActivityCreated. Each bar
     * first gets its range and neutral position through setProgressWithoutListener, so setup sends
     * no value callbacks, and only then gets its listener.
     */
    private void initViews() {
        tvStateAuto.setSelected(true);
        layoutAuto.setVisibility(View.VISIBLE);
        layoutManual.setVisibility(View.INVISIBLE);
        seekbarClipNum.setMin(0);
        seekbarClipNum.setMax(100);
        seekbarClipNum.setProgressWithoutListener(0);
        seekbarClipNum.setOnSeekChangeListener(clipNumListener);

        seekbarDefaultModeOffset.setMin(-200);
        seekbarDefaultModeOffset.setMax(200);
        seekbarDefaultModeOffset.setProgressWithoutListener(0);
        seekbarDefaultModeOffset.setOnSeekChangeListener(defaultModeOffsetListener);

        seekbarManualStart.setMin(0);
        seekbarManualStart.setMax(100);
        seekbarManualStart.setProgressWithoutListener(0);
        seekbarManualStart.setOnSeekChangeListener(manualStartListener);

        seekbarManualRange.setMin(1);
        seekbarManualRange.setMax(100);
        seekbarManualRange.setProgressWithoutListener(1);
        seekbarManualRange.setOnSeekChangeListener(manualRangeListener);

        seekbarManualOffsetX.setMin(-200);
        seekbarManualOffsetX.setMax(200);
        seekbarManualOffsetX.setProgressWithoutListener(0);
        seekbarManualOffsetX.setOnSeekChangeListener(manualOffsetXListener);
        // Manual start, range and offset are not restored from the param; they stay at the neutral
        // values set above.
        if (effectParam != null) {
            orientation = effectParam.orientation;
            tvStateAuto.setSelected(effectParam.drawClipState == 0);
            tvStateManualHorizontal.setSelected(effectParam.drawClipState == 1);
            tvStateManualVertical.setSelected(effectParam.drawClipState == 2);
            layoutAuto.setVisibility(effectParam.drawClipState == 0 ? View.VISIBLE : View.INVISIBLE);
            layoutManual.setVisibility(effectParam.drawClipState != 0 ? View.VISIBLE : View.INVISIBLE);
            seekbarClipNum.setProgressWithoutListener(effectParam.clipNum);
            // Scaled by ten and rounded: a clipDefaultOffset of 1.25 becomes 12.5 and then 13, and
            // 2.0 becomes 20.
            seekbarDefaultModeOffset.setProgressWithoutListener(Math.round(effectParam.clipDefaultOffset * 10));
        }
        // Any value other than LinearLayout.VERTICAL takes the horizontal branch.
        if (orientation == LinearLayout.VERTICAL) {
            // With no effectParam the state passed is auto (0); the orientation then comes from
            // withOrientation or from an earlier open call.
            openVerticalClip(effectParam != null ? effectParam.drawClipState : 0);
        } else {
            openHorizontalClip(effectParam != null ? effectParam.drawClipState : 0);
        }
    }


    /**
     * Horizontal text has only one manual mode, so state 2 collapses to 1: openHorizontalClip(2)
     * reports mode 1 and selects the manual horizontal button, while state 0 selects auto. The
     * vertical button is hidden with GONE and the horizontal one relabelled. When views are not
     * bound the tvStateAuto check skips the view work and the listener call, but orientation is
     * still recorded for the next initViews.
     */
    public void openHorizontalClip(int clipState) {
        Logger.log("orientation", "openClipHorizontal");
        orientation = LinearLayout.HORIZONTAL;
        if (tvStateAuto != null) {
            if (listener != null) {
                listener.setClipMode(clipState >= 1 ? 1 : 0);
            }
            tvStateAuto.setSelected(clipState == 0);
            tvStateManualHorizontal.setSelected(clipState >= 1);
            tvStateManualVertical.setSelected(false);
            tvStateManualHorizontal.setText("手动");
            tvStateManualVertical.setVisibility(View.GONE);
        }
    }

    /**
     * Passes clipState to the listener unchanged, relabels the horizontal button and shows the
     * vertical one again; selection and panel visibility are left as they are, set by initViews or
     * a click.
     */
    public void openVerticalClip(int clipState) {
        Logger.log("orientation", "openClipVertical");
        orientation = LinearLayout.VERTICAL;
        if (tvStateAuto != null) {
            if (listener != null) {
                listener.setClipMode(clipState);
            }
            tvStateManualHorizontal.setText("水平");
            tvStateManualVertical.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs initViews at once, so it may only be called while views are bound; it also resets the
     * bars and reattaches their listeners.
     */
    public void setEffectParam(EffectTextParam effectParam) {
        this.effectParam = effectParam;
        initViews();
    }

    /**
     * Stores the param without touching views, for use before onCreateView; onActivityCreated then
     * applies it.
     */
    public EditTextClipFragment withEffectParam(EffectTextParam effectParam) {
        this.effectParam = effectParam;
        return this;
    }

    /**
     * Requires bound views. The range maximum is what is left after the current start: with
     * lineHeight 80 and start 30 the range bar tops out at 50. Moving the start later does not
     * recompute it.
     */
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        seekbarManualStart.setMax(lineHeight);
        seekbarManualRange.setMax(lineHeight - seekbarManualStart.getProgress());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs initViews only after the first inflation; on later view recreations the kept
        // rootView already holds its state.
        if (pendingInit) {
            pendingInit = false;
            initViews();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate once; a rebuilt view reuses the same root, so pendingInit stays false and the
        // controls keep their values.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edittext_clip, container, false);
            pendingInit = true;
        }
        // Bind on every call, since onDestroyView unbinds each time.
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
        // Nulls the bound fields; rootView itself is kept for the next onCreateView.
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
     * Mode buttons: each selects itself, deselects the other two, shows the auto or manual panel
     * and reports 0 for auto, 1 for manual horizontal or 2 for manual vertical, the same codes
     * initViews reads from drawClipState.
     */
    @OnClick({R.id.tv_state_auto, R.id.tv_state_manual_vertical, R.id.tv_state_manual_horizontal, R.id.tv_clip, R.id.tv_clean, R.id.tv_clip_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_state_auto:
                tvStateAuto.setSelected(true);
                tvStateManualVertical.setSelected(false);
                tvStateManualHorizontal.setSelected(false);
                layoutAuto.setVisibility(View.VISIBLE);
                layoutManual.setVisibility(View.INVISIBLE);
                if (listener != null) {

                    listener.setClipMode(0);
                }
                break;
            case R.id.tv_state_manual_vertical:
                tvStateAuto.setSelected(false);
                tvStateManualHorizontal.setSelected(false);
                tvStateManualVertical.setSelected(true);
                layoutAuto.setVisibility(View.INVISIBLE);
                layoutManual.setVisibility(View.VISIBLE);
                if (listener != null) {

                    listener.setClipMode(2);
                }
                break;
            case R.id.tv_state_manual_horizontal:
                tvStateAuto.setSelected(false);
                tvStateManualHorizontal.setSelected(true);
                tvStateManualVertical.setSelected(false);
                layoutAuto.setVisibility(View.INVISIBLE);
                layoutManual.setVisibility(View.VISIBLE);
                if (listener != null) {

                    listener.setClipMode(1);
                }
                break;
            // Clip, clip-out and clean first notify the listener and then return the manual bars
            // to start 0, range 1 and offset 0. They use setProgress rather than the
            // setProgressWithoutListener used in initViews, so the reset goes through the bars'
            // normal change path.
            case R.id.tv_clip:
                if (listener != null) {
                    listener.clip();
                }
                seekbarManualStart.setProgress(0);
                seekbarManualRange.setProgress(1);
                seekbarManualOffsetX.setProgress(0);
                break;
            case R.id.tv_clip_out:
                if (listener != null) {
                    listener.clipOut();
                }
                seekbarManualStart.setProgress(0);
                seekbarManualRange.setProgress(1);
                seekbarManualOffsetX.setProgress(0);
                break;
            case R.id.tv_clean:
                if (listener != null) {
                    listener.clean();
                }
                seekbarManualStart.setProgress(0);
                seekbarManualRange.setProgress(1);
                seekbarManualOffsetX.setProgress(0);
                break;
        }
    }


    /**
     * Each minus/add button moves its bar by one progress step through setProgress; for the
     * default offset one step is a tenth of clipDefaultOffset, given the scaling in initViews.
     * Limits are left to each bar's own min and max.
     */
    @OnClick({R.id.iv_minus_clip_num, R.id.iv_add_clip_num, R.id.iv_minus_default_mode_offset, R.id.iv_add_default_mode_offset, R.id.iv_minus_manual_start, R.id.iv_add_manual_start, R.id.iv_minus_manual_range, R.id.iv_add_manual_range, R.id.iv_minus_manual_offset_x, R.id.iv_add_manual_offset_x})
    public void onViewMinusAddClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus_clip_num:
                seekbarClipNum.setProgress(seekbarClipNum.getProgress() - 1);
                break;
            case R.id.iv_add_clip_num:
                seekbarClipNum.setProgress(seekbarClipNum.getProgress() + 1);
                break;
            case R.id.iv_minus_default_mode_offset:
                seekbarDefaultModeOffset.setProgress(seekbarDefaultModeOffset.getProgress() - 1);
                break;
            case R.id.iv_add_default_mode_offset:
                seekbarDefaultModeOffset.setProgress(seekbarDefaultModeOffset.getProgress() + 1);
                break;
            case R.id.iv_minus_manual_start:
                seekbarManualStart.setProgress(seekbarManualStart.getProgress() - 1);
                break;
            case R.id.iv_add_manual_start:
                seekbarManualStart.setProgress(seekbarManualStart.getProgress() + 1);
                break;
            case R.id.iv_minus_manual_range:
                seekbarManualRange.setProgress(seekbarManualRange.getProgress() - 1);
                break;
            case R.id.iv_add_manual_range:
                seekbarManualRange.setProgress(seekbarManualRange.getProgress() + 1);
                break;
            case R.id.iv_minus_manual_offset_x:
                seekbarManualOffsetX.setProgress(seekbarManualOffsetX.getProgress() - 1);
                break;
            case R.id.iv_add_manual_offset_x:
                seekbarManualOffsetX.setProgress(seekbarManualOffsetX.getProgress() + 1);
                break;
        }
    }

    /**
     * Chainable setters return this so a caller can configure the fragment before it has a view;
     * withOrientation decides which open method initViews calls.
     */
    public EditTextClipFragment withListener(OnEditClipListener listener) {
        this.listener = listener;
        return this;
    }

    public EditTextClipFragment withOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Progress values arrive in raw bar units with no conversion; setClipMode receives 0, 1 or 2.
     */
    public interface OnEditClipListener {
        void setClipNum(int progress);

        void setDefaultModeOffset(int progress);

        void setManualOffsetX(int progress);

        void setManualStart(int progress);

        void setManualRange(int progress);

        void setClipMode(int clipState);

        void clip();

        void clipOut();

        void clean();
    }
}

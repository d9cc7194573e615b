/*
 * Fragment with the controls for a text sticker's background line: a mode (close, default or
 * custom), a style from 0 to 5, gradient, gradient position, width, height, X and Y offsets,
 * corner radius, colour and opacity. The layout is inflated once and set up by restoreState, which
 * sets slider ranges and defaults and then loads values from an EffectTextParam if one was
 * supplied. Each slider drag, plus/minus button or colour pick switches the mode to custom. Where
 * the code sends a report, it reads the whole set of values back from the controls and passes it
 * to TextBGListener.onParamsChanged, or passes only the opacity through onAlphaChanged.
 * withEffectParam and withListener only store values, while setEffectParam reloads the controls
 * and so needs bound views.
 */
package com.alroto.textstickertool.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.utils.Logger;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class EditTextBGFragment extends BaseFragment {
    /**
     * Inflated layout, kept across onCreateView calls so the same views and their slider positions
     * survive when the fragment's view is recreated.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Set only on a fresh inflation and cleared in onActivityCreated, so restoreState runs once
     * per inflation and not on every view recreation.
     */
    private boolean pendingInit;
    /**
     * Receiver of every value report; while it is null both notify methods do nothing, so edits
     * only move the controls.
     */
    private TextBGListener listener;
    /**
     * Values shown in the controls, read only by restoreState; edits are not written back into it
     * but reported through the listener.
     */
    private EffectTextParam textParam;

    /**
     * Mode sent to the listener: 0 matches the close button, 1 default and 2 custom; any slider,
     * plus/minus or colour edit sets it to 2.
     */
    private int bgState;
    /**
     * Colour sent in onParamsChanged; it stays 0 until a colour is picked or restoreState copies
     * bgLine_color.
     */
    private int bgColor;
    /**
     * 底色风格[0-5]
     */
    @BindView(R.id.seekbar_bg_style)
    IndicatorSeekBar seekbarBgStyle;
    /**
     * 渐变度[0-255]
     */
    @BindView(R.id.seekbar_bg_gradient)
    IndicatorSeekBar seekbarBgGradient;
    /**
     * 渐变位置[0-100]
     */
    @BindView(R.id.seekbar_bg_gradient_pos)
    IndicatorSeekBar seekbarBgGradientPos;
    /**
     * 背景宽度偏差
     */
    @BindView(R.id.seekbar_bg_width)
    IndicatorSeekBar seekbarBgWidth;
    /**
     * 背景高度
     */
    @BindView(R.id.seekbar_bg_height)
    IndicatorSeekBar seekbarBgHeight;
    /**
     * 底边X偏差
     */
    @BindView(R.id.seekbar_bg_offset_x)
    IndicatorSeekBar seekbarBgOffsetX;
    /**
     * 底边Y偏差
     */
    @BindView(R.id.seekbar_bg_offset_y)
    IndicatorSeekBar seekbarBgOffsetY;
    /**
     * 底边圆角半径
     */
    @BindView(R.id.seekbar_bg_radius)
    IndicatorSeekBar seekbarBgRadius;
    /**
     * Three mode buttons whose selected flags mirror bgState as 0, 1 and 2, with one selected at a
     * time after any click.
     */
    @BindView(R.id.tv_state_close)
    TextView tvStateClose;
    @BindView(R.id.tv_state_default)
    TextView tvStateDefault;
    @BindView(R.id.tv_state_custom)
    TextView tvStateCustom;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only the first time; later calls reuse rootView, which keeps the user's slider
        // positions.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edittext_bg, container, false);
            pendingInit = true;
        }
        // Bind on every call because onDestroyView unbinds, so the annotated fields must be
        // pointed at rootView's children again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs restoreState after binding so the view fields are set, and only when the layout was
        // just inflated.
        if (pendingInit) {
            pendingInit = false;
            restoreState();
        }
    }

    /**
     * A colour change stores the colour and sends the full parameter set; an opacity change sends
     * only the opacity bar position. Both switch to custom mode first.
     */
    private ColorPickerView.OnColorSelectedListener colorListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int selectedColor, int alpha) {
            bgState = 2;
            tvStateClose.setSelected(bgState == 0);
            tvStateDefault.setSelected(bgState == 1);
            tvStateCustom.setSelected(bgState == 2);

            // Only selectedColor is kept; opacity is taken from the opacity bar at notify time,
            // not from the alpha argument.
            bgColor = selectedColor;
            notifyParamsChanged();
        }

        @Override
        public void onOpacityChanged(int alpha) {
            bgState = 2;
            tvStateClose.setSelected(bgState == 0);
            tvStateDefault.setSelected(bgState == 1);
            tvStateCustom.setSelected(bgState == 2);

            notifyAlphaChanged();
        }
    };

    /**
     * Choosing a style resets the other sliders to that style's presets before reporting, so the
     * listener receives the new style together with those preset values.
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
            bgState = 2;
            tvStateClose.setSelected(bgState == 0);
            tvStateDefault.setSelected(bgState == 1);
            tvStateCustom.setSelected(bgState == 2);
            // Each style resets the other sliders to its own defaults
            switch (seekParams.progress) {
                // Style 0 uses no gradient: gradient and position are zeroed, height goes to 30,
                // and both rows are hidden by hiding each seek bar's parent view.
                case 0: {
                    seekbarBgGradient.setProgressWithoutListener(0);
                    seekbarBgGradientPos.setProgressWithoutListener(0);
                    seekbarBgWidth.setProgressWithoutListener(0);
                    seekbarBgHeight.setProgressWithoutListener(30);
                    seekbarBgOffsetX.setProgressWithoutListener(0);
                    seekbarBgOffsetY.setProgressWithoutListener(0);
                    seekbarBgRadius.setProgressWithoutListener(0);
                    ((View) seekbarBgGradient.getParent()).setVisibility(View.GONE);
                    ((View) seekbarBgGradientPos.getParent()).setVisibility(View.GONE);
                }
                break;
                // Example: moving the style slider to 1 sets gradient 100 and position 85 and
                // shows both rows; notifyParamsChanged then reports style 1, alpha 100, position
                // 85, width 0, height 30 and offsets and radius 0.
                case 1: {
                    seekbarBgGradient.setProgressWithoutListener(100);
                    seekbarBgGradientPos.setProgressWithoutListener(85);
                    seekbarBgWidth.setProgressWithoutListener(0);
                    seekbarBgHeight.setProgressWithoutListener(30);
                    seekbarBgOffsetX.setProgressWithoutListener(0);
                    seekbarBgOffsetY.setProgressWithoutListener(0);
                    seekbarBgRadius.setProgressWithoutListener(0);
                    ((View) seekbarBgGradient.getParent()).setVisibility(View.VISIBLE);
                    ((View) seekbarBgGradientPos.getParent()).setVisibility(View.VISIBLE);
                }
                break;
                // Styles 2 to 5 share one preset, gradient 0 with position 100; a progress outside
                // 0 to 5 matches no case and leaves the sliders as they were.
                case 2:
                case 3:
                case 4:
                case 5: {
                    seekbarBgGradient.setProgressWithoutListener(0);
                    seekbarBgGradientPos.setProgressWithoutListener(100);
                    seekbarBgWidth.setProgressWithoutListener(0);
                    seekbarBgHeight.setProgressWithoutListener(30);
                    seekbarBgOffsetX.setProgressWithoutListener(0);
                    seekbarBgOffsetY.setProgressWithoutListener(0);
                    seekbarBgRadius.setProgressWithoutListener(0);
                    ((View) seekbarBgGradient.getParent()).setVisibility(View.VISIBLE);
                    ((View) seekbarBgGradientPos.getParent()).setVisibility(View.VISIBLE);
                }
                break;
            }
            notifyParamsChanged();
        }
    };

    /**
     * Shared by the seven value sliders: a drag switches to custom mode and reports values read
     * back from every slider, not just the one that moved.
     */
    private OnSeekChangeListener seekListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            bgState = 2;
            tvStateClose.setSelected(bgState == 0);
            tvStateDefault.setSelected(bgState == 1);
            tvStateCustom.setSelected(bgState == 2);
            notifyParamsChanged();
        }
    };

    /**
     * Sets each slider's range and default, attaches the listeners, then overwrites with
     * textParam's values when present. It reads the bound view fields, so it must run after
     * ButterKnife.bind.
     */
    private void restoreState() {
        if (this.colorListener != null) {
            colorPickerView.setOnColorSelectedListener(colorListener);
        }
        // Close is marked as the default mode; when textParam exists its drawBgLineState sets all
        // three flags further down.
        tvStateClose.setSelected(true);

        // Style range 0 to 5 matches the cases handled in styleSeekListener.
        seekbarBgStyle.setMin(0);
        seekbarBgStyle.setMax(5);
        seekbarBgStyle.setProgressWithoutListener(0);
        seekbarBgStyle.setOnSeekChangeListener(styleSeekListener);

        // Gradient runs 0 to 255 and gradient position 0 to 100.
        seekbarBgGradient.setMin(0);
        seekbarBgGradient.setMax(255);
        seekbarBgGradient.setProgressWithoutListener(0);
        seekbarBgGradient.setOnSeekChangeListener(seekListener);

        seekbarBgGradientPos.setMin(0);
        seekbarBgGradientPos.setMax(100);
        seekbarBgGradientPos.setProgressWithoutListener(0);
        seekbarBgGradientPos.setOnSeekChangeListener(seekListener);

        // Width and both offsets are signed, from -100 to 100 and centred on 0.
        seekbarBgWidth.setMin(-100);
        seekbarBgWidth.setMax(100);
        seekbarBgWidth.setProgressWithoutListener(0);
        seekbarBgWidth.setOnSeekChangeListener(seekListener);

        // Height starts at 1, so the slider cannot reach zero; its default of 30 matches every
        // style preset.
        seekbarBgHeight.setMin(1);
        seekbarBgHeight.setMax(300);
        seekbarBgHeight.setProgressWithoutListener(30);
        seekbarBgHeight.setOnSeekChangeListener(seekListener);

        seekbarBgOffsetX.setMin(-100);
        seekbarBgOffsetX.setMax(100);
        seekbarBgOffsetX.setProgressWithoutListener(0);
        seekbarBgOffsetX.setOnSeekChangeListener(seekListener);

        seekbarBgOffsetY.setMin(-100);
        seekbarBgOffsetY.setMax(100);
        seekbarBgOffsetY.setProgressWithoutListener(0);
        seekbarBgOffsetY.setOnSeekChangeListener(seekListener);

        seekbarBgRadius.setMin(0);
        seekbarBgRadius.setMax(100);
        seekbarBgRadius.setProgressWithoutListener(0);
        seekbarBgRadius.setOnSeekChangeListener(seekListener);

        // Default opacity bar position, used when no saved value follows.
        colorPickerView.getColorOpacityBar().setColorBarPositionWithoutListener(200);
        // Only the controls and bgColor take saved values here; bgState keeps its current value
        // until a control is used.
        if (textParam != null) {
            tvStateClose.setSelected(textParam.drawBgLineState == 0);
            tvStateDefault.setSelected(textParam.drawBgLineState == 1);
            tvStateCustom.setSelected(textParam.drawBgLineState == 2);

            seekbarBgStyle.setProgressWithoutListener(textParam.bgLine_style);
            seekbarBgGradient.setProgressWithoutListener(textParam.bgLine_alpha);
            seekbarBgGradientPos.setProgressWithoutListener(textParam.bgLine_position);
            seekbarBgWidth.setProgressWithoutListener(textParam.bgLine_w);
            seekbarBgHeight.setProgressWithoutListener(textParam.bgLine_h);
            seekbarBgOffsetX.setProgressWithoutListener(textParam.bgLine_offsetX);
            seekbarBgOffsetY.setProgressWithoutListener(textParam.bgLine_offsetY);
            seekbarBgRadius.setProgressWithoutListener(textParam.bgLine_radius);
            // Styles above 0 use gradient and position, so their rows are shown; style 0 hides them.
            if (textParam.bgLine_style > 0) {
                ((View) seekbarBgGradient.getParent()).setVisibility(View.VISIBLE);
                ((View) seekbarBgGradientPos.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) seekbarBgGradient.getParent()).setVisibility(View.GONE);
                ((View) seekbarBgGradientPos.getParent()).setVisibility(View.GONE);
            }

            colorPickerView.getColorOpacityBar().setColorBarPositionWithoutListener(textParam.bgLine_colorAlpha);
            bgColor = textParam.bgLine_color;
        }
    }

    private boolean defaultWhite = true;

    /**
     * Each plus or minus button moves its slider by one through setProgress, for example height 30
     * becomes 31 on the add button. The style slider has no buttons here. This handler does not
     * call notifyParamsChanged itself.
     */
    @OnClick({R.id.iv_minus_bg_gradient, R.id.iv_add_bg_gradient, R.id.iv_minus_bg_gradient_pos, R.id.iv_add_bg_gradient_pos, R.id.iv_minus_bg_width, R.id.iv_add_bg_width, R.id.iv_minus_bg_height, R.id.iv_add_bg_height, R.id.iv_minus_bg_offset_x, R.id.iv_add_bg_offset_x, R.id.iv_minus_bg_offset_y, R.id.iv_add_bg_offset_y, R.id.iv_minus_bg_radius, R.id.iv_add_bg_radius})
    public void onMinusAddViewClicked(View view) {
        bgState = 2;
        tvStateClose.setSelected(bgState == 0);
        tvStateDefault.setSelected(bgState == 1);
        tvStateCustom.setSelected(bgState == 2);

        switch (view.getId()) {
            case R.id.iv_minus_bg_gradient: {
                seekbarBgGradient.setProgress(seekbarBgGradient.getProgress() - 1);
            }
            break;
            case R.id.iv_add_bg_gradient: {
                seekbarBgGradient.setProgress(seekbarBgGradient.getProgress() + 1);
            }
            break;
            case R.id.iv_minus_bg_gradient_pos: {
                seekbarBgGradientPos.setProgress(seekbarBgGradientPos.getProgress() - 1);
            }
            break;
            case R.id.iv_add_bg_gradient_pos: {
                seekbarBgGradientPos.setProgress(seekbarBgGradientPos.getProgress() + 1);
            }
            break;
            case R.id.iv_minus_bg_width: {
                seekbarBgWidth.setProgress(seekbarBgWidth.getProgress() - 1);
            }
            break;
            case R.id.iv_add_bg_width: {
                seekbarBgWidth.setProgress(seekbarBgWidth.getProgress() + 1);
            }
            break;
            case R.id.iv_minus_bg_height: {
                seekbarBgHeight.setProgress(seekbarBgHeight.getProgress() - 1);
            }
            break;
            case R.id.iv_add_bg_height: {
                seekbarBgHeight.setProgress(seekbarBgHeight.getProgress() + 1);
            }
            break;
            case R.id.iv_minus_bg_offset_x: {
                seekbarBgOffsetX.setProgress(seekbarBgOffsetX.getProgress() - 1);
            }
            break;
            case R.id.iv_add_bg_offset_x: {
                seekbarBgOffsetX.setProgress(seekbarBgOffsetX.getProgress() + 1);
            }
            break;
            case R.id.iv_minus_bg_offset_y: {
                seekbarBgOffsetY.setProgress(seekbarBgOffsetY.getProgress() - 1);
            }
            break;
            case R.id.iv_add_bg_offset_y: {
                seekbarBgOffsetY.setProgress(seekbarBgOffsetY.getProgress() + 1);
            }
            break;
            case R.id.iv_minus_bg_radius: {
                seekbarBgRadius.setProgress(seekbarBgRadius.getProgress() - 1);
            }
            break;
            case R.id.iv_add_bg_radius: {
                seekbarBgRadius.setProgress(seekbarBgRadius.getProgress() + 1);
            }
            break;
        }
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; rootView itself is kept for the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Replaces the parameters and reloads the controls at once, so it needs bound views;
     * withEffectParam only stores the value for the first restoreState.
     */
    public void setEffectParam(EffectTextParam effectParam) {
        this.textParam = effectParam;
        restoreState();
    }

    /**
     * Builder-style setter that stores the flag and returns this for chaining.
     */
    public EditTextBGFragment setDefaultWhite(boolean defaultWhite) {
        this.defaultWhite = defaultWhite;
        return this;
    }

    public EditTextBGFragment withEffectParam(EffectTextParam effectParam) {
        this.textParam = effectParam;
        return this;
    }

    /**
     * Builder-style setter; without a listener no edit is reported.
     */
    public EditTextBGFragment withListener(TextBGListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onParamsChanged gets mode, style, gradient, gradient position, colour, opacity bar position,
     * width, height, X offset, Y offset and radius, in that order; onAlphaChanged gets only the
     * opacity bar position.
     */
    public interface TextBGListener {
        void onParamsChanged(int state, int style, int alpha, int position, int color, int colorAlpha, int width, int height, int offsetX, int offsetY, int radius);

        void onAlphaChanged(int colorAlpha);
    }

    /**
     * Sends only the current opacity bar position, used when the colour picker changes opacity
     * alone.
     */
    private void notifyAlphaChanged() {
        if (this.listener != null) {
            Logger.log("textbg", " " + this.colorPickerView.getColorOpacityBar().getColorBarPosition());
            this.listener.onAlphaChanged(this.colorPickerView.getColorOpacityBar().getColorBarPosition());
        }
    }

    /**
     * Reads every value back from the controls at call time, except bgState and bgColor, so resets
     * made just before the call are included.
     */
    private void notifyParamsChanged() {
        if (this.listener != null) {
            Logger.log("textbg", bgColor + " " + this.colorPickerView.getColorOpacityBar().getColorBarPosition());
            this.listener.onParamsChanged(bgState,
                    this.seekbarBgStyle.getProgress(),
                    this.seekbarBgGradient.getProgress(),
                    this.seekbarBgGradientPos.getProgress(),
                    bgColor,
                    this.colorPickerView.getColorOpacityBar().getColorBarPosition(),
                    this.seekbarBgWidth.getProgress(),
                    this.seekbarBgHeight.getProgress(),
                    this.seekbarBgOffsetX.getProgress(),
                    this.seekbarBgOffsetY.getProgress(),
                    this.seekbarBgRadius.getProgress()
            );
        }
    }

    /**
     * Selects the clicked mode button and clears the other two. Close and custom only set bgState
     * and report; default also resets the sliders.
     */
    @OnClick({R.id.tv_state_close, R.id.tv_state_default, R.id.tv_state_custom})
    public void onViewClicked(View view) {
        tvStateClose.setSelected(tvStateClose.getId() == view.getId());
        tvStateDefault.setSelected(tvStateDefault.getId() == view.getId());
        tvStateCustom.setSelected(tvStateCustom.getId() == view.getId());
        switch (view.getId()) {
            case R.id.tv_state_close: {
                bgState = 0;
                notifyParamsChanged();
            }
            break;
            // Default resets style and sliders to the same values as style 0's preset: style 0,
            // height 30, everything else 0, with the gradient rows hidden.
            case R.id.tv_state_default:
                bgState = 1;
                seekbarBgStyle.setProgressWithoutListener(0);
                seekbarBgGradient.setProgressWithoutListener(0);
                seekbarBgGradientPos.setProgressWithoutListener(0);
                seekbarBgWidth.setProgressWithoutListener(0);
                seekbarBgHeight.setProgressWithoutListener(30);
                seekbarBgOffsetX.setProgressWithoutListener(0);
                seekbarBgOffsetY.setProgressWithoutListener(0);
                seekbarBgRadius.setProgressWithoutListener(0);
                ((View) seekbarBgGradient.getParent()).setVisibility(View.GONE);
                ((View) seekbarBgGradientPos.getParent()).setVisibility(View.GONE);
                notifyParamsChanged();
                break;
            case R.id.tv_state_custom:
                bgState = 2;
                notifyParamsChanged();
                break;
        }
    }
}

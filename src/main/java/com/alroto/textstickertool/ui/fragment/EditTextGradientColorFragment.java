/*
 * Edits a two-colour gradient for text: the user picks a preset pair from a grid or two custom
 * colours from pickers, chooses a mode tab, and sets distance, rotation and X/Y offset on four
 * seekbars. The fields colorMode, color1 and color2, plus the seekbars' progress, hold the whole
 * state. Every user change ends in notifyGradientChanged, which sends that state to the listener.
 * Setters should run before the view is created. onCreateView inflates the layout once and
 * onActivityCreated runs setupViews once. setTextParamAndRefresh needs the views to be bound.
 */
package com.alroto.textstickertool.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.ui.adapter.GradientColorAdapter;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.MyNestedScrollView;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;
import com.alroto.textstickertool.utils.DensityUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Arrays;

public class EditTextGradientColorFragment extends BaseFragment {

    /**
     * Set true only when the root view is first inflated and cleared once setupViews runs, so a
     * reused view hierarchy is not set up again and its listeners are not added twice.
     */
    private boolean needsInit;
    /**
     * Kept after onDestroyView, so the same inflated hierarchy, with its current seekbar and tab
     * state, is returned the next time the view is created.
     */
    private View rootView;

    /** 取色器是否默认白色 */
    public EditTextGradientColorFragment setDefaultWhite(boolean defaultWhite) {
        // Read only in setupViews, so a value set after the view is first set up never reaches the
        // pickers.
        this.defaultWhite = defaultWhite;
        return this;
    }

    private boolean defaultWhite = true;

    /** 文字参数 */
    public EditTextGradientColorFragment setTextParam(EffectTextParam textParam) {
        // Stored without touching the views; to apply it to views that already exist, use
        // setTextParamAndRefresh instead.
        this.textParam = textParam;
        return this;
    }

    private EffectTextParam textParam;
    /**
     * 0 means the "all" tab and 1 the "line" tab; the default 0 matches tvStateAll being selected
     * in applyTextParam.
     */
    private int colorMode;
    /**
     * Start as white and are replaced from textParam, a picker callback or a preset tap.
     */
    private int color1 = Color.WHITE;
    private int color2 = Color.WHITE;

    /**
     * May be left null, in which case notifyGradientChanged does nothing.
     */
    public EditTextGradientColorFragment setOnGradientColorListener(OnGradientColorListener gradientColorListener) {
        this.gradientColorListener = gradientColorListener;
        return this;
    }

    private OnGradientColorListener gradientColorListener;

    /**
     * Each call carries the complete current state, not only the value that changed; the four
     * numbers are seekbar progress values in the ranges set in applyTextParam.
     */
    public interface OnGradientColorListener {
        void onGradientColorChanged(int colorMode, int color1, int color2, int distance, int rotate, int offsetX, int offsetY);
    }

    /**
     * Created on every bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_state_default) TextView tvStateDefault;
    @BindView(R.id.tv_state_custom) TextView tvStateCustom;
    @BindView(R.id.layout_color_container) RelativeLayout layoutColorContainer;
    @BindView(R.id.layout_color1) RoundedCornerLayout layoutColor1;
    @BindView(R.id.indicator_color1) View indicatorColor1;
    @BindView(R.id.layout_color2) RoundedCornerLayout layoutColor2;
    @BindView(R.id.indicator_color2) View indicatorColor2;
    @BindView(R.id.seekbar_start_x) IndicatorSeekBar seekbarDistance;
    @BindView(R.id.seekbar_end_x) IndicatorSeekBar seekbarOffsetX;
    @BindView(R.id.seekbar_start_y) IndicatorSeekBar seekbarRotate;
    @BindView(R.id.seekbar_end_y) IndicatorSeekBar seekbarOffsetY;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.tv_state_all) TextView tvStateAll;
    @BindView(R.id.tv_state_line) TextView tvStateLine;
    @BindView(R.id.colorPickerView1) ColorPickerView colorPickerView1;
    @BindView(R.id.colorPickerView2) ColorPickerView colorPickerView2;
    @BindView(R.id.layout_top_operation) LinearLayout layoutTopOperation;
    @BindView(R.id.layout_top) LinearLayout layoutTop;
    @BindView(R.id.nestedScrollView) MyNestedScrollView nestedScrollView;
    /**
     * Created in setupViews but attached to the RecyclerView only inside the global layout
     * callback.
     */
    private GradientColorAdapter gradientAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The layout listener is registered before gradientAdapter is created, which works because the
     * callback runs after a later layout pass, by which time the adapter field is set.
     */
    private void setupViews() {
        applyTextParam();

        layoutColor1.setRadius(DensityUtils.dp2px(getContext(), 5));
        // Only marks the first swatch as selected; the indicators and pickers shown are driven
        // separately by onViewClicked.
        layoutColor1.setSelected(true);
        layoutColor2.setRadius(DensityUtils.dp2px(getContext(), 5));

        //处理ScrollView里嵌套RecyclerView显示高度不完全问题
        setupLayoutListener();

        // Not focusable and without nested scrolling, the RecyclerView neither takes focus nor
        // sends nested scroll events to its NestedScrollView parent.
        recyclerview.setFocusable(false);
        recyclerview.setNestedScrollingEnabled(false);
        // A vertical grid of seven columns for the preset colour pairs.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Presets come from a comma-separated string resource; each entry must hold two colours
        // joined by a colon, as parsed in colorItemClickListener.
        gradientAdapter = new GradientColorAdapter(Arrays.asList(getResources().getString(R.string.gradient_color).split(",")), colorItemClickListener);

        colorPickerView1.setDefaultWhite(defaultWhite);
        colorPickerView2.setDefaultWhite(defaultWhite);

        colorPickerView1.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int color, int alpha) {
                // The picker's RGB is combined with its separate alpha, so a colour of 0xFF336699
                // with alpha 128 gives 0x80336699. Child 0 of the swatch is the view that shows
                // the fill.
                color1 = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                layoutColor1.getChildAt(0).setBackgroundColor(color1);
                notifyGradientChanged();
            }

            @Override
            public void onOpacityChanged(int alpha) {
                // An opacity change keeps the RGB of the picker's current colour field and swaps
                // only the alpha.
                color1 = Color.argb(alpha, Color.red(colorPickerView1.color), Color.green(colorPickerView1.color), Color.blue(colorPickerView1.color));
                layoutColor1.getChildAt(0).setBackgroundColor(color1);
                notifyGradientChanged();
            }
        });
        colorPickerView2.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int color, int alpha) {
                // Same combination of RGB and alpha as for the first picker, applied to the second
                // colour and swatch.
                color2 = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                layoutColor2.getChildAt(0).setBackgroundColor(color2);
                notifyGradientChanged();
            }

            @Override
            public void onOpacityChanged(int alpha) {
                color2 = Color.argb(alpha, Color.red(colorPickerView2.color), Color.green(colorPickerView2.color), Color.blue(colorPickerView2.color));
                layoutColor2.getChildAt(0).setBackgroundColor(color2);
                notifyGradientChanged();
            }
        });
    }

    /**
     * Resets all four seekbars and the state tabs, then overrides them and the two colour swatches
     * from textParam if it is set. It does not notify the listener. The bound views must exist,
     * because the seekbars are used directly.
     */
    private void applyTextParam() {
        // When textParam is null, colorMode, color1 and color2 keep their current values; only the
        // tabs and seekbars change.
        tvStateAll.setSelected(true);
        tvStateDefault.setSelected(true);

        // Each seekbar is centred at 0 without firing its listener; seekBarListener is attached
        // afterwards, so this setup sends nothing, and on later calls it replaces the same
        // listener.
        seekbarDistance.setMin(-100);
        seekbarDistance.setMax(100);
        seekbarDistance.setProgressWithoutListener(0);
        seekbarDistance.setOnSeekChangeListener(seekBarListener);
        seekbarRotate.setMin(-180);
        seekbarRotate.setMax(180);
        seekbarRotate.setProgressWithoutListener(0);
        seekbarRotate.setOnSeekChangeListener(seekBarListener);
        seekbarOffsetX.setMin(-100);
        seekbarOffsetX.setMax(100);
        seekbarOffsetX.setProgressWithoutListener(0);
        seekbarOffsetX.setOnSeekChangeListener(seekBarListener);
        seekbarOffsetY.setMin(-100);
        seekbarOffsetY.setMax(100);
        seekbarOffsetY.setProgressWithoutListener(0);
        seekbarOffsetY.setOnSeekChangeListener(seekBarListener);

        //有textParam时，用其值初始化
        if(textParam != null) {
            // These values also go in without the listener, so loading a textParam does not echo
            // back to the listener.
            seekbarDistance.setProgressWithoutListener(textParam.colorTop_distance);
            seekbarRotate.setProgressWithoutListener(textParam.colorTop_rotate);
            seekbarOffsetX.setProgressWithoutListener(textParam.colorTop_offsetX);
            seekbarOffsetY.setProgressWithoutListener(textParam.colorTop_offsetY);

            colorMode = textParam.colorTop_allOrLine;
            color1 = textParam.colorTop_color1;
            color2 = textParam.colorTop_color2;
            layoutColor1.getChildAt(0).setBackgroundColor(color1);
            layoutColor2.getChildAt(0).setBackgroundColor(color2);
            // A colorMode other than 0 or 1 leaves both mode tabs unselected.
            tvStateAll.setSelected(colorMode == 0);
            tvStateLine.setSelected(colorMode == 1);
        }
    }

    /**
     * Waits for the first global layout, so heights are measured, and removes itself so it runs
     * once. It gives MyNestedScrollView the height of layoutTop and the RecyclerView, sizes the
     * grid, then attaches the adapter.
     */
    private void setupLayoutListener() {
        colorPickerView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                colorPickerView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                nestedScrollView.setMyScrollHeight(layoutTop.getHeight());
                nestedScrollView.setRecyclerView(recyclerview);
                // The grid gets full width and a height equal to the scroll view's measured
                // height, for example 800 px when the scroll view is 800 px tall.
                recyclerview.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nestedScrollView.getHeight()));
                recyclerview.setAdapter(gradientAdapter);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_edittext_gradient_color, container, false);
            this.needsInit = true;
        }
        // Binding happens on every call, even for a reused rootView, because onDestroyView unbinds
        // the fields.
        this.unbinder = ButterKnife.bind(this, this.rootView);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted so the reset to the top happens after pending layout; unlike setupViews, it runs
        // each time the activity is created.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        });
        if(needsInit) {
            needsInit = false;
            setupViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, while rootView itself is kept for reuse.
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

    @OnClick({
            R.id.layout_color1,
            R.id.layout_color2,
            R.id.tv_reset,
            R.id.tv_state_default,
            R.id.tv_state_custom,
            R.id.tv_state_all,
            R.id.tv_state_line
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_color1:
                // Swatch taps switch between the two pickers only in the custom state; in the
                // default state they are ignored.
                if(tvStateCustom.isSelected()) {
                    colorPickerView1.setVisibility(View.VISIBLE);
                    colorPickerView2.setVisibility(View.INVISIBLE);
                    indicatorColor1.setVisibility(View.VISIBLE);
                    indicatorColor2.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.layout_color2:
                if(tvStateCustom.isSelected()) {
                    colorPickerView1.setVisibility(View.INVISIBLE);
                    colorPickerView2.setVisibility(View.VISIBLE);
                    indicatorColor2.setVisibility(View.VISIBLE);
                    indicatorColor1.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_reset:
                // setProgress is used rather than setProgressWithoutListener, so each reset goes
                // through seekBarListener and reaches the listener.
                seekbarDistance.setProgress(0);
                seekbarRotate.setProgress(0);
                seekbarOffsetX.setProgress(0);
                seekbarOffsetY.setProgress(0);
                break;
            case R.id.tv_state_default:
                // Shows the preset grid and hides the custom colour container and pickers; color1
                // and color2 keep their values and no notification is sent.
                tvStateDefault.setSelected(true);
                tvStateCustom.setSelected(false);
                layoutColorContainer.setVisibility(View.GONE);
                colorPickerView1.setVisibility(View.INVISIBLE);
                colorPickerView2.setVisibility(View.INVISIBLE);
                indicatorColor1.setVisibility(View.INVISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_state_custom:
                // Custom state always opens on the first picker and its indicator.
                tvStateDefault.setSelected(false);
                tvStateCustom.setSelected(true);
                layoutColorContainer.setVisibility(View.VISIBLE);
                colorPickerView1.setVisibility(View.VISIBLE);
                colorPickerView2.setVisibility(View.INVISIBLE);
                indicatorColor1.setVisibility(View.VISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                recyclerview.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_state_all:
                // Mode tabs notify straight away, unlike the default and custom tabs, which only
                // change what is shown.
                colorMode = 0;
                tvStateAll.setSelected(true);
                tvStateLine.setSelected(false);
                notifyGradientChanged();
                break;
            case R.id.tv_state_line:
                colorMode = 1;
                tvStateAll.setSelected(false);
                tvStateLine.setSelected(true);
                notifyGradientChanged();
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.iv_add_distance,
            R.id.iv_minus_distance,
            R.id.iv_add_rotate,
            R.id.iv_minus_rotate,
            R.id.iv_add_offset_x,
            R.id.iv_minus_offset_x,
            R.id.iv_add_offset_y,
            R.id.iv_minus_offset_y
    })
    public void onMinusAddViewClicked(View view) {
        // Each button moves its seekbar by one step through setProgress, so a rotation of 10
        // becomes 11 and the listener is notified.
        switch (view.getId()) {
            case R.id.iv_add_distance:
                seekbarDistance.setProgress(seekbarDistance.getProgress() + 1);
                break;
            case R.id.iv_minus_distance:
                seekbarDistance.setProgress(seekbarDistance.getProgress() - 1);
                break;
            case R.id.iv_add_rotate:
                seekbarRotate.setProgress(seekbarRotate.getProgress() + 1);
                break;
            case R.id.iv_minus_rotate:
                seekbarRotate.setProgress(seekbarRotate.getProgress() - 1);
                break;
            case R.id.iv_add_offset_x:
                seekbarOffsetX.setProgress(seekbarOffsetX.getProgress() + 1);
                break;
            case R.id.iv_minus_offset_x:
                seekbarOffsetX.setProgress(seekbarOffsetX.getProgress() - 1);
                break;
            case R.id.iv_add_offset_y:
                seekbarOffsetY.setProgress(seekbarOffsetY.getProgress() + 1);
                break;
            case R.id.iv_minus_offset_y:
                seekbarOffsetY.setProgress(seekbarOffsetY.getProgress() - 1);
                break;
            default:
                break;
        }
    }

    private GradientColorAdapter.OnItemClickListener colorItemClickListener = new GradientColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Splits an entry on ':' and parses both halves; a malformed entry makes
            // Color.parseColor throw IllegalArgumentException, and one with no colon leaves index
            // 1 out of bounds.
            color1 = Color.parseColor(gradientAdapter.getItem(position).split(":")[0]);
            color2 = Color.parseColor(gradientAdapter.getItem(position).split(":")[1]);
            layoutColor1.getChildAt(0).setBackgroundColor(color1);
            layoutColor2.getChildAt(0).setBackgroundColor(color2);
            notifyGradientChanged();
        }
    };

    /**
     * Only onSeeking reacts, so every progress change during a drag sends a notification, not just
     * the final value.
     */
    private OnSeekChangeListener seekBarListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }
        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
        @Override
        public void onSeeking(SeekParams seekParams) {
            notifyGradientChanged();
        }
    };

    private void notifyGradientChanged() {
        if(gradientColorListener != null) {
            // Reads the seekbars at call time, so they hold the four numeric values; the bound
            // views must exist when this runs.
            gradientColorListener.onGradientColorChanged(colorMode, color1, color2, seekbarDistance.getProgress(),
                seekbarRotate.getProgress(), seekbarOffsetX.getProgress(), seekbarOffsetY.getProgress());
        }
    }

    public void setTextParamAndRefresh(EffectTextParam textParam) {
        // Must be called while the views are bound. No notification is sent, and a null textParam
        // only resets the seekbars and tabs, leaving the colours and mode unchanged.
        this.textParam = textParam;
        this.applyTextParam();
    }
}

/*
 * Lets the user build a two-colour gradient for a text background, either by tapping a preset pair
 * in a seven-column grid or by picking each colour with its own picker, and tune it with four
 * seekbars. Every change reads the shared fields color1 and color2 plus the current progress of
 * all four seekbars, and passes them together to the OnGradientColorListener. The root view is
 * inflated once and cached, and setupViews runs only after that first inflation, from
 * onActivityCreated. The chainable setters should be called before the view is set up, because
 * defaultWhite is read only in setupViews and bottomSheetFragment only in the first layout
 * callback.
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

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.adapter.GradientColorAdapter;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.MyNestedScrollView;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;
import com.alroto.textstickertool.utils.DensityUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Arrays;

/**
 * 说明：文字背景渐变色编辑界面
 */
public class EditTextBGGradientColorFragment extends BaseFragment {

    @BindView(R.id.layout_top_operation)
    LinearLayout layoutTopOperation;
    @BindView(R.id.nestedScrollView)
    MyNestedScrollView nestedScrollView;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.tv_state_default)
    TextView tvStateDefault;
    @BindView(R.id.tv_state_custom)
    TextView tvStateCustom;
    @BindView(R.id.layout_color1)
    RoundedCornerLayout layoutColor1;
    @BindView(R.id.layout_color2)
    RoundedCornerLayout layoutColor2;
    @BindView(R.id.seekbar_start_x)
    IndicatorSeekBar seekbarDistance;
    @BindView(R.id.seekbar_start_y)
    IndicatorSeekBar seekbarRotate;
    @BindView(R.id.seekbar_end_x)
    IndicatorSeekBar seekbarOffsetX;
    @BindView(R.id.seekbar_end_y)
    IndicatorSeekBar seekbarOffsetY;
    @BindView(R.id.layout_color_container)
    RelativeLayout layoutColorContainer;
    @BindView(R.id.colorPickerView1)
    ColorPickerView colorPickerView1;
    @BindView(R.id.indicator_color1)
    View indicatorColor1;
    @BindView(R.id.colorPickerView2)
    ColorPickerView colorPickerView2;
    @BindView(R.id.indicator_color2)
    View indicatorColor2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Comes from the ButterKnife.bind call made on every onCreateView and is released in
     * onDestroyView, so each bind is paired with one unbind.
     */
    private Unbinder unbinder;
    /**
     * Set to true only when contentView is first inflated and cleared in onActivityCreated, so
     * listeners, ranges and the adapter are set up once per inflated view, not each time the view
     * is recreated.
     */
    private boolean needsInit;
    /**
     * Cached root view; onCreateView reuses it, so seekbar positions, swatch colours and
     * visibility survive the fragment's view being destroyed and created again.
     */
    private View contentView;

    private OnGradientColorListener gradientColorListener;
    private GradientColorAdapter gradientColorAdapter;

    private int contentViewHeight;

    /**
     * Passed to both colour pickers only inside setupViews; changing it after setup does not reach
     * the pickers.
     */
    private boolean defaultWhite = true;    //默认显示白色

    /**
     * Used only to set the sheet's peek height in the first global layout callback; if it is null
     * there, the peek height is left unchanged.
     */
    private EditBackgroundBottomSheetDialogFragment bottomSheetFragment;

    /**
     * Current start and end colours, both white until changed. They are shared by the preset
     * click, both pickers and the seekbar listener, so each callback reports the latest value of
     * both ends, not just the one that changed.
     */
    private int color1 = Color.WHITE;
    private int color2 = Color.WHITE;

    /**
     * Each preset item is a string of two colours joined by a colon. The halves go to
     * Color.parseColor, so each must be in a format it accepts, for example "#FF0000:#0000FF"
     * gives red then blue. A bad half throws IllegalArgumentException, and an item without a colon
     * throws ArrayIndexOutOfBoundsException.
     */
    private GradientColorAdapter.OnItemClickListener gradientColorClickListener = new GradientColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            color1 = Color.parseColor(gradientColorAdapter.getItem(pos).split(":")[0]);
            color2 = Color.parseColor(gradientColorAdapter.getItem(pos).split(":")[1]);
            // The first child of each swatch layout is the view that shows its colour.
            layoutColor1.getChildAt(0).setBackgroundColor(color1);
            layoutColor2.getChildAt(0).setBackgroundColor(color2);

            if (gradientColorListener != null) {
                gradientColorListener.onGradientColorChanged(color1, color2, seekbarDistance.getProgress(), seekbarRotate.getProgress(), seekbarOffsetX.getProgress(), seekbarOffsetY.getProgress());
            }
        }
    };

    /**
     * Shared by all four seekbars; only onSeeking reports, and it sends all four progress values
     * no matter which bar moved.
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
            if (gradientColorListener != null) {
                gradientColorListener.onGradientColorChanged(color1, color2, seekbarDistance.getProgress(), seekbarRotate.getProgress(), seekbarOffsetX.getProgress(), seekbarOffsetY.getProgress());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted so the scroll runs after the pending layout pass; scrolling at once could be
        // undone by that layout, and this way the panel opens at the top.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        });
        if (needsInit) {
            needsInit = false;
            setupViews();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_edittext_bg_gradient_color, container, false);
            needsInit = true;
        }

        // Runs even when contentView is cached, because unbind in onDestroyView clears the bound
        // view fields and they must be set again.
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化布局
     */
    private void setupViews() {
        tvStateDefault.setSelected(true);
        // The distance and both offsets range from minus to plus App.mScreenHeight, and rotation
        // from -180 to 180. Distance starts at 30, the others at 0. Each listener is attached
        // after its initial setProgress, so these starting values are not reported.
        seekbarDistance.setMin(-App.mScreenHeight);
        seekbarDistance.setMax(App.mScreenHeight);
        seekbarDistance.setProgress(30);
        seekbarDistance.setOnSeekChangeListener(seekBarListener);
        seekbarRotate.setMin(-180);
        seekbarRotate.setMax(180);
        seekbarRotate.setProgress(0);
        seekbarRotate.setOnSeekChangeListener(seekBarListener);
        seekbarOffsetX.setMin(-App.mScreenHeight);
        seekbarOffsetX.setMax(App.mScreenHeight);
        seekbarOffsetX.setProgress(0);
        seekbarOffsetX.setOnSeekChangeListener(seekBarListener);
        seekbarOffsetY.setMin(-App.mScreenHeight);
        seekbarOffsetY.setMax(App.mScreenHeight);
        seekbarOffsetY.setProgress(0);
        seekbarOffsetY.setOnSeekChangeListener(seekBarListener);

        // 5 dp is converted to pixels for the swatch corner radius.
        layoutColor1.setRadius(DensityUtils.dp2px(getContext(), 5));
        // The first swatch starts selected, which matches custom mode opening on the first picker.
        layoutColor1.setSelected(true);
        layoutColor2.setRadius(DensityUtils.dp2px(getContext(), 5));

        // Registers a layout callback that attaches gradientColorAdapter. The callback runs after
        // this method returns, and the adapter is created a few lines below, so it is already set
        // when the callback reads it.
        setupRecyclerLayout();
        recyclerview.setFocusable(false);
        recyclerview.setNestedScrollingEnabled(false);
        // Seven columns, laid out vertically.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        // The gradient_color string resource holds comma-separated entries, each a colon-joined
        // colour pair as read by gradientColorClickListener.
        gradientColorAdapter = new GradientColorAdapter(Arrays.asList(getResources().getString(R.string.gradient_color).split(",")), gradientColorClickListener);

        colorPickerView1.setDefaultWhite(defaultWhite);
        colorPickerView2.setDefaultWhite(defaultWhite);
        // onColorChanged takes its RGB from the picked colour and its alpha from the callback.
        // onOpacityChanged keeps the picker's current colour field and only replaces the alpha.
        colorPickerView1.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int color, int alpha) {
                // Example: colour 0xFF112233 with alpha 128 gives 0x80112233; the alpha of the
                // incoming colour is discarded.
                color1 = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                layoutColor1.getChildAt(0).setBackgroundColor(color1);
                if (gradientColorListener != null) {
                    gradientColorListener.onGradientColorChanged(color1, color2, seekbarDistance.getProgress(), seekbarRotate.getProgress(), seekbarOffsetX.getProgress(), seekbarOffsetY.getProgress());
                }
            }

            @Override
            public void onOpacityChanged(int alpha) {
                color1 = Color.argb(alpha, Color.red(colorPickerView1.color), Color.green(colorPickerView1.color), Color.blue(colorPickerView1.color));
                layoutColor1.getChildAt(0).setBackgroundColor(color1);
                if (gradientColorListener != null) {
                    gradientColorListener.onGradientColorChanged(color1, color2, seekbarDistance.getProgress(), seekbarRotate.getProgress(), seekbarOffsetX.getProgress(), seekbarOffsetY.getProgress());
                }
            }

        });
        // Same as the first picker's listener, but it updates color2 and the second swatch.
        colorPickerView2.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int color, int alpha) {
                color2 = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                layoutColor2.getChildAt(0).setBackgroundColor(color2);
                if (gradientColorListener != null) {
                    gradientColorListener.onGradientColorChanged(color1, color2, seekbarDistance.getProgress(), seekbarRotate.getProgress(), seekbarOffsetX.getProgress(), seekbarOffsetY.getProgress());
                }
            }

            @Override
            public void onOpacityChanged(int alpha) {
                color2 = Color.argb(alpha, Color.red(colorPickerView2.color), Color.green(colorPickerView2.color), Color.blue(colorPickerView2.color));
                layoutColor2.getChildAt(0).setBackgroundColor(color2);
                if (gradientColorListener != null) {
                    gradientColorListener.onGradientColorChanged(color1, color2, seekbarDistance.getProgress(), seekbarRotate.getProgress(), seekbarOffsetX.getProgress(), seekbarOffsetY.getProgress());
                }
            }
        });

    }

    /**
     * Each button moves its seekbar one step from its current progress.
     */
    @OnClick({R.id.iv_add_distance, R.id.iv_minus_distance, R.id.iv_add_rotate, R.id.iv_minus_rotate, R.id.iv_add_offset_x, R.id.iv_minus_offset_x, R.id.iv_add_offset_y, R.id.iv_minus_offset_y})
    public void onMinusAddViewClicked(View view) {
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

    @OnClick({R.id.tv_state_default, R.id.tv_state_custom, R.id.layout_color1, R.id.layout_color2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Default mode collapses the colour container with GONE, hides both pickers and
            // indicators, and shows the preset grid.
            case R.id.tv_state_default:
                tvStateDefault.setSelected(true);
                tvStateCustom.setSelected(false);
                layoutColorContainer.setVisibility(View.GONE);
                colorPickerView1.setVisibility(View.INVISIBLE);
                colorPickerView2.setVisibility(View.INVISIBLE);
                indicatorColor1.setVisibility(View.INVISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
                break;
            // Custom mode always opens on the first picker and indicator, whichever swatch was
            // chosen before.
            case R.id.tv_state_custom:
                tvStateDefault.setSelected(false);
                tvStateCustom.setSelected(true);
                layoutColorContainer.setVisibility(View.VISIBLE);
                colorPickerView1.setVisibility(View.VISIBLE);
                colorPickerView2.setVisibility(View.INVISIBLE);
                indicatorColor1.setVisibility(View.VISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                recyclerview.setVisibility(View.INVISIBLE);
                break;
            // Swatch taps switch between the pickers only in custom mode; in default mode they do
            // nothing. The swatches' selected state is left unchanged.
            case R.id.layout_color1:
                if (tvStateCustom.isSelected()) {
                    colorPickerView1.setVisibility(View.VISIBLE);
                    colorPickerView2.setVisibility(View.INVISIBLE);
                    indicatorColor1.setVisibility(View.VISIBLE);
                    indicatorColor2.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.layout_color2:
                if (tvStateCustom.isSelected()) {
                    colorPickerView1.setVisibility(View.INVISIBLE);
                    colorPickerView2.setVisibility(View.VISIBLE);
                    indicatorColor2.setVisibility(View.VISIBLE);
                    indicatorColor1.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置颜色列表的高度
     */
    private void setupRecyclerLayout() {
        // Waits for the first global layout, when heights are measured; the listener removes
        // itself first, so the sizing runs once.
        colorPickerView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                colorPickerView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The scroll view gets the top area's height and the grid, so it can coordinate
                // scrolling between them. The grid is sized to the full height of the scroll view.
                nestedScrollView.setMyScrollHeight(layoutTop.getHeight());
                nestedScrollView.setRecyclerView(recyclerview);
                recyclerview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nestedScrollView.getHeight()));
                recyclerview.setAdapter(gradientColorAdapter);
                if (bottomSheetFragment != null) {
                    // Peek height is the top operation bar's height plus 50 dp, converted to
                    // pixels.
                    bottomSheetFragment.setPeekHeight(layoutTopOperation.getHeight() + DensityUtils.dp2px(getContext(), 50));
                }
            }
        });
    }

    /**
     * Stores the height and returns this for chaining.
     */
    public EditTextBGGradientColorFragment setContentViewHeight(int height) {
        this.contentViewHeight = height;
        return this;
    }

    /**
     * Takes effect only if called before setupViews runs, since that is the only place the flag is
     * read.
     */
    public EditTextBGGradientColorFragment setDefaultWhite(boolean isDefault) {
        this.defaultWhite = isDefault;
        return this;
    }

    /**
     * May be null; every callback checks for null before reporting.
     */
    public EditTextBGGradientColorFragment setOnGradientColorListener(OnGradientColorListener listener) {
        this.gradientColorListener = listener;
        return this;
    }

    /**
     * Must be set before the first layout pass for the peek height to be applied.
     */
    public EditTextBGGradientColorFragment setBottomSheetFragment(EditBackgroundBottomSheetDialogFragment fragment) {
        this.bottomSheetFragment = fragment;
        return this;
    }

    /**
     * 渐变色回调接口
     */
    public interface OnGradientColorListener {
        /**
         * offsetDistance, angle, offsetX and offsetY are raw seekbar progress values; the colors
         * are ARGB ints.
         */
        void onGradientColorChanged(int startColor, int endColor, int offsetDistance, int angle, int offsetX, int offsetY);
    }

}

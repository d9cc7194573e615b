/*
 * Lets the user build a two-colour gradient background and reports every change through
 * OnGradientColorListener. The default state shows a seven-column grid of preset colour pairs. The
 * custom state shows two colour swatches, each with its own picker. A picked photo's Palette can
 * also supply swatch colours. Four seek bars add distance, rotation and X/Y offset, and each
 * colour or slider change sends both colours plus all four progress values to the listener. The
 * setters are chained builders and need to be called before the view is first set up, because
 * initViews and the first layout pass read the values they store.
 */
package com.alroto.textstickertool.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.adapter.ColorAdapter;
import com.alroto.textstickertool.ui.adapter.GradientColorAdapter;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.MyNestedScrollView;
import com.alroto.textstickertool.ui.widget.RoundedCornerLayout;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.ImageLoader;
import com.rtugeek.android.colorseekbar.ColorStrings;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.huantansheng.easyphotos.EasyPhotos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditBGGradientColorFragment
        extends
            BaseFragment {

    /**
     * Kept across onDestroyView, so a returning fragment reuses the same inflated view and the
     * controls keep their last state instead of being rebuilt.
     */
    private View contentView;// 主控件，缓存引用
    private Unbinder unbinder;
    /**
     * Set only when the layout is freshly inflated, so initViews runs once per inflated view
     * rather than on every onActivityCreated.
     */
    private boolean needsSetup;// 是否需要初始化控件

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    /**
     * Field names here follow how initViews and notifyGradientChanged use each bar, not the layout
     * ids; the listener receives them in distance, rotate, offsetX, offsetY order.
     */
    @BindView(R.id.seekbar_start_x) IndicatorSeekBar seekbarDistance;
    @BindView(R.id.seekbar_end_x) IndicatorSeekBar seekbarOffsetX;
    @BindView(R.id.seekbar_start_y) IndicatorSeekBar seekbarRotate;
    @BindView(R.id.seekbar_end_y) IndicatorSeekBar seekbarOffsetY;
    @BindView(R.id.layout_color1) RoundedCornerLayout layoutColor1;
    @BindView(R.id.layout_color2) RoundedCornerLayout layoutColor2;
    @BindView(R.id.colorPickerView1) ColorPickerView colorPickerView1;
    @BindView(R.id.indicator_color1) View indicatorColor1;
    @BindView(R.id.colorPickerView2) ColorPickerView colorPickerView2;
    @BindView(R.id.indicator_color2) View indicatorColor2;
    @BindView(R.id.recyclerview_palette_color) RecyclerView recyclerviewPaletteColor;
    @BindView(R.id.layout_top_operation) LinearLayout layoutTopOperation;
    @BindView(R.id.layout_top) LinearLayout layoutTop;
    @BindView(R.id.nestedScrollView) MyNestedScrollView nestedScrollView;
    @BindView(R.id.tv_state_default) TextView tvStateDefault;
    @BindView(R.id.tv_state_custom) TextView tvStateCustom;
    @BindView(R.id.layout_color_container) RelativeLayout layoutColorContainer;

    private GradientColorAdapter gradientAdapter;

    private OnGradientColorListener gradientColorListener;// 渐变色变更监听回调
    /**
     * Read only in initViews, so a value passed to setDefaultWhite after the view is set up has no
     * effect on the pickers.
     */
    private boolean defaultWhite = true;// 初始化显示白色
    /**
     * Both colours start white and are overwritten by preset clicks, picker changes or palette
     * clicks; they always hold full ARGB values.
     */
    private int color1 = Color.WHITE;
    private int color2 = Color.WHITE;
    /**
     * Only used after the first layout pass to size the sheet's peek height; null simply skips
     * that step.
     */
    private EditBackgroundBottomSheetDialogFragment bottomSheetFragment;// 底部父控件
    private int contentViewHeight;// 底部控件高度

    public EditBGGradientColorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // The layout is inflated only the first time, so container state survives the view being
        // detached and reattached.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_edit_gradient_color,
                    container,
                    false);
            needsSetup = true;
        }
        // Binding is redone on every call because onDestroyView unbinds, even when the cached view
        // is reused.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting defers the scroll until after the pending layout, so the panel opens scrolled to
        // the top each time the view is shown.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run () {
                nestedScrollView.scrollTo(0, 0);
            }
        });
        if (needsSetup) {
            needsSetup = false;
            initViews();
        }
    }

    @Override
    public void onResume () {
        super.onResume();

    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // Only the bindings are released; contentView stays cached for the next onCreateView.
        unbinder.unbind();
    }

    private void initViews () {

        tvStateDefault.setSelected(true);
        // 距离
        seekbarDistance.setMin(-App.mScreenHeight);
        seekbarDistance.setMax(App.mScreenHeight);
        seekbarDistance.setProgress(AppUrls.canvasHeight);
        seekbarDistance.setOnSeekChangeListener(seekBarChangeListener);
        // 角度
        seekbarRotate.setMin(-180);
        seekbarRotate.setMax(180);
        seekbarRotate.setProgress(0);
        seekbarRotate.setOnSeekChangeListener(seekBarChangeListener);
        // x偏移
        seekbarOffsetX.setMin(-App.mScreenHeight);
        seekbarOffsetX.setMax(App.mScreenHeight);
        seekbarOffsetX.setProgress(0);
        seekbarOffsetX.setOnSeekChangeListener(seekBarChangeListener);
        // y偏移
        seekbarOffsetY.setMin(-App.mScreenHeight);
        seekbarOffsetY.setMax(App.mScreenHeight);
        seekbarOffsetY.setProgress(0);
        seekbarOffsetY.setOnSeekChangeListener(seekBarChangeListener);
        // 两个颜色块
        layoutColor1.setRadius(DensityUtils.dp2px(getContext(), 5));
        layoutColor1.setSelected(true);// 默认编辑color1
        layoutColor2.setRadius(DensityUtils.dp2px(getContext(), 5));
        // Registered now but runs after the first layout, when the heights it needs are known.
        setupLayoutListener();
        // 渐变色取色列表
        recyclerview.setFocusable(false);
        recyclerview.setNestedScrollingEnabled(false);
        // Seven equal columns of preset swatches scrolling vertically inside the outer nested
        // scroll view, which is why its own nested scrolling is turned off.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(7,
                StaggeredGridLayoutManager.VERTICAL));
        // Each comma-separated entry of the gradient_color string is one preset; the click
        // listener splits it on a colon into two colours. The adapter is attached later, in the
        // layout listener.
        gradientAdapter = new GradientColorAdapter(Arrays.asList(getResources().getString(R.string.gradient_color)
                .split(",")), gradientItemClickListener);
        // 透明带颜色选择器
        colorPickerView1.setDefaultWhite(defaultWhite);
        colorPickerView2.setDefaultWhite(defaultWhite);

        colorPickerView1.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged (int color, int opacity) {
                // The picker's RGB is combined with its opacity as alpha, e.g. colour 0xFF00FF00
                // with opacity 128 gives 0x8000FF00.
                color1 = Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color));
                layoutColor1.getChildAt(0).setBackgroundColor(color1);
                notifyGradientChanged();
            }

            @Override
            public void onOpacityChanged (int opacity) {
                // Only the alpha changes here; the RGB of the current color1 is kept, e.g.
                // 0xFF00FF00 at opacity 64 becomes 0x4000FF00.
                color1 = Color.argb(opacity, Color.red(color1), Color.green(color1), Color.blue(color1));
                layoutColor1.getChildAt(0).setBackgroundColor(color1);
                notifyGradientChanged();
            }
        });
        colorPickerView2.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged (int color, int opacity) {
                // Same alpha-plus-RGB combination as the first picker, applied to the second
                // colour.
                color2 = Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color));
                layoutColor2.getChildAt(0).setBackgroundColor(color2);
                notifyGradientChanged();
            }

            @Override
            public void onOpacityChanged (int opacity) {
                color2 = Color.argb(opacity, Color.red(color2), Color.green(color2), Color.blue(color2));
                layoutColor2.getChildAt(0).setBackgroundColor(color2);
                notifyGradientChanged();
            }
        });

    }

    /**
     * A preset click sets both colours at once, whatever the default/custom state or which swatch
     * is selected.
     */
    private GradientColorAdapter.OnItemClickListener gradientItemClickListener =
            new GradientColorAdapter.OnItemClickListener() {
                @Override
                public void onItemClick (View view, int position) {
                    // Each item must have the form "colorA:colorB" with both parts accepted by
                    // Color.parseColor; an item without a colon makes index 1 throw, and a bad
                    // colour string makes parseColor throw.
                    color1 = Color.parseColor(gradientAdapter.getItem(position).split(":")[0]);
                    color2 = Color.parseColor(gradientAdapter.getItem(position).split(":")[1]);
                    // 更新颜色块显示
                    layoutColor1.getChildAt(0).setBackgroundColor(color1);
                    layoutColor2.getChildAt(0).setBackgroundColor(color2);
                    notifyGradientChanged();
                }
            };


    /**
     * Only live dragging notifies; start and stop of tracking add nothing because onSeeking
     * already reported the latest progress.
     */
    private OnSeekChangeListener seekBarChangeListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking (SeekParams seekParams) {// 拖动时通知渐变变更
            notifyGradientChanged();
        }

        @Override
        public void onStartTrackingTouch (IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch (IndicatorSeekBar seekBar) {
        }
    };

    /**
     * Palette swatches keep the opacity of the picker they are applied to, so choosing a photo
     * colour changes only RGB.
     */
    private ColorAdapter.OnItemClickListener paletteClickListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick (View view, int position) {
            int pressedColor = Color.parseColor(((ColorAdapter) recyclerviewPaletteColor.getAdapter()).getItem(
                    position));
            // The target colour is whichever picker is visible. In the default state both pickers
            // are invisible, so neither colour changes, but the listener is still notified.
            if (colorPickerView1.getVisibility() == View.VISIBLE) {
                color1 = Color.argb(colorPickerView1.opacity,
                        Color.red(pressedColor),
                        Color.green(pressedColor),
                        Color.blue(pressedColor));
                layoutColor1.getChildAt(0).setBackgroundColor(color1);
            } else if (colorPickerView2.getVisibility() == View.VISIBLE) {
                color2 = Color.argb(colorPickerView2.opacity,
                        Color.red(pressedColor),
                        Color.green(pressedColor),
                        Color.blue(pressedColor));
                layoutColor2.getChildAt(0).setBackgroundColor(color2);
            }
            notifyGradientChanged();
        }
    };

    /**
     * Each plus or minus button nudges its bar by a single step from the current progress.
     */
    @OnClick({R.id.iv_add_distance,
              R.id.iv_minus_distance,
              R.id.iv_add_rotate,
              R.id.iv_minus_rotate,
              R.id.iv_add_offset_x,
              R.id.iv_minus_offset_x,
              R.id.iv_add_offset_y,
              R.id.iv_minus_offset_y})
    public void onMinusAddViewClicked (View view) {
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

    @OnClick({R.id.tv_state_default,
              R.id.tv_state_custom,
              R.id.layout_color1,
              R.id.layout_color2,
              R.id.tv_reset,
              R.id.tv_label_palette})
    public void onViewClicked (View view) {
        // Visibility is the only record of the current mode; layout_color clicks and
        // paletteClickListener test tvStateCustom's selection and picker visibility to decide what
        // to act on.
        switch (view.getId()) {
            case R.id.tv_state_default:
                tvStateDefault.setSelected(true);
                tvStateCustom.setSelected(false);
                layoutColorContainer.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the pickers' space in the layout while the
                // preset grid is shown.
                colorPickerView1.setVisibility(View.INVISIBLE);
                colorPickerView2.setVisibility(View.INVISIBLE);
                indicatorColor1.setVisibility(View.INVISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_state_custom:
                tvStateDefault.setSelected(false);
                tvStateCustom.setSelected(true);
                layoutColorContainer.setVisibility(View.VISIBLE);
                // Entering custom mode always starts on the first colour's picker and indicator,
                // regardless of which swatch was last chosen.
                colorPickerView1.setVisibility(View.VISIBLE);
                colorPickerView2.setVisibility(View.INVISIBLE);
                indicatorColor1.setVisibility(View.VISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                recyclerview.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_color1:
                // Swatch taps switch pickers only in custom mode; in default mode they do nothing.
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
            case R.id.tv_reset:
                // Reset restores the four bars to the values set in initViews but leaves both
                // colours as they are.
                seekbarDistance.setProgress(AppUrls.canvasHeight);
                seekbarRotate.setProgress(0);
                seekbarOffsetX.setProgress(0);
                seekbarOffsetY.setProgress(0);
                break;
            case R.id.tv_label_palette:
                // 进入相册，取色选取背景图
                EasyPhotos.createAlbum(this,
                        false,
                        ImageLoader.getInstance()).setCount(1).setMenuEnabled(false).start(100);
                break;
            default:
                break;
        }
    }

    private void setupLayoutListener () {
        colorPickerView1.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout () {
                        // Removed on first call so the sizing below runs once, after the views
                        // have real heights.
                        colorPickerView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // The scroll view is told how far it may scroll before handing scrolling
                        // to the preset grid, using the height of the top section.
                        nestedScrollView.setMyScrollHeight(layoutTop.getHeight());

                        nestedScrollView.setRecyclerView(recyclerview);
                        // The grid is given the scroll view's full height, so attaching the
                        // adapter only now makes the presets appear at that final size.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                nestedScrollView.getHeight());
                        recyclerview.setLayoutParams(layoutParams);
                        recyclerview.setAdapter(gradientAdapter);


                        if (bottomSheetFragment != null) {
                            // Peek height is the top operation bar plus 50dp, so the collapsed
                            // sheet shows the controls and a margin.
                            bottomSheetFragment.setPeekHeight(
                                    (layoutTopOperation.getHeight() + DensityUtils.dp2px(getContext(), 50)));
                        }
                    }

                });
    }

    public EditBGGradientColorFragment setOnGradientColorListener (OnGradientColorListener listener) {
        this.gradientColorListener = listener;
        return this;
    }

    /**
     * Applied to both pickers in initViews, so it must be called before the fragment's view is
     * first set up.
     */
    public EditBGGradientColorFragment setDefaultWhite (boolean defaultWhite) {
        this.defaultWhite = defaultWhite;
        return this;
    }

    /**
     * Sends the current colours together with each bar's current progress; with no listener set,
     * changes only update the swatches.
     */
    private void notifyGradientChanged () {
        if (gradientColorListener != null) {
            gradientColorListener.onGradientChanged(color1,
                    color2,
                    seekbarDistance.getProgress(),
                    seekbarRotate.getProgress(),
                    seekbarOffsetX.getProgress(),
                    seekbarOffsetY.getProgress());
        }
    }

    /**
     * Callback for gradient edits; colours are ARGB ints, distance and offsets are raw seek-bar
     * progress values, and rotate is in degrees from -180 to 180.
     */
    public interface OnGradientColorListener {
        void onGradientChanged (int color1,
                                int color2,
                                int distance,
                                int rotate,
                                int offsetX,
                                int offsetY);
    }

    /**
     * Needed before the first layout pass, because the layout listener sets this sheet's peek
     * height only once.
     */
    public EditBGGradientColorFragment setBottomSheetFragment (EditBackgroundBottomSheetDialogFragment fragment) {
        this.bottomSheetFragment = fragment;
        return this;
    }

    public EditBGGradientColorFragment setContentViewHeight (int height) {
        this.contentViewHeight = height;
        return this;
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 is handled; the first returned photo is used
        // because setCount(1) limits the pick to one.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The photo is loaded as a bitmap through Glide and the palette is built once it is
            // ready.
            Glide.with(this)
                    .asBitmap()
                    .load(resultPhotos.get(0).uri)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady (@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            extractPalette(resource);
                        }
                    });

        }
    }

    private void extractPalette (Bitmap bitmap) {
        // generate() runs synchronously on the calling thread, here Glide's ready callback.
        Palette palette = new Palette.Builder(bitmap).generate();
        List<String> list = new ArrayList<>();
        // Seven swatches in fixed order; any swatch Palette cannot find falls back to gray, so the
        // list always has seven entries.
        list.add(ColorStrings.toHex(palette.getLightVibrantColor(Color.GRAY)));
        list.add(ColorStrings.toHex(palette.getVibrantColor(Color.GRAY)));
        list.add(ColorStrings.toHex(palette.getDarkVibrantColor(Color.GRAY)));
        list.add(ColorStrings.toHex(palette.getLightMutedColor(Color.GRAY)));
        list.add(ColorStrings.toHex(palette.getMutedColor(Color.GRAY)));
        list.add(ColorStrings.toHex(palette.getDarkMutedColor(Color.GRAY)));
        list.add(ColorStrings.toHex(palette.getDominantColor(Color.GRAY)));
        recyclerviewPaletteColor.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false));
        // Colours are stored as hex strings because paletteClickListener parses them back with
        // Color.parseColor. Each new photo replaces the adapter, and the row becomes visible only
        // after the first one is chosen.
        recyclerviewPaletteColor.setAdapter(new ColorAdapter(list, paletteClickListener));
        recyclerviewPaletteColor.setVisibility(View.VISIBLE);

    }

}

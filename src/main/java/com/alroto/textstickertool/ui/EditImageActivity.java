/*
 * Runs a single-image effect editor: a RoundedImageView shows the working bitmap, and four tab
 * panels of seek bars, color pickers and palette rows push values into that view as they change.
 * The bitmap moves between screens through static fields, not intents. AppUrls.editingBitmap holds
 * the working copy, CropImageParams.bitmap carries it to and from the crop screen, and
 * AppUrls.currentEffectParam holds the settings on entry in edit mode and on save. onCreate binds
 * the views and calls loadImage, which picks a bitmap source, fits the image, builds the palettes
 * and wires the bars. Crop and eraser results come back through onActivityResult, which reloads
 * the view from the static bitmap.
 */
package com.alroto.textstickertool.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alroto.cropimage.CropImageActivity;
import com.alroto.cropimage.CropImageParams;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.ui.adapter.ColorAdapter;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.RoundedImageView;
import com.alroto.textstickertool.utils.ImageUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.rtugeek.android.colorseekbar.ColorStrings;
import com.umeng.analytics.MobclickAgent;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor screen for one image with four tabs: border, level, stroke and shadow. Each tab has seek
 * bars, a color picker and a palette row that drive roundedImageView. The working bitmap lives in
 * the static AppUrls.editingBitmap, which the crop and eraser screens also read.
 */
public class EditImageActivity extends BaseActivity {
    /**
     * Every control on this screen writes into this view. The settings returned on save are read
     * back from it through getEffectImageParam, not collected from the seek bars.
     */
    @BindView(R.id.roundedImageView)
    RoundedImageView roundedImageView;
    /**
     * Panels for the border, level, stroke and shadow tabs. onViewClicked keeps one of the four
     * VISIBLE and sets the other three INVISIBLE.
     */
    @BindView(R.id.layout_type1)
    LinearLayout layoutType1;
    /**
     * Hosts the image. fitImageToScroll reads its size after layout, may scroll it, and sets it
     * VISIBLE once the image has been scaled.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_type2)
    LinearLayout layoutType2;
    @BindView(R.id.layout_type3)
    LinearLayout layoutType3;
    @BindView(R.id.layout_type4)
    LinearLayout layoutType4;
    private Unbinder unbinder;
    @BindView(R.id.seekbar_round_radius)
    IndicatorSeekBar seekbarRoundRadius;
    @BindView(R.id.seekbar_border_width)
    IndicatorSeekBar seekbarBorderWidth;
    @BindView(R.id.seekbar_border_blur)
    IndicatorSeekBar seekbarBorderBlur;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.seekbar_gaussian_blur)
    IndicatorSeekBar seekbarGaussianBlur;
    /**
     * Tab labels. Besides user taps, setupSeekBars calls performClick on the border, level or
     * stroke label to reopen the tab stored in a saved effect.
     */
    @BindView(R.id.tv_border)
    TextView tvBorder;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_stroke)
    TextView tvStroke;
    @BindView(R.id.tv_shadow)
    TextView tvShadow;
    @BindView(R.id.recyclerview_palette_color)
    RecyclerView recyclerviewPaletteColor;
    /**
     * Underline markers for the four tabs. Each tab switch shows one of them and hides the others,
     * in step with the label colors.
     */
    @BindView(R.id.indicator_color1)
    View indicatorColor1;
    @BindView(R.id.indicator_color2)
    View indicatorColor2;
    @BindView(R.id.indicator_color3)
    View indicatorColor3;
    @BindView(R.id.indicator_color4)
    View indicatorColor4;
    /**
     * Label above the first palette row. setupPalette hides it, and the matching labels and rows
     * of the other three tabs, if building the palette throws.
     */
    @BindView(R.id.tv_label_palette)
    TextView tvLabelPalette;
    @BindView(R.id.seekbar_border_inner_width)
    IndicatorSeekBar seekbarBorderInnerWidth;
    @BindView(R.id.seekbar2_left_right)
    IndicatorSeekBar seekbar2LeftRight;
    @BindView(R.id.seekbar2_scale)
    IndicatorSeekBar seekbar2Scale;
    @BindView(R.id.colorPickerView2)
    ColorPickerView colorPickerView2;
    @BindView(R.id.tv_label_palette2)
    TextView tvLabelPalette2;
    @BindView(R.id.recyclerview_palette_color2)
    RecyclerView recyclerviewPaletteColor2;
    @BindView(R.id.seekbar3_stroke_width)
    IndicatorSeekBar seekbar3StrokeWidth;
    @BindView(R.id.seekbar3_corner_path)
    IndicatorSeekBar seekbar3CornerPath;
    @BindView(R.id.seekbar3_stroke_blur_radius)
    IndicatorSeekBar seekbar3StrokeBlurRadius;
    @BindView(R.id.colorPickerView3)
    ColorPickerView colorPickerView3;
    @BindView(R.id.tv_label_palette3)
    TextView tvLabelPalette3;
    @BindView(R.id.recyclerview_palette_color3)
    RecyclerView recyclerviewPaletteColor3;
    @BindView(R.id.seekbar4_left_right)
    IndicatorSeekBar seekbar4LeftRight;
    @BindView(R.id.seekbar4_shadow_width)
    IndicatorSeekBar seekbar4ShadowWidth;
    @BindView(R.id.seekbar4_shadow_corner_path)
    IndicatorSeekBar seekbar4ShadowCornerPath;
    @BindView(R.id.seekbar4_shadow_blur_radius)
    IndicatorSeekBar seekbar4ShadowBlurRadius;
    @BindView(R.id.colorPickerView4)
    ColorPickerView colorPickerView4;
    @BindView(R.id.tv_label_palette4)
    TextView tvLabelPalette4;
    @BindView(R.id.recyclerview_palette_color4)
    RecyclerView recyclerviewPaletteColor4;
    /**
     * The level and stroke tabs each have an alpha bar. Both bars drive the same bitmap alpha
     * through alphaListener, which moves the pair together.
     */
    @BindView(R.id.seekbar2_alpha)
    IndicatorSeekBar seekbar2Alpha;
    @BindView(R.id.seekbar3_alpha)
    IndicatorSeekBar seekbar3Alpha;
    @BindView(R.id.seekbar4_up_down)
    IndicatorSeekBar seekbar4UpDown;
    @BindView(R.id.seekbar2_up_down)
    IndicatorSeekBar seekbar2UpDown;

    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * 等级颜色
     */
    private int levelColor;
    /**
     * 笔画颜色
     */
    private int strokeColor;
    /**
     * 阴影颜色
     */
    private int shadowColor;
    /**
     * Last opacity reported by each tab's color picker, starting fully opaque at 255. Palette
     * clicks reuse it so a swatch keeps the chosen opacity. Only onOpacityChanged updates these
     * fields; onColorChanged takes its alpha from the picker argument instead.
     */
    private int borderAlpha = 255;
    private int levelAlpha = 255;
    private int strokeAlpha = 255;
    private int shadowAlpha = 255;

    /**
     * Palette clicks for the border tab. The swatch string at the clicked position is parsed, then
     * any alpha it carried is replaced with borderAlpha. For example, borderAlpha 128 and swatch
     * #336699 store argb(128, 0x33, 0x66, 0x99).
     */
    private ColorAdapter.OnItemClickListener borderItemClickListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String swatch = ((ColorAdapter)recyclerviewPaletteColor.getAdapter()).getItem(position);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read. The
            // swatches come from the hex conversion in setupPalette.
            borderColor = Color.parseColor(swatch);
            borderColor = Color.argb(borderAlpha, Color.red(borderColor), Color.green(borderColor), Color.blue(borderColor));
            roundedImageView.setBorderColor(borderColor);
        }
    };

    /**
     * Same steps as the border handler, applied to levelColor and levelAlpha for clicks on the
     * second palette row.
     */
    private ColorAdapter.OnItemClickListener levelItemClickListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Each handler casts the adapter of its own row. It must only be attached to the row
            // setupPalette gives it, although all four rows list the same seven swatches.
            String swatch = ((ColorAdapter)recyclerviewPaletteColor2.getAdapter()).getItem(position);
            levelColor = Color.parseColor(swatch);
            levelColor = Color.argb(levelAlpha, Color.red(levelColor), Color.green(levelColor), Color.blue(levelColor));
            roundedImageView.setLevelColor(levelColor);
        }
    };

    /**
     * Same steps for the stroke tab: the swatch at the clicked position gets strokeAlpha as its
     * alpha before it reaches the view.
     */
    private ColorAdapter.OnItemClickListener strokeItemClickListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String swatch = ((ColorAdapter)recyclerviewPaletteColor3.getAdapter()).getItem(position);
            strokeColor = Color.parseColor(swatch);
            strokeColor = Color.argb(strokeAlpha, Color.red(strokeColor), Color.green(strokeColor), Color.blue(strokeColor));
            roundedImageView.setStrokeColor(strokeColor);
        }
    };

    /**
     * Same steps for the shadow tab, using shadowAlpha and the fourth palette row.
     */
    private ColorAdapter.OnItemClickListener shadowItemClickListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String swatch = ((ColorAdapter)recyclerviewPaletteColor4.getAdapter()).getItem(position);
            shadowColor = Color.parseColor(swatch);
            shadowColor = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
            roundedImageView.setShadowColor(shadowColor);

        }
    };

    /**
     * In every seek listener below, only onSeeking does any work, and it passes the value straight
     * to the view so the image updates while dragging. The touch start and stop methods are left empty.
     */
    private OnSeekChangeListener radiusListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Progress goes through unchanged. The bar's 0 to 100 range, set in setupSeekBars, is
            // the only limit on the value.
            roundedImageView.setRadius(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener borderWidthListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Raw bar value, 0 to 100 as set in setupSeekBars, passed to the view without any
            // scaling here.
            roundedImageView.setBorderWidth(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };private OnSeekChangeListener borderInnerWidthListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Inner border width, also 0 to 100 and unscaled, kept as a value separate from the
            // outer border width above.
            roundedImageView.setBorderInnerWidth(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener borderBlurListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Border blur radius in bar units, 0 to 100, applied live while dragging.
            roundedImageView.setBorderBlurRadius(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    /**
     * Each step passes AppUrls.editingBitmap together with the new radius. Every change therefore
     * starts from the same source bitmap, not from the previous output.
     */
    private OnSeekChangeListener gaussianBlurListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // At progress 0 this reloads the unblurred source. loadImage and onActivityResult make
            // the same call to reset the image.
            roundedImageView.setBitmapWithBlur(AppUrls.editingBitmap, seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };

    /**
     * There are three entry paths. With the "edit" extra, it restores the saved effect, both
     * cached bitmaps and the slider positions. With a "uri", it decodes that image. Otherwise it
     * uses whatever AppUrls.editingBitmap already holds. Only the edit path passes non-null params
     * to setupSeekBars.
     */
    private void loadImage() {
        // Both the uri and the edit extra are read up front. Edit mode wins when both are present
        // because it is checked first.
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra("uri");

        EffectImageParam effectImageParam = null;
        // Edit mode restores an earlier session entirely from static fields: the saved params, the
        // working bitmap and its cached blurred copy.
        if (getIntent().hasExtra("edit")) {
            // The assignment inside the call keeps this params object for setupSeekBars below, so
            // the sliders show exactly what the view was given.
            roundedImageView.setEffectImageParam(effectImageParam = AppUrls.currentEffectParam);
            // Both bitmaps are reused as held in AppUrls, so no image is decoded on this path. The
            // third argument is false here.
            roundedImageView.setBitmaps(AppUrls.editingBitmap, AppUrls.blurredBitmap, false);
            fitImageToScroll(AppUrls.editingBitmap);
            setupPalette();
        } else {
            if (uri != null) {


                // Loading is asynchronous. setupSeekBars below runs before this callback, so the
                // bars are wired while the image is still loading, and palette building and
                // fitting happen only when the bitmap arrives.
                Glide.with(this)
                        .asBitmap()
                        .load(uri)
                        .override(1000, 1000)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The static field is set before setupPalette runs, because
                                // setupPalette reads AppUrls.editingBitmap rather than resource.
                                AppUrls.editingBitmap = resource;
                                roundedImageView.setBitmapWithBlur(resource, 0);
                                fitImageToScroll(AppUrls.editingBitmap);

                                setupPalette();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // No uri and no edit extra: this relies on a bitmap already left in
                // AppUrls.editingBitmap.
                roundedImageView.setBitmapWithBlur(AppUrls.editingBitmap, 0);
                fitImageToScroll(AppUrls.editingBitmap);
                setupPalette();
            }
        }

        // Runs on every path. param is non-null only in edit mode, where it also moves the bars to
        // their saved positions and reopens the saved tab.
        setupSeekBars(effectImageParam);

    }

    /**
     * Builds one list of seven swatches from AppUrls.editingBitmap and shares it across all four
     * tabs, each with its own click listener. A missing swatch falls back to gray, so the list
     * always has seven entries.
     */
    private void setupPalette() {
        try {
            // generate() runs synchronously on the calling thread. Each of the seven lookups below
            // falls back to gray, so several entries can be the same gray when the image lacks
            // those color profiles.
            Palette palette = new Palette.Builder(AppUrls.editingBitmap)
                    .generate();
            List<String> colors = new ArrayList<>();
            // Row order is light vibrant, vibrant, dark vibrant, light muted, muted, dark muted,
            // dominant. The click handlers map back to these entries by position.
            colors.add(ColorStrings.toHex(palette.getLightVibrantColor(Color.GRAY)));
            colors.add(ColorStrings.toHex(palette.getVibrantColor(Color.GRAY)));
            colors.add(ColorStrings.toHex(palette.getDarkVibrantColor(Color.GRAY)));

            colors.add(ColorStrings.toHex(palette.getLightMutedColor(Color.GRAY)));
            colors.add(ColorStrings.toHex(palette.getMutedColor(Color.GRAY)));
            colors.add(ColorStrings.toHex(palette.getDarkMutedColor(Color.GRAY)));

            colors.add(ColorStrings.toHex(palette.getDominantColor(Color.GRAY)));

            // Each row gets its own horizontal layout manager and adapter. A RecyclerView layout
            // manager can be attached to only one RecyclerView, so one manager cannot serve
            // several rows.
            recyclerviewPaletteColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerviewPaletteColor.setAdapter(new ColorAdapter(colors, borderItemClickListener));

            recyclerviewPaletteColor2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerviewPaletteColor2.setAdapter(new ColorAdapter(colors, levelItemClickListener));

            recyclerviewPaletteColor3.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerviewPaletteColor3.setAdapter(new ColorAdapter(colors, strokeItemClickListener));

            recyclerviewPaletteColor4.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerviewPaletteColor4.setAdapter(new ColorAdapter(colors, shadowItemClickListener));
        } catch (Exception e) {
            // Any exception hides all four palette labels and rows together, leaving the color
            // pickers as the only color source on every tab.
            tvLabelPalette.setVisibility(View.GONE);
            recyclerviewPaletteColor.setVisibility(View.GONE);

            tvLabelPalette2.setVisibility(View.GONE);
            recyclerviewPaletteColor2.setVisibility(View.GONE);

            tvLabelPalette3.setVisibility(View.GONE);
            recyclerviewPaletteColor3.setVisibility(View.GONE);

            tvLabelPalette4.setVisibility(View.GONE);
            recyclerviewPaletteColor4.setVisibility(View.GONE);

        }
    }

    /**
     * Border picker. onColorChanged uses the alpha delivered with the color. onOpacityChanged
     * keeps the current RGB, swaps in the new alpha and saves it in borderAlpha for later palette
     * clicks. Example: borderColor 0xFF336699 and opacity 64 give 0x40336699.
     */
    ColorPickerView.OnColorSelectedListener borderPickerListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            borderColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            roundedImageView.setBorderColor(borderColor);
        }

        @Override
        public void onOpacityChanged(int opacity) {
            borderAlpha = opacity;
            borderColor = Color.argb(opacity, Color.red(borderColor), Color.green(borderColor), Color.blue(borderColor));
            roundedImageView.setBorderColor(borderColor);
        }
    };

    /**
     * Scales the view so the bitmap plus a 60 dp margin fits within 70% of the scroll width and
     * the full scroll height. The work is posted because the scroll view has no size until it is
     * laid out. Example: scroll view 1080×1600, bitmap 1000×1000, margin 180 px gives widthScale =
     * 756/1180 ≈ 0.64 and heightScale = 1600/1180 ≈ 1.36, so the scale is 0.64.
     */
    private void fitImageToScroll(final Bitmap bitmap) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Re-applies the view's current type, unchanged, before the scale factors are
                // computed.
                roundedImageView.setType(roundedImageView.getType());
                // The same dp margin is added to both bitmap dimensions before dividing. Only 70%
                // of the scroll width is available, but the full scroll height is.
                float widthScale = scrollView.getWidth() * 7f / 10f / (bitmap.getWidth() + DensityUtils.dp2px(EditImageActivity.this, 60));
                float heightScale = scrollView.getHeight() * 1f / (bitmap.getHeight() + DensityUtils.dp2px(EditImageActivity.this, 60));
                // Both axes get the smaller factor so the aspect ratio is kept. Scaling is a view
                // transform, so the view's layout size and the bitmap itself do not change.
                roundedImageView.setScaleX(Math.min(widthScale, heightScale));
                roundedImageView.setScaleY(Math.min(widthScale, heightScale));
                int paddedHeight = bitmap.getHeight() + DensityUtils.dp2px(EditImageActivity.this, 60);
                // Debug output of the padded height and the chosen scale.
                Logger.log("scrollView", paddedHeight + " " + Math.min(widthScale, heightScale));
                // paddedHeight is the unscaled height plus the margin. Only when it is taller than
                // the scroll view does this scroll, to half the overflow plus 100 px. Example:
                // paddedHeight = 2180 and height 1600 gives scrollTo(0, 390).
                if (paddedHeight > scrollView.getHeight()) {
                    scrollView.scrollTo(0, (paddedHeight - scrollView.getHeight()) / 2 + 100);
                }

                // The scroll view is made visible only after the scale and scroll offset are
                // applied.
                scrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Level picker. It works like the border picker but writes levelColor, and on opacity changes
     * also levelAlpha.
     */
    ColorPickerView.OnColorSelectedListener levelPickerListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            levelColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            roundedImageView.setLevelColor(levelColor);
        }

        @Override
        public void onOpacityChanged(int opacity) {
            levelAlpha = opacity;
            levelColor = Color.argb(opacity, Color.red(levelColor), Color.green(levelColor), Color.blue(levelColor));
            roundedImageView.setLevelColor(levelColor);
        }
    };

    private OnSeekChangeListener levelUpDownListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // The up/down bar runs from -60 to 60 with 0 in the middle, and negative progress is
            // passed through as is.
            roundedImageView.setLevelUpDown(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener levelLeftRightListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // The left/right offset uses the same -60 to 60 range, starting at 0.
            roundedImageView.setLevelLeftRight(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener levelScaleListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Scale progress spans -100 to 100 and starts at 0. The view receives the signed value
            // directly.
            roundedImageView.setLevelScale(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    /**
     * Shared by the level and stroke alpha bars. Whichever bar moves, both are set to that value
     * and the view gets it once. For example, dragging the stroke bar to 120 also puts the level
     * bar at 120, so switching tabs shows a matching slider.
     */
    private OnSeekChangeListener alphaListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            seekbar2Alpha.setProgressWithoutListener(seekParams.progress);
            seekbar3Alpha.setProgressWithoutListener(seekParams.progress);
            roundedImageView.setBitmapAlpha(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };

    private OnSeekChangeListener strokeWidthListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Stroke width in bar units, 0 to 60.
            roundedImageView.setStrokeWidth(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };

    private OnSeekChangeListener strokeCornerListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Stroke corner radius, 0 to 60, taken from the bar named corner path.
            roundedImageView.setStrokeCornerRadius(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener strokeBlurListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Stroke blur radius, 0 to 60, applied live while dragging.
            roundedImageView.setStrokeBlurRadius(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };

    /**
     * Stroke picker. It works like the border picker but writes strokeColor, and on opacity
     * changes also strokeAlpha.
     */
    ColorPickerView.OnColorSelectedListener strokePickerListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            strokeColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            roundedImageView.setStrokeColor(strokeColor);
        }

        @Override
        public void onOpacityChanged(int opacity) {
            strokeAlpha = opacity;
            strokeColor = Color.argb(opacity, Color.red(strokeColor), Color.green(strokeColor), Color.blue(strokeColor));
            roundedImageView.setStrokeColor(strokeColor);
        }
    };

    private OnSeekChangeListener shadowUpDownListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Shadow vertical offset, -60 to 60, starting at 0.
            roundedImageView.setShadowUpDown(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };
    private OnSeekChangeListener shadowLeftRightListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Shadow horizontal offset, -60 to 60, starting at 0.
            roundedImageView.setShadowLeftRight(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };

    private OnSeekChangeListener shadowWidthListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Shadow width in bar units, 0 to 60.
            roundedImageView.setShadowWidth(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    };

    private OnSeekChangeListener shadowCornerListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Shadow corner radius, 0 to 60, read from the bar named shadow corner path.
            roundedImageView.setShadowCornerRadius(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    };

    private OnSeekChangeListener shadowBlurListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Shadow blur radius, 0 to 60.
            roundedImageView.setShadowBlurRadius(seekParams.progress);
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }
    };

    /**
     * Shadow picker. It works like the border picker but writes shadowColor, and on opacity
     * changes also shadowAlpha.
     */
    ColorPickerView.OnColorSelectedListener shadowPickerListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            roundedImageView.setShadowColor(shadowColor);
        }

        @Override
        public void onOpacityChanged(int opacity) {
            shadowAlpha = opacity;
            shadowColor = Color.argb(opacity, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
            roundedImageView.setShadowColor(shadowColor);
        }
    };

    /**
     * Sets ranges, defaults and listeners for every bar. When param is non-null, it then moves the
     * bars to the saved values.
     */
    private void setupSeekBars(EffectImageParam param) {
        // For each bar, the range and start value are set before its listener is attached, so
        // these starting values are not reported through the listeners above.
        seekbarRoundRadius.setMin(0);
        seekbarRoundRadius.setMax(100);
        seekbarRoundRadius.setProgress(0);
        seekbarRoundRadius.setOnSeekChangeListener(radiusListener);

        seekbarBorderWidth.setMin(0);
        seekbarBorderWidth.setMax(100);
        seekbarBorderWidth.setProgress(0);
        seekbarBorderWidth.setOnSeekChangeListener(borderWidthListener);

        seekbarBorderInnerWidth.setMin(0);
        seekbarBorderInnerWidth.setMax(100);
        seekbarBorderInnerWidth.setProgress(0);
        seekbarBorderInnerWidth.setOnSeekChangeListener(borderInnerWidthListener);

        seekbarBorderBlur.setMin(0);
        seekbarBorderBlur.setMax(100);
        seekbarBorderBlur.setProgress(0);
        seekbarBorderBlur.setOnSeekChangeListener(borderBlurListener);

        // The Gaussian bar is the only one capped at 25. Its value becomes the blur radius passed
        // to setBitmapWithBlur for the whole bitmap.
        seekbarGaussianBlur.setMin(0);
        seekbarGaussianBlur.setMax(25);
        seekbarGaussianBlur.setProgress(0);
        seekbarGaussianBlur.setOnSeekChangeListener(gaussianBlurListener);

        colorPickerView.setOnColorSelectedListener(borderPickerListener);

        seekbar2UpDown.setMin(-60);
        seekbar2UpDown.setMax(60);
        seekbar2UpDown.setProgress(0);
        seekbar2UpDown.setOnSeekChangeListener(levelUpDownListener);

        seekbar2LeftRight.setMin(-60);
        seekbar2LeftRight.setMax(60);
        seekbar2LeftRight.setProgress(0);
        seekbar2LeftRight.setOnSeekChangeListener(levelLeftRightListener);

        seekbar2Scale.setMin(-100);
        seekbar2Scale.setMax(100);
        seekbar2Scale.setProgress(0);
        seekbar2Scale.setOnSeekChangeListener(levelScaleListener);

        // Alpha bars run from 0 to 255 and start at 255, matching an opaque alpha channel.
        seekbar2Alpha.setMin(0);
        seekbar2Alpha.setMax(255);
        seekbar2Alpha.setProgress(255);
        seekbar2Alpha.setOnSeekChangeListener(alphaListener);

        colorPickerView2.setOnColorSelectedListener(levelPickerListener);

        seekbar3StrokeWidth.setMin(0);
        seekbar3StrokeWidth.setMax(60);
        seekbar3StrokeWidth.setProgress(0);
        seekbar3StrokeWidth.setOnSeekChangeListener(strokeWidthListener);

        seekbar3CornerPath.setMin(0);
        seekbar3CornerPath.setMax(60);
        seekbar3CornerPath.setProgress(0);
        seekbar3CornerPath.setOnSeekChangeListener(strokeCornerListener);

        seekbar3StrokeBlurRadius.setMin(0);
        seekbar3StrokeBlurRadius.setMax(60);
        seekbar3StrokeBlurRadius.setProgress(0);
        seekbar3StrokeBlurRadius.setOnSeekChangeListener(strokeBlurListener);

        seekbar3Alpha.setMin(0);
        seekbar3Alpha.setMax(255);
        seekbar3Alpha.setProgress(255);
        seekbar3Alpha.setOnSeekChangeListener(alphaListener);

        colorPickerView3.setOnColorSelectedListener(strokePickerListener);

        seekbar4UpDown.setMin(-60);
        seekbar4UpDown.setMax(60);
        seekbar4UpDown.setProgress(0);
        seekbar4UpDown.setOnSeekChangeListener(shadowUpDownListener);

        seekbar4LeftRight.setMin(-60);
        seekbar4LeftRight.setMax(60);
        seekbar4LeftRight.setProgress(0);
        seekbar4LeftRight.setOnSeekChangeListener(shadowLeftRightListener);

        seekbar4ShadowWidth.setMin(0);
        seekbar4ShadowWidth.setMax(60);
        seekbar4ShadowWidth.setProgress(0);
        seekbar4ShadowWidth.setOnSeekChangeListener(shadowWidthListener);

        seekbar4ShadowCornerPath.setMin(0);
        seekbar4ShadowCornerPath.setMax(60);
        seekbar4ShadowCornerPath.setProgress(0);
        seekbar4ShadowCornerPath.setOnSeekChangeListener(shadowCornerListener);

        seekbar4ShadowBlurRadius.setMin(0);
        seekbar4ShadowBlurRadius.setMax(60);
        seekbar4ShadowBlurRadius.setProgress(0);
        seekbar4ShadowBlurRadius.setOnSeekChangeListener(shadowBlurListener);

        colorPickerView4.setOnColorSelectedListener(shadowPickerListener);

        // The view already received these values through setEffectImageParam in loadImage. Only
        // the bars need to move here, and they are moved with the WithoutListener setter.
        if (param != null ) {
            seekbarRoundRadius.setProgressWithoutListener(param.radius);

            seekbarBorderWidth.setProgressWithoutListener(param.borderWidth);
            seekbarBorderInnerWidth.setProgressWithoutListener(param.borderInnerWidth);
            seekbarBorderBlur.setProgressWithoutListener(param.borderBlurRadius);
            seekbarGaussianBlur.setProgressWithoutListener(param.blurRadius);

            seekbar2UpDown.setProgressWithoutListener(param.levelUpDown);
            seekbar2LeftRight.setProgressWithoutListener(param.levelLeftRight);
            seekbar2Scale.setProgressWithoutListener(param.levelScale);
            // Both alpha bars show the one saved bitmapAlpha, as alphaListener keeps them equal.
            seekbar2Alpha.setProgressWithoutListener(param.bitmapAlpha);

            seekbar3StrokeWidth.setProgressWithoutListener(param.strokeWidth);
            seekbar3CornerPath.setProgressWithoutListener(param.strokeCornerRadius);
            seekbar3StrokeBlurRadius.setProgressWithoutListener(param.strokeBlurRadius);
            seekbar3Alpha.setProgressWithoutListener(param.bitmapAlpha);

            seekbar4UpDown.setProgressWithoutListener(param.shadowUpDown);
            seekbar4LeftRight.setProgressWithoutListener(param.shadowLeftRight);
            seekbar4ShadowWidth.setProgressWithoutListener(param.shadowWidth);
            seekbar4ShadowCornerPath.setProgressWithoutListener(param.shadowCornerRadius);
            seekbar4ShadowBlurRadius.setProgressWithoutListener(param.shadowBlurRadius);

            // 0 = border, 1 = level, 2 = stroke
            switch (param.type) {
                case 0:
                    // performClick runs onViewClicked, which sets the view type and switches the
                    // visible panel, label colors and indicator. A type value other than those
                    // listed leaves the tabs as the layout opened them.
                    tvBorder.performClick();
                    break;
                case 1:
                    tvLevel.performClick();
                    break;
                case 2:
                    tvStroke.performClick();
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // background_time is cleared for every returned result, OK or not, before the request code
        // is examined.
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity.background_time = 0;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Crop result. The crop screen hands its output back through
                // CropImageParams.bitmap, the same static field used to send the image out in
                // onViewClicked.
                case 100:
                    AppUrls.editingBitmap = CropImageParams.bitmap;
                    // The view is reloaded unblurred, so the Gaussian bar is reset to 0 to match.
                    // All other bars and colors keep their values.
                    seekbarGaussianBlur.setProgressWithoutListener(0);
                    roundedImageView.setBitmapWithBlur(AppUrls.editingBitmap, 0);
                    fitImageToScroll(AppUrls.editingBitmap);
                    break;
                case 200:
                    // Replaces the working bitmap with ImageUtils.addPadding(bitmap, 1). Nothing
                    // happens when there is no working bitmap.
                    if (AppUrls.editingBitmap != null) {
                        AppUrls.editingBitmap = ImageUtils.addPadding(AppUrls.editingBitmap, 1);
                        seekbarGaussianBlur.setProgressWithoutListener(0);
                        roundedImageView.setBitmapWithBlur(AppUrls.editingBitmap, 0);
                        fitImageToScroll(AppUrls.editingBitmap);
                    }
                    break;
                case 300:
                    // Nothing is read from data. The view reloads AppUrls.editingBitmap as it
                    // stands now.
                    seekbarGaussianBlur.setProgressWithoutListener(0);
                    roundedImageView.setBitmapWithBlur(AppUrls.editingBitmap, 0);
                    fitImageToScroll(AppUrls.editingBitmap);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before loadImage, which reads and configures them right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editimage);
        unbinder = ButterKnife.bind(this);

        loadImage();

    }


    @Override
    protected void onDestroy() {
        // Unbind runs before super.onDestroy. After this the bound view fields are no longer meant
        // to be used.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.tv_border, R.id.tv_level, R.id.tv_stroke, R.id.tv_shadow, R.id.iv_cancel, R.id.iv_ok, R.id.tv_clip, R.id.tv_matting, R.id.tv_eraser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tabs 0, 1 and 2 also tell the view which effect is being edited. Each branch shows
            // its panel, whitens its label and shows its indicator, graying and hiding the rest.
            case R.id.tv_border:
                roundedImageView.setType(0);
                layoutType1.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps each hidden panel's space in the layout.
                layoutType2.setVisibility(View.INVISIBLE);
                layoutType3.setVisibility(View.INVISIBLE);
                layoutType4.setVisibility(View.INVISIBLE);


                tvBorder.setTextColor(Color.WHITE);
                tvLevel.setTextColor(Color.GRAY);
                tvStroke.setTextColor(Color.GRAY);
                tvShadow.setTextColor(Color.GRAY);

                indicatorColor1.setVisibility(View.VISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                indicatorColor3.setVisibility(View.INVISIBLE);
                indicatorColor4.setVisibility(View.INVISIBLE);

                break;
            case R.id.tv_level:
                roundedImageView.setType(1);
                layoutType1.setVisibility(View.INVISIBLE);
                layoutType2.setVisibility(View.VISIBLE);
                layoutType3.setVisibility(View.INVISIBLE);
                layoutType4.setVisibility(View.INVISIBLE);


                tvBorder.setTextColor(Color.GRAY);
                tvLevel.setTextColor(Color.WHITE);
                tvStroke.setTextColor(Color.GRAY);
                tvShadow.setTextColor(Color.GRAY);

                indicatorColor1.setVisibility(View.INVISIBLE);
                indicatorColor2.setVisibility(View.VISIBLE);
                indicatorColor3.setVisibility(View.INVISIBLE);
                indicatorColor4.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_stroke:
                roundedImageView.setType(2);
                layoutType1.setVisibility(View.INVISIBLE);
                layoutType2.setVisibility(View.INVISIBLE);
                layoutType3.setVisibility(View.VISIBLE);
                layoutType4.setVisibility(View.INVISIBLE);

                tvBorder.setTextColor(Color.GRAY);
                tvLevel.setTextColor(Color.GRAY);
                tvStroke.setTextColor(Color.WHITE);
                tvShadow.setTextColor(Color.GRAY);

                indicatorColor1.setVisibility(View.INVISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                indicatorColor3.setVisibility(View.VISIBLE);
                indicatorColor4.setVisibility(View.INVISIBLE);
                break;
            // Shadow tab: switches the visible panel, label color and indicator to the fourth set.
            case R.id.tv_shadow:

                layoutType1.setVisibility(View.INVISIBLE);
                layoutType2.setVisibility(View.INVISIBLE);
                layoutType3.setVisibility(View.INVISIBLE);
                layoutType4.setVisibility(View.VISIBLE);


                tvBorder.setTextColor(Color.GRAY);
                tvLevel.setTextColor(Color.GRAY);
                tvStroke.setTextColor(Color.GRAY);
                tvShadow.setTextColor(Color.WHITE);

                indicatorColor1.setVisibility(View.INVISIBLE);
                indicatorColor2.setVisibility(View.INVISIBLE);
                indicatorColor3.setVisibility(View.INVISIBLE);
                indicatorColor4.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_cancel:
                // Cancel leaves without calling setResult, so the caller gets the default canceled
                // result and AppUrls.currentEffectParam is not updated here.
                onBackPressed();
                break;

            case R.id.iv_ok:
                saveAndExit();
                break;

            case R.id.tv_matting:
                // Logs an analytics event, then opens the configured cutout page in another app.
                // TextUtils.isEmpty treats both null and empty as missing, and either case falls
                // back to a fixed page.
                MobclickAgent.onEvent(App.getInstance(), "event_textpic", "image_matting");
                String url = OnlineConfigManager.getConfig().getCutout_url();
                Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "https://www.remove.bg/zh" : url);
                Intent intent  = new Intent(Intent.ACTION_VIEW,uri);
                // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_clip:
                MobclickAgent.onEvent(App.getInstance(), "event_textpic", "image_crop");
                // Crop and eraser do nothing when there is no working bitmap. Otherwise their
                // results arrive in onActivityResult as request codes 100 and 300.
                if (AppUrls.editingBitmap != null) {
                    // The bitmap is handed over through a static field instead of the intent, and
                    // the cropped output returns the same way.
                    CropImageParams.bitmap = AppUrls.editingBitmap;
                    startActivityForResult(new Intent(this, CropImageActivity.class), 100);
                }
                break;
            case R.id.tv_eraser:
                MobclickAgent.onEvent(App.getInstance(), "event_textpic", "image_eraser");
                if (AppUrls.editingBitmap != null) {
                    // The eraser gets no extras. On return, the handler for code 300 rereads
                    // AppUrls.editingBitmap.
                    startActivityForResult(new Intent(this, EraserActivity.class), 300);
                }
                break;

        }
    }

    /**
     * Stores the current effect params in the static field and in the result's
     * "effect_image_param" before closing, so the caller can read them after RESULT_OK.
     */
    private void saveAndExit() {
        // Params are read from the view, not from the bars, so they include every change made
        // through the listeners, palettes and pickers.
        AppUrls.currentEffectParam = roundedImageView.getEffectImageParam();
        setResult(Activity.RESULT_OK, new Intent().putExtra("effect_image_param", AppUrls.currentEffectParam));
        // setResult is called before onBackPressed so the result is in place when the activity
        // finishes.
        onBackPressed();
    }


    /**
     * Each plus or minus button steps one bar by a single unit through setProgress, the same bar
     * its matching drag changes. For example, border width 10 becomes 11 or 9.
     */
    @OnClick({R.id.iv_add_round_radius, R.id.iv_minus_round_radius, R.id.iv_add2_up_down, R.id.iv_minus2_up_down, R.id.iv_add3_corner_path, R.id.iv_minus3_corner_path, R.id.iv_add4_shadow_blur_radius, R.id.iv_minus4_shadow_blur_radius, R.id.iv_add_gaussian_blur, R.id.iv_minus_gaussian_blur, R.id.iv_add_border_blur, R.id.iv_minus_border_blur, R.id.iv_add2_left_right, R.id.iv_minus2_left_right, R.id.iv_add2_alpha, R.id.iv_minus2_alpha, R.id.iv_add3_alpha, R.id.iv_minus3_alpha, R.id.iv_add4_up_down, R.id.iv_minus4_up_down, R.id.iv_add4_shadow_width, R.id.iv_minus4_shadow_width, R.id.iv_add4_shadow_corner_path, R.id.iv_minus4_shadow_corner_path, R.id.iv_add4_left_right, R.id.iv_minus4_left_right, R.id.iv_add2_scale, R.id.iv_minus2_scale, R.id.iv_add_border_width, R.id.iv_minus_border_width, R.id.iv_add_border_inner_width, R.id.iv_minus_border_inner_width, R.id.iv_add3_stroke_blur_radius, R.id.iv_minus3_stroke_blur_radius, R.id.iv_add3_stroke_width, R.id.iv_minus3_stroke_width})
    public void onViewMinusAddClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_round_radius: {
                // Radius steps move within the 0 to 100 range set in setupSeekBars.
                seekbarRoundRadius.setProgress(seekbarRoundRadius.getProgress() + 1);
                break;
            }

            case R.id.iv_minus_round_radius: {
                seekbarRoundRadius.setProgress(seekbarRoundRadius.getProgress() - 1);
                break;
            }

            case R.id.iv_add_border_width: {
                seekbarBorderWidth.setProgress(seekbarBorderWidth.getProgress() + 1);
                break;
            }

            case R.id.iv_minus_border_width: {
                seekbarBorderWidth.setProgress(seekbarBorderWidth.getProgress() - 1);
                break;
            }

            case R.id.iv_add_border_inner_width: {
                seekbarBorderInnerWidth.setProgress(seekbarBorderInnerWidth.getProgress() + 1);
                break;
            }

            case R.id.iv_minus_border_inner_width: {
                seekbarBorderInnerWidth.setProgress(seekbarBorderInnerWidth.getProgress() - 1);
                break;
            }
            case R.id.iv_add_border_blur: {
                seekbarBorderBlur.setProgress(seekbarBorderBlur.getProgress() + 1);
                break;
            }

            case R.id.iv_minus_border_blur: {
                seekbarBorderBlur.setProgress(seekbarBorderBlur.getProgress() - 1);
                break;
            }
            case R.id.iv_add_gaussian_blur: {
                // Each Gaussian step is one radius unit out of a maximum of 25.
                seekbarGaussianBlur.setProgress(seekbarGaussianBlur.getProgress() + 1);
                break;
            }

            case R.id.iv_minus_gaussian_blur: {
                seekbarGaussianBlur.setProgress(seekbarGaussianBlur.getProgress() - 1);
                break;
            }

            case R.id.iv_add2_up_down: {
                // Level offsets step within -60 to 60 and may go below zero.
                seekbar2UpDown.setProgress(seekbar2UpDown.getProgress() + 1);
                break;
            }

            case R.id.iv_minus2_up_down: {
                seekbar2UpDown.setProgress(seekbar2UpDown.getProgress() - 1);
                break;
            }
            case R.id.iv_add2_left_right: {
                seekbar2LeftRight.setProgress(seekbar2LeftRight.getProgress() + 1);
                break;
            }

            case R.id.iv_minus2_left_right: {
                seekbar2LeftRight.setProgress(seekbar2LeftRight.getProgress() - 1);
                break;
            }

            case R.id.iv_add2_scale: {
                // Scale steps move within -100 to 100, one unit per tap.
                seekbar2Scale.setProgress(seekbar2Scale.getProgress() + 1);
                break;
            }

            case R.id.iv_minus2_scale: {
                seekbar2Scale.setProgress(seekbar2Scale.getProgress() - 1);
                break;
            }
            case R.id.iv_add2_alpha: {
                // One alpha step is 1 out of 255. The level and stroke alpha buttons move the same
                // shared value through their own bars.
                seekbar2Alpha.setProgress(seekbar2Alpha.getProgress() + 1);
                break;
            }

            case R.id.iv_minus2_alpha: {
                seekbar2Alpha.setProgress(seekbar2Alpha.getProgress() - 1);
                break;
            }

            case R.id.iv_add3_alpha: {
                seekbar3Alpha.setProgress(seekbar3Alpha.getProgress() + 1);
                break;
            }

            case R.id.iv_minus3_alpha: {
                seekbar3Alpha.setProgress(seekbar3Alpha.getProgress() - 1);
                break;
            }
            case R.id.iv_add3_stroke_width: {
                // Stroke width, corner and blur steps move within 0 to 60.
                seekbar3StrokeWidth.setProgress(seekbar3StrokeWidth.getProgress() + 1);
                break;
            }

            case R.id.iv_minus3_stroke_width: {
                seekbar3StrokeWidth.setProgress(seekbar3StrokeWidth.getProgress() - 1);
                break;
            }

            case R.id.iv_add3_corner_path: {
                seekbar3CornerPath.setProgress(seekbar3CornerPath.getProgress() + 1);
                break;
            }

            case R.id.iv_minus3_corner_path: {
                seekbar3CornerPath.setProgress(seekbar3CornerPath.getProgress() - 1);
                break;
            }
            case R.id.iv_add3_stroke_blur_radius: {
                seekbar3StrokeBlurRadius.setProgress(seekbar3StrokeBlurRadius.getProgress() + 1);
                break;
            }

            case R.id.iv_minus3_stroke_blur_radius: {
                seekbar3StrokeBlurRadius.setProgress(seekbar3StrokeBlurRadius.getProgress() - 1);
                break;
            }
            case R.id.iv_add4_up_down: {
                // Shadow offset steps move within -60 to 60.
                seekbar4UpDown.setProgress(seekbar4UpDown.getProgress() + 1);
                break;
            }

            case R.id.iv_minus4_up_down: {
                seekbar4UpDown.setProgress(seekbar4UpDown.getProgress() - 1);
                break;
            }

            case R.id.iv_add4_left_right: {
                seekbar4LeftRight.setProgress(seekbar4LeftRight.getProgress() + 1);
                break;
            }

            case R.id.iv_minus4_left_right: {
                seekbar4LeftRight.setProgress(seekbar4LeftRight.getProgress() - 1);
                break;
            }
            case R.id.iv_add4_shadow_width: {
                // Shadow width, corner and blur steps move within 0 to 60.
                seekbar4ShadowWidth.setProgress(seekbar4ShadowWidth.getProgress() + 1);
                break;
            }

            case R.id.iv_minus4_shadow_width: {
                seekbar4ShadowWidth.setProgress(seekbar4ShadowWidth.getProgress() - 1);
                break;
            }

            case R.id.iv_add4_shadow_corner_path: {
                seekbar4ShadowCornerPath.setProgress(seekbar4ShadowCornerPath.getProgress() + 1);
                break;
            }

            case R.id.iv_minus4_shadow_corner_path: {
                seekbar4ShadowCornerPath.setProgress(seekbar4ShadowCornerPath.getProgress() - 1);
                break;
            }

            case R.id.iv_add4_shadow_blur_radius: {
                seekbar4ShadowBlurRadius.setProgress(seekbar4ShadowBlurRadius.getProgress() + 1);
                break;
            }
            case R.id.iv_minus4_shadow_blur_radius: {
                seekbar4ShadowBlurRadius.setProgress(seekbar4ShadowBlurRadius.getProgress() - 1);
                break;
            }

        }
    }
}

/*
 * Provides the controls for a background effect: seven seek bars, a color picker, and a row of
 * colors taken from a picked photo's palette. Every control forwards its value to the single
 * OnBGEffectListener set by the host. The fragment keeps only the chosen color and alpha itself.
 * The view is inflated once and cached in rootView, and initSeekBars runs after that first
 * inflation from onActivityCreated. Tapping the palette label opens a one-image EasyPhotos album
 * with request code 100; onActivityResult loads the chosen image as a bitmap and fills the palette
 * row from it.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.adapter.ColorAdapter;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.utils.ImageLoader;
import com.rtugeek.android.colorseekbar.ColorStrings;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.huantansheng.easyphotos.EasyPhotos;

import java.util.ArrayList;
import java.util.List;

public class EditBGEffectFragment extends BaseFragment {

    /**
     * Kept after the view is destroyed and returned again by onCreateView, so the same views, with
     * their current values, come back when the fragment's view is recreated.
     */
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.seekbar_transparency)
    IndicatorSeekBar seekbarTransparency;
    @BindView(R.id.seekbar_padding)
    IndicatorSeekBar seekbarPadding;
    @BindView(R.id.seekbar_round_radius)
    IndicatorSeekBar seekbarRoundRadius;
    @BindView(R.id.seekbar_border_width)
    IndicatorSeekBar seekbarBorderWidth;
    @BindView(R.id.seekbar_border_blur)
    IndicatorSeekBar seekbarBorderBlur;
    @BindView(R.id.seekbar_bright)
    IndicatorSeekBar seekbarBright;
    @BindView(R.id.seekbar_gaussian_blur)
    IndicatorSeekBar seekbarGaussianBlur;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.recyclerview_palette_color)
    RecyclerView recyclerviewPaletteColor;

    /**
     * Last color chosen in the picker or the palette row. It is 0 until one is chosen.
     */
    private int selectedColor;
    /**
     * Alpha from the picker's opacity control, fully opaque (255) until that control changes.
     * Palette taps send it together with the new color.
     */
    private int selectedAlpha = 255;
    /**
     * Handed to the picker only inside initSeekBars, so setDefaultWhite must be called before the
     * first view is set up.
     */
    private boolean defaultWhite;
    /**
     * Set when a new root view is inflated and cleared once initSeekBars runs, so ranges and
     * listeners are set up once per inflated view.
     */
    private boolean pendingInit;

    private OnBGEffectListener bgEffectListener;

    /**
     * Like each seek bar listener below, this one forwards the raw progress while the bar moves
     * and does nothing when no listener is set. Touch start and stop are ignored.
     */
    private OnSeekChangeListener transparencyListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (bgEffectListener != null) {
                bgEffectListener.onTransparencyChanged(seekParams.progress);
            }
        }
    };

    private OnSeekChangeListener paddingListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (bgEffectListener != null) {
                bgEffectListener.onPaddingChanged(seekParams.progress);
            }
        }
    };

    private OnSeekChangeListener roundRadiusListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (bgEffectListener != null) {
                bgEffectListener.onRoundRadiusChanged(seekParams.progress);
            }
        }
    };

    private OnSeekChangeListener borderWidthListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (bgEffectListener != null) {
                bgEffectListener.onBorderWidthChanged(seekParams.progress);
            }
        }
    };

    private OnSeekChangeListener borderBlurListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (bgEffectListener != null) {
                bgEffectListener.onBorderBlurChanged(seekParams.progress);
            }
        }
    };

    private OnSeekChangeListener brightListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (bgEffectListener != null) {
                bgEffectListener.onBrightChanged(seekParams.progress);
            }
        }
    };

    private OnSeekChangeListener gaussianBlurListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (bgEffectListener != null) {
                bgEffectListener.onGaussianBlurChanged(seekParams.progress);
            }
        }
    };

    /**
     * Each bar gets its range and start value before its listener is attached, so the start value
     * is not reported through that listener. Brightness is the only signed range (-100 to 100,
     * starting at 0), and transparency is the only bar starting at its maximum (255).
     */
    private void initSeekBars() {
        seekbarTransparency.setMin(0);
        seekbarTransparency.setMax(255);
        seekbarTransparency.setProgress(255);
        seekbarTransparency.setOnSeekChangeListener(transparencyListener);

        seekbarPadding.setMin(0);
        seekbarPadding.setMax(500);
        seekbarPadding.setProgress(0);
        seekbarPadding.setOnSeekChangeListener(paddingListener);

        seekbarRoundRadius.setMin(0);
        seekbarRoundRadius.setMax(100);
        seekbarRoundRadius.setProgress(0);
        seekbarRoundRadius.setOnSeekChangeListener(roundRadiusListener);

        seekbarBorderWidth.setMin(0);
        seekbarBorderWidth.setMax(100);
        seekbarBorderWidth.setProgress(0);
        seekbarBorderWidth.setOnSeekChangeListener(borderWidthListener);

        seekbarBorderBlur.setMin(0);
        seekbarBorderBlur.setMax(100);
        seekbarBorderBlur.setProgress(0);
        seekbarBorderBlur.setOnSeekChangeListener(borderBlurListener);

        seekbarBright.setMin(-100);
        seekbarBright.setMax(100);
        seekbarBright.setProgress(0);
        seekbarBright.setOnSeekChangeListener(brightListener);

        seekbarGaussianBlur.setMin(0);
        seekbarGaussianBlur.setMax(25);
        seekbarGaussianBlur.setProgress(0);
        seekbarGaussianBlur.setOnSeekChangeListener(gaussianBlurListener);

        colorPickerView.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int color, int alpha) {
                // Only the color is stored here. The alpha passed with it is forwarded but not
                // kept in selectedAlpha.
                selectedColor = color;
                if (bgEffectListener != null) {
                    bgEffectListener.onColorChanged(selectedColor, alpha);
                }
            }

            @Override
            public void onOpacityChanged(int alpha) {
                // Sends the stored color with the new alpha, so an opacity change keeps the last
                // chosen color.
                selectedAlpha = alpha;
                if (bgEffectListener != null) {
                    bgEffectListener.onColorChanged(selectedColor, alpha);
                }
            }
        });
        colorPickerView.setDefaultWhite(defaultWhite);
    }

    /**
     * Builds seven colors in a fixed order (light vibrant, vibrant, dark vibrant, light muted,
     * muted, dark muted, then dominant), each falling back to gray when the palette lacks that
     * swatch. generate() runs synchronously on the calling thread. The colors are kept as hex
     * strings for ColorAdapter and parsed back by paletteClickListener. Each call replaces the
     * row's layout manager and adapter.
     */
    private void extractPalette(Bitmap bitmap) {
        Palette palette = new Palette.Builder(bitmap).generate();

        List<String> colors = new ArrayList<>();
        colors.add(ColorStrings.toHex(palette.getLightVibrantColor(Color.GRAY)));
        colors.add(ColorStrings.toHex(palette.getVibrantColor(Color.GRAY)));
        colors.add(ColorStrings.toHex(palette.getDarkVibrantColor(Color.GRAY)));
        colors.add(ColorStrings.toHex(palette.getLightMutedColor(Color.GRAY)));
        colors.add(ColorStrings.toHex(palette.getMutedColor(Color.GRAY)));
        colors.add(ColorStrings.toHex(palette.getDarkMutedColor(Color.GRAY)));

        colors.add(ColorStrings.toHex(palette.getDominantColor(Color.GRAY)));

        recyclerviewPaletteColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        ColorAdapter adapter = new ColorAdapter(colors, paletteClickListener);
        recyclerviewPaletteColor.setAdapter(adapter);
    }


    /**
     * Guarded because the bound seek bar is null before binding and after the unbind in
     * onDestroyView.
     */
    public void resetGaussianBlur() {
        if (seekbarGaussianBlur != null) {
            seekbarGaussianBlur.setProgress(0);
        }
    }

    /**
     * Returns this so the host can chain setDefaultWhite and setBGEffectListener when creating the
     * fragment.
     */
    public EditBGEffectFragment setDefaultWhite(boolean defaultWhite) {
        this.defaultWhite = defaultWhite;
        return this;
    }

    public EditBGEffectFragment setBGEffectListener(OnBGEffectListener bgEffectListener) {
        this.bgEffectListener = bgEffectListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only after a fresh inflation. When the cached root view is reused, its seek bars
        // already carry their ranges and listeners.
        if (pendingInit) {
            pendingInit = false;
            initSeekBars();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Load the picked image as a bitmap and build the palette colors from it
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Only the first photo is used, and the album is opened with setCount(1).
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Glide delivers the bitmap later through this target, and extractPalette runs once it
            // is ready.
            Glide.with(this).asBitmap().load(resultPhotos.get(0).uri).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    extractPalette(resource);
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached view and leave pendingInit false, so initSeekBars does not
        // run again for it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_bg_effect, container, false);
            pendingInit = true;
        }

        // Binding happens on every call, even for the cached view, because onDestroyView unbinds
        // each time.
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
     * Reads the tapped hex string from the current adapter and parses it into a color int. It then
     * sends that color with the alpha last set by the opacity control.
     */
    private ColorAdapter.OnItemClickListener paletteClickListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            selectedColor = Color.parseColor(((ColorAdapter) recyclerviewPaletteColor.getAdapter()).getItem(position));

            if (bgEffectListener != null) {
                bgEffectListener.onColorChanged(selectedColor, selectedAlpha);
            }
        }

    };

    @OnClick(R.id.tv_label_palette)
    public void onViewClicked() {
        // Opens the album for a single image with request code 100, the code onActivityResult
        // checks.
        EasyPhotos.createAlbum(this, false, ImageLoader.getInstance())
                .setCount(1).setMenuEnabled(false).start(100);
    }

    /**
     * Each minus or plus button moves its bar one step from the current progress; for example,
     * brightness at -3 becomes -4 on minus. Handling of values past the range is left to the seek
     * bar.
     */
    @OnClick({R.id.iv_minus_transparency, R.id.iv_add_transparency, R.id.iv_minus_padding, R.id.iv_add_padding, R.id.iv_minus_round_radius, R.id.iv_add_round_radius, R.id.iv_minus_border_width, R.id.iv_add_border_width, R.id.iv_minus_border_blur, R.id.iv_add_border_blur, R.id.iv_minus_bright, R.id.iv_add_bright, R.id.iv_minus_gaussian_blur, R.id.iv_add_gaussian_blur})
    public void onViewMinusAddClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus_transparency:
                seekbarTransparency.setProgress(seekbarTransparency.getProgress() - 1);
                break;
            case R.id.iv_add_transparency:
                seekbarTransparency.setProgress(seekbarTransparency.getProgress() + 1);
                break;
            case R.id.iv_minus_padding:
                seekbarPadding.setProgress(seekbarPadding.getProgress() - 1);
                break;
            case R.id.iv_add_padding:
                seekbarPadding.setProgress(seekbarPadding.getProgress() + 1);
                break;
            case R.id.iv_minus_round_radius:
                seekbarRoundRadius.setProgress(seekbarRoundRadius.getProgress() - 1);
                break;
            case R.id.iv_add_round_radius:
                seekbarRoundRadius.setProgress(seekbarRoundRadius.getProgress() + 1);
                break;
            case R.id.iv_minus_border_width:
                seekbarBorderWidth.setProgress(seekbarBorderWidth.getProgress() - 1);
                break;
            case R.id.iv_add_border_width:
                seekbarBorderWidth.setProgress(seekbarBorderWidth.getProgress() + 1);
                break;
            case R.id.iv_minus_border_blur:
                seekbarBorderBlur.setProgress(seekbarBorderBlur.getProgress() - 1);
                break;
            case R.id.iv_add_border_blur:
                seekbarBorderBlur.setProgress(seekbarBorderBlur.getProgress() + 1);
                break;
            case R.id.iv_minus_bright:
                seekbarBright.setProgress(seekbarBright.getProgress() - 1);
                break;
            case R.id.iv_add_bright:
                seekbarBright.setProgress(seekbarBright.getProgress() + 1);
                break;
            case R.id.iv_minus_gaussian_blur:
                seekbarGaussianBlur.setProgress(seekbarGaussianBlur.getProgress() - 1);
                break;
            case R.id.iv_add_gaussian_blur:
                seekbarGaussianBlur.setProgress(seekbarGaussianBlur.getProgress() + 1);
                break;
        }
    }

    /**
     * Implemented by the host to apply each change. The int methods receive raw seek bar progress
     * in the ranges set by initSeekBars. onColorChanged is called from the picker's color and
     * opacity events and from palette taps.
     */
    public interface OnBGEffectListener {
        void onTransparencyChanged(int transparency);

        void onPaddingChanged(int padding);

        void onRoundRadiusChanged(int radius);

        void onBorderWidthChanged(int width);

        void onBorderBlurChanged(int borderBlur);

        void onBrightChanged(int progress);

        void onGaussianBlurChanged(int blur);

        void onColorChanged(int color, int alpha);
    }
}

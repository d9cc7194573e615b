/*
 * Edits the drawing pen's color, opacity, style, stroke width, blur and line spacing, shows the
 * result on a preview view and reports each change to a LayoutListener. When the view is first
 * inflated, initPenSet restores the pen saved as Gson JSON in AppSettings and sets up the seek
 * bars. After that, color-picker, palette, seek-bar and plus/minus input all lead to
 * notifyPenChanged, which reads the four seek bars together with the penColor and penAlpha fields.
 * Palette colors come from a photo picked through EasyPhotos, decoded by Glide and analysed with
 * Palette. When the view is destroyed, savePenSet writes the current values back before the
 * bindings are cleared.
 */
package com.alroto.textstickertool.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alroto.textstickertool.c.LayoutListener;
import com.alroto.textstickertool.model.PenSet;
import com.alroto.textstickertool.ui.adapter.ColorAdapter;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.DrawingPreImageView;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.ImageLoader;
import com.rtugeek.android.colorseekbar.ColorStrings;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.huantansheng.easyphotos.EasyPhotos;

import java.util.ArrayList;
import java.util.List;

public class EditDrawingBoardColorFragment extends BaseFragment {

    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.recyclerview_palette_color)
    RecyclerView recyclerviewPaletteColor;
    @BindView(R.id.preview)
    DrawingPreImageView preview;
    @BindView(R.id.seekbar_drawing_size)
    IndicatorSeekBar seekbarDrawingSize;
    @BindView(R.id.seekbar_drawing_blur)
    IndicatorSeekBar seekbarDrawingBlur;
    @BindView(R.id.seekbar_style)
    IndicatorSeekBar seekbarStyle;
    @BindView(R.id.seekbar_line_space)
    IndicatorSeekBar seekbarLineSpace;

    /**
     * Kept across onDestroyView, so a returning fragment reuses the same inflated hierarchy, and
     * with it the seek bar positions, instead of inflating a new one.
     */
    private View rootView;
    private LayoutListener listener;
    /**
     * The preview combines only the red, green and blue of this value with penAlpha. It stays 0
     * until a saved pen, the picker or a palette swatch sets it.
     */
    private int penColor;
    /**
     * Alpha passed to Color.argb for the preview. It starts at 255, fully opaque, until a saved
     * pen or the opacity bar changes it.
     */
    private int penAlpha = 255;
    /**
     * Set only by initPenSet from saved JSON. It is null when nothing was saved, and then the seek
     * bars fall back to fixed defaults.
     */
    private PenSet penSet;
    /**
     * Set only when onCreateView inflates a new root, so onActivityCreated runs initPenSet once
     * per inflation and not when the cached view is reattached.
     */
    private boolean needsInit;
    private Unbinder unbinder;

    // Restores the last saved pen settings and sets up the seek bars.
    private void initPenSet() {
        if (!TextUtils.isEmpty(AppSettings.getPenSet())) {
            penSet = HttpUtils.getGson().fromJson(AppSettings.getPenSet(), PenSet.class);
        }
        if (penSet != null) {
            penColor = penSet.getColor();
            penAlpha = penSet.getAlpha();
            // Moves the opacity bar without firing its listener, so restoring does not call
            // notifyPenChanged before the seek bars are set up.
            colorPickerView.getColorOpacityBar().setColorBarPositionWithoutListener(penAlpha);
            preview.setDrawingColor(Color.argb(penAlpha,
                    Color.red(penColor),
                    Color.green(penColor),
                    Color.blue(penColor)));
            preview.setSpace(penSet.getSpace());
            preview.setStyle(penSet.getStyle());
            preview.setStrokeWidth(penSet.getStrokeWidth());
            preview.setBlurWidth(penSet.getBlurWidth());
            preview.invalidate();
        }
        // Each bar gets its range, then its saved or default value without notifying, then the
        // shared listener. Attaching the listener last keeps the restore from sending changes.
        // Example: with no saved pen, size starts at 20 within 1..200 and line space at 40.
        seekbarStyle.setMin(0);
        seekbarStyle.setMax(3);
        seekbarStyle.setProgressWithoutListener(penSet == null ? 0 : penSet.getStyle());
        seekbarStyle.setOnSeekChangeListener(seekBarListener);

        seekbarDrawingSize.setMin(1);
        seekbarDrawingSize.setMax(200);
        seekbarDrawingSize.setProgressWithoutListener(penSet == null ? 20 : penSet.getStrokeWidth());
        seekbarDrawingSize.setOnSeekChangeListener(seekBarListener);

        seekbarDrawingBlur.setMin(0);
        seekbarDrawingBlur.setMax(200);
        seekbarDrawingBlur.setProgressWithoutListener(penSet == null ? 0 : penSet.getBlurWidth());
        seekbarDrawingBlur.setOnSeekChangeListener(seekBarListener);

        seekbarLineSpace.setMin(1);
        seekbarLineSpace.setMax(200);
        seekbarLineSpace.setProgressWithoutListener(penSet == null ? 40 : penSet.getSpace());
        seekbarLineSpace.setOnSeekChangeListener(seekBarListener);

        colorPickerView.setOnColorSelectedListener(colorPickerListener);
    }

    /**
     * Only onSeeking reacts. It pushes every current value, not just the bar that moved.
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
            notifyPenChanged();
        }
    };
    /**
     * Color and opacity edits only change the two pen fields. notifyPenChanged then combines them
     * with the current seek bar values.
     */
    private ColorPickerView.OnColorSelectedListener colorPickerListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            penColor = color;
            // Reads the opacity bar's current position instead of the callback's alpha argument,
            // so picking a new hue keeps the opacity that the bar shows.
            penAlpha = colorPickerView.getColorOpacityBar().getColorBarPosition();
            notifyPenChanged();
        }

        @Override
        public void onOpacityChanged(int alpha) {
            penAlpha = alpha;
            notifyPenChanged();
        }
    };

    @Override
    public void onDestroyView() {
        // Must run before unbind, because savePenSet reads the seek bars and unbind sets those
        // fields to null.
        savePenSet();
        unbinder.unbind();
        super.onDestroyView();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_drawing_board_color, container, false);
            needsInit = true;
        }
        // Binding happens on every call, including when rootView is reused, because onDestroyView
        // unbinds each time.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needsInit) {
            needsInit = false;
            initPenSet();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the code passed to start(100) in onViewClicked. Only the first returned photo is
        // used.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Load the picked photo as a bitmap to extract its palette colors
            Glide.with(this)
                    .asBitmap()
                    .load(resultPhotos.get(0).uri)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            buildPalette(resource);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_minus_drawing_size, R.id.iv_add_drawing_size,
            R.id.iv_minus_drawing_blur, R.id.iv_add_drawing_blur,
            R.id.iv_minus_line_space, R.id.iv_add_line_space})
    public void onViewMinusAddClicked(View view) {
        // Each button moves its bar by one step. It uses setProgress rather than the
        // WithoutListener variant used in initPenSet, so the change can reach notifyPenChanged
        // like a drag. The style bar has no buttons.
        switch (view.getId()) {
            case R.id.iv_minus_drawing_size:
                seekbarDrawingSize.setProgress(seekbarDrawingSize.getProgress() - 1);
                break;
            case R.id.iv_add_drawing_size:
                seekbarDrawingSize.setProgress(seekbarDrawingSize.getProgress() + 1);
                break;
            case R.id.iv_minus_drawing_blur:
                seekbarDrawingBlur.setProgress(seekbarDrawingBlur.getProgress() - 1);
                break;
            case R.id.iv_add_drawing_blur:
                seekbarDrawingBlur.setProgress(seekbarDrawingBlur.getProgress() + 1);
                break;
            case R.id.iv_minus_line_space:
                seekbarLineSpace.setProgress(seekbarLineSpace.getProgress() - 1);
                break;
            case R.id.iv_add_line_space:
                seekbarLineSpace.setProgress(seekbarLineSpace.getProgress() + 1);
                break;
        }
    }

    @OnClick(R.id.tv_label_palette)
    public void onViewClicked() {
        // Opens a single-photo album picker with its menu hidden. The result comes back to
        // onActivityResult under request code 100.
        EasyPhotos.createAlbum(this, false, ImageLoader.getInstance())
                .setCount(1)
                .setMenuEnabled(false)
                .start(100);
    }

    private ColorAdapter.OnItemClickListener colorAdapterListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Adapter items are the hex strings built by buildPalette, and parseColor turns them
            // back into an int. Only the color changes, and penAlpha keeps its current value.
            penColor = Color.parseColor(((ColorAdapter) recyclerviewPaletteColor.getAdapter()).getItem(position));
            notifyPenChanged();
        }
    };


    /**
     * Turns the bitmap into a fixed list of seven swatches in this order: light vibrant, vibrant,
     * dark vibrant, light muted, muted, dark muted and dominant. Adapter position 0 is therefore
     * always light vibrant. Any swatch Palette cannot find falls back to Color.GRAY, so the list
     * always has seven entries and several may be gray.
     */
    private void buildPalette(Bitmap bitmap) {
        Palette palette = new Palette.Builder(bitmap).generate();
        List<String> colorList = new ArrayList<>();
        colorList.add(ColorStrings.toHex(palette.getLightVibrantColor(Color.GRAY)));
        colorList.add(ColorStrings.toHex(palette.getVibrantColor(Color.GRAY)));
        colorList.add(ColorStrings.toHex(palette.getDarkVibrantColor(Color.GRAY)));
        colorList.add(ColorStrings.toHex(palette.getLightMutedColor(Color.GRAY)));
        colorList.add(ColorStrings.toHex(palette.getMutedColor(Color.GRAY)));
        colorList.add(ColorStrings.toHex(palette.getDarkMutedColor(Color.GRAY)));
        colorList.add(ColorStrings.toHex(palette.getDominantColor(Color.GRAY)));

        // A new layout manager and adapter are installed on each pick, replacing the previous
        // photo's swatches, and the list is then made visible.
        recyclerviewPaletteColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerviewPaletteColor.setAdapter(new ColorAdapter(colorList, colorAdapterListener));
        recyclerviewPaletteColor.setVisibility(View.VISIBLE);
    }

    /**
     * The seek bars are the only store for style, size, blur and space, so every call sends all
     * six values. With no listener set nothing happens, and that includes the preview refresh.
     */
    private void notifyPenChanged() {
        if (listener != null) {
            listener.onPenChanged(seekbarStyle.getProgress(),
                    seekbarDrawingSize.getProgress(),
                    seekbarDrawingBlur.getProgress(),
                    seekbarLineSpace.getProgress(),
                    penColor,
                    penAlpha);

            // Same color assembly as in initPenSet: penAlpha replaces the alpha of penColor. For
            // example, penColor 0xFF3366CC with penAlpha 128 gives 0x803366CC.
            preview.setDrawingColor(Color.argb(penAlpha,
                    Color.red(penColor),
                    Color.green(penColor),
                    Color.blue(penColor)));
            preview.setSpace(seekbarLineSpace.getProgress());
            preview.setStyle(seekbarStyle.getProgress());
            preview.setStrokeWidth(seekbarDrawingSize.getProgress());
            preview.setBlurWidth(seekbarDrawingBlur.getProgress());
            preview.invalidate();
        }
    }

    /**
     * Stores the same six values that notifyPenChanged reports, as JSON in AppSettings, and
     * initPenSet reads them back on the next inflation.
     */
    private void savePenSet() {
        PenSet penSet = new PenSet(penColor, penAlpha,
                seekbarStyle.getProgress(),
                seekbarDrawingSize.getProgress(),
                seekbarDrawingBlur.getProgress(),
                seekbarLineSpace.getProgress());
        AppSettings.setPenSet(HttpUtils.getGson().toJson(penSet));
    }

    /**
     * Returns this so the call can be chained after construction. Set it before the user edits
     * anything, since notifyPenChanged does nothing without it.
     */
    public EditDrawingBoardColorFragment setListener(LayoutListener listener) {
        this.listener = listener;
        return this;
    }
}

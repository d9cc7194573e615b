/*
 * Lets the user pick a solid background colour three ways: hue, shade and opacity sliders; a row
 * of main colours with a grid of their shades; and a row of colours taken from a photo chosen in
 * the album. Colour picks land in selectedColor and opacity picks land in opacity. Each change
 * except the hue slider's before it reports init done passes both values to the listener set
 * through setOnColorSelectedListener. The view is inflated once and cached, ButterKnife fields are
 * rebound in each onCreateView and cleared in onDestroyView, and setupViews runs in
 * onActivityCreated only after a fresh inflation.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.rtugeek.android.colorseekbar.ColorStrings;
import com.rtugeek.android.colorseekbar.PickerColors;

import com.huantansheng.easyphotos.EasyPhotos;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景纯色选择界面：色相、明暗、透明度滑条，预设颜色和从图片提取的颜色
 */
public class EditBGPureColor2Fragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so these fields are usable only while the view exists.
     */
    @BindView(R.id.colorSeekBar)
    ColorSeekBar colorSeekBar;
    @BindView(R.id.colorSVBar)
    ColorSeekBar colorSVBar;
    @BindView(R.id.colorOpacityBar)
    ColorSeekBar colorOpacityBar;
    @BindView(R.id.recyclerview_color)
    RecyclerView recyclerviewColor;
    @BindView(R.id.recyclerview_color_detail)
    RecyclerView recyclerviewColorDetail;
    @BindView(R.id.recyclerview_palette_color)
    RecyclerView recyclerviewPaletteColor;

    /**
     * Set when onCreateView inflates a new view and cleared once onActivityCreated has run
     * setupViews, so a cached view is not set up twice.
     */
    private boolean needsInit;
    private boolean defaultWhite;
    /**
     * Colour as an int, kept apart from the opacity; it stays 0 until some control reports a
     * colour.
     */
    private int selectedColor;
    /**
     * Alpha from the opacity bar, from 0 to 255; it starts at 255 to match that bar's starting
     * position.
     */
    private int opacity = 255;
    private View rootView;
    private Unbinder unbinder;

    /**
     * May stay null, so each notifying path checks for null before calling it.
     */
    private ColorPickerView.OnColorSelectedListener colorSelectedListener;

    private void setupViews() {
        colorSeekBar.setMaxPosition(1000);
        colorSeekBar.setColorBarPosition(0);
        colorSeekBar.setBarHeight(5);
        colorSeekBar.setThumbHeight(30);

        colorSVBar.setMaxPosition(1000);
        // Starts at 500, the middle of the 0 to 1000 range.
        colorSVBar.setColorBarPosition(500);
        colorSVBar.setBarHeight(5);
        colorSVBar.setThumbHeight(30);

        // With a range of 0 to 255 and a start of 255, the bar's position can serve directly as
        // alpha, which onOpacityChanged relies on.
        colorOpacityBar.setMaxPosition(255);
        colorOpacityBar.setColorBarPosition(255);
        colorOpacityBar.setBarHeight(5);
        colorOpacityBar.setThumbHeight(30);

        // Until the hue bar reports init done, its changes only update selectedColor and reseed
        // the shade bar, without notifying. Its init-done callback then swaps in a listener that
        // also notifies. The shade and opacity bars get no change listener at all until their own
        // init-done callbacks.
        colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> onHueChanged(colorBarPosition, alphaBarPosition, color));
        colorSeekBar.setOnInitDoneListener(() -> setupHueListener());
        colorSVBar.setOnInitDoneListener(() -> setupSvListener());
        colorOpacityBar.setOnInitDoneListener(() -> setupOpacityListener());

        recyclerviewColor.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerviewColor.setAdapter(new ColorAdapter(PickerColors.mainColors(), mainColorListener));
        // Seven shades per row. The grid starts with the shades of MAIN_COLORS[0], which matches
        // main position 0 being marked selected.
        recyclerviewColorDetail.setLayoutManager(new StaggeredGridLayoutManager(7, RecyclerView.VERTICAL));
        recyclerviewColorDetail.setAdapter(new ColorAdapter(PickerColors.shades(PickerColors.MAIN_COLORS[0]), detailColorListener));

        ((ColorAdapter) recyclerviewColor.getAdapter()).setSelectedPosition(0);

        recyclerviewColor.setNestedScrollingEnabled(false);
        recyclerviewColorDetail.setNestedScrollingEnabled(false);
    }

    private void setupOpacityListener() {
        colorOpacityBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> onOpacityChanged(colorBarPosition, alphaBarPosition, color));
    }

    private void setupHueListener() {
        colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> onHueChangedWithSv(colorBarPosition, alphaBarPosition, color));
    }

    private void setupSvListener() {
        colorSVBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> onSvChanged(colorBarPosition, alphaBarPosition, color));
    }

    private void onSvChanged(int colorBarPosition, int alphaBarPosition, int color) {
        selectedColor = color;
        if (colorSelectedListener != null) {
            colorSelectedListener.onColorChanged(selectedColor, opacity);
        }
    }

    private void onOpacityChanged(int colorBarPosition, int alphaBarPosition, int color) {
        // The opacity comes from the bar position, not the colour argument: with a max of 255, a
        // thumb at 128 gives opacity 128. selectedColor is left unchanged.
        opacity = colorBarPosition;
        if (colorSelectedListener != null) {
            colorSelectedListener.onColorChanged(selectedColor, opacity);
        }
    }

    private void onHueChangedWithSv(int colorBarPosition, int alphaBarPosition, int color) {
        selectedColor = color;
        // Reseeds the shade bar as white, the new hue, then black. selectedColor becomes the raw
        // hue until the shade bar reports a change.
        colorSVBar.setColorSeeds(new int[]{Color.WHITE, selectedColor, Color.BLACK});

        if (colorSelectedListener != null) {
            colorSelectedListener.onColorChanged(selectedColor, opacity);
        }
    }

    private void onHueChanged(int colorBarPosition, int alphaBarPosition, int color) {
        // Same reseeding as onHueChangedWithSv, but without calling the listener.
        selectedColor = color;
        colorSVBar.setColorSeeds(new int[]{Color.WHITE, selectedColor, Color.BLACK});
    }

    /**
     * Returns this so the setters can be chained.
     */
    public EditBGPureColor2Fragment setDefaultWhite(boolean defaultWhite) {
        this.defaultWhite = defaultWhite;
        return this;
    }

    public EditBGPureColor2Fragment setOnColorSelectedListener(ColorPickerView.OnColorSelectedListener colorSelectedListener) {
        this.colorSelectedListener = colorSelectedListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupViews needs the bound views, so it runs here after onCreateView, and only when
        // needsInit marks a new inflation.
        if (needsInit) {
            needsInit = false;
            setupViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read only on RESULT_OK, and request code 100 matches the start(100) call
        // in onViewClicked.
        if (resultCode == Activity.RESULT_OK) {
            //相册
            if (requestCode == 100) {
                // Reads the photo list from the result extra and uses its first entry; setCount(1)
                // limits the album to one pick.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                // Glide loads the photo asynchronously and hands the decoded bitmap to
                // onResourceReady, where the palette is built.
                Glide.with(this).asBitmap().load(resultPhotos.get(0).uri).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        extractPalette(resource);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view survives onDestroyView, so a later onCreateView returns the same view
        // with its state and only needs to rebind.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_pure_color2, container, false);
            needsInit = true;
        }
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
        // Clears the bound fields while rootView stays, so a recreated view reuses it.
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

    @OnClick(R.id.tv_label_palette)
    public void onViewClicked() {
        // Opens the album for a single photo under request code 100, which onActivityResult
        // handles.
        EasyPhotos.createAlbum(this, false, ImageLoader.getInstance()).setCount(1).setMenuEnabled(false).start(100);
    }

    private ColorAdapter.OnItemClickListener mainColorListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Picking a main colour also swaps the detail grid to that entry's shades from PickerColors.MAIN_COLORS.
            // The positions of PickerColors.mainColors() and PickerColors.MAIN_COLORS must line up.
            selectedColor = Color.parseColor(PickerColors.mainColors().get(position));

            ((ColorAdapter) recyclerviewColor.getAdapter()).setSelectedPosition(position);
            // The new detail adapter is given no selected position, and the colour reported is the
            // main colour, not one of its shades.
            recyclerviewColorDetail.setAdapter(new ColorAdapter(PickerColors.shades(PickerColors.MAIN_COLORS[position]), detailColorListener));

            if (colorSelectedListener != null) {
                colorSelectedListener.onColorChanged(selectedColor, opacity);
            }
        }
    };

    private ColorAdapter.OnItemClickListener detailColorListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reads from the adapter currently set, so the position refers to the shades of the
            // last main colour picked.
            selectedColor = Color.parseColor(((ColorAdapter) recyclerviewColorDetail.getAdapter()).getItem(position));

            if (colorSelectedListener != null) {
                colorSelectedListener.onColorChanged(selectedColor, opacity);
            }
        }
    };

    private ColorAdapter.OnItemClickListener paletteColorListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // This adapter exists only after extractPalette has run for a chosen photo.
            selectedColor = Color.parseColor(((ColorAdapter) recyclerviewPaletteColor.getAdapter()).getItem(position));

            if (colorSelectedListener != null) {
                colorSelectedListener.onColorChanged(selectedColor, opacity);
            }
        }
    };

    private void extractPalette(Bitmap bitmap) {
        // generate() computes the swatches synchronously on the calling thread.
        Palette palette = new Palette.Builder(bitmap).generate();

        //调色板，获取各种颜色
        List<String> paletteColorList = new ArrayList<>();
        // Seven entries in a fixed order: light vibrant, vibrant, dark vibrant, light muted,
        // muted, dark muted, dominant. Any swatch the image lacks falls back to grey, so the list
        // always holds seven colours and may repeat grey.
        paletteColorList.add(ColorStrings.toHex(palette.getLightVibrantColor(Color.GRAY)));
        paletteColorList.add(ColorStrings.toHex(palette.getVibrantColor(Color.GRAY)));
        paletteColorList.add(ColorStrings.toHex(palette.getDarkVibrantColor(Color.GRAY)));
        paletteColorList.add(ColorStrings.toHex(palette.getLightMutedColor(Color.GRAY)));
        paletteColorList.add(ColorStrings.toHex(palette.getMutedColor(Color.GRAY)));
        paletteColorList.add(ColorStrings.toHex(palette.getDarkMutedColor(Color.GRAY)));
        paletteColorList.add(ColorStrings.toHex(palette.getDominantColor(Color.GRAY)));

        // Each photo pick replaces both the layout manager and the adapter, so the row shows only
        // the latest photo's colours.
        recyclerviewPaletteColor.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerviewPaletteColor.setAdapter(new ColorAdapter(paletteColorList, paletteColorListener));
    }
}

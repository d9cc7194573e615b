/*
 * Combines three seek bars and two colour lists into a colour and opacity picker that reports to
 * one optional listener. The hue bar's colour becomes the middle of the saturation bar's white,
 * hue, black seeds, the lists pick a main colour and then one of its shades, and the opacity bar
 * sets alpha 0–255. Every colour change reports the current colour with the stored opacity, while
 * opacity changes report alpha alone. The bars' reporting listeners are installed only from their
 * init-done callbacks.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.adapter.ColorAdapter;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.rtugeek.android.colorseekbar.PickerColors;

public class ColorPickerView extends FrameLayout {

    public interface OnColorSelectedListener {

        void onColorChanged(int color, int alpha);

        void onOpacityChanged(int alpha);
    }

    /**
     * Alpha sent with every colour change; starts fully opaque to match the opacity bar's starting
     * position.
     */
    public int opacity = 255;

    /**
     * Last colour picked from any bar or list.
     */
    public int color;
    boolean defaultWhite;

    private OnColorSelectedListener listener;

    ColorSeekBar colorSeekBar;
    ColorSeekBar svBar;
    ColorSeekBar opacityBar;

    private ColorAdapter.OnItemClickListener colorListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // mainColors() and MAIN_COLORS are both indexed by the tapped position; that colour's
            // shades then replace the detail list.
            color = Color.parseColor(PickerColors.mainColors().get(position));
            ((ColorAdapter) colorRecycler.getAdapter()).setSelectedPosition(position);
            detailRecycler.setAdapter(new ColorAdapter(PickerColors.shades(PickerColors.MAIN_COLORS[position]), detailListener));
            if (listener != null) listener.onColorChanged(color, opacity);
        }
    };
    private ColorAdapter.OnItemClickListener detailListener = new ColorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reads from whichever detail adapter is current, which each main-colour tap replaces.
            color = Color.parseColor(((ColorAdapter) detailRecycler.getAdapter()).getItem(position));
            if (listener != null) listener.onColorChanged(color, opacity);
        }
    };
    RecyclerView colorRecycler;
    RecyclerView detailRecycler;

    private void initViews() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_color_picker, this, true);
        colorSeekBar = findViewById(R.id.colorSeekBar);
        svBar = findViewById(R.id.colorSVBar);
        opacityBar = findViewById(R.id.colorOpacityBar);
        colorRecycler = findViewById(R.id.recyclerview_color);
        detailRecycler = findViewById(R.id.recyclerview_color_detail);
        // Hue bar spans positions 0–1000 and starts at 0.
        colorSeekBar.setMaxPosition(1000);
        colorSeekBar.setColorBarPosition(0);
        colorSeekBar.setBarHeight(5);
        colorSeekBar.setThumbHeight(30);

        svBar.setMaxPosition(1000);
        svBar.setColorBarPosition(500);
        svBar.setBarHeight(5);
        svBar.setThumbHeight(30);

        // Positions equal alpha values, so the bar starts fully opaque and onOpacitySelected takes
        // the position itself as the opacity.
        opacityBar.setMaxPosition(255);
        opacityBar.setColorBarPosition(255);
        opacityBar.setBarHeight(5);
        opacityBar.setThumbHeight(30);

        // Until the hue bar reports init done, hue changes only reseed the SV bar without
        // notifying; onHueReady then swaps in onHueSelected.
        colorSeekBar.setOnColorChangeListener((position, alphaPosition, color) -> onHueChanged(position, alphaPosition, color));
        colorSeekBar.setOnInitDoneListener(() -> onHueReady());
        svBar.setOnInitDoneListener(() -> onSvReady());
        opacityBar.setOnInitDoneListener(() -> onOpacityReady());
        colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        colorRecycler.setAdapter(new ColorAdapter(PickerColors.mainColors(), colorListener));
        // Shades shown seven per row, starting with the first main colour's shades to match the
        // selected position 0 below.
        detailRecycler.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        detailRecycler.setAdapter(new ColorAdapter(PickerColors.shades(PickerColors.MAIN_COLORS[0]), detailListener));
        ((ColorAdapter) colorRecycler.getAdapter()).setSelectedPosition(0);
        // The lists don't take part in a parent's nested scrolling.
        colorRecycler.setNestedScrollingEnabled(false);
        detailRecycler.setNestedScrollingEnabled(false);
    }

    private void onHueChanged(int position, int alphaPosition, int newColor) {
        this.color = newColor;
        svBar.setColorSeeds(new int[]{
                Color.WHITE, newColor, Color.BLACK
        });
    }

    /**
     * Same reseeding as onHueChanged, but also notifies the listener with the new hue and current
     * opacity.
     */
    private void onHueSelected(int position, int alphaPosition, int newColor) {
        this.color = newColor;
        svBar.setColorSeeds(new int[]{
                Color.WHITE, newColor, Color.BLACK
        });
        if (listener != null) listener.onColorChanged(color, opacity);
    }

    private void onHueReady() {
        colorSeekBar.setOnColorChangeListener((position, alphaPosition, color) -> onHueSelected(position, alphaPosition, color));
    }

    private void onSvSelected(int position, int alphaPosition, int newColor) {
        this.color = newColor;
        if (listener != null) listener.onColorChanged(color, opacity);
    }

    private void onSvReady() {
        svBar.setOnColorChangeListener((position, alphaPosition, color) -> onSvSelected(position, alphaPosition, color));
    }

    private void onOpacitySelected(int opacity, int alphaPosition, int barColor) {
        this.opacity = opacity;
        if (listener != null) listener.onOpacityChanged(this.opacity);
    }

    private void onOpacityReady() {
        opacityBar.setOnColorChangeListener((position, alphaPosition, barColor) -> onOpacitySelected(position, alphaPosition, barColor));
    }

    public ColorPickerView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Returns the opacity bar itself, letting callers set its position directly.
     */
    public ColorSeekBar getColorOpacityBar() {
        return opacityBar;
    }

    public void setDefaultWhite(boolean defaultWhite) {
        this.defaultWhite = defaultWhite;
    }

    public ColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Replaces any previous listener; null stops notifications.
     */
    public void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.listener = onColorSelectedListener;
    }
}

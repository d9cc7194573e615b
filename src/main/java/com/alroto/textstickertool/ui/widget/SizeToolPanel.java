/*
 * Lets the user choose a width and a height in pixels with two seek bars whose ranges run from
 * zero to the screen size held in App. Ratio buttons derive the height from the current width, the
 * full button moves both bars to their maximum, and the plus and minus buttons step one bar by one
 * unit, clamped to its range. Both seek bar callbacks share one listener field and report the pair
 * as (width, height), taking the other value from the other bar's current progress; events that
 * arrive before a listener is set are dropped.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.utils.DensityUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class SizeToolPanel extends FrameLayout {

    /**
     * Preset ratio buttons and the one-step plus and minus buttons; all are looked up from the
     * inflated layout in initViews, so every constructor calls it before any of these are used.
     */
    private ImageView oneToOneView, fourToThreeView, threeToFourView, sixteenToNineView,
            nineToSixteenView, fullView, minusWidthView, addWidthView, minusHeightView,
            addHeightView;

    /**
     * Width and height in pixels; their progress values are the numbers handed to the listener.
     */
    private IndicatorSeekBar widthSeekBar, heightSeekBar;

    /**
     * Null until setOnSizeChangedListener is called; both seek bar callbacks check for null before
     * using it.
     */
    private SizeToolPanelListener sizeChangedListener;

    public SizeToolPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Attaches the layout to this panel (attachToRoot true), so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_sheet_size_tool, this, true);

        oneToOneView = findViewById(R.id.iv_size_1_1);
        fourToThreeView = findViewById(R.id.iv_size_4_3);
        threeToFourView = findViewById(R.id.iv_size_3_4);
        sixteenToNineView = findViewById(R.id.iv_size_16_9);
        nineToSixteenView = findViewById(R.id.iv_size_9_16);
        fullView = findViewById(R.id.iv_size_full);
        minusWidthView = findViewById(R.id.iv_minus_w);
        addWidthView = findViewById(R.id.iv_add_w);
        minusHeightView = findViewById(R.id.iv_minus_h);
        addHeightView = findViewById(R.id.iv_add_h);
        widthSeekBar = findViewById(R.id.seekbar_w);
        heightSeekBar = findViewById(R.id.seekbar_h);
        // Width range is zero up to App.mScreenWidth and starts at its maximum.
        widthSeekBar.setMin(0);
        widthSeekBar.setMax(App.mScreenWidth);
        widthSeekBar.setProgress(App.mScreenWidth);
        heightSeekBar.setMin(0);
        heightSeekBar.setMax(App.mScreenHeight);
        heightSeekBar.setProgress(App.mScreenWidth);

        oneToOneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Square preset: the height copies the width's current progress.
                heightSeekBar.setProgress(widthSeekBar.getProgress());
            }
        });
        fourToThreeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multiplies before dividing so integer truncation happens once: width 1080 gives
                // 1080 * 3 / 4 = 810, width 1001 gives 3003 / 4 = 750.
                heightSeekBar.setProgress(widthSeekBar.getProgress() * 3 / 4);
            }
        });
        threeToFourView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Width 810 gives 810 * 4 / 3 = 1080.
                heightSeekBar.setProgress(widthSeekBar.getProgress() * 4 / 3);
            }
        });
        sixteenToNineView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heightSeekBar.setProgress(widthSeekBar.getProgress() * 9 / 16);
            }
        });
        nineToSixteenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the derived height at the height bar's maximum: width 1080 gives 1080 * 16
                // / 9 = 1920, so with a maximum of 1800 the height becomes 1800, while width 900
                // gives 1600, which fits and is used as is.
                heightSeekBar.setProgress(widthSeekBar.getProgress() * 16 / 9 <= heightSeekBar.getMax() ? widthSeekBar.getProgress() * 16 / 9 : heightSeekBar.getMax());
            }
        });
        fullView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full preset fills both ranges, giving the screen width and the screen height.
                widthSeekBar.setProgress(widthSeekBar.getMax());
                heightSeekBar.setProgress(heightSeekBar.getMax());
            }
        });
        minusWidthView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by one but not below zero, so a bar already at zero stays there.
                widthSeekBar.setProgress(widthSeekBar.getProgress() - 1 >= 0 ? widthSeekBar.getProgress() - 1 : 0);
            }
        });
        addWidthView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up by one but not past the maximum; at the maximum the value is left
                // unchanged.
                widthSeekBar.setProgress(widthSeekBar.getProgress() + 1 <= widthSeekBar.getMax() ? widthSeekBar.getProgress() + 1 : widthSeekBar.getMax());
            }
        });
        minusHeightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heightSeekBar.setProgress(heightSeekBar.getProgress() - 1 >= 0 ? heightSeekBar.getProgress() - 1 : 0);
            }
        });
        addHeightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heightSeekBar.setProgress(heightSeekBar.getProgress() + 1 <= heightSeekBar.getMax() ? heightSeekBar.getProgress() + 1 : heightSeekBar.getMax());
            }
        });


        widthSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (null != sizeChangedListener) {
                    // The new width comes from the seek event and the height from the other bar's
                    // current progress, so the listener always receives both values together.
                    sizeChangedListener.onSizeChanged(seekParams.progress, heightSeekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });


        heightSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (null != sizeChangedListener) {
                    // Mirrors the width callback: width is read from the width bar, height from
                    // the event.
                    sizeChangedListener.onSizeChanged(widthSeekBar.getProgress(), seekParams.progress);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });


    }

    /**
     * Replaces any earlier listener; passing null stops size reports.
     */
    public void setOnSizeChangedListener(SizeToolPanelListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface SizeToolPanelListener {
        /**
         * Called with the width first, then the height, both in the seek bars' pixel units.
         */
        void onSizeChanged(int w, int h);
    }

    /**
     * Used when the panel is inflated from XML; like the other constructors it builds its child
     * views itself.
     */
    public SizeToolPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SizeToolPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}

// Stand-in for the IndicatorSeekBar library (not served by any registry): a seek bar over a float
// range with int progress, handing the work to a wrapped android.widget.SeekBar; discrete (one
// step per tick) when isb_ticks_count > 1.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.alroto.textstickertool.R;

public class IndicatorSeekBar extends FrameLayout {
    private final SeekBar bar;
    private final int ticks;
    private float min, max, progress;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0);
        max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100);
        progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
        ticks = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
        a.recycle();
        // A plain platform SeekBar does all the drawing, so there is no indicator bubble, tick
        // marks or tick texts as the library draws.
        bar = new SeekBar(context);
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        refresh();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                if (!fromUser) return;
                progress = valueAt(position);
                if (listener != null) listener.onSeeking(params(true));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    private int steps() {
        return ticks > 1 ? ticks - 1 : Math.max(1, Math.round(max - min));
    }

    private float valueAt(int position) {
        return Math.max(min, Math.min(max, min + position * (max - min) / steps()));
    }

    private void refresh() {
        bar.setMax(steps());
        bar.setProgress(max > min ? Math.round((progress - min) / (max - min) * steps()) : 0);
        progress = valueAt(bar.getProgress());
    }

    private SeekParams params(boolean fromUser) {
        SeekParams p = new SeekParams(this);
        p.progress = getProgress();
        p.progressFloat = progress;
        p.fromUser = fromUser;
        p.thumbPosition = ticks > 1 ? bar.getProgress() : 0;
        return p;
    }

    public void setMin(float min) {
        this.min = min;
        refresh();
    }

    public void setMax(float max) {
        this.max = max;
        refresh();
    }

    public float getMax() {
        return max;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    /** Moves the thumb and, when the progress changed, calls onSeeking with fromUser = false. */
    public void setProgress(float progress) {
        float old = this.progress;
        setProgressWithoutListener(progress);
        if (listener != null && this.progress != old) listener.onSeeking(params(false));
    }

    public void setProgressWithoutListener(float progress) {
        this.progress = progress;
        refresh();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }
}

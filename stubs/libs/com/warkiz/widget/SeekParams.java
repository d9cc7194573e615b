// Stand-in for the IndicatorSeekBar library (not served by any registry): what onSeeking reports.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    /** Tick index on a discrete bar (isb_ticks_count > 1), 0 on a continuous one. */
    public int thumbPosition;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}

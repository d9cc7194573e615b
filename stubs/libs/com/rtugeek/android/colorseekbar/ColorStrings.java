// The app's own helper (not a library stand-in), kept in this package because the app
// imports it from here: a colour int as a hex string that Color.parseColor accepts.
package com.rtugeek.android.colorseekbar;

import android.graphics.Color;

public class ColorStrings {
    /** "#RRGGBB", or "#AARRGGBB" when the colour is not opaque. */
    public static String toHex(int color) {
        return Color.alpha(color) == 255 ? String.format("#%06X", color & 0xFFFFFF) : String.format("#%08X", color);
    }
}

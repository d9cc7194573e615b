// The app's own helper (not a library stand-in), kept in this package because the app
// imports it from here: the colour picker's main swatches and the shades of each.
package com.rtugeek.android.colorseekbar;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PickerColors {
    /** The main colours, in the order of mainColors(). */
    public static final int[] MAIN_COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4,
            0xFF009688, 0xFF4CAF50, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E
    };

    /** The main colours as hex strings. */
    public static List<String> mainColors() {
        List<String> list = new ArrayList<>();
        for (int color : MAIN_COLORS) list.add(ColorStrings.toHex(color));
        return list;
    }

    /** 21 shades of a main colour (three rows of 7): from near white through the colour itself to near black. */
    public static List<String> shades(int color) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            float f = (i - 11) / 11f; // -10/11 .. 10/11: < 0 towards white, > 0 towards black
            int to = f < 0 ? Color.WHITE : Color.BLACK;
            float t = Math.abs(f);
            list.add(ColorStrings.toHex(Color.rgb(Math.round(Color.red(color) + (Color.red(to) - Color.red(color)) * t),
                    Math.round(Color.green(color) + (Color.green(to) - Color.green(color)) * t),
                    Math.round(Color.blue(color) + (Color.blue(to) - Color.blue(color)) * t))));
        }
        return list;
    }
}

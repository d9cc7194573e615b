package com.alroto.textstickertool.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Font files by path. Text views ask on every draw, so loaded fonts are kept.
 */
public class FontUtil {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /** The font at path; null, empty or an unreadable file gives Typeface.DEFAULT. */
    public static synchronized Typeface getTypeface(String path) {
        if (TextUtils.isEmpty(path)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            File file = new File(path);
            try {
                typeface = file.canRead() ? Typeface.createFromFile(file) : null;
            } catch (RuntimeException e) {
                // Not a font the platform can read.
                typeface = null;
            }
            if (typeface == null) {
                return Typeface.DEFAULT;
            }
            CACHE.put(path, typeface);
        }
        return typeface;
    }
}

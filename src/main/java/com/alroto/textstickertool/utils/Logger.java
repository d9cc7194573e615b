package com.alroto.textstickertool.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class Logger {

    public static void log(String tag, String msg) {
        // Log.d rejects a null message.
        Log.d(tag, String.valueOf(msg));
    }
}

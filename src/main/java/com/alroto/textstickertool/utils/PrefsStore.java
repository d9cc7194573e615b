package com.alroto.textstickertool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Persistent key-value store over SharedPreferences. Values keep the type they were stored with.
 */
public class PrefsStore {

    private static final String PREFS_NAME = "textstickertool_prefs";

    private static PrefsStore instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    PrefsStore(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** One store per Application (a test run makes a new Application for every test). */
    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    /**
     * The value as stored (Integer, Long, Boolean, Float, String or Set), or null for a missing
     * key.
     */
    public Object get(String key) {
        return prefs.getAll().get(key);
    }

    /** Stores Integer, Long, Boolean, Float, String or Set<String> keeping the type; null removes. */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException("Unsupported type " + value.getClass().getName() + " for " + key);
        }
        editor.apply();
    }

    /** The stored String, or null for a missing key. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

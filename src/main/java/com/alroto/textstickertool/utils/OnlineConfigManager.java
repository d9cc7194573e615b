package com.alroto.textstickertool.utils;

import android.text.TextUtils;

import com.alroto.textstickertool.App;
import com.alroto.textstickertool.model.OnlineConfig;
import com.google.gson.JsonParseException;

/**
 * The remote config: the last saved JSON, kept in the PrefsStore so the app starts with it, and
 * parsed by Gson into OnlineConfig (JSON keys = field names).
 */
public class OnlineConfigManager {

    static final String KEY_CONFIG = "online_config";

    private static OnlineConfig config;
    /** The store config was read from; a new one (new Application) is read again. */
    private static PrefsStore configStore;

    /** Never null: an empty OnlineConfig (Java defaults) until a config has been saved. */
    public static synchronized OnlineConfig getConfig() {
        PrefsStore store = PrefsStore.getInstance(App.getInstance());
        if (config == null || configStore != store) {
            configStore = store;
            config = parse(store.getString(KEY_CONFIG));
            if (config == null) {
                config = new OnlineConfig();
            }
        }
        return config;
    }

    /** Stores the JSON and uses it at once; JSON that does not parse keeps the current config. */
    public static synchronized void saveConfig(String json) {
        OnlineConfig parsed = parse(json);
        if (parsed == null) {
            Logger.log("OnlineConfig", "not saved: " + json);
            return;
        }
        configStore = PrefsStore.getInstance(App.getInstance());
        configStore.putString(KEY_CONFIG, json);
        config = parsed;
    }

    /**
     * True while the running version is under store review: the config's market_checking names
     * its version name (a comma-separated list). Ads and the rating row are then left out.
     */
    public static boolean isInStoreReview() {
        String checking = getConfig().getMarket_checking();
        if (TextUtils.isEmpty(checking)) {
            return false;
        }
        String versionName = DensityUtils.getVersionName();
        for (String name : checking.split(",")) {
            if (name.trim().equals(versionName)) {
                return true;
            }
        }
        return false;
    }

    private static OnlineConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return HttpUtils.getGson().fromJson(json, OnlineConfig.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

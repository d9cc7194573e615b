/*
 * Keeps app settings as lazily loaded static caches backed by a PrefsStore. Each getter reads its
 * key from the store only while its field is unset (null for strings, zero or less for numbers),
 * then returns the cached field. Each setter writes the field and the store together. The store is
 * built from App.getInstance() on first use, so the application instance must exist before any
 * accessor runs.
 */
package com.alroto.textstickertool.utils;

import com.alroto.textstickertool.App;

public class AppSettings {

	public static PrefsStore store;

	public static final String KEY_WEBSITE = "my_website";

	public static String website;

	public static String getWebsite() {
		// A missing entry leaves the field null, so the store is queried again on every call until
		// a value is set.
		if (website == null) {
			website = getStore().getString(KEY_WEBSITE);
		}
		return website == null ? "" : website;
	}

	public static void setWebsite(String url) {
		website = url;
		getStore().putString(KEY_WEBSITE, url);
	}

	public static final String KEY_TAOTU_TIPS = "taotu_tips";

	public static int taotuTips;

	public static int getTaotuTips() {
		// Zero counts as unset, so a stored 0 is re-read on every call. The stored value must be
		// an Integer or the cast fails.
		if (taotuTips <= 0) {
			Object v = getStore().get(KEY_TAOTU_TIPS);
			taotuTips = v == null ? 0 : (Integer) v;
		}
		return taotuTips;
	}

	public static void setTaotuTips(int value) {
		taotuTips = value;
		getStore().put(KEY_TAOTU_TIPS, value);
	}

	/**
	 * Every accessor goes through here, so whichever is called first creates the shared store.
	 */
	public static PrefsStore getStore() {
		if (store == null) {
			store = PrefsStore.getInstance(App.getInstance());
		}
		return store;
	}

	public static final String KEY_COMMON_EFFECT = "common_effect";

	public static String commonEffect;

	public static String getCommonEffect() {
		if (commonEffect == null) {
			commonEffect = getStore().getString(KEY_COMMON_EFFECT);
		}
		return commonEffect == null ? "" : commonEffect;
	}

	public static void setCommonEffect(String value) {
		commonEffect = value;
		getStore().putString(KEY_COMMON_EFFECT, value);
	}

	public static final String KEY_HAOPING = "haoping";

	public static int haoping;

	public static int getHaoping() {
		if (haoping <= 0) {
			Object v = getStore().get(KEY_HAOPING);
			haoping = v == null ? 0 : (Integer) v;
		}
		return haoping;
	}

	public static void setHaoping(int value) {
		haoping = value;
		getStore().put(KEY_HAOPING, value);
	}

	public static final String KEY_CHECK_HAOPING = "check_haoping";

	public static long checkHaoPing;

	public static long getCheckHaoPing() {
		if (checkHaoPing <= 0) {
			Object v = getStore().get(KEY_CHECK_HAOPING);
			// This key must hold a Long; an Integer stored under it would fail the cast.
			checkHaoPing = v == null ? 0 : (Long) v;
		}
		return checkHaoPing;
	}

	public static void setCheckHaoPing(long value) {
		checkHaoPing = value;
		getStore().put(KEY_CHECK_HAOPING, value);
	}

	public static final String KEY_BG_IMG = "bg_img";

	public static String bgImg;

	public static String getBgImg() {
		if (bgImg == null) {
			bgImg = getStore().getString(KEY_BG_IMG);
		}
		return bgImg == null ? "" : bgImg;
	}

	public static void setBgImg(String value) {
		bgImg = value;
		getStore().putString(KEY_BG_IMG, value);
	}

	public static final String KEY_HOME_TIPS = "home_tips";

	public static final String KEY_SHOW_IMG_TIMES = "show_img_times";

	public static int showImgTimes;

	public static int getShowImgTimes() {
		if (showImgTimes <= 0) {
			Object o = getStore().get(KEY_SHOW_IMG_TIMES);
			// A missing entry yields 1 rather than 0. On a fresh install the first call returns 1
			// and caches it, so later calls skip the store.
			showImgTimes = o == null ? 1 : (Integer) o;
		}
		return showImgTimes;
	}

	public static void setShowImgTimes(int times) {
		// A value of 0 or less is cached, but the next get treats it as unset and reloads from the
		// store.
		showImgTimes = times;
		getStore().put(KEY_SHOW_IMG_TIMES, times);
	}

	public static final String KEY_PEN_SET = "pen_set";

	public static String penSet;

	public static String getPenSet() {
		if (penSet == null) {
			penSet = getStore().getString(KEY_PEN_SET);
		}
		return penSet == null ? "" : penSet;
	}

	public static void setPenSet(String value) {
		penSet = value;
		getStore().putString(KEY_PEN_SET, value);
	}
}

/*
 * Read-only holder for a set of remote settings. Most of them are ad-related strings and int
 * flags, alongside search strings, urls and a nested version-update entry. No constructor or
 * setter is shown, so values arrive only by filling the private fields directly. Each getter
 * returns its field unchanged.
 */
package com.alroto.textstickertool.model;

public class OnlineConfig {

    /**
     * Int fields such as this default to 0 and String fields default to null until assigned,
     * because the class declares no constructor, initialisers or setters.
     */
    private int icon_open;
    private String resource_type;
    private String category_pic_search;
    private String ad_csj_appid;
    private String category_juzi;
    private String tab_search3;
    private int feedback;
    /**
     * ad_native_interval_pos and ad_native_first_pos are plain ints with no range check, so
     * whatever value is stored, including negatives, is handed back as is.
     */
    private int ad_native_interval_pos;
    private String ad_posid_splash1;
    private int ad_native_first_pos;
    private int update_flag;
    private int ad_inter_inteval;
    private String ad_csj_posid_iad;
    private String ad_posid_iad3;
    private String avoid_search;
    private String icon_search;
    private String ad_posid_iad1;
    private String haoping;
    private String ad_posid_native;
    private String ad_csj_posid_splash;
    private String ad_csj_posid_iad1;
    private String ad_csj_posid_iad2;
    private int jumpADTime;
    private String ad_posid_iad2;
    private int ad_open_self;
    private String ad_csj_posid_iad3;
    private String ad_posid_banner;
    /**
     * This is the only nested object in the class; getVersion_update returns null when no entry
     * was assigned, so callers must check it before reading its fields.
     */
    private VersionUpdateBean version_update;
    private String cutout_url;
    private String tab_search2;
    private int ad_native_load_num;
    private String ad_appid;
    private int autoUpload;
    private String ad_posid_splash;
    private int typeAD;
    private String ad_posid_iad5;
    private int ad_open;
    private String home_url;
    private int saveADShowTime;
    private String ad_posid_iad4;
    private int ad_show_after_background;
    private String market_checking;

    /**
     * Getter names keep the field's underscores, for example getIcon_open for icon_open, and apply
     * no conversion or fallback value.
     */
    public int getIcon_open() {
        return icon_open;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getCategory_pic_search() {
        return category_pic_search;
    }

    public String getAd_csj_appid() {
        return ad_csj_appid;
    }

    public String getCategory_juzi() {
        return category_juzi;
    }

    public String getTab_search3() {
        return tab_search3;
    }

    public int getFeedback() {
        return feedback;
    }

    public int getAd_native_interval_pos() {
        return ad_native_interval_pos;
    }

    public String getAd_posid_splash1() {
        return ad_posid_splash1;
    }

    public int getAd_native_first_pos() {
        return ad_native_first_pos;
    }

    public int getUpdate_flag() {
        return update_flag;
    }

    public int getAd_inter_inteval() {
        return ad_inter_inteval;
    }

    public String getAd_csj_posid_iad() {
        return ad_csj_posid_iad;
    }

    public String getAd_posid_iad3() {
        return ad_posid_iad3;
    }

    public String getAvoid_search() {
        return avoid_search;
    }

    public String getIcon_search() {
        return icon_search;
    }

    public String getAd_posid_iad1() {
        return ad_posid_iad1;
    }

    public String getHaoping() {
        return haoping;
    }

    public String getAd_posid_native() {
        return ad_posid_native;
    }

    public String getAd_csj_posid_splash() {
        return ad_csj_posid_splash;
    }

    public String getAd_csj_posid_iad1() {
        return ad_csj_posid_iad1;
    }

    public String getAd_csj_posid_iad2() {
        return ad_csj_posid_iad2;
    }

    public int getJumpADTime() {
        return jumpADTime;
    }

    public String getAd_posid_iad2() {
        return ad_posid_iad2;
    }

    public int getAd_open_self() {
        return ad_open_self;
    }

    public String getAd_csj_posid_iad3() {
        return ad_csj_posid_iad3;
    }

    public String getAd_posid_banner() {
        return ad_posid_banner;
    }

    /**
     * Returns the stored bean itself rather than a copy, so every caller sees the same instance.
     */
    public VersionUpdateBean getVersion_update() {
        return version_update;
    }

    public String getCutout_url() {
        return cutout_url;
    }

    public String getTab_search2() {
        return tab_search2;
    }

    public int getAd_native_load_num() {
        return ad_native_load_num;
    }

    public String getAd_appid() {
        return ad_appid;
    }

    public int getAutoUpload() {
        return autoUpload;
    }

    public String getAd_posid_splash() {
        return ad_posid_splash;
    }

    public int getTypeAD() {
        return typeAD;
    }

    public String getAd_posid_iad5() {
        return ad_posid_iad5;
    }

    public int getAd_open() {
        return ad_open;
    }

    public String getHome_url() {
        return home_url;
    }

    public int getSaveADShowTime() {
        return saveADShowTime;
    }

    public String getAd_posid_iad4() {
        return ad_posid_iad4;
    }

    public int getAd_show_after_background() {
        return ad_show_after_background;
    }

    public String getMarket_checking() {
        return market_checking;
    }

    /**
     * Read-only nested entry holding a force int, a tips string, a url, an integer version and a
     * version_name string.
     */
    public static class VersionUpdateBean {

        private int force;
        private String tips;
        private String url;
        private int version;
        private String version_name;

        public int getForce() {
            return force;
        }

        public String getTips() {
            return tips;
        }

        public String getUrl() {
            return url;
        }

        /**
         * version is an int and version_name is a String; the bean keeps them apart and does not
         * check that they agree.
         */
        public int getVersion() {
            return version;
        }

        public String getVersion_name() {
            return version_name;
        }
    }
}

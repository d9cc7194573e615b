/*
 * Read-only model of an icon listing: a code number plus a data block holding a count and a list
 * of icons, each with a name and an svg string.
 */
package com.alroto.textstickertool.model;

import java.util.List;

public class IconFont {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        /**
         * getIcons returns this field itself, so it is null when no list was ever assigned.
         */
        private List<IconsBean> icons;

        public int getCount() {
            return count;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public static class IconsBean {

            private String name;
            private String show_svg;

            public String getName() {
                return name;
            }

            public String getShow_svg() {
                return show_svg;
            }
        }
    }
}

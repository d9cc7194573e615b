/*
 * Image result model that merges fields used by several search sources. setFromType records a
 * source label, and getW and getH switch on that label to pick the matching width or height field
 * or nested bean. Other getters return raw fields. Some pairs, such as getThumbHeight and
 * getThumb_height, read the same field. Nested beans carry album, board, file, photo, pin and
 * thumbnail data.
 */
package com.alroto.textstickertool.model;

import java.util.List;

public class Pic {

    private String contentUrl;
    private String smallThumbUrl;


    private int count;
    private int height;
    private int width;

    private String id;
    private String msg;

    private String file_id;
    private String pin_id;

    private String objurl;
    private String thumb;

    /**
     * objURL and objurl are separate fields that differ only in letter case, and each has its own
     * getter.
     */
    private String objURL;
    private String thumbURL;
    private String thumbnailUrl;

    private String name;
    private String oriPicUrl;
    private PhotoBean photo;


    private FileBean file;
    private String url;
    private String img;

    private String picUrl;

    private String board_id;
    private List<String> covers;

    private String title;
    private BoardBean board;
    private AlbumBean album;
    private String thumbUrl;

    private String pin_count;
    private ThumbnailBean thumbnail;
    private List<PinsBean> pins;
    private int thumbHeight;

    private int thumbWidth;
    private String fromType;

    public AlbumBean getAlbum() {
        return album;
    }

    public BoardBean getBoard() {
        return board;
    }

    public String getBoard_id() {
        return board_id;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getCount() {
        return count;
    }

    public List<String> getCovers() {
        return covers;
    }

    public FileBean getFile() {
        return file;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFromType() {
        return fromType;
    }

    /**
     * Chooses a height by source label. For example, 壁纸 reads the thumbnail bean, 搜狗 and 360 both
     * read thumbHeight, and 花瓣 reads the file bean. For the labels that read a nested bean, that
     * bean must be non-null or the call throws NullPointerException.
     */
    public int getH() {
        int value = 0;
        // fromType must be set first, since a switch on a null String throws NullPointerException.
        switch (fromType) {
            case "壁纸":
            case "必应":
                value = getThumbnail().getHeight();
                break;
            case "搜狗":
                value = getThumb_height();
                break;
            case "百度":
                value = getHeight();
                break;
            case "堆糖":
            case "专辑":
                value = getPhoto().getHeight();
                break;
            case "图集":
            case "花瓣":
                // FileBean.getHeight widens its int field to long, so this cast only narrows it
                // back and loses nothing.
                value = (int) getFile().getHeight();
                break;
            case "360":
                value = getThumbHeight();
                break;
        }
        // A zero, whether from an unset field or a label that matches no case, becomes 1, so the
        // result is never 0. For example, 百度 with height 0 returns 1, and width and height can
        // then safely serve as divisors.
        return value == 0 ? 1 : value;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getObjURL() {
        return objURL;
    }

    public String getObjurl() {
        return objurl;
    }

    /**
     * The getter name uses underscores while the field is camel case; both refer to oriPicUrl.
     */
    public String getOri_pic_url() {
        return oriPicUrl;
    }

    public PhotoBean getPhoto() {
        return photo;
    }

    public String getPic_url() {
        return picUrl;
    }

    public String getPin_count() {
        return pin_count;
    }

    public String getPin_id() {
        return pin_id;
    }

    public List<PinsBean> getPins() {
        return pins;
    }

    public String getSmallThumbUrl() {
        return smallThumbUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    /**
     * Reads the same thumbHeight field as getThumbHeight; getH calls this one for 搜狗 and the other
     * for 360.
     */
    public int getThumb_height() {
        return thumbHeight;
    }

    public int getThumb_width() {
        return thumbWidth;
    }

    public ThumbnailBean getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Mirrors getH using widths. For example, fromType 花瓣 with a file width of 600 returns 600,
     * and an unknown label returns 1.
     */
    public int getW() {
        int value = 0;
        switch (fromType) {
            case "壁纸":
            case "必应":
                value = getThumbnail().getWidth();
                break;
            case "搜狗":
                value = getThumb_width();
                break;
            case "百度":
                value = getWidth();
                break;
            case "堆糖":
            case "专辑":
                value = getPhoto().getWidth();
                break;
            case "图集":
            case "花瓣":
                value = getFile().getWidth();
                break;
            case "360":
                value = getThumbWidth();
                break;
        }
        return value == 0 ? 1 : value;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Sets the label that getW and getH switch on; a label matching no case makes both of them
     * return 1.
     */
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public static class AlbumBean {

        private String id;
        private String name;
        private String count;
        private List<String> covers;

        public String getCount() {
            return count;
        }

        public List<String> getCovers() {
            return covers;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class BoardBean {

        private String board_id;
        private String title;

        public String getBoard_id() {
            return board_id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FileBean {

        private String bucket;
        private String key;
        private String type;
        private int frames;
        private int width;
        private int height;

        public String getBucket() {
            return bucket;
        }

        public int getFrames() {
            return frames;
        }

        /**
         * Returns long although the stored height is an int, which is why getH casts the result
         * back.
         */
        public long getHeight() {
            return height;
        }

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }
    }

    public static class PhotoBean {

        private int frame_number;
        private String path;
        private int height;
        private int width;

        public int getFrame_number() {
            return frame_number;
        }

        public int getHeight() {
            return height;
        }

        /**
         * For animated photos, with frame_number above 1, the extension is replaced, so
         * "dir/pic.jpg" becomes "dir/pic.gif". The path must contain a dot, otherwise lastIndexOf
         * gives -1 and substring throws StringIndexOutOfBoundsException.
         */
        public String getPath() {
            if (frame_number > 1) {
                return path.substring(0, path.lastIndexOf(".")) + ".gif";
            } else {
                return path;
            }
        }

        public int getWidth() {
            return width;
        }
    }

    public static class PinsBean {

        private String board_id;
        private String pin_id;
        private FileBean file;

        public String getBoard_id() {
            return board_id;
        }

        public FileBean getFile() {
            return file;
        }

        public String getPin_id() {
            return pin_id;
        }
    }

    public static class ThumbnailBean {

        private int height;
        private int width;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}

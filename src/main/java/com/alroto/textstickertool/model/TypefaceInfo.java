/*
 * Describes a local font file by its path, file name and last-modified time, and orders instances
 * by that time.
 */
package com.alroto.textstickertool.model;

import androidx.annotation.NonNull;

/**
 * 本地字体信息
 */

public class TypefaceInfo implements Comparable {

    //路径
    private String path;

    //名称
    private String filename;

    private long lastModified;

    public TypefaceInfo(String path, String filename, long lastModified) {
        this.path = path;
        this.filename = filename;
        this.lastModified = lastModified;
    }

    // 按修改时间从新到旧排序
    @Override
    public int compareTo(@NonNull Object o) {
        // The arguments are swapped, comparing the other file's time to this one's, so a time of
        // 200 sorts before 100. Passing anything that is not a TypefaceInfo throws
        // ClassCastException.
        return Long.compare(((TypefaceInfo) o).lastModified, lastModified);
    }

    public String getFilename() {
        return filename;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getPath() {
        return path;
    }
}

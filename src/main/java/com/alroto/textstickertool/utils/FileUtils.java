package com.alroto.textstickertool.utils;

import java.io.File;

public class FileUtils {

    /** Deletes a file or a folder with everything in it; a missing file is no error. */
    public static void deleteFilesSafely(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFilesSafely(child);
            }
        }
        if (!file.delete()) {
            Logger.log("FileUtils", "cannot delete " + file);
        }
    }
}

package com.alroto.textstickertool.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The album picker's image engine (one instance for every picker call).
 */
public class ImageLoader implements ImageEngine {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}

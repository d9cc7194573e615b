// Stand-in for the EasyPhotos library (not served by any registry): the image loader handed to the
// album picker; the stand-in picker uses the system's picker, which loads its own thumbnails.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}

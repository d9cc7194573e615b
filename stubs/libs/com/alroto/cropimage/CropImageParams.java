// Stand-in for the app maker's crop module (absent from the sources): the crop screen's input and
// output, passed in static fields.
package com.alroto.cropimage;

import android.graphics.Bitmap;

public class CropImageParams {
    /** In: the picture to crop. Out, on RESULT_OK: the cropped picture. */
    public static Bitmap bitmap;
    /** 1: the frame keeps the outputWidth:outputHeight aspect and the result is scaled to that size. */
    public static int mode;
    public static int outputWidth;
    public static int outputHeight;
}

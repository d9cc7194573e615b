package com.alroto.textstickertool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Test
    public void addPaddingSurroundsACopyWithTransparentPixels() {
        Bitmap src = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap padded = ImageUtils.addPadding(src, 2);
        assertEquals(8, padded.getWidth());
        assertEquals(7, padded.getHeight());
        assertEquals(Color.TRANSPARENT, padded.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, padded.getPixel(6, 5));
        assertEquals(Color.RED, padded.getPixel(2, 2));
        assertEquals(Color.RED, padded.getPixel(5, 4));
    }

    @Test
    public void theOutlineCoversExactlyTheOpaquePixelsHolesLeftOut() {
        // A 6x6 opaque ring (2..7) with a 2x2 hole (4..5) on a 10x10 transparent bitmap.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int y = 2; y < 8; y++) {
            for (int x = 2; x < 8; x++) {
                boolean hole = x >= 4 && x < 6 && y >= 4 && y < 6;
                bitmap.setPixel(x, y, hole ? Color.TRANSPARENT : Color.BLUE);
            }
        }
        Path path = ImageUtils.bitmapToOutlinePath(bitmap);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(2, 2, 8, 8), bounds);

        Region region = new Region();
        region.setPath(path, new Region(0, 0, 10, 10));
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 10; x++) {
                assertEquals(x + "," + y, Color.alpha(bitmap.getPixel(x, y)) != 0, region.contains(x, y));
            }
        }
        assertTrue(ImageUtils.bitmapToOutlinePath(Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)).isEmpty());
        assertFalse(path.isEmpty());
    }
}

package com.alroto.textstickertool.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Gaussian blur in plain Java (RenderScript is deprecated and does not run under Robolectric).
 * Inputs are small: the caller downscales by the radius first.
 */
public class BitmapBlurrer {

    private static BitmapBlurrer instance;

    public static synchronized BitmapBlurrer getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapBlurrer();
        }
        return instance;
    }

    /** A blurred ARGB_8888 copy; radius 1..25 like ScriptIntrinsicBlur. */
    public Bitmap blur(Bitmap src, int radius) {
        radius = Math.max(1, Math.min(25, radius));
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);

        // Premultiplied channels, so transparent pixels lend no colour to their neighbours.
        float[][] ch = new float[4][w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = (p >>> 24) / 255f;
            ch[0][i] = p >>> 24;
            ch[1][i] = ((p >> 16) & 0xff) * a;
            ch[2][i] = ((p >> 8) & 0xff) * a;
            ch[3][i] = (p & 0xff) * a;
        }
        float[] kernel = kernel(radius);
        float[] tmp = new float[w * h];
        for (float[] c : ch) {
            pass(c, tmp, w, h, kernel, radius, true);
            pass(tmp, c, w, h, kernel, radius, false);
        }
        for (int i = 0; i < pixels.length; i++) {
            float a = ch[0][i];
            float scale = a > 0 ? 255f / a : 0;
            pixels[i] = (clamp(a) << 24) | (clamp(ch[1][i] * scale) << 16)
                    | (clamp(ch[2][i] * scale) << 8) | clamp(ch[3][i] * scale);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Same sigma as ScriptIntrinsicBlur for a radius. */
    private static float[] kernel(int radius) {
        float sigma = 0.4f * radius + 0.6f;
        float[] k = new float[2 * radius + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            k[i + radius] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += k[i + radius];
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        return k;
    }

    /** One direction of the separable blur; edge pixels repeat. */
    private static void pass(float[] in, float[] out, int w, int h, float[] k, int r, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float sum = 0;
                for (int i = -r; i <= r; i++) {
                    int sx = horizontal ? Math.max(0, Math.min(w - 1, x + i)) : x;
                    int sy = horizontal ? y : Math.max(0, Math.min(h - 1, y + i));
                    sum += in[sy * w + sx] * k[i + r];
                }
                out[y * w + x] = sum;
            }
        }
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}

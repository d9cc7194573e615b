/*
 * A concrete StickerView that supplies a RoundedImageView as its content and forwards image,
 * border, radius and effect settings to it. On first layout, StickerView scales such a sticker
 * down when it is wider or taller than half the canvas.
 */
package com.alroto.textstickertool.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.ui.widget.RoundedImageView;

/**
 * Sticker whose content is a rounded image, with optional blurred copy, border and radius.
 */
public class ImageStickerView extends StickerView {

    private static final  String TAG = "IMGStickerTextView";

    /**
     * Set from createContentView inside the superclass constructor. An initializer here, even "=
     * null", would overwrite it once super() returns.
     */
    private RoundedImageView imageView;

    public ImageStickerView(Context context) {
        this(context, null);
    }

    public ImageStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createContentView(Context context) {
        imageView = new RoundedImageView(context);
        // With adjustViewBounds the view's measured size follows the bitmap's aspect ratio, and
        // StickerView then sizes its frame from that measurement.
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
    }

    public void setImages(Bitmap srcBitmap, Bitmap blurredBitmap) {
        if (imageView != null) {
            imageView.setBitmaps(srcBitmap, blurredBitmap, true);
        }
    }

    public void setBorderColor(int color) {
        if (imageView != null) {
            imageView.setBorderColor(color);
        }
    }

    public void setBorderWidth(int width) {
        if (imageView != null) {
            imageView.setBorderWidth(width);
        }
    }

    public void setEffectImageParam(EffectImageParam effectImageParam) {
        if (imageView != null)
            imageView.setEffectImageParam(effectImageParam);
    }

    public void setRadius(int radius) {
        if (imageView != null)
            imageView.setRadius(radius);
    }
}

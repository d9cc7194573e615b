/*
 * StickerView variant whose content is an IconImageView. The setters forward alpha, bitmap and
 * tint to it, and StickerView's onLayout sets an icon sticker still at scale 1 to 0.2.
 */
package com.alroto.textstickertool.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.alroto.textstickertool.ui.widget.IconImageView;

public class IconStickerView extends StickerView {

    private static final  String TAG = "IMGStickerTextView";
    private static final int DEFAULT_PADDING = 20;


    /**
     * Assigned by createContentView while the StickerView constructor runs; because it has no
     * initializer, that value survives after super() returns.
     */
    private IconImageView iconView;

    public IconStickerView(Context context) {
        this(context, null);
    }

    public IconStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public View createContentView(Context context) {
        iconView = new IconImageView(context);
        iconView.setAdjustViewBounds(true);
        return iconView;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
    }


    public void setAlphaValue(int alphaValue) {
        // createContentView always runs during construction, so this check only guards calls made
        // before that point.
        if (iconView != null) {
            iconView.setAlphaValue(alphaValue);
        }
    }
    public void setImageBitmap(Bitmap bitmap) {
        if (iconView != null) {
            iconView.setIconBitmap(bitmap);
        }
    }

    public void setTintColor(int color) {
        if (iconView != null) {
            iconView.setTintColor(color);
        }
    }

}

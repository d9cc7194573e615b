/*
 * Builds the background sheet's five panels in a ViewPager linked to a TabLayout and turns each
 * panel's callbacks into changes on the canvas views passed in through setCanvas, which must be
 * called before the panels report anything. Colour and gradient choices drop the kept picture, a
 * texture becomes a bitmap shader, and a chosen picture is stored and drawn through applyPicture.
 * The effect panel reports to this sheet itself: brightness and blur redraw the picture, while
 * transparency, padding, radius and border settings go straight to the background or the frame.
 */
package com.alroto.textstickertool.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.BackgroundFrameLayout;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.RoundedRelativeLayout;
import com.alroto.textstickertool.utils.BitmapBlurrer;
import com.google.android.material.tabs.TabLayout;

/**
 * The canvas background sheet: colour, gradient, texture, picture and effect panels acting on the canvas.
 */
public class EditBackgroundBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements EditBGEffectFragment.OnBGEffectListener {
    /**
     * Tab titles, in the same order as the panels array built in onCreateView.
     */
    private static final String[] TITLES = {"纯色", "渐变", "纹理", "图片", "效果"};
    /** The chosen picture before brightness and blur, so each change starts from it; kept for the next sheet. */
    private static Bitmap picture;
    private RoundedRelativeLayout canvasFrame;
    private BackgroundFrameLayout background;
    private final EditBGEffectFragment effectFragment = new EditBGEffectFragment();
    /**
     * Brightness from the effect panel; applyPicture turns it into an RGB offset of bright * 2.55.
     */
    private int bright;
    /**
     * Blur radius; 0, or a radius larger than either side of the picture, means no blur is
     * applied.
     */
    private int blur;

    public EditBackgroundBottomSheetDialogFragment setCanvas(RoundedRelativeLayout canvasFrame, BackgroundFrameLayout background) {
        this.canvasFrame = canvasFrame;
        this.background = background;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_background, container, false);
        final Fragment[] panels = {
                new EditBGPureColor2Fragment().setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
                    @Override
                    public void onColorChanged(int color, int opacity) {
                        // With the picture dropped, later brightness or blur changes do nothing
                        // until a new picture is chosen.
                        picture = null;
                        background.setColor(ColorUtils.setAlphaComponent(color, opacity));
                    }

                    @Override
                    public void onOpacityChanged(int opacity) {
                    }
                }),
                new EditBGGradientColorFragment().setBottomSheetFragment(this).setOnGradientColorListener((color1, color2, distance, rotate, offsetX, offsetY) -> {
                    picture = null;
                    background.setGradient(color1, color2, distance, rotate, offsetX, offsetY);
                }),
                new EditBGTextureFragment().setOnTextureListener(texture -> background.setBitmapShader(texture)),
                new EditBGimgFragment().setOnBgImgListener(bitmap -> {
                    picture = bitmap;
                    // A new picture starts unblurred; the brightness set on the panel stays.
                    blur = 0;
                    effectFragment.resetGaussianBlur();
                    applyPicture();
                }),
                effectFragment.setBGEffectListener(this)};
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible panel; the others stay in
        // the started state.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return panels[position];
            }

            @Override
            public int getCount() {
                return panels.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    /** The kept picture, blurred (on a copy shrunk by the radius) and brightened, at its own size. */
    private void applyPicture() {
        if (picture == null) return;
        Bitmap source = picture;
        // Both sides must be at least blur so the shrunk copy is at least 1×1: a 1000×800 picture
        // at blur 10 is blurred as a 100×80 copy.
        if (blur > 0 && picture.getWidth() >= blur && picture.getHeight() >= blur) {
            source = BitmapBlurrer.getInstance(getContext()).blur(Bitmap.createScaledBitmap(picture,
                    picture.getWidth() / blur, picture.getHeight() / blur, false), blur);
        }
        // The output keeps the original size, so drawing into its full rect scales the small
        // blurred copy back up.
        Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // The matrix adds shift to R, G and B and leaves alpha untouched, with results clamped to
        // 0..255: bright 20 adds 51 to each channel.
        float shift = bright * 2.55f;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0}));
        new Canvas(out).drawBitmap(source, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        background.setBackground(out);
    }

    @Override
    public void onTransparencyChanged(int transparency) {
        // Maps 0..255 onto view alpha 0..1, so 128 gives about 0.5.
        background.setAlpha(transparency / 255f);
    }

    @Override
    public void onPaddingChanged(int padding) {
        canvasFrame.setBasePadding(padding);
    }

    @Override
    public void onRoundRadiusChanged(int radius) {
        canvasFrame.setRadius(radius);
    }

    @Override
    public void onBorderWidthChanged(int width) {
        canvasFrame.setBorderWidth(width);
    }

    @Override
    public void onBorderBlurChanged(int borderBlur) {
        canvasFrame.setBorderBlurRadius(borderBlur);
    }

    @Override
    public void onBrightChanged(int progress) {
        bright = progress;
        applyPicture();
    }

    @Override
    public void onGaussianBlurChanged(int blur) {
        this.blur = blur;
        applyPicture();
    }

    @Override
    public void onColorChanged(int color, int alpha) {
        // Merges alpha into the colour: opaque red with alpha 128 becomes a half-transparent red
        // border.
        canvasFrame.setBorderColor(ColorUtils.setAlphaComponent(color, alpha));
    }
}

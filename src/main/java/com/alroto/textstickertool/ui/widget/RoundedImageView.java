/*
 * Shows a picture with one of three effect modes, chosen by type, and draws those effects inside a
 * margin of basePadding*5 (100 px) around it. Type 0 draws a rounded-rectangle shadow and border,
 * then clips the ImageView's own drawing to a rounded rectangle. Types 1 and 2 build tinted
 * silhouettes, shadows or strokes from an outline path of the picture, then draw the raw bitmap at
 * the padding offset. Pictures arrive through setBitmapWithBlur or setBitmaps, which store the
 * bitmap field first, may trace its outline on a pool thread into effectPath, and then call
 * setImageBitmap, which sizes the off-screen layer used by type 1. onMeasure sizes the view as
 * padding plus picture, and the type and border setters reset the padding, so draw offsets and
 * measured size stay in step.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.utils.BitmapBlurrer;
import com.alroto.textstickertool.utils.ImageUtils;
import com.alroto.textstickertool.utils.ThreadPools;

public class RoundedImageView extends AppCompatImageView {
    /**
     * Only ever used as basePadding*5, a 100 px margin per side that matches the type 1 and 2
     * padding and the border around layerBitmap.
     */
    private int basePadding = 20;
    /**
     * Full-size picture. draw (types 1 and 2), setImageBitmap and onMeasure read it, so it must be
     * set before any of them runs.
     */
    private Bitmap bitmap;
    /**
     * Downscaled blurred copy from setBitmapWithBlur, or the one passed to setBitmaps; it is the
     * shown drawable only while blurRadius is not zero.
     */
    private Bitmap bitmapBlured;
    private int blurRadius;
    private int borderWidth;
    private int borderInnerWidth;
    private int borderBlurRadius;
    private RectF bounds;
    private Path clipPath = new Path();
    /**
     * Canvas over layerBitmap, recreated with it in setImageBitmap; type 1 paints its outline
     * shadow here before the layer is drawn onto the view.
     */
    private Canvas canvas;
    /**
     * Outline of the picture in the picture's own pixel coordinates, replaced asynchronously;
     * types 1 and 2 translate it by the 100 px margin so it lines up with the picture.
     */
    private Path effectPath = new Path();
    private int levelColor = Color.WHITE;
    private int levelUpDown;
    private int levelLeftRight;
    private int levelScale;
    private Bitmap layerBitmap;
    private Paint paint;
    /**
     * Corner size as a percentage of half the side on each axis, shared by the type 0 shapes and
     * the clip.
     */
    private int radius = 0;
    private int strokeColor = Color.WHITE;
    private int strokeWidth;
    private int strokeBlurRadius;
    private int shadowUpDown;
    private int shadowLeftRight;
    private int shadowColor = Color.GRAY;
    private int shadowWidth;
    private int shadowBlurRadius;
    private int shadowCornerRadius;
    private int strokeCornerRadius;
    private int bitmapAlpha = 255;
    /**
     * 0 rounded rectangle, 1 tinted offset copy, 2 outline shadow and stroke; any other value gets
     * no effects and the unclipped image.
     */
    private int type;
    private int borderColor = Color.WHITE;

    public RoundedImageView(Context context) {
        super(context);
        initView();
    }
    private void initView() {
        // The view renders into a software layer, and the BlurMaskFilter shadows and borders in
        // draw are painted on it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Stores bm and either a blurred copy or, at radius 0, an outline trace. With radius r > 0 the
     * picture is first shrunk by integer division, e.g. 600x400 at r = 4 becomes 150x100, and the
     * blurred result is also published in AppUrls.blurredBitmap. A radius larger than the
     * picture's width or height gives a zero size, the scaling throws, and after the caught
     * exception bitmapBlured keeps whatever it held before. When r > 0 no outline is traced, so
     * effectPath keeps its previous value.
     */
    public void setBitmapWithBlur(final Bitmap bm, int bitmapRadius) {
        bitmap = bm;
        blurRadius = bitmapRadius;
        if (bitmapRadius == 0)
        {
            bitmapBlured = null;
            AppUrls.blurredBitmap = null;
        }
        if(bitmapBlured==null && bitmapRadius > 0)
            bitmapBlured = Bitmap.createBitmap(bm);
        if(bitmapRadius > 0) {
            try {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / bitmapRadius, bitmap.getHeight() / bitmapRadius, false);
                AppUrls.blurredBitmap = bitmapBlured = BitmapBlurrer.getInstance(getContext()).blur(scaled, bitmapRadius);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (bitmapRadius == 0) {
            ThreadPools.runOnCachedPool(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread, so the redraw must go through postInvalidate rather
                    // than invalidate. The outline of a picture a later call replaced is dropped.
                    Path path = ImageUtils.bitmapToOutlinePath(bm);
                    if (bm == bitmap) {
                        effectPath = path;
                        postInvalidate();
                    }
                }
            });
        }
        // The bitmap field is already set at this point, which setImageBitmap needs to size the
        // layer.
        setImageBitmap((bitmapRadius != 0) ? bitmapBlured : bm);
    }

    /**
     * Paints back to front: first the effects for the current type, then the picture, so later
     * steps cover earlier ones. Types 1 and 2 draw the bitmap field directly, so a picture must be
     * held before they draw.
     */
    @Override
    public void draw(Canvas canvas) {

        if(this.type == 0) {
            bounds = new RectF(0, 0, (float) (getWidth()), (float) (getHeight()));
            // The shadow and border fill the rectangle just inside the margin plus blur. The image
            // drawn later sits inside the padding, which is borderWidth further in, so the border
            // shows as a ring of that width.
            bounds.inset(basePadding * 5 + borderBlurRadius, basePadding * 5 + borderBlurRadius);
            float halfSide = Math.min(bounds.width() / 2, bounds.height() / 2);
            // The radius is a percentage of half the side. With radius 50 on 400x200: radiusX =
            // 100, radiusY = 50, halfSide = 100, so both corners use minRadius = 50. Only when
            // radiusX or radiusY passes half the shorter side does that axis keep its own value,
            // giving elliptical corners.
            float radiusX = ((float) radius / 200) * bounds.width();
            float radiusY = ((float) radius / 200) * bounds.height();
            float minRadius = Math.min(radiusX, radiusY);

            //绘制图片的阴影
            if (this.shadowWidth > 0) {
                canvas.save();
                // Only the shadow is shifted; restore gives the border below an unshifted canvas.
                canvas.translate(this.shadowLeftRight, this.shadowUpDown);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(this.shadowColor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // With FILL_AND_STROKE the stroke grows the shape by half its width on every side,
                // e.g. shadowWidth 20 makes the shadow reach 10 px past the rectangle.
                paint.setStrokeWidth(this.shadowWidth);
                paint.setPathEffect(new CornerPathEffect(this.shadowCornerRadius));
                BlurMaskFilter filter = (this.shadowBlurRadius == 0) ? null : new BlurMaskFilter(this.shadowBlurRadius, BlurMaskFilter.Blur.NORMAL);
                paint.setMaskFilter(filter);
                canvas.drawRoundRect(bounds, radiusX <= halfSide ? minRadius : radiusX, radiusY <= halfSide ? minRadius : radiusY, paint);
                canvas.restore();
            }

            if (borderWidth > 0) {
                canvas.save();

                paint.reset();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(borderColor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                BlurMaskFilter filter = (borderBlurRadius != 0) ? new BlurMaskFilter(borderBlurRadius, BlurMaskFilter.Blur.NORMAL) : null;
                paint.setMaskFilter(filter);
                canvas.drawRoundRect(bounds, radiusX <= halfSide ? minRadius : radiusX, radiusY <= halfSide ? minRadius : radiusY, paint);

                canvas.restore();
            }
        }else if(this.type == 1){
            //绘制光新版效果
            if (this.shadowWidth > 0) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(this.shadowColor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setPathEffect(new CornerPathEffect(this.shadowCornerRadius));
                paint.setStrokeWidth(this.shadowWidth);
                BlurMaskFilter filter = (this.shadowBlurRadius == 0) ? null : new BlurMaskFilter(this.shadowBlurRadius, BlurMaskFilter.Blur.NORMAL);
                paint.setMaskFilter(filter);
                // The outline shadow goes into the layer, not the view. CLEAR wipes the previous
                // frame's shadow first so repeated draws do not pile up, and the 100 px translate
                // puts the outline inside the layer's margin.
                this.canvas.save();
                this.canvas.translate(this.basePadding * 5, this.basePadding * 5);
                this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                this.canvas.drawPath(this.effectPath, this.paint);
                this.canvas.restore();
            }
            canvas.save();
            // Both the tinted copy and its shadow sit inside this translate, so the level offsets
            // move them together.
            canvas.translate(this.basePadding * 5 + this.levelLeftRight, this.basePadding * 5 + this.levelUpDown);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            Matrix matrix = new Matrix();
            // levelScale is in thousandths around the picture's centre, e.g. 50 gives a scale of
            // 1.05 and -100 gives 0.9.
            matrix.setScale(1.0f + levelScale / 1000.0f, 1.0f + levelScale / 1000.0f, this.bitmap.getWidth() / 2.0f, this.bitmap.getHeight() / 2.0f);
            if (this.shadowWidth > 0) {
                canvas.save();
                // layerBitmap already carries its own 100 px margin, so that margin is taken off
                // before the scale while it is drawn.
                canvas.translate(this.shadowLeftRight, this.shadowUpDown);
                matrix.preTranslate(-this.basePadding * 5, -this.basePadding * 5);
                canvas.drawBitmap(this.layerBitmap, matrix, null);
                // Undoes the pre-translate, so the silhouettes below use the plain centred scale.
                matrix.preTranslate(this.basePadding * 5, this.basePadding * 5);

                // SRC_IN keeps the picture's alpha and replaces its colours, so this draws a
                // silhouette in shadowColor.
                paint.setColorFilter(new PorterDuffColorFilter(this.shadowColor, PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(this.bitmap, matrix, paint);
                canvas.restore();
            }
            // The level copy is the same silhouette in levelColor, drawn over its shadow. The
            // untinted picture is painted later at the padding offset, without the level shift.
            paint.setColorFilter(new PorterDuffColorFilter(this.levelColor, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(this.bitmap, matrix, paint);
            canvas.restore();
        }else if(this.type == 2){
            //表情贴标签效果
            //绘制图片表情贴阴影
            if (this.shadowWidth > 0) {
                canvas.save();
                // The shadow is moved by its offsets on top of the margin that aligns effectPath
                // with the picture.
                canvas.translate(this.basePadding * 5 + this.shadowLeftRight, this.basePadding * 5 + this.shadowUpDown);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(this.shadowColor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setPathEffect(new CornerPathEffect(this.shadowCornerRadius));
                paint.setStrokeWidth(this.shadowWidth);
                paint.setMaskFilter((this.shadowBlurRadius == 0) ? null : new BlurMaskFilter(this.shadowBlurRadius, BlurMaskFilter.Blur.NORMAL));
                canvas.drawPath(this.effectPath, paint);
                // A shadowColor silhouette of the picture is added on top of the widened outline.
                paint.setColorFilter(new PorterDuffColorFilter(this.shadowColor, PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(this.bitmap, 0, 0, paint);
                canvas.restore();
            }
            //效果图描边效果
            if (this.strokeWidth > 0) {
                canvas.save();
                // No offsets: the stroke hugs the outline where the picture will be drawn, widened
                // by half strokeWidth on each side and rounded by strokeCornerRadius.
                canvas.translate(this.basePadding * 5, this.basePadding * 5);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(this.strokeColor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setPathEffect(new CornerPathEffect(this.strokeCornerRadius));
                paint.setStrokeWidth(this.strokeWidth);
                paint.setMaskFilter((this.strokeBlurRadius != 0) ? new BlurMaskFilter(this.strokeBlurRadius, BlurMaskFilter.Blur.NORMAL) : null);
                canvas.drawPath(this.effectPath, paint);
                canvas.restore();
            }
        }

        // From here the picture itself is drawn. The clip rectangle is the area inside the
        // padding; it is built for every type but applied only for type 0. inset uses the left
        // padding for both sides and the top for top and bottom, which fits because this class's
        // setters always set all four sides equal.
        bounds = new RectF(0, 0, (float) (getWidth()), (float) (getHeight()));
        bounds.inset(getPaddingLeft(), getPaddingTop());
        clipPath.reset();
        float halfSide = Math.min(bounds.width()/2,bounds.height()/2);
        float radiusX = ((float)radius/200)*bounds.width();
        float radiusY = ((float)radius/200)*bounds.height();
        float minRadius = Math.min(radiusX,radiusY);
        clipPath.addRoundRect(bounds,radiusX<=halfSide?minRadius:radiusX,radiusY<=halfSide?minRadius:radiusY, Path.Direction.CCW);
        canvas.save();
        if(type == 0) {
            canvas.clipPath(clipPath);
        }

        // Type 0 and unknown types use ImageView drawing of the current drawable, blurred or not.
        // A drawing exception is printed rather than propagated, so the inner border is still
        // drawn.
        if(type != 1 && type != 2) {
            try {
                super.draw(canvas);
            }catch (Exception e)
            {
                e.printStackTrace();
            }


            if(borderInnerWidth > 0) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(borderColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderInnerWidth);
                // Half-transparent stroke centred on the clip edge; the clip hides its outer half,
                // so about borderInnerWidth/2 is visible.
                paint.setAlpha(128);

                canvas.drawRoundRect(bounds, radiusX<=halfSide?minRadius:radiusX, radiusY<=halfSide?minRadius:radiusY, paint);
            }
        }else{
            // Types 1 and 2 draw the raw bitmap rather than the drawable, so the blurred copy
            // never shows in those modes, and bitmapAlpha affects only this step.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setAlpha(this.bitmapAlpha);
            canvas.drawBitmap(bitmap,getPaddingLeft(),getPaddingTop(),paint);
        }

        canvas.restore();

    }

    /**
     * The shown image is chosen by the blurRadius already held, so set effect params first to show
     * the blurred one; without a blurred one, bm is shown. The outline is traced from bm as passed.
     */
    public void setBitmaps(final Bitmap bm, Bitmap blurredBm, boolean isCopy) {
        if(isCopy) {
            bitmap = Bitmap.createBitmap(bm);
            bitmapBlured = (blurredBm == null) ? null : Bitmap.createBitmap(blurredBm);
        }else{
            bitmap = bm;
            bitmapBlured = blurredBm;
        }
        // Captured so the pool task can tell whether this is still the held picture when its trace
        // finishes.
        final Bitmap shown = bitmap;
        ThreadPools.runOnCachedPool(new Runnable() {
            @Override
            public void run() {
                // The outline of a picture a later call replaced is dropped.
                Path path = ImageUtils.bitmapToOutlinePath(bm);
                if (shown == bitmap) {
                    effectPath = path;
                    postInvalidate();
                }
            }
        });
        setImageBitmap((blurRadius == 0 || bitmapBlured == null) ? bitmap : bitmapBlured);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmapBlured() {
        return bitmapBlured;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    /**
     * Snapshot of every effect setting but not the pictures; setEffectImageParam reads the same
     * fields back.
     */
    public EffectImageParam getEffectImageParam() {
        EffectImageParam effectImageParam = new EffectImageParam();
        effectImageParam.radius = radius;
        effectImageParam.blurRadius = blurRadius;
        effectImageParam.borderColor = borderColor;
        effectImageParam.borderWidth = borderWidth;
        effectImageParam.borderInnerWidth = borderInnerWidth;
        effectImageParam.borderBlurRadius = borderBlurRadius;
        effectImageParam.type = type;
        effectImageParam.levelColor = levelColor;
        effectImageParam.levelUpDown = levelUpDown;
        effectImageParam.levelLeftRight = levelLeftRight;
        effectImageParam.levelScale = levelScale;
        effectImageParam.strokeColor = strokeColor;
        effectImageParam.strokeWidth = strokeWidth;
        effectImageParam.strokeBlurRadius = strokeBlurRadius;
        effectImageParam.strokeCornerRadius = strokeCornerRadius;
        effectImageParam.bitmapAlpha = bitmapAlpha;
        effectImageParam.shadowUpDown = shadowUpDown;
        effectImageParam.shadowLeftRight = shadowLeftRight;
        effectImageParam.shadowColor = shadowColor;
        effectImageParam.shadowWidth = shadowWidth;
        effectImageParam.shadowBlurRadius = shadowBlurRadius;
        effectImageParam.shadowCornerRadius = shadowCornerRadius;
        return effectImageParam;
    }


    public int getType() {
        return type;
    }
    /**
     * After the super call the measure specs are overridden: the size is always padding plus
     * picture. For example, 300x200 with the type 1 or 2 padding of 100 px gives 500x400, the same
     * size as layerBitmap. With no picture, the size is the padding alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthResult = getPaddingLeft() + getPaddingRight() + (bitmap == null ? 0 : bitmap.getWidth());
        final int heightResult = getPaddingTop() + getPaddingBottom() + (bitmap == null ? 0 : bitmap.getHeight());
        setMeasuredDimension(widthResult, heightResult);
    }

    /**
     * Used only by the type 1 and 2 path in draw.
     */
    public void setBitmapAlpha(int bitmapAlpha) {
        this.bitmapAlpha = bitmapAlpha;
        this.invalidate();
    }

    /**
     * Padding becomes margin plus border width plus border blur on all four sides, whatever the
     * type, so the image sits inside the border and its blur. setPadding requests a new layout, so
     * onMeasure grows the view to match.
     */
    public void setBorderBlurRadius(int borderBlurRadius) {
        this.borderBlurRadius = borderBlurRadius;
        this.setPadding(this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius);
        this.invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        this.invalidate();
    }

    public void setBorderInnerWidth(int borderInnerWidth) {
        this.borderInnerWidth = borderInnerWidth;
        this.invalidate();
    }

    /**
     * Same padding rule as setBorderBlurRadius, so the image keeps clear of the wider border.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.setPadding(this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius);
        this.invalidate();
    }

    /**
     * Applies every setting but neither reloads the pictures nor redraws. blurRadius only decides
     * which picture is shown at the next setBitmaps. Padding follows setType's rules, and any
     * other type value leaves the padding as it was.
     */
    public void setEffectImageParam(EffectImageParam effectImageParam) {
        radius = effectImageParam.radius;
        blurRadius = effectImageParam.blurRadius;
        borderColor = effectImageParam.borderColor;
        borderWidth = effectImageParam.borderWidth;
        borderInnerWidth = effectImageParam.borderInnerWidth;
        borderBlurRadius = effectImageParam.borderBlurRadius;
        type = effectImageParam.type;
        levelColor = effectImageParam.levelColor;
        levelUpDown = effectImageParam.levelUpDown;
        levelLeftRight = effectImageParam.levelLeftRight;
        levelScale = effectImageParam.levelScale;
        strokeColor = effectImageParam.strokeColor;
        strokeWidth = effectImageParam.strokeWidth;
        strokeBlurRadius = effectImageParam.strokeBlurRadius;
        strokeCornerRadius = effectImageParam.strokeCornerRadius;
        bitmapAlpha = effectImageParam.bitmapAlpha;
        shadowUpDown = effectImageParam.shadowUpDown;
        shadowLeftRight = effectImageParam.shadowLeftRight;
        shadowColor = effectImageParam.shadowColor;
        shadowWidth = effectImageParam.shadowWidth;
        shadowBlurRadius = effectImageParam.shadowBlurRadius;
        shadowCornerRadius = effectImageParam.shadowCornerRadius;

        if(type==0) {
            this.setPadding(this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius);
        }else if(type==1) {
            this.setPadding(this.basePadding*5,this.basePadding*5,this.basePadding*5,this.basePadding*5);
        }else if(type==2) {
            this.setPadding(this.basePadding*5,this.basePadding*5,this.basePadding*5,this.basePadding*5);
        }
    }

    /**
     * Sizes the layer from the bitmap field, not from bm, so a picture must already be held; the
     * loaders in this class assign the field before calling it. A new layer and canvas are made on
     * every call.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The layer has the same 100 px margin as the padding around the full-size picture (not
        // the smaller blurred copy), e.g. 300x200 gives 500x400 ARGB_8888. It is reallocated on
        // every call.
        layerBitmap = Bitmap.createBitmap(
                bitmap.getWidth() + this.basePadding*5 * 2,
                bitmap.getHeight() + this.basePadding*5 * 2,
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(layerBitmap);
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
        invalidate();
    }

    public void setLevelLeftRight(int levelLeftRight) {
        this.levelLeftRight = levelLeftRight;
        invalidate();
    }

    public void setLevelScale(int levelScale) {
        this.levelScale = levelScale;
        invalidate();
    }

    public void setLevelUpDown(int levelUpDown) {
        this.levelUpDown = levelUpDown;
        invalidate();
    }

    /**
     * 0 gives square corners. 100 makes radiusX half the width and radiusY half the height, before
     * the halfSide rule in draw picks the final corner size.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setShadowBlurRadius(int shadowBlurRadius) {
        this.shadowBlurRadius = shadowBlurRadius;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setShadowCornerRadius(int shadowCornerRadius) {
        this.shadowCornerRadius = shadowCornerRadius;
        invalidate();
    }

    public void setShadowLeftRight(int shadowLeftRight) {
        this.shadowLeftRight = shadowLeftRight;
        invalidate();
    }

    public void setShadowUpDown(int shadowUpDown) {
        this.shadowUpDown = shadowUpDown;
        invalidate();
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }

    public void setStrokeBlurRadius(int strokeBlurRadius) {
        this.strokeBlurRadius = strokeBlurRadius;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeCornerRadius(int strokeCornerRadius) {
        this.strokeCornerRadius = strokeCornerRadius;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * Type 0 adds border width and blur to the margin. Types 1 and 2 use the bare 100 px margin,
     * which their draw offsets and the layer size assume.
     */
    public void setType(int type) {
        this.type = type;
        if(type==0) {
            this.setPadding(this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius,this.basePadding*5+borderWidth+borderBlurRadius);
        }else if(type==1) {
            this.setPadding(this.basePadding*5,this.basePadding*5,this.basePadding*5,this.basePadding*5);
        }else if(type==2) {
            this.setPadding(this.basePadding*5,this.basePadding*5,this.basePadding*5,this.basePadding*5);
        }
        invalidate();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}

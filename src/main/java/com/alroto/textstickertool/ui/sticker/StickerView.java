/*
 * A movable, scalable and rotatable sticker frame. Subclasses supply a content view, which
 * initViews centres among four corner icons at construction. Show and hide state and menu
 * callbacks are delegated to a StickerController, and draw() reads that state to show the icons
 * and a gray border. One-finger drags change the translation, two-finger gestures multiply the
 * scale and add rotation, and a touch shorter than the tap timeout toggles the frame. setScale
 * computes a bounding rectangle around the current centre and lays the sticker out to it; onLayout
 * keeps that rectangle.
 */
package com.alroto.textstickertool.ui.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.c.StickerItem;
import com.alroto.textstickertool.c.StickerMenu;
import com.alroto.textstickertool.ui.widget.EffectTextView;
import com.alroto.textstickertool.ui.widget.IconImageView;
import com.alroto.textstickertool.ui.widget.RoundedImageView;
import com.alroto.textstickertool.utils.AngleUtils;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.Logger;

/**
 * 文字及图标贴图的view
 */

public abstract class StickerView extends ViewGroup
        implements View.OnClickListener, StickerItem {

    private static final String TAG = "StickerView";

    /**
     * Border stroke width in pixels, used only while the frame is showing.
     */
    private static final float BORDER_WIDTH = 3f;
    private static final float ANCHOR_SCALE = 4f;
    /**
     * Pixel inset of the border from each edge, so that it runs through the centres of the
     * 48-pixel corner icons.
     */
    private static final int BORDER_INSET = 24;
    private static final int ANCHOR_SIZE = 48;
    /**
     * Touch modes: DRAG is set by the first finger, ZOOM by a second finger, and NONE by any
     * finger lifting.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_DRAG = 1;
    private static final int TOUCH_ZOOM = 2;

    private View contentView;
    private ImageView deleteIcon;
    private ImageView adjustIcon;
    private ImageView editIcon;
    private ImageView copyIcon;

    private float scale = 1.0f;


    private StickerController<StickerView> frameController;
    private float anchorMinSize = 4f;
    private Matrix scaleMatrix = new Matrix();
    private RectF frameRect = new RectF();
    /**
     * Stays empty until a setScale call produces a large enough rectangle; onLayout enforces it
     * only once it is non-empty.
     */
    private Rect boundsRect = new Rect();// 缩放后的包围框

    /**
     * This can call getContext() because field initializers run after the ViewGroup constructor.
     * The value is added on every side in onMeasure and setScale.
     */
    private int padding = DensityUtils.dp2px(getContext(), 10);//view内容与边框的padding

    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 移动相关的参数
    private float downX;
    private float downY;
    private int touchMode;
    /**
     * Holds the rotation captured at ACTION_DOWN. It turns drag deltas, which are measured in the
     * view's own rotated coordinates, into translation in parent space.
     */
    private final Matrix rotateMatrix;
    private float lastAngle;
    private float lastDistance;


    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_sticker));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);

        downX = 0;
        downY = 0;
        lastDistance = 1;
        lastAngle = 0;

        rotateMatrix = new Matrix();

        touchMode = TOUCH_NONE;

        // initViews runs last, after the paint and touch fields are ready. Subclass overrides
        // therefore run before the subclass's own constructor body.
        initViews(context);

    }

    /**
     * Anchor icons are a fixed 48 x 48 pixels and do not follow the content scale.
     */
    private LayoutParams getAnchorLayoutParams() {
        return new LayoutParams(ANCHOR_SIZE, ANCHOR_SIZE);
    }

    private LayoutParams getContentLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private LayoutParams getWebViewContentLayoutParams() {
        return new ViewGroup.LayoutParams(256, 256);
    }

    abstract public View createContentView(Context context);

    /**
     * init four corner icon.
     *
     * @param context context
     */
    public void initViews(final Context context) {
        setBackgroundColor(Color.TRANSPARENT);

        // Called inside the superclass constructor, so a subclass stores its content view before
        // its own fields are initialised.
        contentView = createContentView(context);
        // The content is added first, so the icons added after it draw on top.
        addView(contentView, getContentLayoutParams());

        deleteIcon = new ImageView(context);
        deleteIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        deleteIcon.setImageResource(R.drawable.sticker_ic_delete);
        addView(deleteIcon, getAnchorLayoutParams());
        deleteIcon.setOnClickListener(this);

        editIcon = new ImageView(context);
        editIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        editIcon.setImageResource(R.drawable.sticker_ic_edit);
        addView(editIcon, getAnchorLayoutParams());
        editIcon.setOnClickListener(this);

        adjustIcon = new ImageView(context);
        adjustIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        adjustIcon.setImageResource(R.drawable.sticker_ic_adjust);
        addView(adjustIcon, getAnchorLayoutParams());
        // The adjust icon gets no click listener; a RotateTouchHelper is bound to it and to this
        // sticker instead.
        new RotateTouchHelper(this, adjustIcon);

        copyIcon = new ImageView(context);
        copyIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        copyIcon.setImageResource(R.drawable.sticker_ic_copy);
        addView(copyIcon, getAnchorLayoutParams());
        copyIcon.setOnClickListener(this);

        // The controller is created last, once contentView exists. Show, hide, update, remove and
        // menu attachment all go through it.
        frameController = new StickerController<>(this, contentView);
    }

    /**
     * multiply the current scale.
     *
     * @param ds scale of delta
     */
    @Override
    public void addScale(float ds) {
        // Multiplies the current scale: at 0.5 with ds 1.2 the new scale is 0.6, which is then
        // applied through setScale.
        final float parentScale = getScale() * ds;
        setScale(parentScale);
    }

    @Override
    public void attach(StickerMenu.MenuListener callback) {
        frameController.attach(callback);
    }

    @Override
    public void detach(StickerMenu.MenuListener callback) {
        frameController.detach(callback);
    }

    @Override
    public boolean dismiss() {
        return frameController.dismiss();
    }

    @Override
    public void draw(Canvas canvas) {
        // Icon visibility is synced to the controller's state on every draw, not when that state
        // changes.
        deleteIcon.setVisibility(isShowing() ? VISIBLE : INVISIBLE);
        editIcon.setVisibility(isShowing() ? VISIBLE : INVISIBLE);
        adjustIcon.setVisibility(isShowing() ? VISIBLE : INVISIBLE);
        copyIcon.setVisibility(isShowing() ? VISIBLE : INVISIBLE);


        if (isShowing()) {
            // The border is drawn before super.draw, so the content and icons paint over it.
            canvas.drawRect(0 + BORDER_INSET, 0 + BORDER_INSET, getWidth() - BORDER_INSET, getHeight() - BORDER_INSET, borderPaint);
        }
        super.draw(canvas);
    }


    @Override
    public void drawContent(Canvas canvas) {
        // Draws only the content, offset to its position within the sticker, without border or
        // icons. The translation is not undone here and stays on the canvas.
        canvas.translate(contentView.getX(), contentView.getY());
        contentView.draw(canvas);
    }

    @Override
    public RectF getFrame() {
        return frameController.getFrame();
    }


    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void hide() {
        frameController.hide();
    }

    @Override
    public void update() {
        frameController.update();
    }

    /**
     * if frame is shown by type.
     *
     * @return if frame is shown.
     */
    @Override
    public boolean isShowing() {
        return frameController.isShowing();
    }


    @Override
    public void onClick(View v) {
        // Delete detaches the view from any parent first, then tells the controller to remove it
        // even when there was no parent.
        if (v == deleteIcon) {
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            remove();
        } else if (v == copyIcon) {
            hide();
        } else if (v == editIcon) {
            update();
        }
    }

    /**
     * Lay out the four corner icons and the content view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // If the parent lays this view out at a width other than the one setScale chose, it is
        // re-laid to boundsRect. That nested call re-enters this method with matching widths.
        frameRect.set(l, t, r, b);
        if (frameRect.width() != boundsRect.width() && !boundsRect.isEmpty()) {
            layout(boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom);
            return;
        }

        if (getChildCount() == 0) {
            return;
        }

        // Icons go at the four corners, in this view's own coordinates (origin 0,0, size r-l by
        // b-t): delete top-left, edit top-right, adjust bottom-right, copy bottom-left.
        deleteIcon.layout(0, 0, 0 + deleteIcon.getMeasuredWidth(), 0 + deleteIcon.getMeasuredHeight());
        editIcon.layout(r - l - editIcon.getMeasuredWidth(), 0, r - l, 0 + deleteIcon.getMeasuredHeight());
        adjustIcon.layout(r - l - adjustIcon.getMeasuredWidth(), b - t - adjustIcon.getMeasuredHeight(), r - l, b - t);
        copyIcon.layout(0, b - t - copyIcon.getMeasuredHeight(), 0 + copyIcon.getMeasuredWidth(), b - t);

        // The content is centred by its unscaled measured size; the visual scale comes from
        // setScaleX/Y, which scale about the view's pivot.
        final int halfWidth = (r - l) >> 1;
        final int halfHeight = (b - t) >> 1;
        final int halfContentWidth = contentView.getMeasuredWidth() >> 1;
        final int halfContentHeight = contentView.getMeasuredHeight() >> 1;
        contentView.layout(halfWidth - halfContentWidth, halfHeight - halfContentHeight,
                halfWidth + halfContentWidth,
                halfHeight + halfContentHeight);

        // Ratio of the space inside the padding to the content size. For example, a measured width
        // of 200, padding 30 and content 180 give 140/180 ≈ 0.78, so the content is too large.
        float scaleW = (getMeasuredWidth() - padding * 2f) / contentView.getMeasuredWidth();
        float scaleH = (getMeasuredHeight() - padding * 2f) / contentView.getMeasuredHeight();

        boolean contentTooLarge = scaleW < 1f || scaleH < 1f;

        // Half the canvas size relative to this view. With a canvas width of 1080 and a measured
        // width of 900, 540/900 = 0.6.
        float halfCanvasScaleW = 1.f * AppUrls.canvasWidth/2f / getMeasuredWidth();
        float halfCanvasScaleH = 1.f * AppUrls.canvasHeight/2f / getMeasuredHeight();

        // Auto-fit only applies while the scale equals exactly 1, so a scale already set is kept.
        // The order is: oversized content first, then icons at a fixed 0.2, then rounded images
        // larger than half the canvas.
        if ((contentTooLarge) && getScale() == 1f) {
            setScale(Math.min(scaleW, scaleH));
        } else if (contentView instanceof IconImageView && 1f == getScale()) {
            setScale(0.2f);
        } else if (contentView instanceof RoundedImageView && 1f == getScale() && (halfCanvasScaleW < 1f || halfCanvasScaleH < 1f)) {
            setScale(Math.min(halfCanvasScaleW, halfCanvasScaleH));
        }
    }

    /**
     * Measure every child and get self width and height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the largest child after its scale, plus padding on both sides. For example,
        // content 200x80 at scale 1.5 and padding 30 give 360x180. The 48-pixel icons keep it at
        // least 48 plus padding.
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // GONE children are skipped; the corner icons are made INVISIBLE, so they are still
            // measured.
            if (child.getVisibility() == GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            maxWidth = Math.round(
                    Math.max(maxWidth, child.getMeasuredWidth() * child.getScaleX()));
            maxHeight = Math.round(
                    Math.max(maxHeight, child.getMeasuredHeight() * child.getScaleY()));
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight()) + padding * 2;
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth()) + padding * 2;
        setMeasuredDimension(maxWidth, maxHeight);
    }

    private void toggleShowing() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger they concern.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // single finger, move
                touchMode = TOUCH_DRAG;
                // The down point is in the view's local coordinates and is not updated during the
                // move.
                downX = event.getX();
                downY = event.getY();
                // The rotation is captured at the start of each gesture for mapping drag deltas.
                rotateMatrix.reset();
                rotateMatrix.setRotate(getRotation());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // multi finger, scale and rotate
                touchMode = TOUCH_ZOOM;
                // Baseline distance and angle between pointers 0 and 1 when the second finger
                // lands.
                lastDistance = distanceOf(event);
                lastAngle = angleOf(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless the frame is showing, so a hidden sticker cannot be
                // dragged or zoomed.
                if (isShowing()) {
                    if (touchMode == TOUCH_ZOOM) {
                        float deltaAngle = angleOf(event) - lastAngle;

                        final float currentDistance = distanceOf(event);
                        // Scale changes by the ratio of finger distances: 100 to 120 pixels gives
                        // ds 1.2.
                        final float ds = currentDistance / lastDistance;
                        addScale(ds);

                        // The angle delta is added to the current rotation, then normalised
                        // through AngleUtils.
                        deltaAngle = getRotation() + deltaAngle;
                        deltaAngle = AngleUtils.normalizeAngle(deltaAngle);
                        setRotation(deltaAngle);

                        // Only the distance baseline advances. lastAngle stays fixed, since the
                        // angle is measured in local coordinates that turn with the view.
                        lastDistance = currentDistance;
                        return true;
                    }

                    if (touchMode == TOUCH_DRAG) {
                        // Because the view moves under the finger, the local touch point returns
                        // near downX/downY, so this delta is the step since the last event. It is
                        // rotated into parent space before being added to the translation.
                        float dx = event.getX() - downX;
                        float dy = event.getY() - downY;
                        float[] pt = new float[]{dx, dy};
                        rotateMatrix.mapPoints(pt);
                        setTranslationX(getTranslationX() + pt[0]);
                        setTranslationY(getTranslationY() + pt[1]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = TOUCH_NONE;
                Logger.log("performClick", event.getEventTime() - event.getDownTime() + " " + ViewConfiguration.getTapTimeout());

                // Duration is measured from the gesture's first down, so any lift within the tap
                // timeout toggles the frame, including a short two-finger tap.
                if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
                    toggleShowing();
                }
                break;

        }
        // Every event is consumed, so this view receives the rest of each gesture.
        return true;
    }

    @Override
    public boolean remove() {
        return frameController.remove();
    }

    //计算两手指连线的角度
    private float angleOf(MotionEvent event) {
        // Needs at least two pointers. Returns the direction from pointer 1 to pointer 0 in
        // degrees, from atan2's range of -180 to 180.
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);

        return (float) Math.toDegrees(radians);
    }

    //计算两个手指之间的距离
    private float distanceOf(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; it needs at least two pointers.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }




    @Override
    public void setScale(float newScale) {
        scale = newScale;
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);

        // Text content also gets the scale value directly, in addition to the view scale.
        if (contentView instanceof EffectTextView) {
            ((EffectTextView) contentView).setScale(scale);
        }

        // Here + binds tighter than >>, so this is (left + right) / 2.
        final int centerX = getLeft() + getRight() >> 1;
        final int centerY = getTop() + getBottom() >> 1;
        // A rectangle the content's unscaled size, centred on the view. For example, centre
        // (200,150) with content 100x50 gives (150,125,250,175).
        frameRect.set(centerX, centerY, centerX, centerY);
        frameRect.inset(-(contentView.getMeasuredWidth() >> 1), -(contentView.getMeasuredHeight() >> 1));
        // framerect是个中位数的矩形，以下步骤是给这个中位数的矩形写出它缩放后应该有的大小
        scaleMatrix.setScale(scale, scale, frameRect.centerX(), frameRect.centerY());
        // Scaling about the centre: at 2 the rectangle becomes (100,100,300,200).
        scaleMatrix.mapRect(frameRect);
        final Rect damage = new Rect();
        frameRect.round(damage);
        // Padding is added on every side: with padding 30 the rectangle becomes (70,70,330,230).
        damage.inset(-padding, -padding);// 多一些空余
        // If the result is under 150 pixels in width or height, the frame is left unchanged,
        // although the content scale above is already applied.
        if (damage.right - damage.left < 150 || damage.bottom - damage.top < 150) {
            return;
        }
        // Stored so that onLayout can restore these bounds if the parent lays the view out at
        // another width.
        boundsRect.set(damage);
        layout(boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom);
    }

    @Override
    public boolean show() {
        return frameController.show();
    }
}

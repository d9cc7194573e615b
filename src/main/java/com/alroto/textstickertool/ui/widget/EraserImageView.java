/*
 * Image view that lets the user rub out parts of the first bitmap it is given. Erased areas show
 * over a white and patterned backdrop, and a 2x magnifier appears above or below the finger.
 * onTouch drives startStroke, moveStroke and endStroke, which grow currentPath. On lift,
 * renderStrokes replays every stored path onto editedBitmap and copies it into previewBitmap,
 * which is the bitmap the view displays. The first erase stroke lazily builds the fit-scaled
 * editedBitmap, previewBitmap and their canvases; until then renderStrokes does nothing and
 * getLastEditedBitmap returns null. A bitmap must be set before the view draws, since onDraw reads
 * originalBitmap.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Magnifier;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.utils.DensityUtils;

import java.util.ArrayList;

public class EraserImageView extends AppCompatImageView implements View.OnTouchListener {

    private static final float DEFAULT_STROKE = 4f;
    private final static float thinStrokeWidth = 2f;
    /**
     * Overwritten in initPaints with 50dp in pixels; being static, the last view to initialize
     * sets it for every instance.
     */
    private static float magnifierRadius = 120f;
    private Paint backgroundPaint;
    private BitmapShader transparentShader;
    private Path currentPath;
    private int eraserSize = 20;
    private Paint strokePaint, pointPaint, magnifierPaint;
    private Bitmap originalBitmap, editedBitmap, previewBitmap;
    private Matrix scaleMatrix;
    private Canvas editCanvas, previewCanvas;

    private float lastX;
    private float lastY;
    /**
     * Committed strokes, replayed in order by renderStrokes. Each holds its own Paint copy, so
     * later changes to strokePaint leave it unchanged. initPaints seeds one entry with an empty
     * path.
     */
    private ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>();
    /**
     * Strokes taken off by undo and given back by redo; emptied whenever a new stroke starts.
     */
    private ArrayList<Pair<Path, Paint>> undoneStrokes = new ArrayList<>();
    private boolean eraseMode = true;
    private Magnifier magnifier;
    private Path magnifierClip = new Path();
    private Matrix magnifierMatrix = new Matrix();

    /**
     * Finger position during a stroke; -1 marks no touch and keeps onDraw from drawing the
     * magnifier.
     */
    private float touchX = -1;
    private float touchY = -1;

    public EraserImageView(Context context) {
        super(context);
        initView();
    }

    public EraserImageView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public EraserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        initPaints();

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Renders in software, since the BlurMaskFilter on magnifierPaint is not applied under
        // hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setOnTouchListener(this);

    }

    private void moveStroke(float x, float y) {
        touchX = x;
        touchY = y;
        currentPath.lineTo(x, y);
    }

    /**
     * Erase mode records a fresh path with a DST_OUT copy of strokePaint, so drawing it clears
     * pixels; the other mode records the existing currentPath with a thin paint copy.
     */
    private void startStroke(float x, float y) {
        if (eraseMode) {
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(eraserSize);
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Paint newPaint = new Paint(strokePaint);
            currentPath = new Path();
            strokes.add(new Pair<>(currentPath, newPaint));
            if (editCanvas == null) {
                // Fit-inside scale from the padded area: a 1000x800 content area and a 2000x1000
                // bitmap give min(0.5, 0.8) = 0.5, so editedBitmap becomes 1000x500.
                if (scaleMatrix == null) {
                    final float scaleFactorX = ((getWidth() - getPaddingLeft() - getPaddingRight()) * 1f / originalBitmap.getWidth());
                    final float scaleFactorY = ((getHeight() - getPaddingTop() - getPaddingBottom()) * 1f / originalBitmap.getHeight());
                    scaleMatrix = new Matrix();
                    scaleMatrix.setScale(Math.min(scaleFactorX, scaleFactorY), Math.min(scaleFactorX, scaleFactorY));
                }
                if (editedBitmap == null) {
                    editedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), scaleMatrix, false);
                    previewBitmap = Bitmap.createBitmap(editedBitmap);
                }
                if (editCanvas == null) {
                    editCanvas = new Canvas(editedBitmap);
                    previewCanvas = new Canvas(previewBitmap);
                }
                // Starts the edit surface from the scaled original with nothing erased.
                editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                editCanvas.drawBitmap(originalBitmap, scaleMatrix, null);
                editedBitmap.setHasAlpha(true);
                previewBitmap.setHasAlpha(true);
                // Shows the preview copy; originalBitmap stays as it was because setImageBitmap
                // only fills it once.
                setImageBitmap(previewBitmap);
            }
        } else {

            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(thinStrokeWidth);

            Paint paint = new Paint(strokePaint);
            strokes.add(new Pair<>(currentPath, paint));

        }
        // A new stroke discards the redo history.
        undoneStrokes.clear();
        touchX = x;
        touchY = y;
        currentPath.reset();
        currentPath.moveTo(x, y);


        lastX = x;
        lastY = y;
    }


    /**
     * Setting the touch marker to -1 hides the magnifier on the next draw.
     */
    private void endStroke(float x, float y) {
        touchX = -1;
        touchY = -1;
        currentPath.lineTo(x, y);
    }

    /**
     * Rebuilds editedBitmap from scratch: the scaled original, then every stroke in order, then a
     * copy into previewBitmap. Paths are in view coordinates, so the canvas shifts by half the
     * size difference, which assumes the bitmap is centred: a 1080-wide view and a 1000-wide
     * bitmap shift by -40.
     */
    public void renderStrokes() {
        // 清空canvas
        if (editCanvas != null) {
            editCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            editCanvas.drawBitmap(originalBitmap, scaleMatrix, null);
            editCanvas.save();
            editCanvas.translate(-(getWidth() - editedBitmap.getWidth()) * 1f / 2f, -(getHeight() - editedBitmap.getHeight()) * 1f / 2f);
            for (Pair<Path, Paint> p : strokes) {
                editCanvas.drawPath(p.first, p.second);
            }
            editCanvas.restore();
            previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            previewCanvas.drawBitmap(editedBitmap, 0, 0, null);

        }
    }

    public void enableEraser() {
        eraseMode = true;
    }

    public void disableEraser() {
        eraseMode = false;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }


    public boolean isEraseMode() {
        return eraseMode;
    }

    /**
     * strokePaint is the round-capped template copied per stroke, pointPaint draws the red finger
     * markers, and magnifierPaint draws the blurred black ring.
     */
    public void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(eraserSize);
        strokePaint.setPathEffect(new CornerPathEffect(1));
        pointPaint = new Paint(strokePaint);
        pointPaint.setColor(Color.RED);
        magnifierPaint = new Paint(strokePaint);
        magnifierPaint.setColor(Color.BLACK);
        magnifierPaint.setStrokeWidth(10);
        BlurMaskFilter blur = new BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL);
        magnifierPaint.setMaskFilter(blur);
        currentPath = new Path();
        Paint newPaint = new Paint(strokePaint);
        strokes.add(new Pair<>(currentPath, newPaint));

        magnifierRadius = DensityUtils.dp2px(getContext(), 50);
        // The clip circle sits at (r, r) in the magnifier's local space, and the matrix draws the
        // preview at twice its size.
        magnifierClip.addCircle(magnifierRadius, magnifierRadius, magnifierRadius, Path.Direction.CW);
        magnifierMatrix.setScale(2, 2);


        // Repeating tile drawn behind the image where pixels are transparent.
        transparentShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.ic_transparent), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Flips eraseMode and appends currentPath with a copy of strokePaint recoloured white when
     * leaving erase mode or red when entering it.
     */
    public void switchPenColor(int penColor) {
        if (eraseMode) {
            strokePaint.setColor(Color.WHITE);
            Paint paint = new Paint(strokePaint);
            strokes.add(new Pair<>(currentPath, paint));

            eraseMode = false;
        } else {
            strokePaint.setColor(Color.RED);
            Paint paint = new Paint(strokePaint);
            strokes.add(new Pair<>(currentPath, paint));

            eraseMode = true;
        }
    }

    /**
     * Scales editedBitmap back with the inverse uniform factor: a 1000x500 edit of a 2000x1000
     * original uses min(2, 2) = 2.
     */
    public Bitmap getLastEditedBitmap() {
        if (editedBitmap != null) {
            final float scaleFactorX = (originalBitmap.getWidth() * 1f / editedBitmap.getWidth());
            final float scaleFactorY = (originalBitmap.getHeight() * 1f / editedBitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(Math.min(scaleFactorX, scaleFactorY), Math.min(scaleFactorX, scaleFactorY));
            Bitmap lastEditedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(), matrix, false);
            lastEditedBitmap.setHasAlpha(true);
            return lastEditedBitmap;
        }
        return null;
    }

    /**
     * Moves the newest stroke to the redo list and redraws. The fresh currentPath keeps a later
     * non-erase startStroke, which resets currentPath, from wiping the moved path.
     */
    public void undo() {
        if (strokes.size() > 0) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            renderStrokes();
            currentPath = new Path();
            invalidate();
        }
    }

    public void redo() {
        if (undoneStrokes.size() > 0) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            renderStrokes();
            currentPath = new Path();
            invalidate();
        }
    }

    /**
     * Drops all history, including the seed entry from initPaints, and redraws the bare scaled
     * original.
     */
    public void clearStrokes() {
        strokes.clear();
        undoneStrokes.clear();
        renderStrokes();
        invalidate();
    }

    /**
     * Uses the same fit scale as startStroke to centre a white rectangle and then the transparency
     * pattern under the image, so erased pixels show the pattern.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final float scaleFactorX = (getWidth() - getPaddingLeft() - getPaddingRight()) * 1f / originalBitmap.getWidth();
        final float scaleFactorY = (getHeight() - getPaddingTop() - getPaddingBottom()) * 1f / originalBitmap.getHeight();

        canvas.save();
        canvas.translate((getWidth() - originalBitmap.getWidth() * Math.min(scaleFactorX, scaleFactorY)) * 1f / 2f, (getHeight() - originalBitmap.getHeight() * Math.min(scaleFactorX, scaleFactorY)) * 1f / 2f);

        // 默认给个白色
        canvas.drawRect(0, 0, originalBitmap.getWidth() * Math.min(scaleFactorX, scaleFactorY), originalBitmap.getHeight() * Math.min(scaleFactorX, scaleFactorY), backgroundPaint);
        backgroundPaint.setShader(transparentShader);
        canvas.drawRect(0, 0, originalBitmap.getWidth() * Math.min(scaleFactorX, scaleFactorY), originalBitmap.getHeight() * Math.min(scaleFactorX, scaleFactorY), backgroundPaint);
        // The shader is removed because backgroundPaint is reused for plain white fills.
        backgroundPaint.setShader(null);
        canvas.restore();

        super.onDraw(canvas);


        // While touching, shows the live path in the preview only, then draws the magnifier.
        if (touchX >= 0 || touchY >= 0) {
            if (editCanvas != null) {
                previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                previewCanvas.drawBitmap(editedBitmap, 0, 0, null);
                previewCanvas.save();
                previewCanvas.translate(-(getWidth() - editedBitmap.getWidth()) * 1f / 2f, -(getHeight() - editedBitmap.getHeight()) * 1f / 2f);
                // editCanvas exists only after an erase stroke, so strokePaint carries DST_OUT
                // here and the live path cuts through the preview while editedBitmap changes only
                // on lift.
                previewCanvas.drawPath(currentPath, strokePaint);
                previewCanvas.restore();
                canvas.save();
                // x centres the magnifier on the finger. It sits with its top 4r above the finger
                // if that stays below the top edge, otherwise 2r below. With r = 150, touchY 700
                // puts its centre at 250 and touchY 500 at 950.
                canvas.translate(touchX - magnifierRadius, touchY - 4 * magnifierRadius > 0 ? touchY - 4 * magnifierRadius : touchY + 2 * magnifierRadius);
                canvas.drawCircle(magnifierRadius, magnifierRadius, magnifierRadius, magnifierPaint);
                canvas.clipPath(magnifierClip);
                // Shifts so that the finger's bitmap point, doubled by magnifierMatrix, lands at
                // the circle's centre.
                canvas.translate(magnifierRadius - 2 * (touchX - (getWidth() - editedBitmap.getWidth()) * 1f / 2f), magnifierRadius - 2 * (touchY - (getHeight() - editedBitmap.getHeight()) * 1f / 2f));
                canvas.save();
                canvas.translate(-(getWidth() - editedBitmap.getWidth()) * 1f / 2f * 2, -(getHeight() - editedBitmap.getHeight()) * 1f / 2f * 2);
                canvas.drawColor(ContextCompat.getColor(getContext(), R.color.gray_theme));
                canvas.restore();
                // Backdrop and pattern are drawn at 2x to match the zoomed preview.
                canvas.drawRect(0, 0, editedBitmap.getWidth() * 2f, editedBitmap.getHeight() * 2f, backgroundPaint);
                backgroundPaint.setShader(transparentShader);
                canvas.drawRect(0, 0, editedBitmap.getWidth() * 2f, editedBitmap.getHeight() * 2f, backgroundPaint);
                backgroundPaint.setShader(null);
                canvas.drawBitmap(previewBitmap, magnifierMatrix, null);
                canvas.restore();
                canvas.save();
                // Red dot at the magnifier centre, at double width to match the zoom, then one
                // under the finger at eraser width.
                pointPaint.setStrokeWidth(eraserSize * 2f);
                canvas.drawPoint(touchX, touchY - 4 * magnifierRadius > 0 ? touchY - 3 * magnifierRadius : touchY + 3 * magnifierRadius, pointPaint);
                pointPaint.setStrokeWidth(eraserSize);
                canvas.drawPoint(touchX, touchY, pointPaint);
                canvas.restore();
            }
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Returning true for every event keeps the gesture coming after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate(); // 绘制涂抹的点
                break;
            case MotionEvent.ACTION_MOVE:
                moveStroke(x, y);
                invalidate(); // 绘制涂抹的点
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endStroke(x, y);
                renderStrokes();
                invalidate(); // 绘制涂抹的点
                // Replaced after the stroke is committed, so a later startStroke resetting
                // currentPath cannot clear the stored path.
                currentPath = new Path();
                break;
        }
        return true;
    }


    /**
     * Applies from the next stroke; committed strokes keep their own width.
     */
    public void setEraserSize(int eraserSize) {
        this.eraserSize = eraserSize;
    }

    /**
     * Only the first bitmap becomes originalBitmap; later calls, such as startStroke showing
     * previewBitmap, only change what is displayed.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (originalBitmap == null) {
            originalBitmap = bm;

        }
    }
}

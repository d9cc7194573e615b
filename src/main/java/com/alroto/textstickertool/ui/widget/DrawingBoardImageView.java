/*
 * Turns a touch-driven drawing surface into an editable image. The first bitmap handed to
 * setImageBitmap becomes the base. Each touch-down records a new stroke as a path with its own
 * copied paint, moves extend that path, and lifting commits it by replaying every stroke onto an
 * edited bitmap. onDraw paints a white-and-checker backdrop and rebuilds the displayed bitmap from
 * the edited one plus the stroke in progress, and can overlay a zoomed circular inset near the
 * finger. The working bitmaps are only created on the first stroke, so redrawAll, undo, redo and
 * clear change the lists but not the image before then.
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
import android.graphics.DashPathEffect;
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
import java.util.Iterator;

public class DrawingBoardImageView extends AppCompatImageView implements View.OnTouchListener {



	private static final float MAX_SCALE = 4.0f;

	/**
	 * Overwritten in initPaints with 50dp in pixels; used as the inset's radius and its clip
	 * circle.
	 */
	private static float magnifierRadius = 120f;

	/**
	 * Magnification of the inset; also fixed into magnifierMatrix.
	 */
	private static final float ZOOM_SCALE = 2.0f;
	private Paint backgroundPaint;

	private int blurWidth;
	/**
	 * baseBitmap is the untouched source, editedBitmap holds the base scaled to fit plus all
	 * committed strokes, and displayBitmap is what the ImageView shows: edited plus the
	 * in-progress path.
	 */
	private Bitmap baseBitmap, displayBitmap, editedBitmap;
	private BitmapShader checkerShader;
	private int drawingColor;
	private boolean eraserActive;
	private int eraserSize;
	/**
	 * Scale that fits baseBitmap inside the padded view area, keeping its aspect ratio.
	 */
	private Matrix fitMatrix;
	private float strokeStartX;
	private float strokeStartY;
	private Paint highlightPaint;
	private Paint magnifierBorderPaint;
	private Path magnifierClipPath;
	private Matrix magnifierMatrix;
	private boolean magnifierActive;
	private Magnifier magnifier;
	private Canvas editedCanvas;
	private Canvas displayCanvas;
	private Path currentPath;

	private Paint brushPaint;
	private int dashSpacing;
	/**
	 * Strokes popped by undo, waiting for redo; emptied whenever a new stroke starts.
	 */
	private ArrayList<Pair<Path, Paint>> redoStrokes;
	/**
	 * Recorded strokes in drawing order, each with its own Paint copy so later brush changes leave
	 * it unchanged; paths are in view coordinates.
	 */
	private ArrayList<Pair<Path, Paint>> strokes;
	/**
	 * A value of -1 means no finger is down, which hides the magnifier inset.
	 */
	private float touchX = -1;
	private float touchY = -1;
	private int strokeStyle;

	/**
	 * The lists, clip path and matrix must exist before init(), because initPaints adds to strokes
	 * and to magnifierClipPath.
	 */
	public DrawingBoardImageView(Context context) {
		super(context);
		dashSpacing = 40;
		eraserSize = 20;
		strokes = new ArrayList<>();
		redoStrokes = new ArrayList<>();
		magnifierClipPath = new Path();
		magnifierMatrix = new Matrix();
		touchX = -1;
		touchY = -1;
		drawingColor = Color.BLACK;
		init();
	}

	public DrawingBoardImageView(Context context, AttributeSet attr) {
		super(context, attr);
		dashSpacing = 40;
		eraserSize = 20;
		strokes = new ArrayList<>();
		redoStrokes = new ArrayList<>();
		magnifierClipPath = new Path();
		magnifierMatrix = new Matrix();
		touchX = -1;
		touchY = -1;
		drawingColor = Color.BLACK;
		init();
	}

	public DrawingBoardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		dashSpacing = 40;
		eraserSize = 20;
		strokes = new ArrayList<>();
		redoStrokes = new ArrayList<>();
		magnifierClipPath = new Path();
		magnifierMatrix = new Matrix();
		touchX = -1;
		touchY = -1;
		drawingColor = Color.BLACK;
		init();
	}

	private void init() {
		initPaints();
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Renders in a software layer, where the BlurMaskFilter on blurred strokes and on the
		// magnifier border is drawn.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		setOnTouchListener(this);
	}

	private void continueStroke(float x, float y) {
		// The position is kept for the magnifier, which follows the finger.
		touchX = x;
		touchY = y;
		currentPath.lineTo(x, y);
	}

	private void startStroke(float x, float y) {

		// Black with DST_OUT removes destination alpha wherever the stroke covers it, so earlier
		// strokes and the base are erased on replay. This branch keeps the mask filter, join, cap
		// and path effect left by the previous stroke.
		if (eraserActive) {
			brushPaint.setColor(Color.BLACK);
			brushPaint.setStrokeWidth(eraserSize);
			brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			Paint newPaint = new Paint(brushPaint);
			currentPath = new Path();
			strokes.add(new Pair<>(currentPath, newPaint));
		} else {
			brushPaint.setColor(drawingColor);
			// Both branches use eraserSize as the stroke width.
			brushPaint.setStrokeWidth(eraserSize);
			brushPaint.setXfermode(null);
			brushPaint.setMaskFilter(blurWidth > 0 ? new BlurMaskFilter(blurWidth, BlurMaskFilter.Blur.NORMAL) : null);
			// Styles: 0 round with rounded corners, 1 bevel joins and butt caps, 2 round and
			// dashed, 3 bevel/butt and dashed.
			brushPaint.setStrokeJoin(strokeStyle == 0 || strokeStyle == 2 ? Paint.Join.ROUND : Paint.Join.BEVEL);
			brushPaint.setStrokeCap(strokeStyle == 0 || strokeStyle == 2 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
			brushPaint.setPathEffect(strokeStyle == 0 ? new CornerPathEffect(100) : null);
			if (strokeStyle == 2 || strokeStyle == 3) {
				// Dash and gap are both dashSpacing, e.g. 40 gives 40px on, 40px off.
				brushPaint.setPathEffect(new DashPathEffect(new float[]{dashSpacing, dashSpacing}, 0));
			}
			Paint newPaint = new Paint(brushPaint);
			currentPath = new Path();
			strokes.add(new Pair<>(currentPath, newPaint));
		}
		// A new stroke discards the redo history.
		redoStrokes.clear();

		// Create the working bitmaps and canvases on the first stroke
		if (editedCanvas == null) {
			// Needs baseBitmap set, either by setImageBitmap or by onDraw. Example: a 1000x800
			// view without padding and a 2000x1000 base give dx 0.5 and dy 0.8, so scale 0.5.
			if (fitMatrix == null) {
				float dx = (getWidth() - getPaddingLeft() - getPaddingRight()) * 1.0f / baseBitmap.getWidth();
				float dy = (getHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / baseBitmap.getHeight();
				fitMatrix = new Matrix();
				fitMatrix.setScale(Math.min(dx, dy), Math.min(dx, dy));
			}

			if (editedBitmap == null) {
				// With the example scale this yields a 1000x500 edited bitmap; the display bitmap
				// is a copy of the same size.
				editedBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, baseBitmap.getWidth(), baseBitmap.getHeight(), fitMatrix, false);
				displayBitmap = Bitmap.createBitmap(editedBitmap);
			}

			if (editedCanvas == null) {
				editedCanvas = new Canvas(editedBitmap);
				displayCanvas = new Canvas(displayBitmap);
			}
			editedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			editedCanvas.drawBitmap(baseBitmap, fitMatrix, null);
			editedBitmap.setHasAlpha(true);
			displayBitmap.setHasAlpha(true);
			// baseBitmap is already set, so this only swaps what the ImageView shows.
			setImageBitmap(displayBitmap);
		}


		touchX = x;
		touchY = y;
		// currentPath is the path just added to strokes, so the recorded stroke starts here.
		currentPath.reset();
		currentPath.moveTo(x, y);
		strokeStartX = x;
		strokeStartY = y;
	}

	private void endStroke(float x, float y) {
		// Clearing the position ends the magnifier inset.
		touchX = -1;
		touchY = -1;
		currentPath.lineTo(x, y);
	}

	public void redrawAll() {
		if (editedCanvas != null) {
			editedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			editedCanvas.drawBitmap(baseBitmap, fitMatrix, null);

			editedCanvas.save();
			// Shifts view coordinates into bitmap coordinates, assuming the bitmap is centred in
			// the view. For a 1000x800 view and a 1000x500 bitmap the shift is (0, -150), so a
			// touch at y 400 lands at y 250.
			editedCanvas.translate(-(getWidth() - editedBitmap.getWidth()) * 1.0f / 2, -(getHeight() - editedBitmap.getHeight()) * 1.0f / 2);
			Iterator<Pair<Path, Paint>> it = strokes.iterator();
			// Replays in order, so an eraser stroke only clears what was drawn before it.
			while (it.hasNext()) {
				Pair<Path, Paint> pair = it.next();
				Path path = pair.first;
				Paint paint = pair.second;
				editedCanvas.drawPath(path, paint);
			}
			editedCanvas.restore();
			displayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			displayCanvas.drawBitmap(editedBitmap, 0, 0, null);
		}
	}

	public boolean isEraserActive() {
		return eraserActive;
	}

	public boolean isMagnifierActive() {
		return magnifierActive;
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
	}


	public void initPaints() {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.WHITE);
		backgroundPaint.setStyle(Paint.Style.FILL);

		brushPaint = new Paint();
		brushPaint.setAntiAlias(true);
		brushPaint.setDither(true);
		brushPaint.setColor(drawingColor);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
		brushPaint.setStrokeWidth(eraserSize);
		brushPaint.setPathEffect(new CornerPathEffect(100));
		brushPaint.setMaskFilter((blurWidth > 0 ? new BlurMaskFilter(blurWidth, BlurMaskFilter.Blur.NORMAL) : null));

		// Red copy of the brush used for the touch-point dots in the magnifier.
		highlightPaint = new Paint(brushPaint);
		highlightPaint.setColor(Color.RED);

		// Black, 10px wide, blurred border ring drawn around the inset.
		magnifierBorderPaint = new Paint(brushPaint);
		magnifierBorderPaint.setColor(Color.BLACK);
		magnifierBorderPaint.setStrokeWidth(10);
		magnifierBorderPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
		currentPath = new Path();
		Paint newPaint = new Paint(brushPaint);
		// Adds an empty starting stroke, so the first undo may remove it.
		strokes.add(new Pair<>(currentPath, newPaint));
		magnifierRadius = DensityUtils.dp2px(getContext(), 50);
		// A circle at (r, r) with radius r matches the inset circle drawn in onDraw.
		magnifierClipPath.addCircle(magnifierRadius, magnifierRadius, magnifierRadius, Path.Direction.CW);
		magnifierMatrix.setScale(ZOOM_SCALE, ZOOM_SCALE);
		checkerShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.ic_transparent), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	public void redo() {
		if (redoStrokes.size() > 0) {
			// Moves the newest undone stroke back, replays, and resets currentPath so no preview
			// is drawn.
			strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
			redrawAll();
			currentPath = new Path();
			invalidate();
		}
	}

	public void undo() {
		if (strokes.size() > 0) {
			redoStrokes.add(strokes.remove(strokes.size() - 1));
			redrawAll();
			currentPath = new Path();
			invalidate();
		}
	}

	public Bitmap getLastEditedBitmap() {
		if (editedBitmap != null) {
			// Scales the edited bitmap back up by the smaller of the two ratios, e.g. 2000/1000
			// and 1000/500 both give 2, returning 2000x1000. Returns null before the first stroke.
			float dx = baseBitmap.getWidth() * 1.0f / editedBitmap.getWidth();
			float dy = baseBitmap.getHeight() * 1.0f / editedBitmap.getHeight();

			Matrix fitMatrix = new Matrix();
			fitMatrix.setScale(Math.min(dx, dy), Math.min(dx, dy));

			Bitmap lastEditedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(), fitMatrix, false);
			lastEditedBitmap.setHasAlpha(true);
			return lastEditedBitmap;
		}
		return null;
	}

	/**
	 * Also removes the initial empty stroke and the undone strokes.
	 */
	public void clear() {
		// With no strokes left, redrawAll leaves only the fitted base image.
		strokes.clear();
		redoStrokes.clear();
		redrawAll();
		invalidate();
	}

	protected void onDraw(Canvas canvas) {

		//绘制背景
		if (baseBitmap == null) {
			// When no image was set, a transparent ARGB_8888 bitmap the size of the padded area
			// becomes the base.
			baseBitmap = Bitmap.createBitmap(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom(), Bitmap.Config.ARGB_8888);
		}

		float dx = (getWidth() - getPaddingLeft() - getPaddingRight()) * 1.0f / baseBitmap.getWidth();
		float dy = (getHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / baseBitmap.getHeight();

		canvas.save();
		// Centres the fitted image rectangle in the view, then draws an opaque white fill and
		// tiles the checker pattern over it.
		canvas.translate(((getWidth() - baseBitmap.getWidth() * Math.min(dx, dy)) * 1.0f / 2),
				(getHeight() - baseBitmap.getHeight() * Math.min(dx, dy)) * 1.0f / 2);
		canvas.drawRect(0, 0, baseBitmap.getWidth()
				* Math.min(dx, dy), baseBitmap.getHeight() * Math.min(dx, dy), backgroundPaint);
		backgroundPaint.setShader(checkerShader);
		canvas.drawRect(0, 0, baseBitmap.getWidth() * Math.min(dx, dy), baseBitmap.getHeight() * Math.min(dx, dy), backgroundPaint);
		backgroundPaint.setShader(null);
		canvas.restore();


		//更新可视化涂鸦图像
		if (editedCanvas != null) {
			// displayBitmap is rebuilt every frame as the committed result plus the current path,
			// drawn with the current brush, before it is shown.
			displayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			displayCanvas.drawBitmap(editedBitmap, 0, 0, null);

			displayCanvas.save();
			// The same centring shift as in redrawAll, so the live path lines up with committed
			// strokes.
			displayCanvas.translate(-(getWidth() - editedBitmap.getWidth()) * 1.0f / 2, -(getHeight() - editedBitmap.getHeight()) * 1.0f / 2);
			displayCanvas.drawPath(currentPath, brushPaint);
			displayCanvas.restore();
		}
		// The ImageView draws displayBitmap over the backdrop.
		super.onDraw(canvas);


		if (magnifierActive) {
			if (touchX >= 0 || touchY >= 0) {
				if (editedCanvas != null) {
					canvas.save();
					// Places the inset 4 radii above the finger when that fits, else 2 radii
					// below. With radius 150 and touchY 800 its top is 200 and its centre 350,
					// i.e. touchY - 3 radii.
					canvas.translate(touchX - magnifierRadius, touchY - magnifierRadius * 4 > 0 ? touchY - magnifierRadius * 4 : touchY + 2 * magnifierRadius);
					canvas.drawCircle(magnifierRadius, magnifierRadius, magnifierRadius, magnifierBorderPaint);
					canvas.clipPath(magnifierClipPath);
					// Moves the touched point, converted to bitmap coordinates and scaled by
					// ZOOM_SCALE, to the inset's centre.
					canvas.translate(magnifierRadius - (touchX - (getWidth() - editedBitmap.getWidth()) * 1.0f / 2) * ZOOM_SCALE, magnifierRadius - (touchY - (getHeight() - editedBitmap.getHeight()) * 1.0f / 2) * ZOOM_SCALE);
					canvas.save();
					canvas.translate(-(getWidth() - editedBitmap.getWidth()) * 1.0f / 2 * ZOOM_SCALE, -(getHeight() - editedBitmap.getHeight()) * 1.0f / 2 * ZOOM_SCALE);
					canvas.drawColor(ContextCompat.getColor(getContext(), R.color.gray_theme));
					canvas.restore();
					canvas.drawRect(0, 0, editedBitmap.getWidth() * ZOOM_SCALE, editedBitmap.getHeight() * ZOOM_SCALE, backgroundPaint);
					backgroundPaint.setShader(checkerShader);
					canvas.drawRect(0, 0, editedBitmap.getWidth() * ZOOM_SCALE, editedBitmap.getHeight() * ZOOM_SCALE, backgroundPaint);
					backgroundPaint.setShader(null);
					// Draws the composed display bitmap at twice its size inside the clipped
					// circle.
					canvas.drawBitmap(displayBitmap, magnifierMatrix, null);
					canvas.restore();
					canvas.save();
					highlightPaint.setStrokeWidth(eraserSize * ZOOM_SCALE);
					// Red dot of brush size, doubled, at the inset centre computed the same way as
					// its placement; a second dot marks the finger itself.
					canvas.drawPoint(touchX, touchY - magnifierRadius * 4 > 0 ? touchY - magnifierRadius * 3 : touchY + magnifierRadius * 3, highlightPaint);
					highlightPaint.setStrokeWidth(eraserSize);
					canvas.drawPoint(touchX, touchY, highlightPaint);
					canvas.restore();
				}
			}
		}
	}


	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}


	/**
	 * Returning true keeps the following move and up events coming to this listener.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startStroke(eventX, eventY);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				continueStroke(eventX, eventY);
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				endStroke(eventX, eventY);
				// Commits the finished stroke into editedBitmap, then a fresh empty path stops
				// onDraw previewing it again.
				redrawAll();
				invalidate();
				currentPath = new Path();
				break;
		}
		return true;
	}



	/**
	 * The brush setters take effect only when the next stroke starts.
	 */
	public void setBlurWidth(int width) {
		blurWidth = width;
	}



	public void setDrawingColor(int color){
		drawingColor = color;
	}

	public void setEraserActive(boolean isActive) {
		eraserActive = isActive;
	}

	public void setEraserSize(int size) {
		eraserSize = size;
	}

	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Only the first bitmap becomes the base; later calls, including the display bitmap set
		// internally, only change what is shown.
		if (baseBitmap == null) {
			baseBitmap = bitmap;
		}
	}

	public void setMagnifierActive(boolean isActive) {
		magnifierActive = isActive;
	}

	public void setSpace(int spacing) {
		dashSpacing = spacing;
	}

	public void setStyle(int style) {
		strokeStyle = style;
	}
}

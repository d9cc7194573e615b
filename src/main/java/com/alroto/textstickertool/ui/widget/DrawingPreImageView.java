/*
 * Draws a preview swatch: one horizontal line through the middle, inset 40dp from each side, drawn
 * with the current brush settings over a white fill tiled with the checker pattern. Each setter
 * changes the brush paint at once but does not invalidate, so the change shows on the next redraw.
 * The style numbering matches the drawing board's: 0 rounded corners, 1 bevel/butt, 2 round
 * dashed, 3 bevel/butt dashed.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.utils.DensityUtils;

public class DrawingPreImageView extends AppCompatImageView {



	private int blurWidth;

	private Paint backgroundPaint;
	private Paint brushPaint;
	private int drawingColor;
	private BitmapShader checkerShader;



	/**
	 * Read only when setStyle applies a dash effect, so set it before the style for styles 2 and
	 * 3.
	 */
	private int dashSpacing;

	private int strokeStyle;

	private int strokeWidth;


	public DrawingPreImageView(Context context) {
		super(context);
		dashSpacing = 40;
		strokeWidth = 20;
		drawingColor = Color.BLACK;
		init();
	}

	public DrawingPreImageView(Context context, AttributeSet attr) {
		super(context, attr);
		dashSpacing = 40;
		strokeWidth = 20;
		drawingColor = Color.BLACK;
		init();
	}

	public DrawingPreImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		dashSpacing = 40;
		strokeWidth = 20;
		drawingColor = Color.BLACK;
		init();
	}

	private void init() {
		initPaints();
		setFocusable(true);
		setFocusableInTouchMode(true);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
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
		brushPaint.setStrokeWidth(strokeWidth);
		brushPaint.setPathEffect(new CornerPathEffect(100));
		// blurWidth is still 0 while the constructors run, so no blur is set until setBlurWidth.
		brushPaint.setMaskFilter((blurWidth > 0 ? new BlurMaskFilter(blurWidth, BlurMaskFilter.Blur.NORMAL) : null));

		checkerShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.ic_transparent), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}



	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	protected void onDraw(Canvas canvas) {

		canvas.save();
		// The opaque white fill comes first, so the checker tiles sit on white rather than on
		// whatever lies behind the view.
		canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
		backgroundPaint.setShader(checkerShader);
		canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
		backgroundPaint.setShader(null);
		// The line runs along the vertical centre, 40dp in from each edge.
		canvas.drawLine(DensityUtils.dp2px(getContext(), 40), getHeight()/2f,
				getWidth() - DensityUtils.dp2px(getContext(), 40), getHeight()/2f, brushPaint);
		canvas.restore();
		super.onDraw(canvas);

	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}


	public void setBlurWidth(int width) {
		blurWidth = width;
		// A width of 0 or less removes the blur.
		brushPaint.setMaskFilter((blurWidth > 0 ? new BlurMaskFilter(blurWidth, BlurMaskFilter.Blur.NORMAL) : null));
	}

	public void setDrawingColor(int color) {
		drawingColor = color;
		brushPaint.setColor(drawingColor);
	}

	public void setSpace(int spacing) {
		dashSpacing = spacing;
	}

	public void setStrokeWidth(int strokeWidth){
		this.strokeWidth = strokeWidth;
		brushPaint.setStrokeWidth(strokeWidth);
	}

	public void setStyle(int style) {
		strokeStyle = style;
		brushPaint.setStrokeJoin(style == 0 || style == 2 ? Paint.Join.ROUND : Paint.Join.BEVEL);
		brushPaint.setStrokeCap(style == 0 || style == 2 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
		// Style 0 gets rounded corners of radius 100; styles 2 and 3 replace any effect with equal
		// dash and gap lengths of dashSpacing.
		brushPaint.setPathEffect(style == 0 ? new CornerPathEffect(100) : null);
		if (style == 2 || style == 3) {
			brushPaint.setPathEffect(new DashPathEffect(new float[]{dashSpacing, dashSpacing}, 0));
		}
	}

}

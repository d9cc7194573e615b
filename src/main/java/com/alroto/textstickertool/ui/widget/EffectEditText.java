/*
 * An AppCompatEditText subclass that adds no behaviour of its own: each constructor calls the
 * empty init after the superclass constructor, and onDraw only delegates to the superclass.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EffectEditText extends AppCompatEditText {

	public EffectEditText(Context context) {
		super(context);
		init();
	}

	public EffectEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EffectEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}

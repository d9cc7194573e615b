/*
 * Loads the clear icon once, sized from the text size, and registers the view as its own
 * TextWatcher, so every text change shows or hides the end drawable; onTouchEvent then treats a
 * lift inside the icon's strip as a tap on it.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.alroto.textstickertool.R;

/**
 * EditText with a clear button at its end while it holds text; tapping the button empties it.
 */
public class DeleteEditText extends AppCompatEditText implements TextWatcher {

    private Drawable clearIcon;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_text);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here: a 40 px
        // text size gives a 48 px square icon.
        int size = (int) (getTextSize() * 1.2f);
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        // Text set from XML arrives in the super constructor, before the listener exists, so the
        // icon state is synced here once.
        showClearIcon(length() > 0);
    }

    private void showClearIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot (index 2) changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test from the view's left edge: width 600, right padding 20 and a 48 px icon accept
        // x >= 532; true keeps the EditText from handling that lift.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also runs for the setText("") of a clear tap, which hides the icon again.
        showClearIcon(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

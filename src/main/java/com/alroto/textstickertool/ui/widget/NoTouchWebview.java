package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A web view that only shows (the chosen icon's SVG): it takes no touch, so touches go to the views
 * under it.
 */
public class NoTouchWebview extends X5WebView {

    public NoTouchWebview(Context context) {
        super(context);
    }

    public NoTouchWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}

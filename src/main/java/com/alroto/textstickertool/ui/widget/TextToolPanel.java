/*
 * Inflates the text tool layout into this panel and keeps references to four preset image views
 * taken from it. It also holds one optional listener whose callback has the same (width, height)
 * shape as the size panel's.
 */
package com.alroto.textstickertool.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alroto.textstickertool.R;

public class TextToolPanel extends FrameLayout {

    private ImageView oneToOneView, threeToFourView, nineToSixteenView, fullView;

    private TextToolPanelListener sizeChangedListener;

    public TextToolPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // attachToRoot true makes the layout's views children of this panel, so the lookups below
        // find them.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_sheet_text_tool, this, true);

        oneToOneView = findViewById(R.id.iv_size_1_1);
        threeToFourView = findViewById(R.id.iv_size_3_4);
        nineToSixteenView = findViewById(R.id.iv_size_9_16);
        fullView = findViewById(R.id.iv_size_full);

    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnSizeChangedListener(TextToolPanelListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface TextToolPanelListener {
        void onSizeChanged(int w, int h);
    }

    public TextToolPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TextToolPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}

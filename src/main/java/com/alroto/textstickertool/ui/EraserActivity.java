/*
 * Shows the shared AppUrls.editingBitmap in an EraserImageView and lets the user erase with a size
 * slider, undo, redo, cancel or confirm. Views are bound in onCreate before anything touches them
 * and released in onDestroy. Only a non-null edited bitmap replaces the shared one and sets
 * RESULT_OK; cancel leaves both untouched.
 */
package com.alroto.textstickertool.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.EraserImageView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Lets the user erase parts of the bitmap in AppUrls.editingBitmap. Confirming writes the edited
 * result back to that same field.
 */
public class EraserActivity extends BaseActivity {


    private Unbinder unbinder;

    @BindView(R.id.imageView)
    EraserImageView eraserImageView;
    @BindView(R.id.seekbar_eraser_size)
    IndicatorSeekBar seekbarEraserSize;

    /**
     * Only onSeeking acts, so the eraser size follows the thumb continuously while dragging rather
     * than changing on release.
     */
    private OnSeekChangeListener seekBarListener = new OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            eraserImageView.setEraserSize(seekParams.progress);
        }
    };

    private void initSeekBar() {
        seekbarEraserSize.setMin(1);
        seekbarEraserSize.setMax(100);
        seekbarEraserSize.setProgress(20);
        // The listener is attached after setProgress(20), so that initial value never reaches the
        // view through this listener; only user moves do.
        seekbarEraserSize.setOnSeekChangeListener(seekBarListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        unbinder = ButterKnife.bind(this);
        // The image must be set after ButterKnife.bind, which fills eraserImageView; before it the
        // field is null.
        eraserImageView.setImageBitmap(AppUrls.editingBitmap);
        initSeekBar();
    }


    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }


    @OnClick({R.id.iv_cancel, R.id.iv_ok, R.id.iv_undo, R.id.iv_redo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.iv_ok:
                // With no edit made the shared bitmap and result stay as they were, but the screen
                // still closes.
                if (eraserImageView.getLastEditedBitmap() != null) {
                    AppUrls.editingBitmap = eraserImageView.getLastEditedBitmap();
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.iv_redo:
                eraserImageView.redo();
                break;
            case R.id.iv_undo:
                eraserImageView.undo();
                break;
        }
    }
}

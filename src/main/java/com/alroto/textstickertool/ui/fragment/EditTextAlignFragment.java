/*
 * Holds a text-styling panel that reflects one EffectTextParam in its controls and reports each
 * user change through OnEditAlignListener. The parameter and listener are handed in with
 * withTextParam and withEditAlignListener before the view exists, or through setTextParam once it
 * does. onCreateView inflates and binds the layout, and onActivityCreated then runs setupViews
 * once per inflation. After that, every click or seek bar move updates the control's own selected
 * state and forwards an integer code or progress value to the listener. The fragment never writes
 * back into the EffectTextParam.
 */
package com.alroto.textstickertool.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class EditTextAlignFragment extends BaseFragment {

    @BindView(R.id.iv_align_left)
    ImageView ivAlignLeft;
    @BindView(R.id.iv_align_center)
    ImageView ivAlignCenter;
    @BindView(R.id.iv_align_right)
    ImageView ivAlignRight;
    @BindView(R.id.iv_format_bold)
    ImageView ivFormatBold;
    @BindView(R.id.iv_format_italic)
    ImageView ivFormatItalic;
    @BindView(R.id.iv_format_underlined)
    ImageView ivFormatUnderlined;
    @BindView(R.id.iv_format_strikethrough)
    ImageView ivFormatStrikethrough;
    @BindView(R.id.seekbar_size)
    IndicatorSeekBar seekbarSize;
    @BindView(R.id.seekbar_line_space)
    IndicatorSeekBar seekbarLineSpace;
    @BindView(R.id.seekbar_letter_space)
    IndicatorSeekBar seekbarLetterSpace;
    @BindView(R.id.tv_state_horizontal)
    TextView tvStateHorizontal;
    @BindView(R.id.tv_state_vertical)
    TextView tvStateVertical;
    @BindView(R.id.tv_vertical_left)
    TextView tvVerticalLeft;
    @BindView(R.id.tv_vertical_right)
    TextView tvVerticalRight;
    /**
     * Kept across view destruction, so a later onCreateView reuses the same view tree instead of
     * inflating a new one.
     */
    private View rootView;
    // Set when the view was freshly inflated and still needs setupViews()
    private boolean pendingInit;
    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Read only by setupViews, which copies its fields into the controls.
     */
    private EffectTextParam textParam;

    /**
     * Runs setupViews at once, so call it only while the views are bound and the fragment has a
     * context.
     */
    public void setTextParam(EffectTextParam textParam) {
        this.textParam = textParam;
        setupViews();
    }

    /**
     * Styles the icons, gives each seek bar its range and listener, and then selects controls from
     * textParam, or uses built-in defaults when textParam is null.
     */
    private void setupViews() {
        final ColorStateList selectorTintWhiteRed = ContextCompat.getColorStateList(getContext(),
                R.color.selector_tint_white_red);

        // mutate() gives each wrapped drawable its own state, so tinting it does not change other
        // users of the same drawable resource. The color state list lets setSelected alone switch
        // each icon's color.
        Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_align_left)).mutate();
        DrawableCompat.setTintList(wrappedDrawable, selectorTintWhiteRed);
        ivAlignLeft.setImageDrawable(wrappedDrawable);

        wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_align_center)).mutate();
        DrawableCompat.setTintList(wrappedDrawable, selectorTintWhiteRed);
        ivAlignCenter.setImageDrawable(wrappedDrawable);

        wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_align_right)).mutate();
        DrawableCompat.setTintList(wrappedDrawable, selectorTintWhiteRed);
        ivAlignRight.setImageDrawable(wrappedDrawable);

        wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_format_bold_white_48dp)).mutate();
        DrawableCompat.setTintList(wrappedDrawable, selectorTintWhiteRed);
        ivFormatBold.setImageDrawable(wrappedDrawable);

        wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_format_italic_white_48dp)).mutate();
        DrawableCompat.setTintList(wrappedDrawable, selectorTintWhiteRed);
        ivFormatItalic.setImageDrawable(wrappedDrawable);

        wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_format_underlined_white_48dp)).mutate();
        DrawableCompat.setTintList(wrappedDrawable, selectorTintWhiteRed);
        ivFormatUnderlined.setImageDrawable(wrappedDrawable);

        wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_format_strikethrough_white_48dp)).mutate();
        DrawableCompat.setTintList(wrappedDrawable, selectorTintWhiteRed);
        ivFormatStrikethrough.setImageDrawable(wrappedDrawable);

        // These defaults (horizontal, left direction, left align) stay in place only when
        // textParam is null; otherwise the block below overrides them.
        tvStateHorizontal.setSelected(true);
        tvVerticalLeft.setSelected(true);
        ivAlignLeft.setSelected(true);

        // Hide the letter spacing row below API 21
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // INVISIBLE keeps the row's layout space, so the rows around it do not shift.
            View letterSpaceContainer = (View) seekbarLetterSpace.getParent();
            letterSpaceContainer.setVisibility(View.INVISIBLE);
        }
        // The size range is 1 to 100 with a default of 15. setProgressWithoutListener lets the
        // start value be set without the listener firing, even once the listener is attached.
        seekbarSize.setMin(1);
        seekbarSize.setMax(100);
        seekbarSize.setProgressWithoutListener(15);
        seekbarSize.setOnSeekChangeListener(sizeChangeListener);
        // Line spacing runs from -100 to 100, centered on 0.
        seekbarLineSpace.setMin(-100);
        seekbarLineSpace.setMax(100);
        seekbarLineSpace.setProgressWithoutListener(0);
        seekbarLineSpace.setOnSeekChangeListener(lineSpaceChangeListener);
        // Letter spacing runs from -100 to 300, so it can widen the text much further than it can
        // tighten it.
        seekbarLetterSpace.setMin(-100);
        seekbarLetterSpace.setMax(300);
        seekbarLetterSpace.setProgressWithoutListener(0);
        seekbarLetterSpace.setOnSeekChangeListener(letterSpaceChangeListener);

        // The integer codes here match the ones onViewClicked sends: align 0/1/2 is
        // left/center/right, orientation 0/1 is horizontal/vertical, and each format flag counts
        // as on only when it equals 1.
        if (textParam != null) {
            ivAlignLeft.setSelected(textParam.align == 0);
            ivAlignCenter.setSelected(textParam.align == 1);
            ivAlignRight.setSelected(textParam.align == 2);
            tvStateHorizontal.setSelected(textParam.orientation == 0);
            tvStateVertical.setSelected(textParam.orientation == 1);
            tvVerticalLeft.setVisibility(textParam.orientation == 1
                    ? View.VISIBLE : View.INVISIBLE);
            tvVerticalRight.setVisibility(textParam.orientation == 1
                    ? View.VISIBLE : View.INVISIBLE);
            tvVerticalLeft.setSelected(textParam.verticalDirection == 0);
            tvVerticalRight.setSelected(textParam.verticalDirection == 1);
            ivFormatBold.setSelected(textParam.bold == 1);
            ivFormatItalic.setSelected(textParam.italic == 1);
            ivFormatUnderlined.setSelected(textParam.underlined == 1);
            ivFormatStrikethrough.setSelected(textParam.strikethrough == 1);
            seekbarSize.setProgressWithoutListener(textParam.textSize);
            // The slider shows the line spacing relative to the baseline spacing. For example,
            // lineSpacingAdd 30 with baselineSpacing 10 puts the thumb at 20.
            seekbarLineSpace.setProgressWithoutListener(textParam.lineSpacingAdd - textParam.baselineSpacing);
            seekbarLetterSpace.setProgressWithoutListener(textParam.letterSpacingAdd);
        }
    }

    /**
     * Optional: every callback site checks it for null, so the panel works without a listener but
     * reports nothing.
     */
    private OnEditAlignListener editAlignListener;

    /**
     * Only stores the parameter. The controls take its values later, when onActivityCreated runs
     * setupViews after a fresh inflation.
     */
    public EditTextAlignFragment withTextParam(EffectTextParam textParam) {
        this.textParam = textParam;
        return this;
    }

    /**
     * Returns this so it can be chained with withTextParam while the fragment is built.
     */
    public EditTextAlignFragment withEditAlignListener(OnEditAlignListener editAlignListener) {
        this.editAlignListener = editAlignListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the flag first means setupViews runs once per inflation, and a reused rootView
        // keeps its current control state.
        if (pendingInit) {
            pendingInit = false;
            setupViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls rebind the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edittext_align, container, false);
            pendingInit = true;
        }
        // Binding runs even for a reused rootView, because onDestroyView unbinds the fields each
        // time.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. rootView itself is kept for the next onCreateView.
        unbinder.unbind();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes the raw size progress to the listener while the user drags. During setup the listener
     * gets nothing, because setupViews uses setProgressWithoutListener.
     */
    private OnSeekChangeListener sizeChangeListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (editAlignListener != null) {
                editAlignListener.onSizeChanged(seekParams.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    };
    /**
     * Passes the line spacing progress, in -100..100, unchanged; it does not add back
     * baselineSpacing.
     */
    private OnSeekChangeListener lineSpaceChangeListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (editAlignListener != null) {
                editAlignListener.onLineSpaceChanged(seekParams.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    };
    /**
     * Passes the letter spacing progress, in -100..100 or up to 300, unchanged.
     */
    private OnSeekChangeListener letterSpaceChangeListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {
            if (editAlignListener != null) {
                editAlignListener.onLetterSpaceChanged(seekParams.progress);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    };

    /**
     * Alignment, orientation and vertical direction each act as a group where only one is
     * selected, with the clicked one selected and the others cleared. The four format icons
     * instead toggle on their own.
     */
    @OnClick({R.id.iv_align_left, R.id.iv_align_center, R.id.iv_align_right, R.id.tv_state_horizontal, R.id.tv_state_vertical, R.id.iv_format_bold, R.id.iv_format_italic, R.id.iv_format_underlined, R.id.iv_format_strikethrough, R.id.tv_vertical_left, R.id.tv_vertical_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_align_left:
                ivAlignLeft.setSelected(true);
                ivAlignCenter.setSelected(false);
                ivAlignRight.setSelected(false);
                if (editAlignListener != null) {
                    editAlignListener.onAlignChanged(0);
                }
                break;
            case R.id.iv_align_center:
                ivAlignLeft.setSelected(false);
                ivAlignCenter.setSelected(true);
                ivAlignRight.setSelected(false);
                if (editAlignListener != null) {
                    editAlignListener.onAlignChanged(1);
                }
                break;
            case R.id.iv_align_right:
                ivAlignLeft.setSelected(false);
                ivAlignCenter.setSelected(false);
                ivAlignRight.setSelected(true);
                if (editAlignListener != null) {
                    editAlignListener.onAlignChanged(2);
                }
                break;
            // The listener gets which format was tapped (0 bold, 1 italic, 2 underlined, 3
            // strikethrough), not whether it is now on, so the receiver must flip its own flag to
            // stay in step with the icon.
            case R.id.iv_format_bold:
                ivFormatBold.setSelected(!ivFormatBold.isSelected());
                if (editAlignListener != null) {
                    editAlignListener.onFormatChanged(0);
                }
                break;
            case R.id.iv_format_italic:
                ivFormatItalic.setSelected(!ivFormatItalic.isSelected());
                if (editAlignListener != null) {
                    editAlignListener.onFormatChanged(1);
                }
                break;
            case R.id.iv_format_underlined:
                ivFormatUnderlined.setSelected(!ivFormatUnderlined.isSelected());
                if (editAlignListener != null) {
                    editAlignListener.onFormatChanged(2);
                }
                break;
            case R.id.iv_format_strikethrough:
                ivFormatStrikethrough.setSelected(!ivFormatStrikethrough.isSelected());
                if (editAlignListener != null) {
                    editAlignListener.onFormatChanged(3);
                }
                break;
            // Returning to horizontal only hides the direction choices. Their selection stays as
            // it was, so the earlier direction shows again if vertical is chosen again.
            case R.id.tv_state_horizontal:
                tvStateHorizontal.setSelected(true);
                tvStateVertical.setSelected(false);
                tvVerticalLeft.setVisibility(View.INVISIBLE);
                tvVerticalRight.setVisibility(View.INVISIBLE);
                if (editAlignListener != null) {
                    editAlignListener.onOrientationChanged(0);
                }
                break;
            // The left and right direction buttons are visible only in vertical mode.
            case R.id.tv_state_vertical:
                tvStateHorizontal.setSelected(false);
                tvStateVertical.setSelected(true);
                tvVerticalLeft.setVisibility(View.VISIBLE);
                tvVerticalRight.setVisibility(View.VISIBLE);
                if (editAlignListener != null) {
                    editAlignListener.onOrientationChanged(1);
                }
                break;
            // Direction codes are 0 for left and 1 for right, the same codes setupViews reads from
            // verticalDirection.
            case R.id.tv_vertical_left:
                tvVerticalLeft.setSelected(true);
                tvVerticalRight.setSelected(false);
                if (editAlignListener != null) {
                    editAlignListener.onVerticalDirectionChanged(0);
                }
                break;
            case R.id.tv_vertical_right:
                tvVerticalLeft.setSelected(false);
                tvVerticalRight.setSelected(true);
                if (editAlignListener != null) {
                    editAlignListener.onVerticalDirectionChanged(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each button moves its seek bar by one step, like a one-step drag.
     */
    @OnClick({R.id.iv_minus_size, R.id.iv_add_size, R.id.iv_minus_line_space, R.id.iv_add_line_space, R.id.iv_minus_letter_space, R.id.iv_add_letter_space})
    public void onViewMinusAddClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus_size:
                // Calling setProgress rather than setProgressWithoutListener lets the step reach
                // the seek bar's registered listener and so the edit listener. For example, a size
                // of 15 becomes 14.
                seekbarSize.setProgress(seekbarSize.getProgress() - 1);
                break;
            case R.id.iv_add_size:
                seekbarSize.setProgress(seekbarSize.getProgress() + 1);
                break;
            case R.id.iv_minus_line_space:
                seekbarLineSpace.setProgress(seekbarLineSpace.getProgress() - 1);
                break;
            case R.id.iv_add_line_space:
                seekbarLineSpace.setProgress(seekbarLineSpace.getProgress() + 1);
                break;
            case R.id.iv_minus_letter_space:
                seekbarLetterSpace.setProgress(seekbarLetterSpace.getProgress() - 1);
                break;
            case R.id.iv_add_letter_space:
                seekbarLetterSpace.setProgress(seekbarLetterSpace.getProgress() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Receives every edit as an int. Codes are the same ones setupViews reads from
     * EffectTextParam, and seek bar values arrive as raw progress.
     */
    public interface OnEditAlignListener {

        /**
         * 0, 1 or 2 for left, center or right.
         */
        void onAlignChanged(int align);

        /**
         * Index of the toggled format (0 bold, 1 italic, 2 underlined, 3 strikethrough), sent on
         * each tap whether the format turned on or off.
         */
        void onFormatChanged(int format);

        /**
         * 0 for horizontal, 1 for vertical.
         */
        void onOrientationChanged(int orientation);

        /**
         * 0 for left, 1 for right. It can only be sent while vertical mode shows those buttons.
         */
        void onVerticalDirectionChanged(int verticalDirection);

        /**
         * Progress of the size bar, set to the range 1 to 100.
         */
        void onSizeChanged(int size);

        /**
         * Line spacing progress, set to the range -100 to 100, with no baseline spacing added.
         */
        void onLineSpaceChanged(int progress);

        /**
         * Letter spacing progress, set to the range -100 to 300.
         */
        void onLetterSpaceChanged(int progress);
    }

}

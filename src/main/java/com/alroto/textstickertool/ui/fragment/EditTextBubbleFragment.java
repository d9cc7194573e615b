/*
 * Shows a grid of bubble choices and a color picker, and passes each choice, color change, cancel
 * or flip to a BubbleListener set through setBubbleListener. The root view is inflated once and
 * kept, but is bound again on every onCreateView and unbound in onDestroyView. setupViews runs
 * only after a fresh inflation, in onActivityCreated, once the views are bound. Two tabs switch
 * between the bubble grid and the color panel by toggling their selected state and the panel's
 * visibility.
 */
package com.alroto.textstickertool.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.adapter.BubbleAdapter;
import com.alroto.textstickertool.ui.widget.ColorPickerView;

import java.util.Arrays;

public class EditTextBubbleFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_state_bubble)
    TextView tvStateBubble;
    @BindView(R.id.tv_state_color)
    TextView tvStateColor;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.layout_color)
    NestedScrollView layoutColor;
    /**
     * Replaced on every onCreateView, so onDestroyView always unbinds the latest binding.
     */
    private Unbinder unbinder;
    private View rootView;
    private BubbleAdapter bubbleAdapter;
    /**
     * May stay null; every callback checks it before calling, so events are dropped when no
     * listener is set.
     */
    private BubbleListener bubbleListener;

    /**
     * Turns a tapped grid position into the adapter's string at that position and sends it on as
     * the chosen bubble.
     */
    private BubbleAdapter.OnItemClickListener itemClickListener = new BubbleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (bubbleListener != null) {
                bubbleListener.onBubbleSelected(bubbleAdapter.getItem(position));
            }
        }
    };


    /**
     * Set in onCreateView only when the root view is newly inflated, so reusing the root view does
     * not repeat setup.
     */
    private boolean needsSetup;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared before setupViews runs, so a later onActivityCreated on the same view skips
        // setup.
        if (this.needsSetup) {
            this.needsSetup = false;
            setupViews();
        }
    }

    private void setupViews() {
        // Starts in the bubble tab; the color panel's starting visibility comes from the layout.
        tvStateBubble.setSelected(true);
        // Lays the bubbles out in four columns that scroll vertically.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
        // The bubble items come from the R.array.bubble string array, one string per grid item.
        bubbleAdapter = new BubbleAdapter(Arrays.asList(getResources().getStringArray(R.array.bubble)), itemClickListener);
        recyclerview.setAdapter(bubbleAdapter);
        colorPickerView.setOnColorSelectedListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int color, int alpha) {
                if (bubbleListener != null) {
                    bubbleListener.onColorChanged(color, alpha);
                }
            }

            @Override
            public void onOpacityChanged(int alpha) {
                if (bubbleListener != null) {
                    bubbleListener.onColorChanged(colorPickerView.color, alpha);
                }
            }
        });
    }

    /**
     * Returns this so a caller can create the fragment and set the listener in one expression.
     */
    public EditTextBubbleFragment setBubbleListener(BubbleListener listener) {
        bubbleListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused; setup runs only after the first inflation.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_edittext_bubble, container, false);
            this.needsSetup = true;
        }
        // Bound every time, because unbind in onDestroyView nulls the fields even when the root
        // view is kept.
        this.unbinder = ButterKnife.bind(this, this.rootView);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super.onDestroyView; the unbinder comes from the matching onCreateView.
        this.unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public interface BubbleListener {
        void onBubbleSelected(String bubble);

        void onColorChanged(int color, int alpha);

        void onFlip();
    }


    /**
     * One handler for four views, told apart by the clicked view's id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_left_right, R.id.tv_state_bubble, R.id.tv_state_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (bubbleListener != null) {
                    // Cancel sends an empty string as the chosen bubble; the listener decides what
                    // that means.
                    bubbleListener.onBubbleSelected("");
                }
                break;
            case R.id.tv_left_right:
                if (bubbleListener != null) {
                    bubbleListener.onFlip();
                }
                break;
            case R.id.tv_state_bubble:
                tvStateBubble.setSelected(true);
                tvStateColor.setSelected(false);
                // INVISIBLE hides the color panel but keeps its layout space.
                layoutColor.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_state_color:
                tvStateBubble.setSelected(false);
                tvStateColor.setSelected(true);
                layoutColor.setVisibility(View.VISIBLE);
                break;
        }
    }
}

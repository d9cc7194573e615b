package com.alroto.textstickertool.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.widget.ColorPickerView;

/**
 * 文字颜色: the text's solid colour, chosen with the colour picker and reported to the listener.
 */
public class EditTextColorFragment extends BaseFragment {
    /** Public: the text screen reads the picker's colour when only the opacity changes. */
    @BindView(R.id.colorPickerView)
    public ColorPickerView colorPickerView;
    private ColorPickerView.OnColorSelectedListener colorListener;
    private Unbinder unbinder;
    private View rootView;

    public EditTextColorFragment setColorListener(ColorPickerView.OnColorSelectedListener colorListener) {
        this.colorListener = colorListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, as the other panels do.
        boolean fresh = rootView == null;
        if (fresh) {
            rootView = inflater.inflate(R.layout.fragment_edittext_color, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        if (fresh) {
            colorPickerView.setOnColorSelectedListener(colorListener);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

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
 * 纯色背景: a solid background colour from the colour picker, reported to the listener.
 */
public class EditBGPureColorFragment extends BaseFragment {
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    private ColorPickerView.OnColorSelectedListener colorListener;
    private boolean defaultWhite;
    private Unbinder unbinder;
    private View rootView;

    public EditBGPureColorFragment setOnColorSelectedListener(ColorPickerView.OnColorSelectedListener colorListener) {
        this.colorListener = colorListener;
        return this;
    }

    public EditBGPureColorFragment setDefaultWhite(boolean defaultWhite) {
        this.defaultWhite = defaultWhite;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean fresh = rootView == null;
        if (fresh) {
            rootView = inflater.inflate(R.layout.fragment_edit_pure_color, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        if (fresh) {
            colorPickerView.setDefaultWhite(defaultWhite);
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

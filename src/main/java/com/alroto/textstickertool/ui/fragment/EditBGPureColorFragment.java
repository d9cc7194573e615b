/*
 * Inflates the solid-colour panel once and keeps the root view, so later onCreateView calls return
 * the same view with the state it already had. ButterKnife binds colorPickerView each time the
 * view is created and onDestroyView unbinds it, so the field is only usable between those two
 * calls.
 */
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
 * 纯色背景: a solid background colour from the colour picker (the background sheet uses
 * EditBGPureColor2Fragment; nothing opens this one).
 */
public class EditBGPureColorFragment extends BaseFragment {
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    private Unbinder unbinder;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_pure_color, container, false);
        }
        // Bound every time, because onDestroyView unbinds on each teardown even though the view is
        // kept.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

package com.alroto.textstickertool.ui.fragment;

import android.os.Bundle;
import android.widget.EditText;

import com.alroto.textstickertool.ui.widget.EffectTextView;

/**
 * One sentence category of the text screen's sentence library.
 */
public class JuZiFragment extends BaseFragment {
    private EffectTextView effectTextView;
    private EditText editText;

    public static JuZiFragment newInstance(String category) {
        JuZiFragment fragment = new JuZiFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    public JuZiFragment setEffectTextView(EffectTextView effectTextView) {
        this.effectTextView = effectTextView;
        return this;
    }

    public JuZiFragment setEffectEditText(EditText editText) {
        this.editText = editText;
        return this;
    }
}

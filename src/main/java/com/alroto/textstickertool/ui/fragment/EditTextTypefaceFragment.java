package com.alroto.textstickertool.ui.fragment;

/**
 * 字体: the fonts the app has; the chosen font's file path goes to the listener.
 */
public class EditTextTypefaceFragment extends BaseFragment {
    private TypefaceListener typefaceListener;

    public EditTextTypefaceFragment setOnTypefaceListener(TypefaceListener typefaceListener) {
        this.typefaceListener = typefaceListener;
        return this;
    }

    public interface TypefaceListener {
        void applyTypeface(String path);
    }
}

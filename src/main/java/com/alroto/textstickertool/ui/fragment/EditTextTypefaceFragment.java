/*
 * Lists fonts as rows of a LinearLayout, built the first time onCreateView runs. Each row shows
 * the font's file name drawn in its own typeface, and a tap passes the font's path to the
 * TypefaceListener. loadTypefaces fills files/fonts from assets/fonts on first use, reads the
 * files the folder holds, sorts them and puts a default entry with a null path in front. Each
 * click reads the listener field when it happens, so the listener may also be set after the rows
 * exist.
 */
package com.alroto.textstickertool.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.TypefaceInfo;
import com.alroto.textstickertool.utils.FontUtil;
import com.alroto.textstickertool.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 字体: the fonts the app has; the chosen font's file path goes to the listener.
 */
public class EditTextTypefaceFragment extends BaseFragment {
    private TypefaceListener typefaceListener;
    private View rootView;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public EditTextTypefaceFragment setOnTypefaceListener(TypefaceListener typefaceListener) {
        this.typefaceListener = typefaceListener;
        return this;
    }

    public interface TypefaceListener {
        void applyTypeface(String path);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, as the other panels do. Each font is one row written in it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edittext_typeface, container, false);
            LinearLayout layoutTypefaces = rootView.findViewById(R.id.layout_typefaces);
            for (final TypefaceInfo info : loadTypefaces()) {
                TextView item = (TextView) inflater.inflate(R.layout.item_typeface, layoutTypefaces, false);
                item.setText(info.getFilename());
                item.setTypeface(FontUtil.getTypeface(info.getPath()));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps do nothing.
                        if (typefaceListener != null) {
                            typefaceListener.applyTypeface(info.getPath());
                        }
                    }
                });
                layoutTypefaces.addView(item);
            }
        }
        return rootView;
    }

    /**
     * The default font (null path) first, then the font files of files/fonts, newest first. The
     * folder is filled from assets/fonts when it does not exist yet.
     */
    private List<TypefaceInfo> loadTypefaces() {
        File dir = new File(getContext().getFilesDir(), "fonts");
        // Copies only when this call created the folder; a folder that already exists, even an
        // empty one, is not filled again, and a failed mkdirs skips the copy.
        if (!dir.exists() && dir.mkdirs()) {
            try {
                // An IOException stops the copy at that file; fonts copied before it are still
                // listed.
                for (String name : getContext().getAssets().list("fonts")) {
                    ZipUtils.copyStreamToFile(new File(dir, name).getPath(), getContext().getAssets().open("fonts/" + name));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        List<TypefaceInfo> typefaces = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable folder, which leaves only the default
        // entry.
        if (files != null) {
            for (File file : files) {
                typefaces.add(new TypefaceInfo(file.getPath(), file.getName(), file.lastModified()));
            }
        }
        // Sorted before the default entry is inserted, so that entry stays first whatever the
        // ordering does.
        Collections.sort(typefaces);
        typefaces.add(0, new TypefaceInfo(null, "默认字体", 0));
        return typefaces;
    }
}

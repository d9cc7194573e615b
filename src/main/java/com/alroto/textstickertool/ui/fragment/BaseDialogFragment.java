/*
 * Base for dialog fragments. It keeps the host as an Activity from attach time and applies the
 * MyDialog style at creation. On start it makes the dialog cancel on outside touches and caches
 * its Window for subclasses, so window is null before onStart.
 */
package com.alroto.textstickertool.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.alroto.textstickertool.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity activity;
    protected Window window;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();
    }

}

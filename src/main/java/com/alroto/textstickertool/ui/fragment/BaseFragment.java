/*
 * Base fragment with shared UI helpers: one AlertDialog created in onCreate and turned into a
 * progress overlay on demand, one shared Toast, and shortcuts for view lookup and starting
 * activities. The dialog and toast live in fields, so repeated calls reuse the same instance
 * instead of creating new ones.
 */
package com.alroto.textstickertool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alroto.textstickertool.R;

public abstract class BaseFragment extends Fragment {
    public AlertDialog dialog;
    Toast toast;
    public LayoutInflater layoutInflater;

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public View findViewById(int viewId) {
        // Works only while the fragment has a view, between onCreateView and onDestroyView,
        // because getView returns null outside that span.
        return getView().findViewById(viewId);
    }

    public void showProgressDialog() {
        if (dialog != null) {
            // The dialog is shown first because it builds its own layout on first show. That
            // layout would otherwise replace the progress layout set right after it, which sits on
            // a transparent background with a 0.2 dim.
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setContentView(R.layout.progress_dialog);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.2f;
            dialog.getWindow().setAttributes(lp);
        }
    }

    public void showToastResId(int message) {
        // The toast is created once and later calls only change its text. Its duration stays the
        // one from whichever method created it: long here, short from showToast.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void showToastWithGravity(String msg, int gravity) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        // Gravity is set on every call and stays on the shared toast, so later showToast calls
        // keep it.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public void startActivityOfClass(Class<?> clazz) {
        getActivity().startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new AlertDialog.Builder(getActivity()).setCancelable(true).create();
    }
}

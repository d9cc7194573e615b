/*
 * Keeps one pending callback between requestPermissions and onRequestPermissionsResult, so the
 * activity must forward its permission results here for the callback to fire. requestPermissions
 * checks each permission, collects the missing ones and either answers at once, shows a rationale
 * dialog before asking, or asks directly. The result handler clears the pending callback before
 * calling it, so a repeated result is ignored.
 */
package com.alroto.textstickertool.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for one activity, which forwards onRequestPermissionsResult here.
 */
public class PermissionRequester {

    /**
     * Results that carry any other request code are ignored, so the activity's other permission
     * requests pass through untouched.
     */
    private static final int REQUEST_CODE = 0x5e7;

    public interface PermissionCallback {
        void onGranted(String... permissions);

        void onDenied(String... permissions);
    }

    private final Activity activity;
    /**
     * Only one request is tracked: calling requestPermissions again before the answer replaces
     * this, and the earlier callback is never called.
     */
    private PermissionCallback pending;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls onGranted at once when every permission is held. Otherwise asks for the missing ones,
     * first showing the rationale when the system says one is due; the answer arrives through
     * onRequestPermissionsResult.
     */
    public void requestPermissions(String rationale, PermissionCallback callback, final String... permissions) {
        final List<String> missing = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // The flags are OR-ed, so one missing permission that is due a rationale is enough
                // for the dialog to cover the whole request.
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            // The full list is passed, not the empty missing list.
            callback.onGranted(permissions);
            return;
        }
        pending = callback;
        final String[] request = missing.toArray(new String[0]);
        // A null rationale skips the dialog even when the system says one is due.
        if (showRationale && rationale != null) {
            // Not cancelable, so OK is the only way out of the dialog and it always goes on to the
            // request.
            new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionCallback callback = pending;
        // Cleared before the callback runs, so the callback may start a new request without it
        // being overwritten afterwards.
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied; with two permissions
            // and one result, the second is denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty answer means the request was cancelled.
        if (denied.isEmpty() && permissions.length > 0) {
            callback.onGranted(permissions);
        } else {
            // For a cancelled request this is called with an empty array.
            callback.onDenied(denied.toArray(new String[0]));
        }
    }
}

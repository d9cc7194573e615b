// Stand-in for the EasyPhotos library's album picker (createAlbum and its builder; not served by any registry):
// starts AlbumPickerActivity, whose result carries "keyOfEasyPhotosResult" = ArrayList<Photo>.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    private final Fragment fragment;
    private final Activity activity;
    private int count = 1;

    private EasyPhotos(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /** showCamera and the engine have no use with the system's picker. */
    public static EasyPhotos createAlbum(Fragment fragment, boolean showCamera, ImageEngine engine) {
        return new EasyPhotos(fragment, null);
    }

    public static EasyPhotos createAlbum(Activity activity, boolean showCamera, ImageEngine engine) {
        return new EasyPhotos(null, activity);
    }

    /** The most pictures to return. */
    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    /** The system's picker has no menu to turn on or off. */
    public EasyPhotos setMenuEnabled(boolean enabled) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity != null ? activity : fragment.getContext(), AlbumPickerActivity.class)
                .putExtra(AlbumPickerActivity.EXTRA_COUNT, count);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}

// Stand-in for the album picker (EasyPhotos' createAlbum builder; not served by any registry):
// starts AlbumPickerActivity, whose result carries "keyOfEasyPhotosResult" = ArrayList<Photo>.
package photo.album.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class AlbumPicker {
    private final Fragment fragment;
    private final Activity activity;
    private int count = 1;

    private AlbumPicker(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /** showCamera and the engine have no use with the system's picker. */
    public static AlbumPicker createAlbum(Fragment fragment, boolean showCamera, ImageEngine engine) {
        return new AlbumPicker(fragment, null);
    }

    public static AlbumPicker createAlbum(Activity activity, boolean showCamera, ImageEngine engine) {
        return new AlbumPicker(null, activity);
    }

    /** The most pictures to return. */
    public AlbumPicker setCount(int count) {
        this.count = count;
        return this;
    }

    /** The system's picker has no menu to turn on or off. */
    public AlbumPicker setMenuEnabled(boolean enabled) {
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

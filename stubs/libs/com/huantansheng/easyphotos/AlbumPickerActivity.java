// Stand-in for the album picker's screen (not served by any registry): opens the system's image
// picker and returns RESULT_OK with "keyOfEasyPhotosResult" = ArrayList<Photo>, or RESULT_CANCELED.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class AlbumPickerActivity extends Activity {
    static final String EXTRA_COUNT = "count";
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private int count() {
        return getIntent().getIntExtra(EXTRA_COUNT, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // the system's picker is already open
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (count() > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && photos.size() < count(); i++) photos.add(photo(clip.getItemAt(i).getUri()));
            } else if (data.getData() != null) {
                photos.add(photo(data.getData()));
            }
        }
        if (photos.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
        finish();
    }

    private Photo photo(Uri uri) {
        String path = uri.toString();
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) path = c.getString(0);
            } catch (RuntimeException e) {
                // no file path: keep the uri string
            }
        }
        return new Photo(uri, path);
    }
}

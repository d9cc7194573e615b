/*
 * Offers background images from a remote list or from a local photo, crops the chosen image to the
 * canvas size, and reports the result to an OnBgImgListener. The list is read from JSON cached in
 * AppSettings, or fetched over the network and then cached. Both sources load a Bitmap with Glide
 * and place it in the static CropImageParams fields before starting CropImageActivity with request
 * code 20000. onActivityResult for that code passes CropImageParams.bitmap to the listener. The
 * view is inflated only once, and needsInit runs initRecyclerView once per fresh view.
 */
package com.alroto.textstickertool.ui.fragment;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.EasyPhotos;
import com.alroto.cropimage.CropImageActivity;
import com.alroto.cropimage.CropImageParams;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Bgimg;
import com.alroto.textstickertool.ui.BaseActivity;
import com.alroto.textstickertool.ui.adapter.BgImgAdapter;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.ImageLoader;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.ResponseDecoder;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditBGimgFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
private Unbinder unbinder;
    private View rootView;

    /**
     * True only after a new root view has been inflated; onActivityCreated clears it before
     * building the list.
     */
    private boolean needsInit;

    public interface OnBgImgListener {
        void onBgImgSelected(Bitmap image);
    }

    private OnBgImgListener bgImgListener;

    public EditBGimgFragment setOnBgImgListener(OnBgImgListener listener) {
        bgImgListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_edit_bg_img, container, false);
            needsInit = true;
        }
         // Bound on every call, because onDestroyView unbinds while rootView is kept.
         unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needsInit) {
            needsInit = false;
            initRecyclerView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Shows a progress dialog, downloads the full image from downloadBaseUrl plus the item's url,
     * then opens the crop screen; a failed download only closes the dialog.
     */
    private BgImgAdapter.OnItemClickListener bgImgClickListener = new BgImgAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            showProgressDialog();
            if (getContext() != null) {
                // Built before the asynchronous load, so the callback does not need a Context when
                // it fires.
                final Intent intent = new Intent(getContext(), CropImageActivity.class);
                Glide.with(EditBGimgFragment.this)
                        .asBitmap()
                        .load(AppUrls.downloadBaseUrl + ((BgImgAdapter) recyclerview.getAdapter()).getItem(position).getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                dismissDialog();
                                // Hand the downloaded image to the crop screen
                                CropImageParams.bitmap = resource;
                                CropImageParams.mode = 1;
                                CropImageParams.outputWidth = AppUrls.canvasWidth;
                                CropImageParams.outputHeight = AppUrls.canvasHeight;
                                // 20000 is the code that onActivityResult matches to deliver the
                                // cropped bitmap.
                                startActivityForResult(intent, 20000);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                dismissDialog();
                            }
                        });
            }
        }
    };

    /**
     * Uses the cache first: whenever getBgImg returns a non-empty string, no request is made, and
     * the cached JSON array is parsed straight into Bgimg items.
     */
    private void loadBgImgs() {
        String bgImg = AppSettings.getBgImg();
        if (!TextUtils.isEmpty(bgImg)) {
            Logger.log("getBgimg", "from cache");
            List<Bgimg> bgimgs = HttpUtils.getGson().fromJson(bgImg, new TypeToken<List<Bgimg>>() {
            }.getType());
            // A null or empty parsed list leaves the RecyclerView without an adapter.
            if (bgimgs != null && bgimgs.size() > 0) {
                recyclerview.setAdapter(new BgImgAdapter(bgimgs, bgImgClickListener));
            }
        } else {
            HttpUtils.enqueue(HttpUtils.buildGetRequest(AppUrls.bgImgListUrl), new HttpUtils.ResponseCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    Logger.log("getBgimg", "onError");
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(String response) {
                    Logger.log("getBgimg", response + "");
                    try {
                        // The body is passed through ResponseDecoder before parsing; only status 1
                        // is used, and its "data" string must hold a JSON array of Bgimg.
                        JSONObject jo = new JSONObject(ResponseDecoder.decode(response));
                        if (jo.getInt("status") == 1) {
                            Logger.log("getBgimg", "" + jo.getString("data"));
                            List<Bgimg> bgimgs = HttpUtils.getGson().fromJson(jo.getString("data"), new TypeToken<List<Bgimg>>() {
                            }.getType());
                            if (bgimgs != null && bgimgs.size() > 0) {
                                // Only a non-empty list is cached, so an empty result leads to
                                // another request the next time the list is built.
                                AppSettings.setBgImg(jo.getString("data"));
                                // The response can arrive after onDestroyView has nulled the view;
                                // in that case the list is cached but not shown.
                                if (recyclerview != null) {
                                    recyclerview.setAdapter(new BgImgAdapter(bgimgs, bgImgClickListener));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Five vertical spans, set before the list loads.
     */
    private void initRecyclerView() {
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        loadBgImgs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
        public void onDestroyView() {
            super.onDestroyView();
        // Releases only the bindings; rootView survives for reuse.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_photo)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_photo) {
            // Opens the album for a single photo with its menu off; the result returns under
            // request code 100.
            EasyPhotos.createAlbum(this, false,
                    ImageLoader.getInstance())
                    .setCount(1)
                    .setMenuEnabled(false)
                    .start(100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, before resultCode is checked.
        BaseActivity.background_time = 0;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Only the first photo is used, which matches the count of 1 set when the
                    // album was opened.
                    ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    Glide.with(this).asBitmap().load(selectedPhotos.get(0).path).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            CropImageParams.bitmap = resource;
                            CropImageParams.mode = 1;
                            CropImageParams.outputWidth = AppUrls.canvasWidth;
                            CropImageParams.outputHeight = AppUrls.canvasHeight;
                            // Same crop setup as a list tap, so both sources return through
                            // request code 20000.
                            startActivityForResult(new Intent(getContext(), CropImageActivity.class), 20000);
                        }
                    });
                    break;
                case 20000:
                    if (null != bgImgListener) {
                        // Passes whatever CropImageParams.bitmap holds when the crop screen
                        // returns OK.
                        bgImgListener.onBgImgSelected(CropImageParams.bitmap);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}

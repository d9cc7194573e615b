/*
 * Shows a five-column grid of background textures extracted from a bundled zip and reports the
 * tapped one to an OnTextureListener as a Bitmap. onCreateView inflates the root view only once
 * and reuses it when the view is recreated. A fresh inflation sets needsInit, so onActivityCreated
 * runs initRecyclerView and then prepareTextures once. prepareTextures either lists the existing
 * texture folder at once, or copies and unzips the asset and loads the list when the unzip
 * listener reports STATE_FINISHED. The clear button reports null instead of a bitmap.
 */
package com.alroto.textstickertool.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.ui.adapter.TextureAdapter;
import com.alroto.textstickertool.utils.FileUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EditBGTextureFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_init_tips)
    TextView tvInitTips;
/**
 * Recreated on every onCreateView, because onDestroyView unbinds and nulls the bound views while
 * rootView is kept.
 */
private Unbinder unbinder;
    private View rootView;

    /**
     * Set when a new root view is inflated or when extraction finishes; onActivityCreated consumes
     * it, so setup runs once per set.
     */
    private boolean needsInit;

    public interface OnTextureListener {
        void onTextureSelected(Bitmap texture);
    }

    private OnTextureListener textureListener;

    /**
     * Returns this so it can be chained after construction; with no listener set, selections are
     * dropped.
     */
    public EditBGTextureFragment setOnTextureListener(OnTextureListener listener) {
        textureListener = listener;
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
            rootView = inflater.inflate(R.layout.fragment_edit_bg_texture, container, false);
            needsInit = true;
        }
         // Binding runs every time, even for a reused rootView, because the previous onDestroyView
         // cleared the fields.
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


    private TextureAdapter.OnItemClickListener textureClickListener = new TextureAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The bitmap is decoded asynchronously, and the listener is read only when it arrives,
            // so a listener set or cleared in between is the one that takes effect.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(((TextureAdapter) recyclerview.getAdapter()).getTexture(position))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (null != textureListener) {
                                textureListener.onTextureSelected(resource);
                            }
                        }
                    });
        }
    };

    private void initRecyclerView() {
        // Five spans stacked vertically.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        prepareTextures();
    }

    private void loadTextures() {
        tvInitTips.setVisibility(View.GONE);
        List<String> textures = new ArrayList<>();
        // This is the same files-dir folder that prepareTextures checks for completeness before
        // calling this method.
        File textureDir = new File(getActivity().getFilesDir(), "texture");
        DecimalFormat df = new DecimalFormat("000");
        // Paths are built from the entry count rather than from the listed names, numbered from 1
        // and padded to three digits: a folder with 3 entries yields texture_001.png,
        // texture_002.png and texture_003.png.
        for (int i = 0; i < textureDir.list().length; i++) {
            textures.add(textureDir.getAbsolutePath() + "/texture_" + df.format(i + 1) + ".png");
        }
        recyclerview.setAdapter(new TextureAdapter(textures, textureClickListener));
    }

    /**
     * Loads at once from a complete folder; otherwise copies the asset zip out and unzips it, and
     * loads once extraction reports STATE_FINISHED.
     */
    private void prepareTextures() {
        File texture = new File(getActivity().getFilesDir(), "texture");
        if (texture.exists()) {
            // An incomplete texture folder is deleted and extracted again
            if (texture.list().length != 392) {
                FileUtils.deleteFilesSafely(texture);
            } else {
                loadTextures();
            }
        }
        // Checked again so that a folder deleted just above also falls through to extraction, not
        // only one that never existed.
        if (!texture.exists()) {
            try {
                File textureZip = new File(getActivity().getFilesDir(), "texture.zip");
                // The asset is first written to texture.zip in the files dir, because unzip takes
                // a File rather than a stream.
                ZipUtils.copyStreamToFile(textureZip.getAbsolutePath(), getActivity().getAssets().open("texture.zip"));
                ZipUtils.unzip(textureZip, getActivity().getFilesDir().getAbsolutePath(), "ZIP_PASSWORD_PLACEHOLDER", null, true, new ZipUtils.UnzipListener() {
                    @Override
                    public void onProgress(final int progress) {
                        Logger.log("Unzip", progress + "");
                        try {
                            // If the fragment is detached, getActivity() returns null and the
                            // exception is caught here, so that progress update is simply not
                            // shown.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // tvInitTips is null after onDestroyView, so progress arriving
                                    // while no view is bound is skipped.
                                    if (null != tvInitTips) {
                                        tvInitTips.setVisibility(View.VISIBLE);
                                        tvInitTips.setText("初始化中 " + progress);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStateChanged(int state) {
                        Logger.log("Unzip", "state " + state);
                        // Only STATE_FINISHED leads to loading; needsInit is set again so a later
                        // onActivityCreated repeats setup.
                        if (state == ZipUtils.STATE_FINISHED) {
                            needsInit = true;
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unbound after onDestroyView; the next view's
                                        // onActivityCreated loads them, as needsInit is set.
                                        if (null != tvInitTips) {
                                            loadTextures();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
        public void onDestroyView() {
            super.onDestroyView();
        // Only the bindings are released; rootView stays, so the next onCreateView reuses it
        // without setting needsInit.
        unbinder.unbind();
    }


    /**
     * Sends null as the selection, so listeners must accept a null texture.
     */
    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        if (null != textureListener) {
            textureListener.onTextureSelected(null);
        }
    }
}

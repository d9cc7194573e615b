/*
 * Shows a swipeable pager of images passed in the launching intent and lets the user save or use
 * each one. Each page loads its image with Glide, optionally preceded by a thumbnail, and the save
 * and use buttons get listeners carrying the loaded URL only after a load finishes. Saving asks
 * for storage permission, writes the file and then schedules an ad through adHandler, which can
 * chain between the two ad SDKs. Using the image hands a bitmap to the crop or edit screen through
 * static fields and passes that screen's result back to the caller. One tap toggles the overlay on
 * every live page at once.
 */
package com.alroto.textstickertool.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.alroto.cropimage.CropImageActivity;
import com.alroto.cropimage.CropImageParams;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.c.Releasable;
import com.alroto.textstickertool.ui.widget.PhotoViewPager;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.ImageUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.alroto.textstickertool.utils.PermissionRequester;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageShowActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by unbind in onDestroy.
     */
    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;

    /**
     * Entries use the form main@thumbnail, and each part may carry a ///-separated suffix that is
     * dropped before loading. Stays null when the intent has no extras.
     */
    private ArrayList<String> imageUrls;
    /**
     * Read from the fromBg extra. Nonzero sends the chosen image to the edit screen as a
     * background; zero sends it to the cropper.
     */
    public int fromBg;
    private PermissionRequester permissionHelper;
    private Unbinder unbinder;
    //插屏广告
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Replaced in initData by the configured id, with any f markers stripped.
     */
    private String iadPosId = "YOUR_GDT_INTERSTITIAL_POS_ID";
    /**
     * A leading "first" makes showDelayedAd try the full-screen video SDK before the interstitial.
     * The prefix is removed before the id is sent.
     */
    private String csjPosId = "YOUR_CSJ_FULLSCREEN_POS_ID";

    /**
     * Set in initData. Selects full-screen loading and showing over the popup form of the
     * interstitial.
     */
    private boolean fullScreenAd;

    private TTAdNative ttAdNative;
    /**
     * Both are created on first use and then reused, so the slot keeps the code id passed on that
     * first call.
     */
    private AdSlot adSlot;
    /** Runs the ad shown after a save; its pending task is dropped in onDestroy. */
    private final Handler adHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled crop or edit leaves this screen
        // open. Request 100 is the edit screen and passes its effect parameters on; request 200 is
        // the cropper and returns an empty intent. Both then finish so the caller receives the
        // result.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        intent.putExtra("effect_image_param", data.getSerializableExtra("effect_image_param"));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case 200:
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are applied before setContentView. bind must follow setContentView so the
        // pager exists, and initData must follow bind because it sets the adapter on viewPager.
        setFullScreen();
        setStatusBarTransparent();
        setContentView(R.layout.activity_imageshow);
        unbinder = ButterKnife.bind(this);
        MobclickAgent.onEvent(ImageShowActivity.this, "event_textpic", "show_image");
        initData();
    }

    /**
     * Creates the interstitial once and returns the same object afterwards. Its listener is built
     * only on that first call, so showCSJ takes effect only as passed then; later calls with
     * another flag reuse the old listener.
     */
    private UnifiedInterstitialAD loadInterstitialAd(final boolean showCSJ) {//获取插屏对象
        if (interstitialAd == null) {
            interstitialAd = new UnifiedInterstitialAD(this, iadPosId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    Logger.log("IAD_DEMO", "onADReceive");
                }

                @Override
                public void onVideoCached() {
                    Logger.log("IAD_DEMO", "onVideoCached");
                    // In full-screen mode the ad is shown once its video is cached. isFinishing
                    // keeps it from being shown over a closing activity.
                    if (interstitialAd != null && fullScreenAd && !isFinishing()) {
                        interstitialAd.showFullScreenAD(ImageShowActivity.this);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.log("IAD_DEMO", "onNoAD " + adError.getErrorMsg());
                    // Falls back to the video SDK when no interstitial fills. Passing false stops
                    // that fallback from calling back here, so a second failure ends the chain.
                    if (showCSJ) {
                        loadCsjFullScreenAd(csjPosId.replace("first", ""), false);
                    }
                }

                @Override
                public void onADOpened() {
                    Logger.log("IAD_DEMO", "onADOpened");
                }

                @Override
                public void onADExposure() {
                    Logger.log("IAD_DEMO", "onADExposure");
                }

                @Override
                public void onADClicked() {
                    Logger.log("IAD_DEMO", "onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    Logger.log("IAD_DEMO", "onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    Logger.log("IAD_DEMO", "onADClosed");
                    background_time = 0;
                }

                @Override
                public void onRenderSuccess() {
                    Logger.log("IAD_DEMO", "onRenderSuccess");
                    // Windowed mode shows the ad as a popup as soon as it renders, the counterpart
                    // of the cached-video path above.
                    if (interstitialAd != null && !fullScreenAd && !isFinishing()) {
                        interstitialAd.showAsPopupWindow();
                    }
                }

                @Override
                public void onRenderFail() {
                }
            });

            // Video options are set only when the object is created.
            interstitialAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayMuted(true) // 设置打开页控制视频播放的静音状态
                    .setDetailPageMuted(true) // 设置点击大图落地页，视频播放的静音状态
                    .build());
        }
        return interstitialAd;
    }

    /**
     * Requests a full-screen video ad and shows it once it is cached. showIad decides whether a
     * load error falls back to the interstitial. That fallback passes false, so the interstitial's
     * own no-fill will not return here.
     */
    private void loadCsjFullScreenAd(String codeId, boolean showIad) {
        if (ttAdNative == null) {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        }
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
        }
        // Unlike the interstitial, a new listener is attached on every call.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.log("TTSplashAd", "onError " + code + " " + message);
                if (showIad) {
                    loadIadOrCsj(false);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The ad is shown from the cached callback, not the load callback, so playback
                // starts only after the video is cached.
                if (ad != null) {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onAdClose() {
                            background_time = 0;
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    ad.showFullScreenVideoAd(ImageShowActivity.this);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * Loads the interstitial in the mode chosen by fullScreenAd, and the matching listener
     * callback then shows it. showCsj matters only if this call creates the object.
     */
    private void loadIadOrCsj(boolean showCsj) {
        if (fullScreenAd) {
            loadInterstitialAd(showCsj).loadFullScreenAD();
        } else {
            loadInterstitialAd(showCsj).loadAD();
        }
    }

    /**
     * Reads the starting page, mode flag and URL list from the intent. With no extras the pager
     * gets no adapter and stays empty, but the ad id is still read.
     */
    private void initData() {
        permissionHelper = new PermissionRequester(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing position opens the first page.
            int position = getIntent().getIntExtra("position", 0);
            fromBg = getIntent().getIntExtra("fromBg", 0);
            imageUrls = getIntent().getStringArrayListExtra("urls");
            viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
            viewPager.setCurrentItem(position);
        }
        iadPosId = OnlineConfigManager.getConfig().getAd_posid_iad3();
        // Config marks full-screen mode by any "f" in the id, and every "f" is then removed, so
        // "12f3" becomes "123". A null id keeps windowed mode and leaves iadPosId null.
        fullScreenAd = iadPosId != null && iadPosId.contains("f");
        if (fullScreenAd) {
            iadPosId = iadPosId.replace("f", "");
        }
    }

    @Override
    protected void onDestroy() {
        // The pending delayed ad is removed before the interstitial is destroyed, so the posted
        // task cannot start an ad load after this point.
        unbinder.unbind();
        adHandler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the helper that issued the request in SaveImageClickListener.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds one page per URL. Pages are inflated on demand and removed when the pager discards
     * them.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        List<String> imageUrls;

        public ImagePagerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(ImageShowActivity.this).inflate(R.layout.item_image_show, null, false);
            String[] parts = imageUrls.get(position).split("@");
            bindImageItem(view, position, parts[0]);
            // isViewFromObject relies on this page view itself being the key returned here.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page's overlay from the tap-toggle registry. The key is the same position
            // that bindImageItem set as the layout's tag.
            visibleViews.remove(position);
            container.removeView((View) object);
        }

    }

    /**
     * Sets up one page: shows the loader, applies the shared overlay state, registers the overlay
     * for tap toggling, and starts the image load whose callbacks enable save and use.
     */
    private void bindImageItem(final View view, final int position, final String image) {
        final View loadingView = view.findViewById(R.id.avloadingIndicatorView);
        PhotoView photoView = view.findViewById(R.id.photoview);

        // SIZE_ORIGINAL loads the full pixel size rather than fitting the view, and a failed load
        // shows the error drawable.
        RequestOptions options = new RequestOptions().
                error(R.drawable.ic_load_error).
                override(Target.SIZE_ORIGINAL);

        final View operationLayout = view.findViewById(R.id.layout_operation);
        final TextView okView = view.findViewById(R.id.tv_cancel);
        final TextView saveView = view.findViewById(R.id.tv_save);
        final TextView useView = view.findViewById(R.id.tv_share);
        final TextView sizeView = view.findViewById(R.id.tv_size);
        ((View) okView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        loadingView.setVisibility(View.VISIBLE);
        // The tag must be set before PhotoTapListener is built, because its constructor reads it
        // as the registry key; a null tag would throw when unboxed.
        operationLayout.setTag(position);
        // New pages take the last toggled state, so swiping keeps the overlay consistently shown
        // or hidden.
        operationLayout.setVisibility(operationVisibility);
        photoView.setOnViewTapListener(new PhotoTapListener(operationLayout));

        RequestBuilder<Drawable> thumbnailRequest = null;
        // A thumbnail is requested only when the entry has an @ part. When it loads it wires save
        // and use before the main image is ready.
        if (imageUrls.get(position).contains("@")) {
            thumbnailRequest = Glide.with(ImageShowActivity.this).load(imageUrls.get(position).split("@")[1].split("///")[0])
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loadingView.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger.log("pic", resource.getIntrinsicWidth() + " " + resource.getIntrinsicHeight() + " false " + model + " " + dataSource + " " + isFirstResource);
                            ((ViewGroup) operationLayout).getChildAt(0).setVisibility(View.VISIBLE);
                            // Save and use are wired only once some image is ready. If the main
                            // image finishes later, its callback replaces these listeners with the
                            // main URL and size.
                            loadingView.setVisibility(View.INVISIBLE);
                            ((View) saveView.getParent()).setOnClickListener(new SaveImageClickListener(model.toString(), resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                            ((View) useView.getParent()).setOnClickListener(new UseImageClickListener(model.toString()));
                            sizeView.setText(String.valueOf(resource.getIntrinsicWidth()) + "x" + String.valueOf(resource.getIntrinsicHeight()));
                            // Returning false lets Glide still place the drawable into the target.
                            return false;
                        }
                    });
        }
        // The main URL drops any ///-suffix, and its listener does the same wiring as the
        // thumbnail's.
        RequestBuilder<Drawable> mainRequest = Glide.with(this).load(image.split("///")[0]).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingView.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.log("banner", resource.getIntrinsicWidth() + " " + resource.getIntrinsicHeight() + " false " + model + " " + dataSource + " " + isFirstResource);
                        ((ViewGroup) operationLayout).getChildAt(0).setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.INVISIBLE);
                        ((View) saveView.getParent()).setOnClickListener(new SaveImageClickListener(model.toString(), resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                        ((View) useView.getParent()).setOnClickListener(new UseImageClickListener(model.toString()));
                        sizeView.setText(String.valueOf(resource.getIntrinsicWidth()) + "x" + String.valueOf(resource.getIntrinsicHeight()));
                        return false;
                    }
                });
        // thumbnail() shows the smaller request while the main one loads. Without an @ part the
        // main request runs alone.
        if (thumbnailRequest == null)
            mainRequest.apply(options).into(photoView);
        else
            mainRequest.apply(options).thumbnail(thumbnailRequest).into(photoView);
    }

    /**
     * Shared by all pages. It starts visible and flips on each tap.
     */
    int operationVisibility = View.VISIBLE;

    /**
     * Registers its page's overlay in visibleViews when constructed. A tap toggles that overlay
     * and pushes the new state to every registered page, so all pages stay in step.
     */
    class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

        View operationLayout;

        public PhotoTapListener(View operationLayout) {
            this.operationLayout = operationLayout;
            visibleViews.put((Integer) operationLayout.getTag(), operationLayout);
        }

        @Override
        public void onViewTap(View view, float x, float y) {
            // The next state comes from the tapped page's current visibility, not from
            // operationVisibility.
            operationVisibility = operationLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
            operationLayout.setVisibility(operationVisibility);
            for (int i = 0; i < visibleViews.size(); i++) {
                visibleViews.valueAt(i).setVisibility(operationVisibility);
            }
        }
    }


    /**
     * Overlays of pages currently held by the pager, keyed by position. Entries are added in
     * PhotoTapListener and removed in destroyItem.
     */
    SparseArray<View> visibleViews = new SparseArray<>();

    /**
     * Holds the URL and pixel size of the image that finished loading on this page, used when
     * writing it to storage.
     */
    class SaveImageClickListener implements View.OnClickListener {

        String imageUrl;
        int imageWidth, imageHeight;

        public SaveImageClickListener(String imageUrl, int imageWidth, int imageHeight) {
            this.imageUrl = imageUrl;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }

        @Override
        public void onClick(View v) {
            // Offline, nothing is saved and the toast is the only result.
            if (!DensityUtils.isNetworkAvailable(ImageShowActivity.this)) {
                showToast("网络异常！");
                return;
            }
            // Outside store review, if a particular companion app is missing and self-promotion is
            // on in the config, the tap opens that app's store page instead of saving. The image
            // is saved only on the else branch.
            if (!OnlineConfigManager.isInStoreReview()
                    && !DensityUtils.isAppInstalled(ImageShowActivity.this, "com.alroto.picsearch")
                    && OnlineConfigManager.getConfig().getAd_open_self() == 1) {
                MobclickAgent.onEvent(ImageShowActivity.this, "event_textpic", "com.alroto.picsearch");
                showToast("安装图片大全搜图神器，畅爽下载美图");
                // startActivity throws if no app handles the market link, and the catch turns that
                // into a toast.
                try {
                    Uri uri = Uri.parse("market://details?id=com.alroto.picsearch");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("请先安装相关应用市场");
                    e.printStackTrace();
                }

            } else {
                MobclickAgent.onEvent(ImageShowActivity.this, "event_textpic", "download_img");
                // Both storage permissions are requested, and once they are granted the image is
                // fetched again by its URL.
                permissionHelper.requestPermissions("保存图片需要存储权限", new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted(String... permissions) {
                        Glide.with(ImageShowActivity.this).load(imageUrl).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // From Android Q on, the gallery path is used with the known size;
                                // older versions use the pictures path. Whether the loaded
                                // drawable is a GifDrawable is passed to either save as a flag.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    ImageUtils.saveImageUrlToGallery(outerActivity(), imageUrl, imageWidth, imageHeight, resource instanceof GifDrawable, new Releasable() {
                                        @Override
                                        public void release() {
                                            // The ad is scheduled only after the save reports back
                                            // through release.
                                            showDelayedAd();
                                        }
                                    });
                                } else {
                                    ImageUtils.saveImageUrlToPictures(outerActivity(), imageUrl, resource instanceof GifDrawable, new Releasable() {
                                        @Override
                                        public void release() {
                                            showDelayedAd();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                    }

                    @Override
                    public void onDenied(String... permissions) {
                        // On denial, the dialog sends the user to this app's system settings page
                        // to grant storage by hand.
                        new AlertDialog.Builder(ImageShowActivity.this).setMessage("保存图片需要存储权限，请手动开启存储权限.").setCancelable(true)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                    }
                                }).create().show();
                    }
                }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        /**
         * Gives anonymous classes nested in this listener a direct handle to the activity.
         */
        final ImageShowActivity outerActivity() {
            return ImageShowActivity.this;
        }
    }

    /**
     * Sends the image to the next editing step. The request code chosen here decides how
     * onActivityResult returns.
     */
    class UseImageClickListener implements View.OnClickListener {

        String imageUrl;

        public UseImageClickListener(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(ImageShowActivity.this, "event_textpic", "use_img");
            if (fromBg == 0) {//抠图取主体
                // Crop path: the full-size bitmap is loaded and handed on with request code 200.
                Glide.with(ImageShowActivity.this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Data passes through static fields rather than the intent. The output size
                        // is the canvas size, which canvasWidth and canvasHeight hold.
                        CropImageParams.bitmap = resource;
                        CropImageParams.mode = 1;
                        CropImageParams.outputWidth = AppUrls.canvasWidth;
                        CropImageParams.outputHeight = AppUrls.canvasHeight;
                        startActivityForResult(new Intent(ImageShowActivity.this, CropImageActivity.class), 200);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else {//图片当背景
                // Background path: the bitmap is capped at 500 by 500 and passed to the edit
                // screen through a static field. Request 100 later forwards the effect parameters.
                Glide.with(ImageShowActivity.this).asBitmap().load(imageUrl).override(500, 500).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        AppUrls.editingBitmap = resource;
                        startActivityForResult(new Intent(ImageShowActivity.this, EditImageActivity.class), 100);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    /**
     * Waits the configured save delay in milliseconds, then starts an ad chain; nothing is
     * scheduled during store review. The task runs on adHandler so that onDestroy can cancel it.
     */
    private void showDelayedAd() {
        if (!OnlineConfigManager.isInStoreReview()) {
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A non-empty config id replaces the current one. An empty or null value keeps
                    // whatever csjPosId already holds.
                    csjPosId = TextUtils.isEmpty(OnlineConfigManager.getConfig().getAd_csj_posid_iad1()) ? csjPosId : OnlineConfigManager.getConfig().getAd_csj_posid_iad1();
                    // A "first" prefix tries the video SDK first, with the interstitial as
                    // fallback. Otherwise the interstitial goes first and falls back to the video
                    // SDK on no fill. In both orders a second failure stops the chain.
                    if (csjPosId.startsWith("first")) {
                        loadCsjFullScreenAd(csjPosId.replace("first", ""), true);
                    } else {
                        loadIadOrCsj(true);
                    }
                }
            }, OnlineConfigManager.getConfig().getSaveADShowTime());
        }
    }
}

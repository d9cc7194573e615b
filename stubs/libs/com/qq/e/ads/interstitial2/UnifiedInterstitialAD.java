// Stand-in for Tencent's GDT ad SDK (not served by any registry): ad services are not rebuilt;
// each load answers onNoAD on the main thread, so nothing is ever shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void showAsPopupWindow() {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}

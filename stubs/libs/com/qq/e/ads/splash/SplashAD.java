// Stand-in for Tencent's GDT ad SDK (not served by any registry): ad services are not rebuilt;
// a fetch answers onNoAD on the main thread, so nothing is ever shown.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    /** No ad is ever fetched, so there is nothing to show. */
    public void showFullScreenAd(ViewGroup container) {
    }
}

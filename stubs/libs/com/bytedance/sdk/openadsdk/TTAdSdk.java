// Stand-in for ByteDance's CSJ ad SDK (not served by any registry): ad services are not rebuilt;
// init succeeds (there is nothing to set up, so the app goes on to request ads, which get "no ad").
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

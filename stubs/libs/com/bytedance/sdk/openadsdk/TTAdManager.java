// Stand-in for ByteDance's CSJ ad SDK (not served by any registry): ad services are not rebuilt;
// hands out the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

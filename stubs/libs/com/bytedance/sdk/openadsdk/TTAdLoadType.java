// Stand-in for ByteDance's CSJ ad SDK (not served by any registry): ad services are not rebuilt;
// how an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

// Stand-in for ByteDance's CSJ ad SDK (not served by any registry): ad services are not rebuilt;
// the app's privacy answers to the SDK, never asked since there is no service.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevOaid() {
        return null;
    }
}

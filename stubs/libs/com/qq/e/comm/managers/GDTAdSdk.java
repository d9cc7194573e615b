// Stand-in for Tencent's GDT ad SDK (not served by any registry): ad services are not rebuilt;
// there is no service to set up, and every ad request answers "no ad".
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}

// Stand-in for Tencent's GDT ad SDK (not served by any registry): ad services are not rebuilt;
// the requested size of a native ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}

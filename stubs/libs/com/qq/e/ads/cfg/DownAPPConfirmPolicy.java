// Stand-in for Tencent's GDT ad SDK (not served by any registry): ad services are not rebuilt;
// the download-confirmation setting, unused since no ad shows.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}

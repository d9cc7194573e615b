// Stand-in for Tencent's GDT ad SDK (not served by any registry): ad services are not rebuilt;
// a native ad's view; none is ever delivered.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}

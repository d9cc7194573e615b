// Stand-in for the notch.rom.compat helper (not served by any registry): reports no notch;
// setFullScreen makes the window full screen.
package notch.rom.compat;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class NotchCompat {
    public static boolean hasNotch(Activity activity) {
        return false;
    }

    public static void setFullScreen(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

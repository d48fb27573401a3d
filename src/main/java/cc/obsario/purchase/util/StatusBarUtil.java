/*
 * Switches an activity's status bar to dark icons by adding the light-status-bar flag to its decor
 * view.
 */
package cc.obsario.purchase.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * Light status bar with dark icons (Android 6.0 and up).
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps any system UI flags that are already set, such as fullscreen or layout
            // flags.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

/*
 * Thin wrapper over android.util.Log debug output that uses a fixed tag when none is given.
 */
package cc.obsario.purchase.ronglian.common.utils;

import android.util.Log;

/**
 * Logging for instant messaging.
 */
public class LogUtil {
    private static final String TAG = "ECSDK_Demo";

    private LogUtil() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

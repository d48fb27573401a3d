/*
 * Reports whether the device has a connected active network, and offers a variant that also tells
 * the user with a short toast when it has none.
 */
package cc.obsario.purchase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cc.obsario.purchase.R;

public class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a message and returns false when there is no network.
     */
    public static boolean checkNetworkWithFailedToast(Context context) {
        if (isConnected(context)) {
            return true;
        }
        ToastUtil.showShort(context, R.string.network_error);
        return false;
    }
}

package cc.obsario.purchase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cc.obsario.purchase.R;

/**
 * 网络状态工具
 */
public class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 没有网络时提示并返回 false
     */
    public static boolean checkNetworkWithFailedToast(Context context) {
        if (isConnected(context)) {
            return true;
        }
        ToastUtil.showShort(context, R.string.network_error);
        return false;
    }
}

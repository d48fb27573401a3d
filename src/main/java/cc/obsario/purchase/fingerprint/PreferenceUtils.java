package cc.obsario.purchase.fingerprint;

import cc.obsario.purchase.App;
import cc.obsario.purchase.util.SharedPreferencesUtil;

/**
 * 指纹解锁的开关, 存在应用的偏好设置里
 */
public class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return (boolean) SharedPreferencesUtil.getData(App.getInstance(), key, defValue);
    }
}

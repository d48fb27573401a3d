/*
 * Reads a boolean setting from the app's shared preferences through SharedPreferencesUtil, using
 * the App instance as the context.
 */
package cc.obsario.purchase.fingerprint;

import cc.obsario.purchase.App;
import cc.obsario.purchase.util.SharedPreferencesUtil;

/**
 * Fingerprint unlock switch, stored in the app's preferences.
 */
public class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // The result of getData is cast to boolean, and defValue is passed through for when the
        // key is not stored.
        return (boolean) SharedPreferencesUtil.getData(App.getInstance(), key, defValue);
    }
}

/*
 * Decides whether fingerprint unlock can be used on this device, and manages the fingerprint key
 * and cipher in the Android key store. supportFingerprint should pass first, because the other two
 * methods need API 23. initKey creates the AES key. initCipher then loads that key into an
 * AES/CBC/PKCS7 cipher, which is wrapped in a CryptoObject for fingerprint authentication. Both
 * key store methods catch every exception and only log it.
 */
package cc.obsario.purchase.fingerprint;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import cc.obsario.purchase.util.MyLog;
import cc.obsario.purchase.util.ToastUtil;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Fingerprint unlock helpers: checks whether the device can use fingerprints, creates a key in the
 * system key store that needs fingerprint authentication, and gives a Cipher that uses it.
 */
public class ToolUtils {
    private static final String TAG = "ToolUtils";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "fingerprint_unlock_key";

    private ToolUtils() {
    }

    /**
     * Android 6.0 or later, a fingerprint sensor, a lock screen set and a fingerprint enrolled.
     * Shows the reason when it cannot be used.
     */
    public static boolean supportFingerprint(Context context) {
        // FingerprintManager exists only from API 23, so older systems stop here before it is
        // looked up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.showShort(context, "您的系统版本过低，不支持指纹功能");
            return false;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // The checks run from coarse to fine, so the user sees the first missing requirement:
        // sensor, then a secure lock screen, then an enrolled fingerprint.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            ToastUtil.showShort(context, "您的手机不支持指纹功能");
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            ToastUtil.showShort(context, "您还未设置锁屏，请先设置锁屏并添加一个指纹");
            return false;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            ToastUtil.showShort(context, "您至少需要在系统设置中添加一个指纹");
            return false;
        }
        return true;
    }

    /**
     * Creates (or replaces) the fingerprint unlock key.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void initKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            // A null parameter loads the platform key store as it is; it takes no file or
            // password.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            // The key is restricted to CBC and PKCS7 padding, so initCipher must ask for the same
            // transformation. Because user authentication is required, each use of the key has to
            // go through an authenticated CryptoObject. Generating again under KEY_NAME replaces
            // the old key.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // A failure is only logged, so callers cannot tell it happened; a later initCipher
            // then returns null.
            MyLog.e(TAG, "initKey: " + e);
        }
    }

    /**
     * Cipher initialized with the fingerprint unlock key; null when there is no key or it is no
     * longer valid.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static Cipher initCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            // Returns null when initKey never succeeded; cipher.init then throws, and the method
            // returns null.
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Throws when the key has become permanently invalid, for example after the lock
            // screen is removed or a new fingerprint is enrolled. The catch turns that into a null
            // return, and the caller can create the key again.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            MyLog.e(TAG, "initCipher: " + e);
            return null;
        }
    }
}

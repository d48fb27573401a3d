/*
 * Covers the other ways into the app against Host.backend(): fingerprint unlock, SMS code login
 * and confirming a scanned web login. An in-memory security provider named AndroidKeyStore is
 * installed for each test, so key store and AES key generator lookups by that name get keys kept
 * in a static map. Each test scripts the server's replies with answer, raw or fail before building
 * a screen. It then drives the screen and checks the recorded requests through backend.last and
 * the next activity started. The fingerprint tests enroll a finger and fire the match results
 * through Robolectric's fingerprint shadow.
 */
package cc.obsario.purchase.account;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.GestureLockActivity;
import cc.obsario.purchase.activity.GetMessageVerificationCodeActivity;
import cc.obsario.purchase.activity.InputMessageVerificationCodeActivity;
import cc.obsario.purchase.activity.LoginActivity;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.QRScanActivity;
import cc.obsario.purchase.activity.ScanLoginActivity;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.view.VerificationCodeView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Other ways in: fingerprint unlock, SMS code, confirming a web login from its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginWaysTest {
    /**
     * Set fresh in setUp and shut down in tearDown.
     */
    private Backend backend;

    /** The device's key store (hardware on a phone), kept in memory here. */
    public static class DeviceKeyStore extends Provider {
        /**
         * Shared by Store and AesGenerator: a key the generator makes under an alias is the one
         * engineGetKey later returns for that alias.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public DeviceKeyStore() {
            // tearDown removes the provider by this name, so the two must stay the same.
            super("AndroidKeyStore", 1.0, "key store of the device");
            // The JCA instantiates registered classes by name through reflection. That is why
            // Store and AesGenerator are public static classes with public no-arg constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            // Only AES key generation is offered; other algorithms are not found in this provider.
            put("KeyGenerator.AES", AesGenerator.class.getName());
        }

        /**
         * Keeps key entries only. Certificate methods answer null or false, and load/store do
         * nothing, so a KeyStore.load call succeeds and leaves the map as it is.
         */
        public static class Store extends KeyStoreSpi {
            public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            public Certificate[] engineGetCertificateChain(String alias) { return null; }
            public Certificate engineGetCertificate(String alias) { return null; }
            public Date engineGetCreationDate(String alias) { return null; }
            /**
             * The password and certificate chain are ignored; the key goes into KEYS under the
             * alias.
             */
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw encoded keys are accepted and dropped without being stored.
             */
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            public void engineSetCertificateEntry(String alias, Certificate cert) { }
            public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            /**
             * Enumerates the live key set of the map.
             */
            public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            public int engineSize() { return KEYS.size(); }
            public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            public boolean engineIsCertificateEntry(String alias) { return false; }
            public String engineGetCertificateAlias(Certificate cert) { return null; }
            public void engineStore(OutputStream stream, char[] password) { }
            public void engineLoad(InputStream stream, char[] password) { }
        }

        public static class AesGenerator extends KeyGeneratorSpi {
            /**
             * Set only by the parameter-spec init. If the generator is initialised another way,
             * keys go into KEYS under a null alias.
             */
            private String alias;

            protected void engineInit(SecureRandom random) { }
            protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                // The cast means only a KeyGenParameterSpec is accepted; any other spec throws
                // ClassCastException.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }
            protected void engineInit(int keysize, SecureRandom random) { }
            protected SecretKey engineGenerateKey() {
                // Always 16 random bytes, a 128-bit AES key. The key size given to the int init is
                // ignored.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                // Stored before returning, so the store's alias lookups find the same key as the
                // caller.
                KEYS.put(alias, key);
                return key;
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // Host.backend() first, so the statics are reset before the provider is added.
        backend = Host.backend();
        // addProvider appends at the lowest priority and does nothing if a provider of the same
        // name is already installed. tearDown's removal keeps each test's instance the one in use.
        Security.addProvider(new DeviceKeyStore());
    }

    @After
    public void tearDown() throws Exception {
        // Removed before the server stops, by the name given in the DeviceKeyStore constructor.
        Security.removeProvider("AndroidKeyStore");
        backend.shutdown();
    }

    /**
     * The saved account that the fingerprint and QR flows read from App. Its username and password
     * are what the fingerprint test expects in the login form.
     */
    private static void storedUser() {
        User user = new User();
        user.setId(7);
        user.setUsername("buyer01");
        user.setPassword("secret");
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
    }

    /**
     * Robolectric's shadow of the real manager, used to set hardware state and fire authentication
     * results.
     */
    private static ShadowFingerprintManager fingerprint(FingerprintManager manager) {
        return Shadow.extract(manager);
    }

    /**
     * Reports fingerprint hardware with one enrolled finger or none. The keyguard is made secure
     * in both cases, so only enrollment differs between the two fingerprint tests.
     */
    private static FingerprintManager sensor(boolean enrolled) {
        Context app = RuntimeEnvironment.getApplication();
        FingerprintManager fingerprints = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        fingerprint(fingerprints).setIsHardwareDetected(true);
        fingerprint(fingerprints).setDefaultFingerprints(enrolled ? 1 : 0);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        return fingerprints;
    }

    @Test
    public void aMatchingFingerprintLogsInWithTheStoredAccount() throws Exception {
        storedUser();
        FingerprintManager fingerprints = sensor(true);
        JSONObject token = new JSONObject();
        token.put("EC_TOKEN", "ec-1");
        token.put("OBSARIO_TOKEN", "ob-1");
        // Fingerprint login takes two calls: /app/user/login returns both tokens, then
        // /app/user/token returns the user record.
        backend.answer("/app/user/login", token);
        JSONObject user = new JSONObject();
        user.put("id", 7);
        user.put("username", "buyer01");
        user.put("role", "CRRCPUR_BUYER");
        backend.answer("/app/user/token", user);

        // The "type" extra set to "login" puts the lock screen into its login mode, which offers
        // the fingerprint dialog.
        GestureLockActivity activity = Robolectric.buildActivity(GestureLockActivity.class,
                new Intent().putExtra("type", "login")).setup().get();
        // 10 ms of looper time lets the delayed post run that shows the dialog tagged
        // "fingerprint".
        Host.wait(10);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fingerprint");
        assertTrue(dialog.isResumed());
        // A failed match keeps the dialog open and shows the retry text in its error_msg view.
        fingerprint(fingerprints).authenticationFails();
        assertEquals("指纹不匹配，请再试一次", ((TextView) dialog.getDialog().findViewById(R.id.error_msg)).getText().toString());
        fingerprint(fingerprints).authenticationSucceeds();
        // Only a match completes the login; the screen finishes once both replies have been
        // handled.
        Host.until(activity::isFinishing);

        assertEquals("指纹解锁成功！", ShadowToast.getTextOfLatestToast());
        // The stored username and password are posted as the form fields userName and password.
        assertEquals("buyer01", backend.last("/app/user/login").fields.get("userName"));
        assertEquals("secret", backend.last("/app/user/login").fields.get("password"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnEnrolledFingerprintNoDialogAndTheAccountCanBeSwitched() {
        storedUser();
        sensor(false);
        GestureLockActivity activity = Robolectric.buildActivity(GestureLockActivity.class,
                new Intent().putExtra("type", "login")).setup().get();
        // The same delay as in the first test, so a dialog would have appeared if one were going
        // to.
        Host.wait(10);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fingerprint"));
        assertEquals("您至少需要在系统设置中添加一个指纹", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.checkout_account).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither the missing fingerprint nor switching account sends anything to the server.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void smsCodeLogsInAndLoadsTheProfile() throws Exception {
        GetMessageVerificationCodeActivity ask = Robolectric.buildActivity(GetMessageVerificationCodeActivity.class).setup().get();
        // Tapping with an empty phone number sets the error on the input layout and sends nothing.
        ask.findViewById(R.id.get_message_verification_code).performClick();
        assertEquals("手机号不能为空", ((TextInputLayout) ask.findViewById(R.id.phone_number_input_layout)).getError());
        ((EditText) ask.findViewById(R.id.phone_number)).setText("12345");
        ask.findViewById(R.id.get_message_verification_code).performClick();
        // "12345" is too short to pass the format check, so a second error replaces the first.
        assertEquals("手机号格式不正确", ((TextInputLayout) ask.findViewById(R.id.phone_number_input_layout)).getError());
        assertTrue(backend.requests().isEmpty());

        // A raw body with status 200 is what lets the screen move on to code entry.
        backend.raw("/app/user/sendSms", "{\"status\":200,\"msg\":\"OK\"}");
        ((EditText) ask.findViewById(R.id.phone_number)).setText("13800138000");
        ask.findViewById(R.id.get_message_verification_code).performClick();
        // peek does not consume the intent, so getNextStartedActivity below still returns it.
        Host.until(() -> shadowOf(ask).peekNextStartedActivity() != null);
        assertEquals("13800138000", backend.last("/app/user/sendSms").fields.get("phone"));
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(InputMessageVerificationCodeActivity.class.getName(), next.getComponent().getClassName());

        JSONObject token = new JSONObject();
        token.put("EC_TOKEN", "ec-2");
        token.put("OBSARIO_TOKEN", "ob-2");
        backend.answer("/app/user/smsLogin", token);
        JSONObject profile = new JSONObject();
        // The profile uses the keys userId and juese; the asserts at the end read them back as the
        // user's id and role.
        profile.put("userId", 9);
        profile.put("name", "supplier09");
        profile.put("juese", "CRRCPUR_SUPPLIER");
        profile.put("sellerLevel", "A");
        backend.answer("/app/user/info", profile);
        // Built from the intent the previous screen started, so it carries the phone number that
        // the text check looks for.
        InputMessageVerificationCodeActivity input = Robolectric.buildActivity(InputMessageVerificationCodeActivity.class, next).setup().get();
        assertTrue(Host.text(input).contains("我们已向13800138000发送验证短信"));
        ((VerificationCodeView) input.findViewById(R.id.verificationCodeView)).setInputData("246810");
        Host.until(input::isFinishing);

        assertEquals("246810", backend.last("/app/user/smsLogin").fields.get("code"));
        // The info request sends the OBSARIO_TOKEN value as its token, while the EC_TOKEN value
        // ends up in App's cookies.
        assertEquals("ob-2", backend.last("/app/user/info").fields.get("token"));
        assertEquals(MainActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        User user = App.getInstance().getUser_2();
        assertEquals(9, user.getId());
        assertEquals("CRRCPUR_SUPPLIER", user.getRole());
        assertEquals("ec-2", App.getInstance().getCookies());
    }

    @Test
    public void aWrongSmsCodeClearsTheInputAndStays() throws Exception {
        // Status 500 from smsLogin is the wrong-code case.
        backend.fail("/app/user/smsLogin", 500, "验证码错误");
        InputMessageVerificationCodeActivity input = Robolectric.buildActivity(InputMessageVerificationCodeActivity.class,
                new Intent().putExtra("phone_number", "13800138000")).setup().get();
        VerificationCodeView code = input.findViewById(R.id.verificationCodeView);
        code.setInputData("111111");
        Host.until(() -> "输入验证码有误,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());
        // The profile request is never made after a failed code.
        assertNull(backend.last("/app/user/info"));
        // Child 1 of the code view is an EditText; it is expected to be emptied so the code can be
        // typed again.
        assertEquals("", ((EditText) code.getChildAt(1)).getText().toString());
    }

    @Test
    public void aScannedWebLoginIsConfirmedOrRefused() throws Exception {
        storedUser();
        App.getInstance().setCRRCToken("ob-7");
        // The uuid query parameter of the scanned address is what the request sends as uuid.
        Intent scanned = new Intent().putExtra("param_key", "https://buyer.example/login?uuid=ab12");
        backend.raw("/app/user/loginScan", "{\"status\":200,\"msg\":\"OK\"}");
        ScanLoginActivity confirm = Robolectric.buildActivity(ScanLoginActivity.class, scanned).setup().get();
        // Confirming sends type "1" together with the stored token; refusing sends type "2".
        confirm.findViewById(R.id.scan_login).performClick();
        Host.until(confirm::isFinishing);
        Backend.Request sent = backend.last("/app/user/loginScan");
        assertEquals("ab12", sent.fields.get("uuid"));
        assertEquals("ob-7", sent.fields.get("token"));
        assertEquals("1", sent.fields.get("type"));

        // an expired QR code: the screen says so and scans again
        backend.raw("/app/user/loginScan", "{\"status\":500,\"msg\":\"该二维码已过期！\"}");
        // A second screen built with the same scan, now facing the expired-code reply.
        ScanLoginActivity refuse = Robolectric.buildActivity(ScanLoginActivity.class, scanned).setup().get();
        refuse.findViewById(R.id.cancel_scan_login).performClick();
        // Status 500 shows the server's msg as a toast and opens the scanner again, while this
        // screen stays open.
        Host.until(() -> shadowOf(refuse).peekNextStartedActivity() != null);
        assertEquals("2", backend.last("/app/user/loginScan").fields.get("type"));
        assertEquals("该二维码已过期！", ShadowToast.getTextOfLatestToast());
        assertEquals(QRScanActivity.class.getName(), shadowOf(refuse).getNextStartedActivity().getComponent().getClassName());
        assertFalse(refuse.isFinishing());
    }
}

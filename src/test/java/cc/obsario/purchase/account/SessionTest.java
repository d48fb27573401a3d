/*
 * Covers the session lifecycle against Host.backend(). A test sets up a signed-in user with a
 * bound push alias, scripts the server's user record or a failing call, and drives the screens. It
 * then checks what a forced logout clears, what the paid-level check does to push, and the update
 * download and signature check. UserService is started by hand from the intent MainActivity
 * requests, because Robolectric records service starts without running them.
 */
package cc.obsario.purchase.account;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.LoginActivity;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.SettingFeedbackActivity;
import cc.obsario.purchase.activity.TokenActivity;
import cc.obsario.purchase.activity.UpdateActivity;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.service.UserService;
import cc.obsario.purchase.util.FileUtil;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session: forced logout on an expired token, the paid-level check, the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Set fresh in setUp and shut down in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Leaves the state a signed-in session has: the saved user, a bound push alias and is_login
     * set to true. The logout asserts later check that these are undone.
     */
    private static User login(String role, String level) {
        User user = new User();
        user.setId(7);
        user.setUsername("user07");
        user.setPassword("secret");
        user.setRole(role);
        user.setSellerLevel(level);
        App.getInstance().setUser(user);
        PushManager.getInstance().bindAlias(App.getInstance(), "user07");
        SharedPreferencesUtil.saveDataSync(App.getInstance(), "is_login", true);
        return user;
    }

    /** The user record the server sends back to UserService. */
    private void serverUser(String role, String level, int versionCode) {
        JSONObject user = new JSONObject();
        user.put("id", 7);
        user.put("username", "user07");
        user.put("role", role);
        user.put("sellerLevel", level);
        user.put("versionCode", versionCode);
        backend.answer("myInfo", user);
    }

    /** The main screen as after login, and the user check it starts. */
    private static MainActivity mainCheckingTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity can start several services; the queue is drained until the intent for
        // UserService turns up.
        Intent check = shadowOf(main).getNextStartedService();
        while (!UserService.class.getName().equals(check.getComponent().getClassName())) {
            check = shadowOf(main).getNextStartedService();
        }
        // Created and given a start command with startId 1, which makes it fetch myInfo from the
        // server.
        Robolectric.buildService(UserService.class, check).create().startCommand(0, 1);
        return main;
    }

    @Test
    public void anExpiredTokenForcesLogout() throws Exception {
        login("CRRCPUR_BUYER", null);
        // Status 300 on any call is the expired-token case; the feedback submit is just one call
        // that can hit it.
        backend.fail("feedBackAdd", 300, "登录已过期，请重新登录");
        SettingFeedbackActivity screen = Robolectric.buildActivity(SettingFeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.content)).setText("订单列表打开很慢，希望改进一下");
        ((EditText) screen.findViewById(R.id.email)).setText("a@b.cn");
        ((EditText) screen.findViewById(R.id.phone)).setText("13800138000");
        screen.findViewById(R.id.submit).performClick();
        Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent forced = shadowOf(screen).getNextStartedActivity();
        assertEquals(TokenActivity.class.getName(), forced.getComponent().getClassName());

        TokenActivity token = Robolectric.buildActivity(TokenActivity.class, forced).setup().get();
        assertTrue(Host.text(token).contains("登录已过期，请重新登录"));
        assertFalse(PushManager.getInstance().isPushTurnedOn(token));
        // Back is ignored, so the forced-logout screen can only be left through its button.
        token.onBackPressed();
        assertFalse(token.isFinishing());
        token.findViewById(R.id.submit).performClick();
        Intent login = shadowOf(token).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen starts with FLAG_ACTIVITY_CLEAR_TASK, so the screens behind it are
        // removed.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse((boolean) SharedPreferencesUtil.getData(token, "is_login", true));
        assertEquals("", App.getInstance().getCRRCToken());
        // The username survives logout; the token and the login flag are cleared.
        assertEquals("user07", App.getInstance().getUser_2().getUsername());
        assertFalse(PushManager.getInstance().unBindAlias(token, "user07", true));
    }

    @Test
    public void aSupplierWithoutAPaidLevelIsLoggedOutAndAPaidOneGetsPush() throws Exception {
        // Level "D" counts as unpaid, so the check logs the supplier out.
        login("CRRCPUR_SUPPLIER", "D");
        serverUser("CRRCPUR_SUPPLIER", "D", 0);
        MainActivity main = mainCheckingTheUser();
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent forced = shadowOf(main).getNextStartedActivity();
        assertEquals(TokenActivity.class.getName(), forced.getComponent().getClassName());
        // The reason comes in the "key" extra, which TokenActivity shows as its text.
        assertEquals("您的店铺尚未开通付费服务，开通后才能使用，请重新登录", forced.getStringExtra("key"));
        assertFalse(PushManager.getInstance().isPushTurnedOn(main));

        // The same check with level "B" turns push on instead.
        serverUser("CRRCPUR_SUPPLIER", "B", 0);
        MainActivity paid = mainCheckingTheUser();
        Host.until(() -> PushManager.getInstance().isPushTurnedOn(paid));
        // 100 ms more of looper time, so a late redirect would still be seen before the null
        // check.
        Host.wait(100);
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsDownloadedAndOnlyAnApkOfThisAppIsInstalled() throws Exception {
        login("CRRCPUR_BUYER", null);
        serverUser("CRRCPUR_BUYER", null, 99);
        MainActivity main = mainCheckingTheUser();
        Host.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());

        // 64 KiB of zero bytes, served as the APK to download.
        backend.file("/resources/update.apk", new byte[64 * 1024]);
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        assertTrue(Host.text(screen).contains("发现新版本，请更新后使用"));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.update).performClick();
        // The install button appears when the download finishes, and the update button goes away.
        Host.until(() -> screen.findViewById(R.id.install).getVisibility() == View.VISIBLE);
        assertEquals("GET /resources/update.apk HTTP/1.1", backend.last("/resources/update.apk").recorded.getRequestLine());
        assertEquals(View.GONE, screen.findViewById(R.id.update).getVisibility());

        // a package not signed like this app is deleted, and the retry state is shown
        screen.findViewById(R.id.install).performClick();
        assertTrue(Host.text(screen).contains("下载失败,请重试"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.update).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // a retry that downloads a package signed like this app hands it to the installer
        Signature[] signatures = {new Signature("0102")};
        // Gives the installed app a signature and the archive the same one, so the second check
        // passes.
        shadowOf(screen.getPackageManager()).getInternalMutablePackageInfo(screen.getPackageName()).signatures = signatures;
        PackageInfo archive = new PackageInfo();
        archive.packageName = screen.getPackageName();
        archive.signatures = signatures;
        screen.findViewById(R.id.update).performClick();
        Host.until(() -> screen.findViewById(R.id.install).getVisibility() == View.VISIBLE);
        // The retry's APK is found in the disk cache directory by suffix; the first download was
        // deleted on the failed install.
        File apk = new File(FileUtil.getDiskCacheDir(screen)).listFiles((dir, name) -> name.endsWith(".apk"))[0];
        shadowOf(screen.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        screen.findViewById(R.id.install).performClick();
        // A matching signature hands the file to the installer through an ACTION_VIEW intent with
        // the APK MIME type.
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

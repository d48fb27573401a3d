/*
 * Drives the app's entry screens under Robolectric against a Backend that answers routes with
 * given JSON and records each request it receives. Each test builds an activity, acts on its
 * views, and then checks three things: the next started intent, the flags stored through
 * SharedPreferencesUtil, and the App singleton. StartActivity routes by two flags: "is_first"
 * sends it to the guide, and "is_login" sends it to the main screen. Logging in writes the user,
 * the cookie and "is_login", which is what a later launch reads. Requests run asynchronously, so
 * every check that follows a network step waits first, with Host.until or Host.wait.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.SharedPreferencesUtil;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: splash, guide, login and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Created anew before every test and shut down after it, so no answer or recorded request
     * carries over between tests.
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

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The next screen is read only after a 1000 ms wait. With no flags stored, the route taken
        // is the guide.
        Host.wait(1000);
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // StartActivity finishes itself once it has started the next screen.
        assertTrue(start.isFinishing());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // Skipping the guide both starts the login screen and records that the first launch is
        // over.
        activity.findViewById(R.id.skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default passed here is true, so the assertion passes only if the guide really wrote
        // false.
        assertFalse((boolean) SharedPreferencesUtil.getData(activity, "is_first", true));
    }

    @Test
    public void loginWithAnEmptyFieldShowsItsErrorAndSendsNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The username is validated first, so this click shows only the username error; the
        // password error appears only once a username is filled in.
        activity.findViewById(R.id.login).performClick();
        assertEquals("用户名不能为空", ((TextInputLayout) activity.findViewById(R.id.username_input_layout)).getError());

        ((EditText) activity.findViewById(R.id.username)).setText("buyer01");
        activity.findViewById(R.id.login).performClick();
        assertEquals("密码不能为空", ((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError());
        // Neither blocked click reached the backend, so validation runs before any request is
        // built.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() throws Exception {
        JSONObject token = new JSONObject();
        token.put("EC_TOKEN", "ec-1");
        token.put("OBSARIO_TOKEN", "ob-1");
        // Login is a chain of two requests. The OBSARIO_TOKEN from /app/user/login is sent as
        // "token" to /app/user/token, and EC_TOKEN ends up as the App cookies.
        backend.answer("/app/user/login", token);
        JSONObject user = new JSONObject();
        user.put("id", 7);
        user.put("username", "buyer01");
        user.put("role", "CRRCPUR_BUYER");
        backend.answer("/app/user/token", user);

        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("buyer01");
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        activity.findViewById(R.id.login).performClick();
        // The activity finishes only after both requests have come back, so waiting on isFinishing
        // covers the whole chain.
        Host.until(activity::isFinishing);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("buyer01", backend.last("/app/user/login").fields.get("userName"));
        assertEquals("secret", backend.last("/app/user/login").fields.get("password"));
        assertEquals("ob-1", backend.last("/app/user/token").fields.get("token"));
        User stored = App.getInstance().getUser_2();
        assertEquals(7, stored.getId());
        // The server's user JSON has no password, so the stored password can only come from the
        // typed field.
        assertEquals("secret", stored.getPassword());
        assertEquals("ec-1", App.getInstance().getCookies());
        assertTrue((boolean) SharedPreferencesUtil.getData(activity, "is_login", false));
    }

    @Test
    public void relaunchWithAStoredLoginOpensTheMainScreen() {
        User user = new User();
        user.setId(7);
        user.setRole("CRRCPUR_BUYER");
        user.setPassword("secret");
        // Seeds the state a completed login leaves behind: a user in App, first launch done, and
        // logged in.
        App.getInstance().setUser(user);
        SharedPreferencesUtil.saveDataSync(App.getInstance(), "is_first", false);
        SharedPreferencesUtil.saveDataSync(App.getInstance(), "is_login", true);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Host.wait(1000);
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default here is -1, so the main screen must be started with an explicit "key" of 0.
        assertEquals(0, main.getIntExtra("key", -1));
    }

    @Test
    public void aServerErrorShowsItsMessageAndStaysOnLogin() throws Exception {
        // The server message is what the toast must show unchanged.
        backend.fail("/app/user/login", 500, "用户名或密码错误");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("buyer01");
        ((EditText) activity.findViewById(R.id.password)).setText("wrong");
        activity.findViewById(R.id.login).performClick();
        Host.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the failure the login button is enabled and no screen was started, so the user can
        // submit again.
        assertTrue(activity.findViewById(R.id.login).isEnabled());
    }
}

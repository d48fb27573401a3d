/*
 * Drives the app screen by screen under Robolectric. It registers JSON replies for the login and
 * token paths on the Host backend, then launches StartActivity. From there it keeps following
 * whatever activity the current screen started, clicking skip and then login on the way. Between
 * steps, show prints each screen's name and its Host.text output, and at the end the backend is
 * shut down.
 */
package cc.obsario.purchase;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import cc.obsario.purchase.activity.StartActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app as its host does, from the launcher activity, against
 * the stand-in server on this machine. It goes through the guide to the login screen, signs in
 * with the name and password it types, and reaches the main screen, printing each screen.
 * Not part of the test run (see the surefire excludes).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        Backend backend = Host.backend();
        // Two bodies: the login path gets the EC_TOKEN and OBSARIO_TOKEN pair, and the token path
        // gets the user record; both are set before any activity starts.
        JSONObject token = new JSONObject();
        token.put("EC_TOKEN", "ec-token");
        token.put("OBSARIO_TOKEN", "obsario-token");
        backend.answer("/app/user/login", token);
        JSONObject user = new JSONObject();
        user.put("id", 1);
        user.put("username", "buyer01");
        user.put("companyName", "示例采购公司");
        user.put("role", "CRRCPUR_BUYER");
        user.put("code", "B0001");
        backend.answer("/app/user/token", user);

        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(screen);
        Host.wait(1000);
        screen = next(screen);
        show(screen);
        screen.findViewById(R.id.skip).performClick();
        screen = next(screen);
        show(screen);

        ((EditText) screen.findViewById(R.id.username)).setText("buyer01");
        ((EditText) screen.findViewById(R.id.password)).setText("123456");
        System.out.println("typed: buyer01 / ******, tap 登录");
        screen.findViewById(R.id.login).performClick();
        // Keeps the login activity itself, so the wait condition keeps checking it after screen
        // moves on.
        final Activity login = screen;
        Host.until(login::isFinishing);
        // Only field names are printed, so the typed password never reaches the output.
        System.out.println("server received: " + backend.last("/app/user/login").fields.keySet());
        screen = next(screen);
        show(screen);
        backend.shutdown();
    }

    /** The screen the current one opened (permission prompts are passed over). */
    private static Activity next(Activity current) {
        Intent intent;
        do {
            // Started intents without a component are passed over until one names an activity
            // class.
            intent = shadowOf(current).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The class is loaded from the component name and built with the same intent, so its
            // extras reach the new screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity screen) {
        Host.wait(100);
        System.out.println("=== " + screen.getClass().getSimpleName());
        System.out.print(Host.text(screen));
    }
}

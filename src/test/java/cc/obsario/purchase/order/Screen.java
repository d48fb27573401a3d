/*
 * Drives app screens for the order and delivery tests under Robolectric. open() records each
 * controller in a static list that only closeAll() empties, so a test that opens screens must call
 * closeAll() before the next test starts. login() puts a fixed user on the App singleton before
 * screens read it. until() and started() poll against Host's clock, and sent() reads what screens
 * asked of the Backend. attach() chains the upload sheet, the file picker and its result in the
 * order the activity needs.
 */
package cc.obsario.purchase.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.FileSelectActivity;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.view.CustomEditText;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the order and delivery tests do on a screen: sign in, wait, find and tap, type, pick files.
 */
public final class Screen {
    private Screen() {
    }

    public static final String BUYER = "CRRCPUR_BUYER";
    public static final String SUPPLIER = "CRRCPUR_SUPPLIER";

    /**
     * Static, so entries outlive a single test until closeAll() clears them.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts the screen; closeAll() ends it, so that its lists leave the event bus. */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when the caller gets it.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        OPENED.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Walks each activity back through pause and stop before destroy, the reverse of the
            // steps setup() raised it through.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * Always the same user, id 7 and code C01; only the role varies, and it replaces any user App
     * already held.
     */
    public static void login(String role) {
        User user = new User();
        user.setId(7);
        user.setCode("C01");
        user.setUsername("u01");
        user.setRole(role);
        App.getInstance().setUser(user);
    }

    /** The last request of the route whose fields hold these name, value pairs, or null. */
    public static Backend.Request sent(Backend backend, String route, String... pairs) {
        // Every request is scanned and found is overwritten on each match, so the latest match
        // wins. Pairs run name, value and need an even length. A field the request lacks never
        // matches, since the expected value's equals() gets null. With no pairs, any request to
        // the route matches. Example: sent(b, "save", "id", "3") returns the last save request
        // whose id field is "3".
        Backend.Request found = null;
        for (Backend.Request request : backend.requests()) {
            boolean match = request.route.equals(route);
            for (int i = 0; match && i < pairs.length; i += 2) {
                match = pairs[i + 1].equals(request.fields.get(pairs[i]));
            }
            if (match) {
                found = request;
            }
        }
        return found;
    }

    /** Waits for the reply as Host.until does, letting the clock run on for layout and posts. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // Each round advances Host by 20 ms, checks the condition, then sleeps 20 ms of real time
        // so background replies can land; 800 rounds allow about 16 s of real waiting before the
        // AssertionError.
        for (int i = 0; i < 800; i++) {
            Host.wait(20);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A tap at a height inside the view (what a list's item decoration receives). */
    public static void tapAt(View view, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, make a tap; x is fixed at 40, so only y
        // decides what is hit.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 40, y, 0));
        Host.wait(10);
    }

    /** The root view of the pager's page at the position. */
    public static View page(FragmentActivity activity, int position) {
        // Looks the page up by the tag a FragmentPagerAdapter gives the fragments it adds to
        // R.id.viewpager; a page the pager has not created yet comes back null and fails on
        // getView().
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return fragment.getView();
    }

    /** The next screen the activity starts of this class, once it has started it. */
    public static Intent started(final Activity activity, final Class<?> screen) throws Exception {
        final Intent[] found = new Intent[1];
        until(() -> {
            Intent next;
            // Drains the queue of started intents each round; intents of other classes are
            // consumed and dropped, so a later call cannot find them.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void type(View root, int id, String text) {
        ((CustomEditText) root.findViewById(id)).getEditText().setText(text);
    }

    /** The list of the bottom sheet being shown. */
    public static ListView sheetList() {
        // Dialogs dismissed earlier remain in ShadowDialog's list, hence the isShowing() check
        // before looking for a ListView at R.id.list.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View list = dialog.findViewById(R.id.list);
                if (list instanceof ListView) {
                    return (ListView) list;
                }
            }
        }
        throw new AssertionError("no sheet");
    }

    public static JSONObject attachment(String name) {
        JSONObject a = new JSONObject();
        a.put("fileName", name);
        a.put("name", name);
        a.put("fileUri", "/files/" + name);
        a.put("fileSize", "1024");
        return a;
    }

    /** Picks a local file in the upload sheet that the view opens, as the file picker returns it. */
    public static void attach(FragmentActivity activity, View upload, String name) {
        // Order matters here. The click opens the sheet tagged "dialog", and its local-file row
        // starts the picker for a result. The result must then be delivered against that same
        // picker intent, so the activity receives it with the matching request code.
        upload.performClick();
        Host.wait(10);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        sheet.getDialog().findViewById(R.id.local_file).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileSelectActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Attachment> files = new ArrayList<>();
        files.add(attachment(name).toJavaObject(Attachment.class));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key", files));
        Host.wait(10);
    }
}

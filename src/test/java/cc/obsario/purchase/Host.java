/*
 * Shared helpers for the Robolectric tests. backend() wipes process-wide statics by reflection,
 * grants permissions, starts a Backend, has each HTTP manager build its Retrofit again, and only
 * then drops the store singletons so they bind to the new application. Tests then build screens
 * and run the main looper with until() for replies from background threads, or wait() for delayed
 * posts. They read or click the view tree, starting from an activity's decor view, with text(),
 * find() and tap().
 */
package cc.obsario.purchase;

import android.Manifest;
import android.app.Activity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.api.HttpManager3;
import cc.obsario.purchase.api.HttpManager4;

import org.robolectric.RuntimeEnvironment;

import cc.obsario.purchase.dao.BannerDaoService;
import cc.obsario.purchase.dao.BillTypeDaoService;
import cc.obsario.purchase.dao.DataDaoService;
import cc.obsario.purchase.dao.DownloadDaoService;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.ronglian.common.utils.MediaPlayTools;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.PushNotificationManager;

import com.yuntongxun.ecsdk.ECDevice;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: the stand-in server, the managers pointed at it,
 * waiting for replies on the main looper, and the text a screen shows.
 */
public final class Host {
    /**
     * Holder of static helpers only; never instantiated.
     */
    private Host() {
    }

    /**
     * Starts the stand-in server and makes every manager build its Retrofit against it. The
     * permissions that every screen asks for are granted, as a user would. What earlier tests left
     * in statics is dropped first, as a new process would start without it.
     */
    public static Backend backend() throws IOException {
        // Runs first, so an event bus, IM state or FileProvider root left by an earlier test is
        // gone before anything of this test touches it.
        freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // start() returns the Backend itself. The test keeps it to script replies and read
        // requests, and must call shutdown() on it afterwards.
        Backend backend = new Backend().start();
        // Each manager comes from getInstance(). setRetrofit is called on all four after start()
        // has returned, so none keeps a Retrofit built in an earlier test.
        HttpManager.getInstance().setRetrofit();
        HttpManager2.getInstance().setRetrofit();
        HttpManager3.getInstance().setRetrofit();
        HttpManager4.getInstance().setRetrofit();
        // Comes after the server start, as the last reset before the test gets the backend.
        freshStores();
        return backend;
    }

    /**
     * Each test has a new application and database: the stores' singletons, which would keep the
     * previous test's session, are dropped so that they take the new one (and the notification
     * switches, read once from the previous test's settings).
     */
    public static void freshStores() {
        // Every class listed must declare a static field named mInstance. If one does not,
        // getDeclaredField throws and setup fails below.
        for (Class<?> store : new Class<?>[]{BannerDaoService.class, BillTypeDaoService.class, DataDaoService.class,
                DownloadDaoService.class, MessageDaoService.class, SearchHistoryDaoService.class, SupplierDaoService.class,
                PushNotificationManager.class}) {
            try {
                Field instance = store.getDeclaredField("mInstance");
                // Lets the write through whatever access modifier the field has.
                instance.setAccessible(true);
                // The first null is the receiver, which is ignored for a static field; the second
                // clears the field. The next getInstance call then builds the object again, which
                // SettingsTest relies on to re-read saved switches.
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                // A missing or renamed field becomes a setup failure instead of quietly leaving
                // the previous test's object in place.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What a process keeps in statics and a new test must not inherit from the previous one: the
     * event bus with the previous screens still registered, FileProvider's roots (the previous
     * test's folders), the files selected for upload, the downloads under way, the IM stand-in
     * (signed-in account, listener, conversations) and the voice player.
     */
    private static void freshProcess() {
        // With defaultInstance null, EventBus.getDefault() builds a new bus, so subscribers from
        // earlier activities no longer receive posts.
        drop(EventBus.class, "defaultInstance");
        // Cleared in place, so anything already holding this map sees it empty too.
        App.getMap().clear();
        try {
            // sCache maps a provider authority to its resolved path strategy. Emptying it makes
            // FileProvider resolve the roots again against this test's application folders.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // The set is emptied, not replaced, so the field keeps the same object and only its
            // contents go.
            Field downloading = OSUtil.class.getDeclaredField("DOWNLOADING");
            downloading.setAccessible(true);
            ((Set<?>) downloading.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each name must exist on ECDevice, or drop throws and setup fails.
        for (String field : new String[]{"context", "account", "receiveListener", "chatManager", "callManager"}) {
            drop(ECDevice.class, field);
        }
        drop(MediaPlayTools.class, "instance");
    }

    /**
     * Nulls one static field by reflection. A missing field is wrapped into IllegalStateException,
     * the same way freshStores handles it.
     */
    private static void drop(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies come from RxJava's io thread). An
     * exception that a reply's handler throws on the main thread (RxJava hands it to the thread's
     * uncaught-exception handler, which would end the app) fails the wait at once, with its cause.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        // A one-element array, because the handler lambda can only capture effectively final
        // locals but must hand back the exception.
        final Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        // Saved so that the finally block restores it, whether the wait succeeds, times out or
        // throws.
        Thread.UncaughtExceptionHandler previous = main.getUncaughtExceptionHandler();
        // Only records the exception, and does not rethrow. If several arrive, the last one is
        // kept.
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // At most 800 rounds with 25 ms sleeps between them, so about 20 s plus the time spent
            // idling before the wait gives up.
            for (int i = 0; i < 800; i++) {
                // Runs every main-looper task that is due now, including results that RxJava has
                // posted back from its io thread since the last round.
                shadowOf(getMainLooper()).idle();
                // Checked before the condition, so a crashing handler fails the wait even when the
                // condition would already hold.
                if (crash[0] != null) {
                    throw new AssertionError("the main thread crashed", crash[0]);
                }
                // Evaluated on the main thread after idling. Any exception it throws leaves the
                // loop, and the finally block still restores the handler.
                if (condition.call()) {
                    return;
                }
                // A real sleep, because idling the looper never waits for background threads; this
                // gives the io thread time to finish a request.
                Thread.sleep(25);
            }
        } finally {
            main.setUncaughtExceptionHandler(previous);
        }
        // Reached only when all 800 rounds pass without the condition holding.
        throw new AssertionError("condition not reached");
    }

    /** Lets the main looper's clock run on, for delayed posts. */
    public static void wait(int millis) {
        // Moves the paused looper's clock forward and runs the posts that fall due within that
        // time. It neither sleeps nor waits for background threads; until() does that.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the visible text views on the screen, one per line. */
    public static String text(Activity activity) {
        // Depth-first and parents first, so texts come out in layout order. A title "A" above a
        // TextView "B" gives "A\nB\n"; every line, the last one included, ends with a newline.
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden or gone view stops the walk for its whole subtree. Only each view's own
        // visibility flag is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count as well, so their labels appear.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty or null texts add nothing, so the result has no blank lines.
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        // Visible groups are walked child by child in index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The visible text view that shows exactly this text. */
    public static View find(View root, String text) {
        // Hidden subtrees are pruned, so text inside a gone layout is never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only the whole text, not a part of it. String.valueOf turns a null text into the
        // string "null" rather than throwing.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Returns the first match in depth-first order; later views with the same text are
                // ignored.
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no visible TextView under root shows exactly this text.
        return null;
    }

    /** Taps the text, or its nearest parent with a click listener. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // A missing text fails with "no " plus the text, before any climbing starts.
        assertNotNull("no " + text, view);
        // Climbs from the matched label to the first ancestor with an OnClickListener, as a label
        // inside a clickable row needs.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // performClick runs the listener right away on this thread; anything it posts still needs
        // until() or wait().
        view.performClick();
    }
}

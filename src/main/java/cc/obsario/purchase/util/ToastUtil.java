/*
 * Shows toasts through one static Toast reference. Every public overload ends in the private
 * four-argument show, which cancels any toast still on screen before making a new one, so rapid
 * calls replace each other instead of queueing. cancelToast can also be called from outside to
 * remove the current toast. Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package cc.obsario.purchase.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows one toast at a time; a new toast replaces the old one.
 */
public class ToastUtil {
    /**
     * Holds the last toast shown; it is null when none has been shown or after cancelToast.
     */
    private static Toast toast;

    private ToastUtil() {
    }

    public static void show(Context context, String message, int duration) {
        show(context, message, duration, Gravity.NO_GRAVITY);
    }

    public static void show(Context context, int resId, int duration) {
        // The resource id is resolved with the caller's context before the call is passed on.
        show(context, context.getString(resId), duration);
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String message, int gravity) {
        show(context, message, Toast.LENGTH_SHORT, gravity);
    }

    public static void showShort(Context context, int resId, int gravity) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT, gravity);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration, int gravity) {
        cancelToast();
        // The application context keeps the static field from holding an Activity after that
        // Activity is finished.
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        // NO_GRAVITY keeps the system's default position; any other gravity is applied with zero x
        // and y offsets.
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // The field is cleared so a second cancel does nothing.
            toast = null;
        }
    }
}

/*
 * Keeps three notification switches for receiving, sound and vibration in memory. They are loaded
 * once from SharedPreferencesUtil when the shared instance is created, and each setter writes its
 * switch back. Getters return only the in-memory copy, so a value changed directly in preferences
 * is not seen until a new instance reads it.
 */
package cc.obsario.purchase.util;

import android.content.Context;

import cc.obsario.purchase.App;

public class PushNotificationManager {

    private static PushNotificationManager mInstance;
    private boolean isReceiveNotification;
    private boolean isNotificationVoice;
    private boolean isNotificationVibrate;

    /**
     * The context is used only on the call that creates the instance, to load stored values; later
     * calls ignore it.
     */
    public static PushNotificationManager getInstance(Context context) {
        synchronized (PushNotificationManager.class) {
            if (mInstance == null) {
                mInstance = new PushNotificationManager(context);
            }
        }
        return mInstance;
    }

    public PushNotificationManager(Context context) {
        // Missing keys default to true, so a fresh install has notifications, sound and vibration
        // on; the casts rely on getData returning a Boolean for a Boolean default.
        isReceiveNotification = (boolean) SharedPreferencesUtil.getData(context,
                "is_receive_notification", true);
        isNotificationVoice = (boolean) SharedPreferencesUtil.getData(context,
                "is_notification_voice", true);
        isNotificationVibrate = (boolean) SharedPreferencesUtil.getData(context,
                "is_notification_vibrate", true);
    }

    public boolean isReceiveNotification() {
        return isReceiveNotification;
    }

    public void setReceiveNotification(Context context, boolean receiveNotification) {
        // The in-memory flag changes even when no context can be found and nothing is saved;
        // saving goes through apply, so the disk write is asynchronous.
        isReceiveNotification = receiveNotification;
        if (context == null) {
            // A null context falls back to the application context from App.
            context = App.getInstance().getApplicationContext();
        }
        if (context != null) {
            SharedPreferencesUtil.saveData(context, "is_receive_notification",
                    receiveNotification);
        }
    }

    public boolean isNotificationVoice() {
        return isNotificationVoice;
    }

    public void setNotificationVoice(Context context, boolean notificationVoice) {
        isNotificationVoice = notificationVoice;
        if (context == null) {
            context = App.getInstance().getApplicationContext();
        }
        if (context != null) {
            SharedPreferencesUtil.saveData(context, "is_notification_voice",
                    notificationVoice);
        }
    }

    public boolean isNotificationVibrate() {
        return isNotificationVibrate;
    }

    public void setNotificationVibrate(Context context, boolean notificationVibrate) {
        isNotificationVibrate = notificationVibrate;
        if (context == null) {
            context = App.getInstance().getApplicationContext();
        }
        if (context != null) {
            SharedPreferencesUtil.saveData(context, "is_notification_vibrate",
                    notificationVibrate);
        }

    }
}

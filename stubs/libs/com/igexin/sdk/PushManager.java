package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain stand-in for the Getui push SDK's manager (the push cloud is not rebuilt): it keeps, per
 * app, whether push is on and which alias is bound, and sends or receives nothing.
 */
public class PushManager {
    private static final String PREFS = "igexin_push";
    private static final String KEY_ON = "on";
    private static final String KEY_ALIAS = "alias";

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the SDK for the app; with no push cloud there is nothing to connect to. */
    public void initialize(Context context) {
    }

    /** Names the app's service that receives the SDK's callbacks; nothing here calls them. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, true).commit();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, false).commit();
    }

    /** Push is on until it is turned off. */
    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_ON, true);
    }

    /**
     * Here the alias is only written to this app's preferences, and the result is whether that
     * write succeeded; the real SDK sends the binding to the Getui server and reports the outcome
     * later through the service's command callback.
     */
    public boolean bindAlias(Context context, String alias) {
        return prefs(context).edit().putString(KEY_ALIAS, alias).commit();
    }

    /** Unbinds the alias if it is the one bound; thisDeviceOnly changes nothing here. */
    public boolean unBindAlias(Context context, String alias, boolean thisDeviceOnly) {
        SharedPreferences prefs = prefs(context);
        if (alias == null || !alias.equals(prefs.getString(KEY_ALIAS, null))) {
            return false;
        }
        return prefs.edit().remove(KEY_ALIAS).commit();
    }
}

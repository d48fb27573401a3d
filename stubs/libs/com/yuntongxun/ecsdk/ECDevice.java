package com.yuntongxun.ecsdk;

import android.content.Context;

/**
 * Plain stand-in for the Yuntongxun (Ronglian) IM and VoIP cloud SDK, which is not rebuilt:
 * initialisation succeeds at once on this device.
 */
public class ECDevice {
    private static Context context;

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public static void initServer(Context ctx, InitListener listener) {
        context = ctx.getApplicationContext();
        listener.onInitialized();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}

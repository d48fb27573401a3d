package com.yuntongxun.ecsdk;

import android.content.Context;

/**
 * Plain stand-in for the Yuntongxun (Ronglian) IM and VoIP cloud SDK, which is not rebuilt:
 * initialisation succeeds at once on this device; the account signed in sends the messages; the
 * chat and call managers are the device's own (see ECChatManager, ECVoIPCallManager).
 */
public class ECDevice {
    private static Context context;
    private static String account;
    private static OnChatReceiveListener receiveListener;
    private static ECChatManager chatManager;
    private static ECVoIPCallManager callManager;

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public static void initServer(Context ctx, InitListener listener) {
        context = ctx.getApplicationContext();
        // The listener is told on the calling thread before initServer returns, and onError is
        // never called; the SDK answers later, after an asynchronous initialisation that can fail.
        listener.onInitialized();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /** Signs the account in to the IM cloud. */
    public static void login(String userId) {
        // Only the id is stored: no connection is made, no credentials are checked and no login
        // result is reported.
        account = userId;
    }

    public static String getAccount() {
        return account;
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        receiveListener = listener;
    }

    static OnChatReceiveListener getOnChatReceiveListener() {
        return receiveListener;
    }

    public static synchronized ECChatManager getECChatManager() {
        if (chatManager == null) {
            chatManager = new ECChatManager();
        }
        return chatManager;
    }

    public static synchronized ECVoIPCallManager getECVoIPCallManager() {
        if (callManager == null) {
            callManager = new ECVoIPCallManager();
        }
        return callManager;
    }

    /** The nick name the cloud knows for the account, answered on the main thread. */
    public static void getPersonInfo(String userId, ECChatManager.OnGetPersonInfoListener listener) {
        getECChatManager().getPersonInfo(userId, listener);
    }
}

/*
 * Routes chat messages from the messaging SDK into local storage. init() registers one shared
 * listener with ECDevice, and every message that the listener receives is passed straight to
 * IMessageSqlManager.insertIMessage. getECChatManager only forwards to the SDK.
 */
package cc.obsario.purchase;

import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;

/**
 * Helper for the instant messaging SDK: received messages are stored in local conversations.
 */
public class SDKCoreHelper implements OnChatReceiveListener {
    /**
     * The private constructor makes this the only listener object, so calling init() again
     * registers the same instance.
     */
    private static final SDKCoreHelper INSTANCE = new SDKCoreHelper();

    private SDKCoreHelper() {
    }

    /**
     * Starts receiving messages once the SDK is initialized.
     */
    public static void init() {
        ECDevice.setOnChatReceiveListener(INSTANCE);
    }

    public static ECChatManager getECChatManager() {
        return ECDevice.getECChatManager();
    }

    @Override
    public void onReceivedMessage(ECMessage message) {
        IMessageSqlManager.insertIMessage(message);
    }
}

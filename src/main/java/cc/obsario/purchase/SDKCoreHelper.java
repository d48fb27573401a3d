package cc.obsario.purchase;

import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;

/**
 * 即时通讯 SDK 的帮助类: 收到的消息存入本地会话
 */
public class SDKCoreHelper implements OnChatReceiveListener {
    private static final SDKCoreHelper INSTANCE = new SDKCoreHelper();

    private SDKCoreHelper() {
    }

    /**
     * SDK 初始化后开始接收消息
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

package cc.obsario.purchase.ronglian.ui.chatting;

import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 发出的消息: 发送成功后存入本地会话, 打开的会话随之显示
 */
public class CustomerServiceHelper {
    private CustomerServiceHelper() {
    }

    public static void sendMCMessage(ECMessage msg) {
        IMessageSqlManager.insertIMessage(msg);
    }
}

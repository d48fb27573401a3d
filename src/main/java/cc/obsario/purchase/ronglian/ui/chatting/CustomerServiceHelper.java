/*
 * Saves a successfully sent message with IMessageSqlManager.insertIMessage. That save's broadcast
 * is what makes an open ChattingActivity show the message.
 */
package cc.obsario.purchase.ronglian.ui.chatting;

import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * Outgoing messages: once sent they are saved to the local conversation, and an open conversation
 * shows them.
 */
public class CustomerServiceHelper {
    private CustomerServiceHelper() {
    }

    public static void sendMCMessage(ECMessage msg) {
        IMessageSqlManager.insertIMessage(msg);
    }
}

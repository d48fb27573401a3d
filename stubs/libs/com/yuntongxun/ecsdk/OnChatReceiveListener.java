package com.yuntongxun.ecsdk;

/**
 * Plain stand-in for the Yuntongxun IM SDK: the app's listener for messages the cloud delivers.
 */
public interface OnChatReceiveListener {
    void onReceivedMessage(ECMessage message);
}

/*
 * Plain data holder for one chat history record from the instant messaging server: ids, sender and
 * receiver, creation time, content and file fields, stored as received with no checks.
 */
package cc.obsario.purchase.ronglian.pojo;

/**
 * One chat history record.
 */
public class Chat {
    private String msgId;
    /**
     * A primitive int, so an absent type reads as 0; its meaning is decided by whoever reads it.
     */
    private int msgType;
    private String msgSender;
    private String msgReceiver;
    /**
     * Kept as text, not parsed into a time here.
     */
    private String msgDateCreated;
    private String msgContent;
    private String msgDomain;
    /**
     * File address and name are separate fields, and neither is checked against the other here.
     */
    private String msgFileUrl;
    private String msgFileName;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgSender() {
        return msgSender;
    }

    public void setMsgSender(String msgSender) {
        this.msgSender = msgSender;
    }

    public String getMsgReceiver() {
        return msgReceiver;
    }

    public void setMsgReceiver(String msgReceiver) {
        this.msgReceiver = msgReceiver;
    }

    public String getMsgDateCreated() {
        return msgDateCreated;
    }

    public void setMsgDateCreated(String msgDateCreated) {
        this.msgDateCreated = msgDateCreated;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgDomain() {
        return msgDomain;
    }

    public void setMsgDomain(String msgDomain) {
        this.msgDomain = msgDomain;
    }

    public String getMsgFileUrl() {
        return msgFileUrl;
    }

    public void setMsgFileUrl(String msgFileUrl) {
        this.msgFileUrl = msgFileUrl;
    }

    public String getMsgFileName() {
        return msgFileName;
    }

    public void setMsgFileName(String msgFileName) {
        this.msgFileName = msgFileName;
    }
}

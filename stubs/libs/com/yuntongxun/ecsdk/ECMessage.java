package com.yuntongxun.ecsdk;

/**
 * Plain stand-in for the Yuntongxun IM SDK (cloud not rebuilt): one chat message, its kind,
 * direction, state and body. The session is the other party: the receiver of a sent message, the
 * sender of any other.
 */
public class ECMessage {
    public enum Type {TXT, VOICE, VIDEO, IMAGE, LOCATION, FILE, NONE}

    public enum Direction {SEND, RECEIVE, DRAFT}

    public enum MessageStatus {SENDING, SUCCESS, FAILED, READ}

    private final Type type;
    private String msgId;
    private String from;
    private String to;
    private String nickName;
    private String userData;
    private long msgTime;
    private Direction direction = Direction.SEND;
    private boolean isRead;
    private MessageStatus msgStatus = MessageStatus.SENDING;
    private ECMessageBody body;

    private ECMessage(Type type) {
        this.type = type;
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getForm() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSessionId() {
        String session = direction == Direction.SEND ? to : from;
        return session == null ? "" : session;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }
}

/*
 * Carries one mail message as plain fields and lets Android pass it between components as a
 * Parcel. writeToParcel writes the fourteen fields in declaration order, and the Parcel
 * constructor reads them back in that same order. The Parcel holds no field names, so adding,
 * removing or moving a field in one method but not the other shifts every later value. Android
 * uses the CREATOR field to rebuild Mail objects, including when MailDetail reads its notice.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An in-app mail message.
 */
public class Mail implements Parcelable {
    /**
     * Carried through the Parcel like the other fields, so the selection state survives being
     * passed to another component.
     */
    private boolean checked;
    private String content;
    /**
     * hasAttach is an int while includeAttach below is a boolean; the two are stored separately
     * and never kept in sync here.
     */
    private int hasAttach;
    private boolean includeAttach;
    private int noticeId;
    private String receiveId;
    private String receiverName;
    private int receiveStatus;
    private String receiveTime;
    private String sender;
    private String senderCode;
    private String senderName;
    private String sendTime;
    private String subject;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHasAttach() {
        return hasAttach;
    }

    public void setHasAttach(int hasAttach) {
        this.hasAttach = hasAttach;
    }

    public boolean isIncludeAttach() {
        return includeAttach;
    }

    public void setIncludeAttach(boolean includeAttach) {
        this.includeAttach = includeAttach;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Mail() {
    }

    protected Mail(Parcel in) {
        // Booleans travel as one byte: true is written as 1, and any non-zero byte reads back as
        // true, so checked true round-trips through 1.
        this.checked = in.readByte() != 0;
        this.content = in.readString();
        // Each read must match the type of the write at the same position; readInt here pairs with
        // writeInt(hasAttach). Mixing types misreads every later field.
        this.hasAttach = in.readInt();
        this.includeAttach = in.readByte() != 0;
        this.noticeId = in.readInt();
        this.receiveId = in.readString();
        this.receiverName = in.readString();
        this.receiveStatus = in.readInt();
        this.receiveTime = in.readString();
        this.sender = in.readString();
        this.senderCode = in.readString();
        this.senderName = in.readString();
        this.sendTime = in.readString();
        this.subject = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that needs special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // writeString accepts null, and readString in the constructor returns null for it, so
        // unset strings survive the round trip.
        dest.writeString(this.content);
        dest.writeInt(this.hasAttach);
        dest.writeByte(this.includeAttach ? (byte) 1 : (byte) 0);
        dest.writeInt(this.noticeId);
        dest.writeString(this.receiveId);
        dest.writeString(this.receiverName);
        dest.writeInt(this.receiveStatus);
        dest.writeString(this.receiveTime);
        dest.writeString(this.sender);
        dest.writeString(this.senderCode);
        dest.writeString(this.senderName);
        dest.writeString(this.sendTime);
        dest.writeString(this.subject);
    }

    public static final Creator<Mail> CREATOR = new Creator<Mail>() {
        @Override
        public Mail createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the fields that
            // writeToParcel wrote.
            return new Mail(source);
        }

        @Override
        public Mail[] newArray(int size) {
            // Used when Android restores a typed array of Mail; every slot starts as null.
            return new Mail[size];
        }
    };
}

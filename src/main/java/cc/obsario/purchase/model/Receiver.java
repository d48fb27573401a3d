/*
 * Holds a notice id, a receiver name and a reply status as strings, and implements Android's
 * Parcelable so instances can be passed between components. writeToParcel and the Parcel
 * constructor handle the three strings in the same order, and CREATOR builds instances through
 * that constructor.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Receiver implements Parcelable {
    private String noticeId;
    private String receiverName;
    private String replyStatus;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    public Receiver() {
    }

    /**
     * Must read noticeId, receiverName and replyStatus in the order writeToParcel writes them;
     * because all three are strings, a mismatch would not fail but would silently swap the values.
     */
    protected Receiver(Parcel in) {
        this.noticeId = in.readString();
        this.receiverName = in.readString();
        this.replyStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noticeId);
        dest.writeString(this.receiverName);
        dest.writeString(this.replyStatus);
    }

    public static final Creator<Receiver> CREATOR = new Creator<Receiver>() {
        @Override
        public Receiver createFromParcel(Parcel source) {
            return new Receiver(source);
        }

        @Override
        public Receiver[] newArray(int size) {
            return new Receiver[size];
        }
    };
}

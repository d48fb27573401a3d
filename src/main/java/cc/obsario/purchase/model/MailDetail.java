/*
 * Bundles a mail's attachments, its Mail notice and a Receiver so the whole detail can travel as
 * one Parcel. writeToParcel writes the attachment list, then the notice, then the receiver, and
 * the Parcel constructor must read them back in that order.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Details of an in-app mail message.
 */
public class MailDetail implements Parcelable {
    private ArrayList<Attachment> attachments;
    private Mail notice;
    private Receiver receiver;

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public Mail getNotice() {
        return notice;
    }

    public void setNotice(Mail notice) {
        this.notice = notice;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public MailDetail() {
    }

    protected MailDetail(Parcel in) {
        // Rebuilds each element with Attachment.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.attachments = in.createTypedArrayList(Attachment.CREATOR);
        // The class loader lets the Parcel find the concrete Parcelable class it recorded on
        // write; a null notice stays null.
        this.notice = in.readParcelable(Mail.class.getClassLoader());
        this.receiver = in.readParcelable(Receiver.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.attachments);
        dest.writeParcelable(this.notice, flags);
        dest.writeParcelable(this.receiver, flags);
    }

    public static final Creator<MailDetail> CREATOR = new Creator<MailDetail>() {
        @Override
        public MailDetail createFromParcel(Parcel source) {
            return new MailDetail(source);
        }

        @Override
        public MailDetail[] newArray(int size) {
            return new MailDetail[size];
        }
    };
}

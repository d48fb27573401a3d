/*
 * An id and text pair that can travel in a Bundle or Intent through Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApprovalLevel implements Parcelable {
    private String itemId;
    private String text;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ApprovalLevel() {
    }

    /**
     * Reads in the order writeToParcel writes, itemId then text. Null strings come back as null.
     */
    protected ApprovalLevel(Parcel in) {
        this.itemId = in.readString();
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.text);
    }

    /**
     * Parcelable requires this public static field named CREATOR. ApprovalNode passes it in to
     * rebuild its typed list of users.
     */
    public static final Creator<ApprovalLevel> CREATOR = new Creator<ApprovalLevel>() {
        @Override
        public ApprovalLevel createFromParcel(Parcel source) {
            return new ApprovalLevel(source);
        }

        @Override
        public ApprovalLevel[] newArray(int size) {
            return new ApprovalLevel[size];
        }
    };
}

/*
 * Entity for a qualification expiry reminder, stored through MessageAptitudeExpiresDao and passed
 * between Android components as a Parcelable. The DAO fills it through the full constructor or
 * through the setters. The Parcel constructor and writeToParcel are a matched pair that must write
 * and read the same fields in the same order; if they differ, every later field is read from the
 * wrong position.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Qualification expiry reminder: expires expireDay days after date.
 */
public class MessageAptitudeExpires implements Parcelable {

    /**
     * Boxed so it can be null before the row is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private int userId;
    private int qualificationId;
    private String name;
    private String qualificationPictureUrl;
    private int expireDay;
    private Date date;
    /**
     * Defaults to false for an instance made with the empty constructor.
     */
    private boolean isRead;

    public MessageAptitudeExpires() {
    }

    public MessageAptitudeExpires(Long id, int userId, int qualificationId, String name, String qualificationPictureUrl, int expireDay, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.qualificationId = qualificationId;
        this.name = name;
        this.qualificationPictureUrl = qualificationPictureUrl;
        this.expireDay = expireDay;
        this.date = date;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getQualificationId() {
        return qualificationId;
    }

    public void setQualificationId(int qualificationId) {
        this.qualificationId = qualificationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQualificationPictureUrl() {
        return qualificationPictureUrl;
    }

    public void setQualificationPictureUrl(String qualificationPictureUrl) {
        this.qualificationPictureUrl = qualificationPictureUrl;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because id may be null, which writeLong could not carry.
        dest.writeValue(this.id);
        dest.writeInt(this.userId);
        dest.writeInt(this.qualificationId);
        dest.writeString(this.name);
        dest.writeString(this.qualificationPictureUrl);
        dest.writeInt(this.expireDay);
        // A null date is written as -1 and turned back into null when read. For example, a date at
        // 1000 ms is written as 1000 and read back as new Date(1000).
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        // Written as a single byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    protected MessageAptitudeExpires(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readInt();
        this.qualificationId = in.readInt();
        this.name = in.readString();
        this.qualificationPictureUrl = in.readString();
        this.expireDay = in.readInt();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.isRead = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<MessageAptitudeExpires> CREATOR = new Parcelable.Creator<MessageAptitudeExpires>() {
        @Override
        public MessageAptitudeExpires createFromParcel(Parcel source) {
            return new MessageAptitudeExpires(source);
        }

        @Override
        public MessageAptitudeExpires[] newArray(int size) {
            return new MessageAptitudeExpires[size];
        }
    };


}

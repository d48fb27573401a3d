/*
 * Holds one company contact for a list that is sorted and grouped by a letter key built from the
 * company name. Setting the company name fills both the abbreviation and its first letter through
 * ContactsUtils, and compareTo sorts entries by that data, putting abbreviations that begin with #
 * after all others. equals and hashCode use only the company code and name, so the check flags and
 * group data do not affect set or map lookups. The Parcelable methods write and read the ten
 * fields in one fixed order.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cc.obsario.purchase.view.tools.Abbreviated;
import cc.obsario.purchase.view.tools.ContactsUtils;

public class Contacts implements Abbreviated, Comparable<Contacts>,Parcelable {
    private String companyCode;//公司代码
    private String companyName;//全称
    private String contact;//联系人
    private String contactPhone;//联系人电话
    private String mAbbreviation;//缩写，全称汉字变成拼音字母，用来排列
    private String mInitial;//缩写拼音字母的首位
    private boolean isChecked;
    private String groupName;
    private boolean isFirst;
    private boolean groupChecked;

    /**
     * Raw abbreviation used by compareTo; setting it directly leaves mInitial unchanged, so the
     * two can disagree.
     */
    public String getmAbbreviation() {
        return mAbbreviation;
    }

    public void setmAbbreviation(String mAbbreviation) {
        this.mAbbreviation = mAbbreviation;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        // Both sort keys are derived here, so compareTo works only once this setter,
        // setmAbbreviation or the Parcel constructor has given mAbbreviation a value; an
        // abbreviation of "ZGSH" makes mInitial "Z".
        mAbbreviation = ContactsUtils.getAbbreviation(companyName);
        mInitial=mAbbreviation.substring(0,1);
    }

    /**
     * Null and empty both come back as "", so callers can show the value without a null check.
     */
    public String getContact() {
        return TextUtils.isEmpty(contact)?"":contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return TextUtils.isEmpty(contactPhone)?"":contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Reads the same field as getmInitial; both setter pairs write mInitial without touching
     * mAbbreviation.
     */
    public String getInitial() {
        return mInitial;
    }

    public void setInitial(String mInitial) {
        this.mInitial = mInitial;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getmInitial() {
        return mInitial;
    }

    public void setmInitial(String mInitial) {
        this.mInitial = mInitial;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isGroupChecked() {
        return groupChecked;
    }

    public void setGroupChecked(boolean groupChecked) {
        this.groupChecked = groupChecked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Contacts contacts = (Contacts) o;

        // Null-safe: two null company codes count as equal, but one null and one set do not.
        if (companyCode != null ? !companyCode.equals(contacts.companyCode) : contacts.companyCode != null)
            return false;
        return companyName != null ? companyName.equals(contacts.companyName) : contacts.companyName == null;

    }

    @Override
    public int hashCode() {
        // Hashes only code and name, to match equals; with both null the result is 31*0+0 = 0.
        int result = companyCode != null ? companyCode.hashCode() : 0;
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(@NonNull Contacts another) {
        if (mAbbreviation.equals(another.mAbbreviation)) {
            return 0;
        } else {
            // 先判断是否为#
            boolean thisIsChar = mAbbreviation.startsWith("#");
            boolean anotherIsChar = another.mAbbreviation.startsWith("#");
            // When exactly one side starts with #, that side sorts after: "#12" against "BJ"
            // returns 1.
            if (thisIsChar ^ anotherIsChar) {
                return thisIsChar ? 1 : -1;
            } else {
                // Otherwise only first letters are compared, so "BJ" and "BS" give 0.
                return getInitial().compareTo(another.getInitial());
            }
        }
    }

    public Contacts() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyCode);
        dest.writeString(this.companyName);
        dest.writeString(this.contact);
        dest.writeString(this.contactPhone);
        dest.writeString(this.mAbbreviation);
        dest.writeString(this.mInitial);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupName);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeByte(this.groupChecked ? (byte) 1 : (byte) 0);
    }

    protected Contacts(Parcel in) {
        this.companyCode = in.readString();
        this.companyName = in.readString();
        this.contact = in.readString();
        this.contactPhone = in.readString();
        this.mAbbreviation = in.readString();
        this.mInitial = in.readString();
        // Any non-zero byte reads back as true.
        this.isChecked = in.readByte() != 0;
        this.groupName = in.readString();
        this.isFirst = in.readByte() != 0;
        this.groupChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel source) {
            return new Contacts(source);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };
}

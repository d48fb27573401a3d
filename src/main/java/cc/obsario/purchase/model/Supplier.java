/*
 * Represents a supplier record that is filled from JSON through fastjson, passed between Android
 * components as a Parcel and sorted by its letter index. Setting the supplier name is the step
 * that derives the abbreviation and its first character and stamps the current user's id, and
 * compareTo relies on that abbreviation being present. The Parcel form carries the server-mapped
 * fields and the checked flag, but not id, userId or the abbreviation fields.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import cc.obsario.purchase.App;
import cc.obsario.purchase.view.tools.Abbreviated;
import cc.obsario.purchase.view.tools.ContactsUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class Supplier implements Parcelable, Abbreviated, Comparable<Supplier> {

    /**
     * Selection flag; isChecked/setChecked and getIsChecked/setIsChecked are two accessor pairs
     * over this one field.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    // 以下是服务器上对应表的字段
    @JSONField(name = "sellerId")
    private int shopId;
    @JSONField(name = "companyName")
    private String companyName;
    @JSONField(name = "foundingTime")
    private String foundingTime;
    @JSONField(name = "registeredCapital")
    private int registeredCapital;
    @JSONField(name = "logoImg")
    private String logoImg;

    /**
     * shopId is bound to the JSON key sellerId, so a payload key named shopId would not reach it.
     */
    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFoundingTime() {
        return foundingTime;
    }

    public void setFoundingTime(String foundingTime) {
        this.foundingTime = foundingTime;
    }

    public int getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(int registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    @JSONField(name = "supplierName")
    private String supplierName;
    @JSONField(name = "supplierCode")
    private String supplierCode;
    @JSONField(name = "supplierContact")
    private String supplierContact;
    @JSONField(name = "supplierContactPhone")
    private String supplierContactPhone;
    @JSONField(name = "supplierContactEmail")
    private String supplierContactEmail;
    @JSONField(name = "invitationStatus")
    private String invitationStatus;

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Besides storing the name, derives mAbbreviation through ContactsUtils and takes its first
     * character as mInitial, so the abbreviation must be non-empty or substring throws. It also
     * overwrites userId with the current user's id each time, including when fastjson fills the
     * object. Only this setter and setmAbbreviation/setMAbbreviation fill mAbbreviation; every
     * constructor leaves it null.
     */
    public void setSupplierName(String supplierName) {
        mAbbreviation = ContactsUtils.getAbbreviation(supplierName);
        mInitial = mAbbreviation.substring(0, 1);
        this.supplierName = supplierName;
        // 从当前登录用户获取 Id，未登录时为 -1
        User user = App.getInstance().getUser_2();
        userId = user == null ? -1 : user.getId();
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierContact() {
        return supplierContact;
    }

    public void setSupplierContact(String supplierContact) {
        this.supplierContact = supplierContact;
    }

    public String getSupplierContactPhone() {
        return supplierContactPhone;
    }

    public void setSupplierContactPhone(String supplierContactPhone) {
        this.supplierContactPhone = supplierContactPhone;
    }

    public String getSupplierContactEmail() {
        return supplierContactEmail;
    }

    public void setSupplierContactEmail(String supplierContactEmail) {
        this.supplierContactEmail = supplierContactEmail;
    }

    public String getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(String invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    /**
     * id and userId are set only by their setters, the nine-argument constructor and
     * setSupplierName; the Parcel round trip drops both, leaving id null and userId 0.
     */
    private Long id;
    private int userId;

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

    //    显示 #
    private String mAbbreviation;
    //    字母索引 (比较)
    private String mInitial;

    /**
     * getmAbbreviation/getMAbbreviation and the matching setters are duplicate pairs over the same
     * field, as are the mInitial ones below, so either spelling reads and writes one value.
     */
    public String getmAbbreviation() {
        return mAbbreviation;
    }

    public void setmAbbreviation(String mAbbreviation) {
        this.mAbbreviation = mAbbreviation;
    }

    public String getmInitial() {
        return mInitial;
    }

    public void setmInitial(String mInitial) {
        this.mInitial = mInitial;
    }

    /**
     * Satisfies Abbreviated with mInitial, the one-character value that compareTo compares when
     * neither or both abbreviations start with #.
     */
    @Override
    public String getInitial() {
        return mInitial;
    }

    public String getMAbbreviation() {
        return mAbbreviation;
    }

    public void setMAbbreviation(String mAbbreviation) {
        this.mAbbreviation = mAbbreviation;
    }

    public String getMInitial() {
        return mInitial;
    }

    public void setMInitial(String mInitial) {
        this.mInitial = mInitial;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor must read back identically;
     * adding a field means adding it at the same position in both. The checked flag goes as a
     * byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shopId);
        dest.writeString(this.companyName);
        dest.writeString(this.foundingTime);
        dest.writeInt(this.registeredCapital);
        dest.writeString(this.logoImg);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierCode);
        dest.writeString(this.supplierContact);
        dest.writeString(this.supplierContactPhone);
        dest.writeString(this.supplierContactEmail);
        dest.writeString(this.invitationStatus);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds from a Parcel in writeToParcel's order; mAbbreviation, mInitial, id and userId are
     * not restored, so call setSupplierName before sorting an unparceled supplier.
     */
    protected Supplier(Parcel in) {
        this.shopId = in.readInt();
        this.companyName = in.readString();
        this.foundingTime = in.readString();
        this.registeredCapital = in.readInt();
        this.logoImg = in.readString();
        this.supplierName = in.readString();
        this.supplierCode = in.readString();
        this.supplierContact = in.readString();
        this.supplierContactPhone = in.readString();
        this.supplierContactEmail = in.readString();
        this.invitationStatus = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to turn a Parcel back into a Supplier or to allocate a
     * typed array.
     */
    public static final Parcelable.Creator<Supplier> CREATOR = new Creator<Supplier>() {
        @Override
        public Supplier createFromParcel(Parcel source) {
            return new Supplier(source);
        }

        @Override
        public Supplier[] newArray(int size) {
            return new Supplier[size];
        }
    };

    /**
     * Assigns the name directly, bypassing setSupplierName, so no abbreviation, initial or userId
     * is derived.
     */
    public Supplier(String supplierName, String supplierContact, String supplierContactPhone) {
        this.supplierName = supplierName;
        this.supplierContact = supplierContact;
        this.supplierContactPhone = supplierContactPhone;
    }

    public Supplier(int shopId, String companyName, String foundingTime, int registeredCapital, String logoImg, boolean isChecked, String supplierName, String supplierCode, String supplierContact, String supplierContactPhone, String supplierContactEmail, String invitationStatus) {
        this.shopId = shopId;
        this.companyName = companyName;
        this.foundingTime = foundingTime;
        this.registeredCapital = registeredCapital;
        this.logoImg = logoImg;
        this.isChecked = isChecked;
        this.supplierName = supplierName;
        this.supplierCode = supplierCode;
        this.supplierContact = supplierContact;
        this.supplierContactPhone = supplierContactPhone;
        this.supplierContactEmail = supplierContactEmail;
        this.invitationStatus = invitationStatus;
    }

    /**
     * Takes mInitial as given but leaves mAbbreviation null, so compareTo still needs the
     * abbreviation set afterward.
     */
    public Supplier(Long id, int userId, String supplierName, String supplierCode, String supplierContact, String supplierContactPhone, String supplierContactEmail, String invitationStatus, String mInitial) {
        this.id = id;
        this.userId = userId;
        this.supplierName = supplierName;
        this.supplierCode = supplierCode;
        this.supplierContact = supplierContact;
        this.supplierContactPhone = supplierContactPhone;
        this.supplierContactEmail = supplierContactEmail;
        this.invitationStatus = invitationStatus;
        this.mInitial = mInitial;
    }

    public Supplier() {
    }

    // 以 # 开头的排在字母之后
    @Override
    public int compareTo(Supplier supplier) {
        if (this.mAbbreviation.equals(supplier.mAbbreviation))
            return 0;
        boolean thisHash = this.mAbbreviation.startsWith("#");
        boolean otherHash = supplier.mAbbreviation.startsWith("#");
        return (thisHash ^ otherHash) ? (thisHash ? 1 : -1) : this.getInitial().compareTo(supplier.getInitial());
    }

}

/*
 * Holds a purchase scheme decoded by fastjson. It also implements Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must match step for step:
 * schemeId as an int, then eleven strings in the same order. priKey, leadTime, techenquEnd,
 * tenderMode and bidMethod have no accessors, so only JSON decoding and the parcel steps touch
 * them. applyId is neither mapped by @JSONField nor parceled.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Purchase implements Parcelable {

    @JSONField(name = "schemeId")
    private int schemeId;

    @JSONField(name = "priKey")
    private String priKey;

    @JSONField(name = "projCode")
    private String projCode;

    @JSONField(name = "projTopic")
    private String projTopic;

    @JSONField(name = "leadTime")
    private String leadTime;

    @JSONField(name = "stockType")
    private String stockType;
    @JSONField(name = "techenquEnd")
    private String techenquEnd;
    @JSONField(name = "tenderMode")
    private String tenderMode;
    @JSONField(name = "bidMethod")
    private String bidMethod;
    @JSONField(name = "attrType")
    private String attrType;
    @JSONField(name = "createUser")
    private String createUser;
    @JSONField(name = "createDate")
    private String createDate;
    /**
     * Not written to the parcel, so a Purchase rebuilt from a Parcel has applyId 0.
     */
    private int applyId;

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public String getProjCode() {
        return projCode;
    }

    public void setProjCode(String projCode) {
        this.projCode = projCode;
    }

    public String getProjTopic() {
        return projTopic;
    }

    public void setProjTopic(String projTopic) {
        this.projTopic = projTopic;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. If a string is added here but not read at the same
        // step in the constructor, every later read shifts by one; for example, an extra string
        // before projCode would make projCode receive what was meant for projTopic.
        dest.writeInt(schemeId);
        dest.writeString(priKey);
        dest.writeString(projCode);
        dest.writeString(projTopic);
        dest.writeString(leadTime);
        dest.writeString(stockType);
        dest.writeString(techenquEnd);
        dest.writeString(tenderMode);
        dest.writeString(bidMethod);
        dest.writeString(attrType);
        dest.writeString(createUser);
        dest.writeString(createDate);
    }

    /**
     * The no-argument constructor lets fastjson create an instance before setting fields.
     * Subclasses such as PurchaseInFootprint call it implicitly.
     */
    public Purchase() {
    }

    /**
     * Reads the values in the exact order writeToParcel wrote them. It is protected so subclasses
     * can call it.
     */
    protected Purchase(Parcel in) {
        this.schemeId = in.readInt();
        this.priKey = in.readString();
        this.projCode = in.readString();
        this.projTopic = in.readString();
        this.leadTime = in.readString();
        this.stockType = in.readString();
        this.techenquEnd = in.readString();
        this.tenderMode = in.readString();
        this.bidMethod = in.readString();
        this.attrType = in.readString();
        this.createUser = in.readString();
        this.createDate = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild objects from a Parcel. createFromParcel
     * always builds a new Purchase.
     */
    public static final Creator<Purchase> CREATOR = new Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel source) {
            return new Purchase(source);
        }

        @Override
        public Purchase[] newArray(int size) {
            // Gives a typed array of the requested size, with every element null.
            return new Purchase[size];
        }
    };
}

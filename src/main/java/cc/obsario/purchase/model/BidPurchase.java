/*
 * Describes one purchase project to bid on: name, remark, submitter, submit date, two estimate
 * amounts, contract number and details, stock type, state, attached files and a supplier list.
 * Values are plain strings kept as received, and the supplier list comes from the suppliers JSON
 * key. The Parcelable methods write and read every field in one shared order that differs from the
 * declaration order. Each nested type is written with its own Parcel call, so the matching read
 * call must stay paired with it.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 描述：我要竞标
 */
public class BidPurchase implements Parcelable {

    private String amount;    //预估总价
    private String Name;    //采购工程名称
    private String remark;    //采购工程备注
    private String subuser;  //提交人
    private String subdate;  //提交日期
    private String contractNo;
    private ContractInfo contractInfo;
    private String state;
    /**
     * Carries the same note as amount; the two are stored and parcelled separately, and nothing
     * here keeps them equal.
     */
    private String estimateAmount;  //预估总价
    private String stocktype;
    private ArrayList<Attachment> fileUrls;
    @JSONField(name = "suppliers")
    private ArrayList<ProtocolSupplier> list;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubuser() {
        return subuser;
    }

    public void setSubuser(String subuser) {
        this.subuser = subuser;
    }

    public String getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(String estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public String getSubdate() {
        return subdate;
    }

    public void setSubdate(String subdate) {
        this.subdate = subdate;
    }

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(ContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getStocktype() {
        return stocktype;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public ArrayList<ProtocolSupplier> getList() {
        return list;
    }

    public void setList(ArrayList<ProtocolSupplier> list) {
        this.list = list;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.Name);
        dest.writeString(this.remark);
        dest.writeString(this.subuser);
        // estimateAmount is written before subdate, out of declaration order; the constructor
        // reads it at the same position.
        dest.writeString(this.estimateAmount);
        dest.writeString(this.subdate);
        // A null contractInfo is allowed: writeParcelable records a null marker and readParcelable
        // gives back null.
        dest.writeParcelable(this.contractInfo, flags);
        dest.writeString(this.contractNo);
        dest.writeString(this.stocktype);
        dest.writeString(this.state);
        // Paired with createTypedArrayList(Attachment.CREATOR) on reading; a null list is marked
        // and read back as null.
        dest.writeTypedList(this.fileUrls);
        // writeList stores each element together with its type, so every supplier must be a type
        // that Parcel can write as a value.
        dest.writeList(this.list);
    }

    public BidPurchase() {
    }

    protected BidPurchase(Parcel in) {
        this.amount = in.readString();
        this.Name = in.readString();
        this.remark = in.readString();
        this.subuser = in.readString();
        this.estimateAmount = in.readString();
        this.subdate = in.readString();
        this.contractInfo = in.readParcelable(ContractInfo.class.getClassLoader());
        this.contractNo = in.readString();
        this.stocktype = in.readString();
        this.state = in.readString();
        this.fileUrls = in.createTypedArrayList(Attachment.CREATOR);
        // The list is created before readList fills it, so a list written as null comes back empty
        // rather than null.
        this.list = new ArrayList<>();
        in.readList(this.list, ProtocolSupplier.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild BidPurchase objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<BidPurchase> CREATOR = new Parcelable.Creator<BidPurchase>() {
        @Override
        public BidPurchase createFromParcel(Parcel source) {
            return new BidPurchase(source);
        }

        @Override
        public BidPurchase[] newArray(int size) {
            return new BidPurchase[size];
        }
    };
}

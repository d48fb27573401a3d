/*
 * Carries one tender package (deposit flag, material type, deposit amount, bid file details,
 * deadline, group code, state) with its attachment, approval-data and sourcing-approval lists,
 * filled from JSON by fastjson and passed between Android components as a Parcelable. A parcel
 * holds no field names, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and CREATOR calls that constructor. appList is not part of the parcel, so a
 * TenderList rebuilt from one has appList null.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class TenderList implements Parcelable {
    /**
     * 保证金标识，H：先缴后退；C：缴纳；N：无标识  不存在时也设置为无标识
     "pbbf":  "H"
     */
    private String pbbf;
    /**
     *   物资类型  四个状态  G：货物，S:：材料  C：施工 T：服务
     "bsType":  "G"
     */
    private String bsType;

    /**
     * 保证金金额
     "depositMoney":  "100"
     */
    private String depositMoney;
    /**
     * 投标备注
     "remark":  ""
     */
    private String remark;
    /**
     * 招标文件名称
     "bidFileName":  "zjwfj ggjjguan"
     */
    private String bidFileName;
    /**
     * 投标包类型  A：认证供应商投标;B：公开认证供应商投标;C：邀请非认证供应商投标
     "bidPackType":  "B"
     */
    private String bidPackType;
    /**
     * 投标截止时间 yyyyMMdd 142900
     "endDate":  "20160914142900"
     */
    private String endDate;
    /**
     * 招标文件编号
     "bidFileCode":  "TB20160914002"
     */
    private String bidFileCode;

    /**
     * 集团Code
     * taxcode:501
     */
    private String taxcode;

    private String state;


    /**
     * 投标文件
     */
    @JSONField(name = "fileUrls")
    private ArrayList<Attachment> fileUrls;
    /**
     * 审批数据，json 转换成对象
     */
    @JSONField(name = "list")
    private ArrayList<Tender> list;

    /**
     * 寻源审批
     */
    @JSONField(name = "approvedInfoList")
    private ArrayList<Approved> appList;

    /**
     * Gives JSON binding an empty instance to fill through the setters; the Parcel constructor
     * below is the other way to build one.
     */
    public TenderList() {
    }

    public String getPbbf() {
        return pbbf;
    }

    public void setPbbf(String pbbf) {
        this.pbbf = pbbf;
    }

    public String getBsType() {
        return bsType;
    }

    public void setBsType(String bsType) {
        this.bsType = bsType;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBidFileName() {
        return bidFileName;
    }

    public void setBidFileName(String bidFileName) {
        this.bidFileName = bidFileName;
    }

    public String getBidPackType() {
        return bidPackType;
    }

    public void setBidPackType(String bidPackType) {
        this.bidPackType = bidPackType;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBidFileCode() {
        return bidFileCode;
    }

    public void setBidFileCode(String bidFileCode) {
        this.bidFileCode = bidFileCode;
    }

    public String getTaxcode() {
        return taxcode;
    }

    public void setTaxcode(String taxcode) {
        this.taxcode = taxcode;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public ArrayList<Tender> getList() {
        return list;
    }

    public void setList(ArrayList<Tender> list) {
        this.list = list;
    }

    public ArrayList<Approved> getAppList() {
        return appList;
    }

    public void setAppList(ArrayList<Approved> appList) {
        this.appList = appList;
    }

    @Override
    public int describeContents() {
        // 0 since none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten strings go first, in an order the Parcel constructor repeats exactly;
        // writeString accepts null and it reads back as null.
        dest.writeString(this.pbbf);
        dest.writeString(this.bsType);
        dest.writeString(this.depositMoney);
        dest.writeString(this.remark);
        dest.writeString(this.bidFileName);
        dest.writeString(this.bidPackType);
        dest.writeString(this.endDate);
        dest.writeString(this.bidFileCode);
        dest.writeString(this.taxcode);
        dest.writeString(this.state);
        // fileUrls is written as a typed list that Attachment.CREATOR reads back, while list goes
        // through writeList, which writes each Tender as a generic value.
        dest.writeTypedList(this.fileUrls);
        dest.writeList(this.list);
    }

    protected TenderList(Parcel in) {
        this.pbbf = in.readString();
        this.bsType = in.readString();
        this.depositMoney = in.readString();
        this.remark = in.readString();
        this.bidFileName = in.readString();
        this.bidPackType = in.readString();
        this.endDate = in.readString();
        this.bidFileCode = in.readString();
        this.taxcode = in.readString();
        this.state = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null fileUrls
        // survives the round trip.
        this.fileUrls = in.createTypedArrayList(Attachment.CREATOR);
        // list is created before readList fills it, so a list written as null comes back empty
        // rather than null; Tender's class loader is used to rebuild its elements.
        this.list = new ArrayList<Tender>();
        in.readList(this.list, Tender.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild TenderList objects, and arrays of
     * them, from a parcel.
     */
    public static final Creator<TenderList> CREATOR = new Creator<TenderList>() {
        @Override
        public TenderList createFromParcel(Parcel source) {
            return new TenderList(source);
        }

        @Override
        public TenderList[] newArray(int size) {
            return new TenderList[size];
        }
    };
}

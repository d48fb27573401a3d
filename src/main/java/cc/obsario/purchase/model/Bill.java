/*
 * Holds one bill as thirty String fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in one fixed order, and the Parcel constructor reads
 * them back in that same order; CREATOR calls that constructor. The two sequences must stay
 * aligned. Objects are built either empty or with four identifying fields, then filled through
 * setters. toString renders every field as text.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field is final and no setter checks its input, so any field may be null or empty at any time,
 * including after unparcelling.
 */
public class Bill implements Parcelable{
    /**
     * Every field is a String: dates such as subTime and needDate and amounts such as cgMoney stay
     * raw text, so any parsing or arithmetic happens in callers.
     */
    private String subBillUserName;
    private String billName;
    private String auditName;
    private String billId;
    private String billType;
    private String status;
    private String subTime;
    private String needDate;
    private String stockType;
    private String process;
    private String xylx;
    /**
     * The spellings xystartTmie and xyendTmie also appear in the accessor names and in the
     * toString keys, so renaming a field means changing all of them together.
     */
    private String xystartTmie;
    private String xyendTmie;
    private String supplier;
    private String cgMoney;
    private String supplier2;
    private String xyname;
    private String dqjd;
    private String jdname;
    private String gldj;
    private String contractno;
    private String zbtype;
    private String xjsname;
    private String nprojname;
    private String oprojname;
    private String bidfilename;
    private String userName;
    private String content;
    private String typeName;
    private String type;

    public String getSubBillUserName() {
        return subBillUserName;
    }

    /**
     * Setters store the given reference with no trimming or checks; the same holds for every
     * setter below, so null and empty strings pass straight through.
     */
    public void setSubBillUserName(String subBillUserName) {
        this.subBillUserName = subBillUserName;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getNeedDate() {
        return needDate;
    }

    public void setNeedDate(String needDate) {
        this.needDate = needDate;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getXylx() {
        return xylx;
    }

    public void setXylx(String xylx) {
        this.xylx = xylx;
    }

    public String getXystartTmie() {
        return xystartTmie;
    }

    public void setXystartTmie(String xystartTmie) {
        this.xystartTmie = xystartTmie;
    }

    public String getXyendTmie() {
        return xyendTmie;
    }

    public void setXyendTmie(String xyendTmie) {
        this.xyendTmie = xyendTmie;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getCgMoney() {
        return cgMoney;
    }

    public void setCgMoney(String cgMoney) {
        this.cgMoney = cgMoney;
    }

    public String getSupplier2() {
        return supplier2;
    }

    public void setSupplier2(String supplier2) {
        this.supplier2 = supplier2;
    }

    public String getXyname() {
        return xyname;
    }

    public void setXyname(String xyname) {
        this.xyname = xyname;
    }

    public String getDqjd() {
        return dqjd;
    }

    public void setDqjd(String dqjd) {
        this.dqjd = dqjd;
    }

    public String getJdname() {
        return jdname;
    }

    public void setJdname(String jdname) {
        this.jdname = jdname;
    }

    public String getGldj() {
        return gldj;
    }

    public void setGldj(String gldj) {
        this.gldj = gldj;
    }

    public String getContractno() {
        return contractno;
    }

    public void setContractno(String contractno) {
        this.contractno = contractno;
    }

    public String getZbtype() {
        return zbtype;
    }

    public void setZbtype(String zbtype) {
        this.zbtype = zbtype;
    }

    public String getXjsname() {
        return xjsname;
    }

    public void setXjsname(String xjsname) {
        this.xjsname = xjsname;
    }

    public String getNprojname() {
        return nprojname;
    }

    public void setNprojname(String nprojname) {
        this.nprojname = nprojname;
    }

    public String getOprojname() {
        return oprojname;
    }

    public void setOprojname(String oprojname) {
        this.oprojname = oprojname;
    }

    public String getBidfilename() {
        return bidfilename;
    }

    public void setBidfilename(String bidfilename) {
        this.bidfilename = bidfilename;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only billId, billType, stockType and type; the other 26 fields stay null until their
     * setters run. All four parameters are Strings, so a call that swaps stockType and type still
     * compiles and stores each value in the other field.
     */
    public Bill(String billId, String billType, String stockType, String type) {
        this.billId = billId;
        this.billType = billType;
        this.type = type;
        this.stockType = stockType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object writes only strings and no file descriptors into the
        // parcel.
        return 0;
    }

    /**
     * Writes all thirty fields as strings in declaration order; flags is not used. A parcel
     * carries no field names, so the Parcel constructor must read in exactly this order. If billId
     * and billType were swapped here but not there, a bill written with billId "A" and billType
     * "B" would come back with billId "B" and billType "A". Null fields are written as null
     * strings and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subBillUserName);
        dest.writeString(this.billName);
        dest.writeString(this.auditName);
        dest.writeString(this.billId);
        dest.writeString(this.billType);
        dest.writeString(this.status);
        dest.writeString(this.subTime);
        dest.writeString(this.needDate);
        dest.writeString(this.stockType);
        dest.writeString(this.process);
        dest.writeString(this.xylx);
        dest.writeString(this.xystartTmie);
        dest.writeString(this.xyendTmie);
        dest.writeString(this.supplier);
        dest.writeString(this.cgMoney);
        dest.writeString(this.supplier2);
        dest.writeString(this.xyname);
        dest.writeString(this.dqjd);
        dest.writeString(this.jdname);
        dest.writeString(this.gldj);
        dest.writeString(this.contractno);
        dest.writeString(this.zbtype);
        dest.writeString(this.xjsname);
        dest.writeString(this.nprojname);
        dest.writeString(this.oprojname);
        dest.writeString(this.bidfilename);
        dest.writeString(this.userName);
        dest.writeString(this.content);
        dest.writeString(this.typeName);
        dest.writeString(this.type);
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public Bill() {
    }

    /**
     * Rebuilds a bill by reading the thirty strings in the order writeToParcel wrote them, and is
     * reached through CREATOR. A new field must be added here and in writeToParcel at the same
     * position, or every field after it shifts by one.
     */
    protected Bill(Parcel in) {
        this.subBillUserName = in.readString();
        this.billName = in.readString();
        this.auditName = in.readString();
        this.billId = in.readString();
        this.billType = in.readString();
        this.status = in.readString();
        this.subTime = in.readString();
        this.needDate = in.readString();
        this.stockType = in.readString();
        this.process = in.readString();
        this.xylx = in.readString();
        this.xystartTmie = in.readString();
        this.xyendTmie = in.readString();
        this.supplier = in.readString();
        this.cgMoney = in.readString();
        this.supplier2 = in.readString();
        this.xyname = in.readString();
        this.dqjd = in.readString();
        this.jdname = in.readString();
        this.gldj = in.readString();
        this.contractno = in.readString();
        this.zbtype = in.readString();
        this.xjsname = in.readString();
        this.nprojname = in.readString();
        this.oprojname = in.readString();
        this.bidfilename = in.readString();
        this.userName = in.readString();
        this.content = in.readString();
        this.typeName = in.readString();
        this.type = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling a Bill, so it must
     * stay public, static and named exactly so.
     */
    public static final Parcelable.Creator<Bill> CREATOR = new Parcelable.Creator<Bill>() {
        @Override
        public Bill createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes thirty strings from the parcel's
            // current position.
            return new Bill(source);
        }

        @Override
        public Bill[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Bill[size];
        }
    };

    /**
     * Prints every field as name='value' in declaration order. A null field appears as the text
     * null inside the quotes, so status='' marks an empty string and status='null' marks an unset
     * field.
     */
    @Override
    public String toString() {
        return "Bill{" +
                "subBillUserName='" + subBillUserName + '\'' +
                ", billName='" + billName + '\'' +
                ", auditName='" + auditName + '\'' +
                ", billId='" + billId + '\'' +
                ", billType='" + billType + '\'' +
                ", status='" + status + '\'' +
                ", subTime='" + subTime + '\'' +
                ", needDate='" + needDate + '\'' +
                ", stockType='" + stockType + '\'' +
                ", process='" + process + '\'' +
                ", xylx='" + xylx + '\'' +
                ", xystartTmie='" + xystartTmie + '\'' +
                ", xyendTmie='" + xyendTmie + '\'' +
                ", supplier='" + supplier + '\'' +
                ", cgMoney='" + cgMoney + '\'' +
                ", supplier2='" + supplier2 + '\'' +
                ", xyname='" + xyname + '\'' +
                ", dqjd='" + dqjd + '\'' +
                ", jdname='" + jdname + '\'' +
                ", gldj='" + gldj + '\'' +
                ", contractno='" + contractno + '\'' +
                ", zbtype='" + zbtype + '\'' +
                ", xjsname='" + xjsname + '\'' +
                ", nprojname='" + nprojname + '\'' +
                ", oprojname='" + oprojname + '\'' +
                ", bidfilename='" + bidfilename + '\'' +
                ", userName='" + userName + '\'' +
                ", content='" + content + '\'' +
                ", typeName='" + typeName + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

/*
 * Describes one item row of a bid: names, code, specification, quantity, price, dates, remark,
 * estimated total, a flag for whether the item can be quoted, and two ids. Values come and go as
 * strings with no numeric handling, so any arithmetic on quantity or price happens elsewhere. The
 * class is Parcelable, and writeToParcel and the parcel constructor must walk the fields in
 * exactly the same order, which is not the declaration order. CREATOR ties the two together for
 * Android.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物品明细单
 */
public class BidBill implements Parcelable {

    private String strprodName;       //物品名称
    private String strprodCode;       //物品编码
    private String ggxh;              //物品型号规格
    /**
     * Quantity and price are strings, so a value such as 12.5 is neither parsed nor checked here.
     */
    private String number;            //物品数量
    private String price;             //物品价格
    private String date;              //交货日期
    private String needdate;          //需求日期
    private String remark;            //物品备注
    private String amount;          //预估总价
    /**
     * Defaults to false for a new object until it is set.
     */
    private boolean status;           //当前物品是否可进行报价
    private String oid;
    private String soid;

    public String getStrprodName() {
        return strprodName;
    }

    public void setStrprodName(String strprodName) {
        this.strprodName = strprodName;
    }

    public String getStrprodCode() {
        return strprodCode;
    }

    public void setStrprodCode(String strprodCode) {
        this.strprodCode = strprodCode;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNeeddate() {
        return needdate;
    }

    public void setNeeddate(String needdate) {
        this.needdate = needdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getSoid() {
        return soid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.strprodName);
        dest.writeString(this.strprodCode);
        dest.writeString(this.ggxh);
        dest.writeString(this.number);
        dest.writeString(this.price);
        dest.writeString(this.date);
        dest.writeString(this.needdate);
        dest.writeString(this.remark);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        // amount is written after status although it is declared earlier; the reader must keep
        // this exact position.
        dest.writeString(this.amount);
        dest.writeString(this.oid);
        dest.writeString(this.soid);
    }

    public BidBill() {
    }

    protected BidBill(Parcel in) {
        this.strprodName = in.readString();
        this.strprodCode = in.readString();
        this.ggxh = in.readString();
        this.number = in.readString();
        this.price = in.readString();
        this.date = in.readString();
        this.needdate = in.readString();
        this.remark = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.status = in.readByte() != 0;
        this.amount = in.readString();
        this.oid = in.readString();
        this.soid = in.readString();
    }

    /**
     * Android uses this static field to rebuild BidBill objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<BidBill> CREATOR = new Parcelable.Creator<BidBill>() {
        @Override
        public BidBill createFromParcel(Parcel source) {
            return new BidBill(source);
        }

        @Override
        public BidBill[] newArray(int size) {
            return new BidBill[size];
        }
    };
}

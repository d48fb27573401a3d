/*
 * Framework-agreement record that fastjson fills from JSON and Android passes as a Parcelable. It
 * holds sixteen string fields, a list of attachments, a list of supplier entries and a single
 * Supplier. The parcel order is not the declaration order: suppAsign and state are written after
 * signtype. The Parcel constructor therefore has to follow writeToParcel, not the field list. The
 * three collection and object fields each use a different Parcel mechanism, which affects how null
 * values survive a round trip.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 框架协议信息
 */
public class FrameWorkProtocol implements Parcelable{

    //协议状态
    private String xystatus;

    //协议备注
    private String remark;

    //创建时间
    private String createdate;

    //框架协议名称
    private String agreementName;

    //协议编码
    private String xycode;

    //有效日期
    private String date;

    //创建人
    private String createuser;

    //税率
    private String tax;

    //供应商分配
    private String suppAsign;

    //采购比例
    private String saveratio;

    //是否含税
    private String iftax;

    //状态
    private String state;

    //框架协议定价类型：实价、限价、最高限价
    private String pricetype;

    //协议类别：一单一结、框架协议
    private String xytype;

    //框架协议物料类型；定制协议、备料协议
    private String stocktype;

    //框架协议类型：直接、联合
    private String signtype;

    /**
     * In the parcel this list goes through writeTypedList and
     * createTypedArrayList(Attachment.CREATOR). A null list therefore stays null after
     * unparceling.
     */
    @JSONField(name = "fileUrls")
    private ArrayList<Attachment> fileUrls;

    /**
     * The JSON key "suppliers" fills the field named list, which is exposed through getList and
     * setList. Renaming the key breaks parsing without any error.
     */
    @JSONField(name = "suppliers")
    private ArrayList<FrameWorkList> list;

    /**
     * Parceled with writeParcelable and restored with Supplier's class loader, so a null supplier
     * round-trips as null.
     */
    @JSONField(name = "supplier")
    private Supplier supplier;

    public String getXystatus() {
        return xystatus;
    }

    public void setXystatus(String xystatus) {
        this.xystatus = xystatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getXycode() {
        return xycode;
    }

    public void setXycode(String xycode) {
        this.xycode = xycode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getSuppAsign() {
        return suppAsign;
    }

    public void setSuppAsign(String suppAsign) {
        this.suppAsign = suppAsign;
    }

    public String getSaveratio() {
        return saveratio;
    }

    public void setSaveratio(String saveratio) {
        this.saveratio = saveratio;
    }

    public String getIftax() {
        return iftax;
    }

    public void setIftax(String iftax) {
        this.iftax = iftax;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getXytype() {
        return xytype;
    }

    public void setXytype(String xytype) {
        this.xytype = xytype;
    }

    public String getStocktype() {
        return stocktype;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public ArrayList<FrameWorkList> getList() {
        return list;
    }

    public void setList(ArrayList<FrameWorkList> list) {
        this.list = list;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    /**
     * Fastjson needs this no-arg constructor to create the instance before it sets the fields.
     */
    public FrameWorkProtocol(){

    }

    /**
     * Writes the strings in this order: xystatus through signtype, then suppAsign and state, then
     * fileUrls, list and supplier. The constructor below reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xystatus);
        dest.writeString(this.remark);
        dest.writeString(this.createdate);
        dest.writeString(this.agreementName);
        dest.writeString(this.xycode);
        dest.writeString(this.date);
        dest.writeString(this.createuser);
        dest.writeString(this.tax);
        dest.writeString(this.saveratio);
        dest.writeString(this.iftax);
        dest.writeString(this.pricetype);
        dest.writeString(this.xytype);
        dest.writeString(this.stocktype);
        dest.writeString(this.signtype);
        dest.writeString(this.suppAsign);
        dest.writeString(this.state);
        dest.writeTypedList(this.fileUrls);
        // writeList tags each element with its type instead of using a CREATOR, so every
        // FrameWorkList element must be a type Parcel.writeValue can handle.
        dest.writeList(this.list);
        // Passing flags through lets the Supplier see the same write flags this object received.
        dest.writeParcelable(this.supplier, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in writeToParcel's order, not in declaration order. For example, suppAsign is
     * read after signtype even though it is declared before saveratio.
     */
    protected FrameWorkProtocol(Parcel in) {
        this.xystatus = in.readString();
        this.remark = in.readString();
        this.createdate = in.readString();
        this.agreementName = in.readString();
        this.xycode = in.readString();
        this.date = in.readString();
        this.createuser = in.readString();
        this.tax = in.readString();
        this.saveratio = in.readString();
        this.iftax = in.readString();
        this.pricetype = in.readString();
        this.xytype = in.readString();
        this.stocktype = in.readString();
        this.signtype = in.readString();
        this.suppAsign = in.readString();
        this.state = in.readString();
        this.fileUrls = in.createTypedArrayList(Attachment.CREATOR);
        // readList appends into an existing list, so the list must be created before the call.
        // After unparceling, list is an empty list rather than null even if null was written,
        // unlike fileUrls.
        this.list = new ArrayList<>();
        // The FrameWorkList class loader lets readList find that class when it rebuilds the
        // elements.
        in.readList(this.list, FrameWorkList.class.getClassLoader());
        this.supplier = in.readParcelable(Supplier.class.getClassLoader());
    }

    /**
     * Static factory that Android uses to recreate FrameWorkProtocol instances and typed arrays.
     */
    public static final Creator<FrameWorkProtocol> CREATOR = new Creator<FrameWorkProtocol>() {
        @Override
        public FrameWorkProtocol createFromParcel(Parcel source) {
            return new FrameWorkProtocol(source);
        }

        @Override
        public FrameWorkProtocol[] newArray(int size) {
            return new FrameWorkProtocol[size];
        }
    };
}

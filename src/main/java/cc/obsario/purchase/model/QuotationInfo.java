/*
 * Quotation record that fastjson can fill and that Android can flatten into a Parcel to pass
 * between components. Strings, two ordered maps, a list of Quotation orders, an attachment list
 * and an int type are written by writeToParcel and read back by the Parcel constructor in the same
 * fixed sequence, which is the only link between the two. CREATOR is the entry point Android uses
 * to rebuild an instance from that Parcel.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuotationInfo implements Parcelable {

    /**
     * Android finds this static CREATOR field by name to unparcel QuotationInfo; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<QuotationInfo> CREATOR = new Creator<QuotationInfo>() {
        @Override
        public QuotationInfo createFromParcel(Parcel in) {
            return new QuotationInfo(in);
        }

        @Override
        public QuotationInfo[] newArray(int size) {
            return new QuotationInfo[size];
        }
    };
    private int type;
    /**
     * The Java field is list but the JSON key is fileUrls; getList and setList expose it.
     */
    @JSONField(name = "fileUrls")
    private List<Attachment> list;
    private String files;
    /**
     * Both maps are LinkedHashMap so entries keep insertion order, and the Parcel constructor
     * casts the readSerializable results to exactly this type.
     */
    private LinkedHashMap<String, String> paytermdatas;
    private LinkedHashMap<String, String> paymentdatas;
    private List<Quotation> orders;
    private String suppfax;
    private String suppemail;
    private String remark;
    private String amount;
    private String payterm;
    private String suppphone;
    private String endtime;
    private String supp;
    private String payment;
    private String suppmobile;
    private String enddate;
    private String supplxr;
    private String billId;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this empty
     * one is needed by any code or library that creates an instance and then fills it through
     * setters.
     */
    public QuotationInfo() {
    }

    /**
     * Each read takes the next value in the Parcel, so the order here must mirror writeToParcel
     * field for field; swapping two reads, or adding a write without its read, shifts every later
     * value onto the wrong field.
     */
    protected QuotationInfo(Parcel in) {
        billId = in.readString();
        endtime = in.readString();
        files = in.readString();
        payment = in.readString();
        suppphone = in.readString();
        remark = in.readString();

        suppemail = in.readString();
        suppmobile = in.readString();
        supplxr = in.readString();
        payterm = in.readString();
        supp = in.readString();
        enddate = in.readString();
        amount = in.readString();
        // readSerializable returns Serializable, so the result is cast unchecked to the map type.
        paymentdatas = (LinkedHashMap<String, String>) in.readSerializable();
        suppfax = in.readString();

        paytermdatas = (LinkedHashMap<String, String>) in.readSerializable();
        // readList appends into a list it is given rather than creating one, so orders is replaced
        // with a new empty list first; Quotation's class loader is used to resolve the element
        // classes.
        orders = new ArrayList<Quotation>();
        in.readList(orders, Quotation.class.getClassLoader());
        // createTypedArrayList rebuilds each element through Attachment.CREATOR and pairs with the
        // writeTypedList call in writeToParcel.
        list = in.createTypedArrayList(Attachment.CREATOR);
        type = in.readInt();

    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSuppphone() {
        return suppphone;
    }

    public void setSuppphone(String suppphone) {
        this.suppphone = suppphone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSuppemail() {
        return suppemail;
    }

    public void setSuppemail(String suppemail) {
        this.suppemail = suppemail;
    }

    public String getSuppmobile() {
        return suppmobile;
    }

    public void setSuppmobile(String suppmobile) {
        this.suppmobile = suppmobile;
    }

    public String getSupplxr() {
        return supplxr;
    }

    public void setSupplxr(String supplxr) {
        this.supplxr = supplxr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPayterm() {
        return payterm;
    }

    public void setPayterm(String payterm) {
        this.payterm = payterm;
    }

    public String getSupp() {
        return supp;
    }

    public void setSupp(String supp) {
        this.supp = supp;
    }

    public LinkedHashMap<String, String> getPaymentdatas() {
        return paymentdatas;
    }

    public void setPaymentdatas(LinkedHashMap<String, String> paymentdatas) {
        this.paymentdatas = paymentdatas;
    }

    public String getSuppfax() {
        return suppfax;
    }

    public void setSuppfax(String suppfax) {
        this.suppfax = suppfax;
    }

    public LinkedHashMap<String, String> getPaytermdatas() {
        return paytermdatas;
    }

    public void setPaytermdatas(LinkedHashMap<String, String> paytermdatas) {
        this.paytermdatas = paytermdatas;
    }

    public List<Quotation> getOrders() {
        return orders;
    }

    public void setOrders(List<Quotation> orders) {
        this.orders = orders;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<Attachment> getList() {
        return list;
    }

    public void setList(List<Attachment> list) {
        this.list = list;
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the flattened content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; values are written in the exact sequence the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billId);
        dest.writeString(endtime);
        dest.writeString(files);
        dest.writeString(payment);
        dest.writeString(suppphone);
        dest.writeString(remark);

        dest.writeString(suppemail);
        dest.writeString(suppmobile);
        dest.writeString(supplxr);
        dest.writeString(payterm);
        dest.writeString(supp);
        dest.writeString(enddate);
        dest.writeString(amount);
        // The maps go through Java serialization rather than writeMap, matching the
        // readSerializable calls on the read side.
        dest.writeSerializable(paymentdatas);
        dest.writeString(suppfax);


        dest.writeSerializable(paytermdatas);
        dest.writeList(orders);
        dest.writeTypedList(list);
        dest.writeInt(type);

    }
}

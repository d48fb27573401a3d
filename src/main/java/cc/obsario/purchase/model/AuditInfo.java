/*
 * Details of a bill under approval: project, type, price and tax settings, dates, amount, manager,
 * remark, state, attached files and suppliers. It can be passed between screens as a Parcelable.
 * Scalars are plain strings and the two lists hold Attachment and Supplier objects. Reading and
 * writing must keep the same field order, with each list at its own slot. Nothing here parses or
 * checks values; amounts, dates and flags stay exactly as set.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Details of a bill under approval.
 */
public class AuditInfo implements Parcelable {
    private String attrType;
    private String contractType;
    private String createTime;
    private String endTime;
    /**
     * The amount is kept as a string, so no rounding or number format is applied here.
     */
    private String estimateAmount;
    /**
     * Rebuilt from the parcel through Attachment.CREATOR, so each element goes through
     * Attachment's own field order.
     */
    private ArrayList<Attachment> fileUrls;
    /**
     * Kept as a string flag; this class gives it no fixed set of values.
     */
    private String isTax;
    private String manager;
    private String priceType;
    private String projectCode;
    private String projectName;
    private String projPassNo;
    private String remark;
    private String state;
    private String stockType;
    /**
     * Read back through Supplier.CREATOR, so Supplier must be Parcelable for this class to parcel
     * at all.
     */
    private ArrayList<Supplier> suppliers;
    private String tax;

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(String estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getIsTax() {
        return isTax;
    }

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjPassNo() {
        return projPassNo;
    }

    public void setProjPassNo(String projPassNo) {
        this.projPassNo = projPassNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public ArrayList<Supplier> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(ArrayList<Supplier> suppliers) {
        this.suppliers = suppliers;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * Needed when the object is built directly or filled by setters, since the Parcel constructor
     * is protected.
     */
    public AuditInfo() {
    }

    /**
     * Mirrors writeToParcel field for field. Lists are read at the same positions where they were
     * written, sixth and sixteenth. A mismatch shifts every later string into the wrong field, or
     * makes the list reader treat a string as a count.
     */
    protected AuditInfo(Parcel in) {
        this.attrType = in.readString();
        this.contractType = in.readString();
        this.createTime = in.readString();
        this.endTime = in.readString();
        this.estimateAmount = in.readString();
        // A null list written by writeTypedList comes back as null, not empty, so readers must
        // still check getFileUrls for null.
        this.fileUrls = in.createTypedArrayList(Attachment.CREATOR);
        this.isTax = in.readString();
        this.manager = in.readString();
        this.priceType = in.readString();
        this.projectCode = in.readString();
        this.projectName = in.readString();
        this.projPassNo = in.readString();
        this.remark = in.readString();
        this.state = in.readString();
        this.stockType = in.readString();
        // Each element is built through Supplier.CREATOR, in the order the list was written.
        this.suppliers = in.createTypedArrayList(Supplier.CREATOR);
        this.tax = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes seventeen values: fifteen strings and two typed lists. writeTypedList writes a count
     * and then each element, or a -1 marker for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attrType);
        dest.writeString(this.contractType);
        dest.writeString(this.createTime);
        dest.writeString(this.endTime);
        dest.writeString(this.estimateAmount);
        // The file list goes in the sixth slot, between estimateAmount and isTax, matching the
        // read order.
        dest.writeTypedList(this.fileUrls);
        dest.writeString(this.isTax);
        dest.writeString(this.manager);
        dest.writeString(this.priceType);
        dest.writeString(this.projectCode);
        dest.writeString(this.projectName);
        dest.writeString(this.projPassNo);
        dest.writeString(this.remark);
        dest.writeString(this.state);
        dest.writeString(this.stockType);
        // The supplier list goes in the sixteenth slot, just before tax, again matching the
        // reader.
        dest.writeTypedList(this.suppliers);
        dest.writeString(this.tax);
    }

    /**
     * Lets a Bundle or Intent rebuild AuditInfo objects and arrays of them. newArray returns an
     * array of nulls for Parcel to fill.
     */
    public static final Creator<AuditInfo> CREATOR = new Creator<AuditInfo>() {
        @Override
        public AuditInfo createFromParcel(Parcel source) {
            return new AuditInfo(source);
        }

        @Override
        public AuditInfo[] newArray(int size) {
            return new AuditInfo[size];
        }
    };
}

/*
 * Carries one contract row for a list: fastjson binds the JSON keys named in the annotations to
 * these fields, and the object can pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor share one field order, and that order puts contractId second.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Each field is bound in JSON to the key in its annotation, for example contractObjectMatter to
 * corpore and purCompanyName to compName; amountSum and contractDate stay as text and are never
 * parsed.
 */
public class Contract implements Parcelable {
    //合同主旨
    @JSONField(name = "corpore")
    private String contractObjectMatter;
    //合同编号
    @JSONField(name = "contractNo")
    private String contractNo;
    //采购方
    @JSONField(name = "compName")
    private String purCompanyName;
    //合同金额
    @JSONField(name = "amount")
    private String amountSum;
    //签定年月
    @JSONField(name = "createdate")
    private String contractDate;
    //合同id
    @JSONField(name = "contractId")
    private String contractId;

    public String getContractObjectMatter() {
        return contractObjectMatter;
    }

    public void setContractObjectMatter(String contractObjectMatter) {
        this.contractObjectMatter = contractObjectMatter;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getPurCompanyName() {
        return purCompanyName;
    }

    public void setPurCompanyName(String purCompanyName) {
        this.purCompanyName = purCompanyName;
    }

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    public String getContractDate() {
        return contractDate;
    }

    public void setContractDate(String contractDate) {
        this.contractDate = contractDate;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    /**
     * Public no-argument constructor, so the object can be created empty and then filled through
     * the setters.
     */
    public Contract() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings; any change to this order must also be made in the Parcel constructor, or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractObjectMatter);
        dest.writeString(this.contractId);
        dest.writeString(this.contractNo);
        dest.writeString(this.purCompanyName);
        dest.writeString(this.amountSum);
        dest.writeString(this.contractDate);
    }

    /**
     * Reads in the exact order writeToParcel wrote, with contractId second.
     */
    protected Contract(Parcel in) {
        this.contractObjectMatter = in.readString();
        this.contractId = in.readString();
        this.contractNo = in.readString();
        this.purCompanyName = in.readString();
        this.amountSum = in.readString();
        this.contractDate = in.readString();
    }

    /**
     * Lets Android rebuild Contract objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Contract> CREATOR = new Parcelable.Creator<Contract>() {
        @Override
        public Contract createFromParcel(Parcel source) {
            return new Contract(source);
        }

        @Override
        public Contract[] newArray(int size) {
            return new Contract[size];
        }
    };
}

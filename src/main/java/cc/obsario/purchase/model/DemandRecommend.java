/*
 * Parcelable record of a demand recommendation, made of two int ids and seven strings including
 * quantity, unit and need date. writeToParcel writes the ints first and then the strings, and the
 * Parcel constructor reads them back in the same sequence. Any new field must be added at the same
 * position in both methods, or the values after it will land in the wrong fields. The class has no
 * JSON annotations, so any mapping relies on the field and accessor names.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DemandRecommend implements Parcelable{
    /**
     * Both ids are primitives, so an instance that was never set reports 0 rather than null. They
     * are parceled with writeInt and readInt.
     */
    private int schemeId;
    private int applyId;
    private String companyProductDesc;
    private String orderCode;
    private String specModel;
    private String stockType;
    /**
     * The quantity is a string, like measUnit and needDate, so callers must parse it before doing
     * arithmetic.
     */
    private String number;
    private String measUnit;
    private String needDate;

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getCompanyProductDesc() {
        return companyProductDesc;
    }

    public void setCompanyProductDesc(String companyProductDesc) {
        this.companyProductDesc = companyProductDesc;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSpecModel() {
        return specModel;
    }

    public void setSpecModel(String specModel) {
        this.specModel = specModel;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMeasUnit() {
        return measUnit;
    }

    public void setMeasUnit(String measUnit) {
        this.measUnit = measUnit;
    }

    public String getNeedDate() {
        return needDate;
    }

    public void setNeedDate(String needDate) {
        this.needDate = needDate;
    }

    /**
     * Writes schemeId, applyId, companyProductDesc, orderCode, specModel, stockType, number,
     * measUnit and needDate; the Parcel constructor must follow this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.schemeId);
        dest.writeInt(this.applyId);
        dest.writeString(this.companyProductDesc);
        dest.writeString(this.orderCode);
        dest.writeString(this.specModel);
        dest.writeString(this.stockType);
        dest.writeString(this.number);
        dest.writeString(this.measUnit);
        dest.writeString(this.needDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The empty constructor leaves both ids at 0 and every string null.
     */
    public DemandRecommend() {
    }

    /**
     * Mirrors writeToParcel field for field. Reading the strings before the ints would
     * misinterpret the stream.
     */
    protected DemandRecommend(Parcel in) {
        this.schemeId = in.readInt();
        this.applyId = in.readInt();
        this.companyProductDesc = in.readString();
        this.orderCode = in.readString();
        this.specModel = in.readString();
        this.stockType = in.readString();
        this.number = in.readString();
        this.measUnit = in.readString();
        this.needDate = in.readString();
    }

    /**
     * Required static factory that Android uses to recreate DemandRecommend objects from a Parcel.
     */
    public static final Creator<DemandRecommend> CREATOR = new Creator<DemandRecommend>() {
        @Override
        public DemandRecommend createFromParcel(Parcel source) {
            return new DemandRecommend(source);
        }

        @Override
        public DemandRecommend[] newArray(int size) {
            return new DemandRecommend[size];
        }
    };
}

/*
 * Holds one price-comparison record that fastjson fills from JSON and that Android passes between
 * components as a Parcelable. Most fields are Strings. Three lists carry attachments, per-item
 * DistributionMoney entries and Approved entries, and approvedList is read from the JSON key
 * approvedInfoList. writeToParcel and the Parcel constructor move the strings and the first two
 * lists in one fixed order, and CREATOR calls that constructor.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Amounts such as estimateAmount and totalAll are Strings; nothing here parses or checks them.
 */
public class ComparisonPrice implements Parcelable {
    /**
     * 定标类型
     */
    private String attrType;
    /**
     * 决策方式
     */
    private String decisionType;
    /**
     * 定价时间
     */
    private String endTime;
    /**
     * 比价编号
     */
    private String enquireId;
    /**
     * 总计标底
     */
    private String estimateAmount;

    @JSONField(name = "fileUrls")
    private ArrayList<Attachment> fileUrls;
    /**
     * 单品信息
     */
    @JSONField(name = "list")
    private List<DistributionMoney> list;
    private String state;
    /**
     * 项目编号
     */
    private String projectId;
    /**
     * 定标理由
     */
    private String remark;
    /**
     * 审核人ID
     */
    private String stockAffirmId;
    /**
     * 审核人名字
     */
    private String stockAfirmName;
    /**
     * 申请人名字
     */
    private String subUserName;
    /**
     * 中标金额
     */
    private String totalAll;

    /**
     * The field name differs from its JSON key approvedInfoList, so the annotation is needed for
     * fastjson to fill it.
     */
    @JSONField(name = "approvedInfoList")
    private List<Approved> approvedList;

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getDecisionType() {
        return decisionType;
    }

    public void setDecisionType(String decisionType) {
        this.decisionType = decisionType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEnquireId() {
        return enquireId;
    }

    public void setEnquireId(String enquireId) {
        this.enquireId = enquireId;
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

    public List<DistributionMoney> getList() {
        return list;
    }

    public void setList(List<DistributionMoney> list) {
        this.list = list;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStockAffirmId() {
        return stockAffirmId;
    }

    public void setStockAffirmId(String stockAffirmId) {
        this.stockAffirmId = stockAffirmId;
    }

    public String getStockAfirmName() {
        return stockAfirmName;
    }

    public void setStockAfirmName(String stockAfirmName) {
        this.stockAfirmName = stockAfirmName;
    }

    public String getSubUserName() {
        return subUserName;
    }

    public void setSubUserName(String subUserName) {
        this.subUserName = subUserName;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public List<Approved> getApprovedList() {
        return approvedList;
    }

    public void setApprovedList(List<Approved> approvedList) {
        this.approvedList = approvedList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings, then fileUrls, then list, then state and six more strings. The Parcel
     * constructor must read in exactly this order, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attrType);
        dest.writeString(this.decisionType);
        dest.writeString(this.endTime);
        dest.writeString(this.enquireId);
        dest.writeString(this.estimateAmount);
        // writeTypedList stores each Attachment through its own parcelling, and the reader
        // rebuilds them with Attachment.CREATOR; the two calls must stay paired.
        dest.writeTypedList(this.fileUrls);
        // writeList sends each element through Parcel.writeValue, so each DistributionMoney must
        // be a type that call accepts, such as a Parcelable.
        dest.writeList(this.list);
        // state is written after list rather than beside the other leading strings, and the
        // constructor reads it at that same point.
        dest.writeString(this.state);
        dest.writeString(this.projectId);
        dest.writeString(this.remark);
        dest.writeString(this.stockAffirmId);
        dest.writeString(this.stockAfirmName);
        dest.writeString(this.subUserName);
        dest.writeString(this.totalAll);
    }

    /**
     * Lets fastjson create the object before calling setters; every field starts null.
     */
    public ComparisonPrice() {
    }

    protected ComparisonPrice(Parcel in) {
        this.attrType = in.readString();
        this.decisionType = in.readString();
        this.endTime = in.readString();
        this.enquireId = in.readString();
        this.estimateAmount = in.readString();
        this.fileUrls = in.createTypedArrayList(Attachment.CREATOR);
        // A fresh ArrayList is assigned before readList appends into it. After unparcelling, list
        // is therefore a non-null ArrayList, whatever List type was written.
        this.list = new ArrayList<DistributionMoney>();
        in.readList(this.list, DistributionMoney.class.getClassLoader());
        this.state = in.readString();
        this.projectId = in.readString();
        this.remark = in.readString();
        this.stockAffirmId = in.readString();
        this.stockAfirmName = in.readString();
        this.subUserName = in.readString();
        this.totalAll = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a ComparisonPrice from a parcel.
     */
    public static final Parcelable.Creator<ComparisonPrice> CREATOR = new Parcelable.Creator<ComparisonPrice>() {
        @Override
        public ComparisonPrice createFromParcel(Parcel source) {
            return new ComparisonPrice(source);
        }

        @Override
        public ComparisonPrice[] newArray(int size) {
            // Returns a new array of the given size with every slot null.
            return new ComparisonPrice[size];
        }
    };
}

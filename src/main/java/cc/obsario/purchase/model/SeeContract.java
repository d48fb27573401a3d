/*
 * Extends Table with String fields and an ArrayList of Attachment, each with a get/set pair and no
 * logic, annotations or validation; preAmount, totalAll and endTime are kept as unparsed text.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class SeeContract extends Table {

    private String contractManager;
    private String approvalName;
    private String decisionType;
    private String endTime;
    private String preAmount;
    private String totalAll;
    /**
     * attrType is also a field of RecommendBase; the two are separate and nothing here copies one
     * to the other.
     */
    private String attrType;
    /**
     * fileUrls is typed ArrayList, not List as in QuotationPurchase, so setFileUrls rejects other
     * List implementations at compile time.
     */
    private ArrayList<Attachment> fileUrls;
    private String remark;
    private String stockaffirmId;

    /**
     * The getter hands out the stored list itself; edits by the caller change this object, and the
     * value stays null until set.
     */
    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getContractManager() {
        return contractManager;
    }

    public void setContractManager(String contractManager) {
        this.contractManager = contractManager;
    }

    public String getDecisionType() {
        return decisionType;
    }

    public void setDecisionType(String decisionType) {
        this.decisionType = decisionType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStockaffirmId() {
        return stockaffirmId;
    }

    public void setStockaffirmId(String stockaffirmId) {
        this.stockaffirmId = stockaffirmId;
    }
}

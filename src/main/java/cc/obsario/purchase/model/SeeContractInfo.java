/*
 * Carries contract details as plain text fields, each with a direct getter and setter and no
 * conversion, validation or defaults, so every value comes back exactly as it was set and stays
 * null until set.
 */
package cc.obsario.purchase.model;

public class SeeContractInfo {
    private String approvalName;
    private String endTime;
    /**
     * Amounts are held as strings, so any arithmetic or comparison needs the caller to parse them
     * first; nothing here checks that they are numeric.
     */
    private String preAmount;
    private String totalAll;
    private String contractManager;
    private String attrType;
    private String decisionType;
    private String remark;
    /**
     * Same field name and type as the one in SeekSource, so the value can be copied between the
     * two without conversion.
     */
    private String stockaffirmId;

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

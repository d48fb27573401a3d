/*
 * Describes one selectable contract entry, with a state flag for whether it is chosen and extra
 * fields used when a visa is submitted. Only stockMode and stockType carry JSONField annotations,
 * and all other fields map to JSON under their own names, so createDate and createdate are two
 * separate keys.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ContractElements {
    private String contractId;
    private String contentNo;//合同编号
    private String amountSum;//合同金额
    private String createName;//合同的名称
    /**
     * Uses the same 0/1/2 codes as ContractDetail.type; nothing here enforces the range.
     */
    private int type;//0合同  1黄单　2白单
    private String createDate;
    /**
     * Defaults to false, so a new entry starts unselected.
     */
    private boolean state;//true 被选中
    private String approvalName;//断链
    private String supplierId;
    private String supplierName;
    private String taxCode;

    //提交签证时需要的参数
    @JSONField(name = "stockType")
    private String stockMode;
    /**
     * The names cross over: the JSON key stockType fills stockMode, and attrType fills this
     * stockType field, so getStockType returns the attrType value.
     */
    @JSONField(name = "attrType")
    private String stockType;
    /**
     * This lower-case createdate is bound to its own key and is separate from createDate above, so
     * the two can hold different values.
     */
    private String createdate;
    //签证id
    private String stockaffirmId;

    public String getStockaffirmId() {
        return stockaffirmId;
    }

    public void setStockaffirmId(String stockaffirmId) {
        this.stockaffirmId = stockaffirmId;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getStockMode() {
        return stockMode;
    }

    public void setStockMode(String stockMode) {
        this.stockMode = stockMode;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContentNo() {
        return contentNo;
    }

    public void setContentNo(String contentNo) {
        this.contentNo = contentNo;
    }

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Because the getter is named isState, the JSON property is state.
     */
    public boolean isState() {
        return state;
    }

    /**
     * This only marks this one entry; no list or other entry is updated here.
     */
    public void setState(boolean state) {
        this.state = state;
    }
}

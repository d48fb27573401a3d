/*
 * Adds change-related fields, described by their inline comments, to those inherited from Table;
 * every accessor stores or returns the value unchanged.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class SourceChange extends Table {
    private String approvalName;//批准名称
    /**
     * Unlike the text amounts in the other models, this total is a double: a missing value reads
     * as 0.0, and binary doubles cannot hold every decimal amount exactly, so 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double totalAll;//采购总金额
    private String stockType;//采购方式
    private String contractUser;// 合同主管部门
    private String bgRemark;//变更说明
    /**
     * The list holds Attachment objects despite the field name; the JSON key fileUrls is the same
     * as the field name.
     */
    @JSONField(name = "fileUrls")
    private ArrayList<Attachment> fileUrls;//变更附件
    private String state;// 流程状态

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public double getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(double totalAll) {
        this.totalAll = totalAll;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getContractUser() {
        return contractUser;
    }

    public void setContractUser(String contractUser) {
        this.contractUser = contractUser;
    }

    public String getBgRemark() {
        return bgRemark;
    }

    public void setBgRemark(String bgRemark) {
        this.bgRemark = bgRemark;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

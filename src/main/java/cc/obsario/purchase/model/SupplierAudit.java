/*
 * Audit result for a supplier: inherits Table's columns and rows and adds the approval list,
 * attached files, a pass flag, a remark and a state.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class SupplierAudit extends Table {
    private ArrayList<Approved> approvedList;
    /**
     * Attachment entries for the audit's files, held by reference and null until set.
     */
    private ArrayList<Attachment> fileUrls;
    /**
     * A string rather than a boolean, so its values are whatever is received and are compared as
     * text.
     */
    private String isPass;
    private String remark;
    private String state;

    public ArrayList<Approved> getApprovedList() {
        return approvedList;
    }

    public void setApprovedList(ArrayList<Approved> approvedList) {
        this.approvedList = approvedList;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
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
}

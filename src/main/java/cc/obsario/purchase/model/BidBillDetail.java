/*
 * Data holder for a quote sheet. It groups a list of BidAttachment items, a list of BidBill
 * entries and the projectId, supplierId, remark, issuppfile and yibaojia values, each only stored
 * and returned by its accessor.
 */
package cc.obsario.purchase.model;

import java.util.List;

/**
 * Quote sheet details.
 */
public class BidBillDetail {
    /**
     * The setters keep the caller's list object itself, and the getters return that same object,
     * so each list is null until set.
     */
    private List<BidAttachment> attachList;
    private String issuppfile;
    private List<BidBill> list;
    private String projectId;
    private String remark;
    private String supplierId;
    /**
     * yibaojia is a primitive int, so it reads 0 until set and is never null.
     */
    private int yibaojia;

    public List<BidAttachment> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<BidAttachment> attachList) {
        this.attachList = attachList;
    }

    public String getIssuppfile() {
        return issuppfile;
    }

    public void setIssuppfile(String issuppfile) {
        this.issuppfile = issuppfile;
    }

    public List<BidBill> getList() {
        return list;
    }

    public void setList(List<BidBill> list) {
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

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public int getYibaojia() {
        return yibaojia;
    }

    public void setYibaojia(int yibaojia) {
        this.yibaojia = yibaojia;
    }
}

/*
 * Gathers a bid file's header strings, its attachments, its per-package quote tables and its
 * approval records into one object parsed from JSON. Header values are kept as received, and the
 * three lists are bound to the fileUrls, bidPackInfos and approvedInfoList keys. Nothing here
 * derives one field from another.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 报价单列表，用于比价界面
 */
public class BidReportList {

    /**
     * Plain string; no allowed values are checked in this class.
     */
    private String state;
    private String bidFileCode;
    private String bidFileName;
    private String bidFileType;
    private String cgyName;
    private String frmType;
    private String projectType;
    private String remark;
    private String stockType;
    /**
     * The annotation repeats the field name, so renaming the field keeps the JSON key fileUrls.
     */
    @JSONField(name = "fileUrls")
    private ArrayList<Attachment> fileUrls;
    /**
     * Each BidReport holds one package's column names and rows; code reads them through getList,
     * not through a name that matches the JSON key.
     */
    @JSONField(name = "bidPackInfos")
    private ArrayList<BidReport> list;
    /**
     * Read through getAppList; it stays null when the data has no approvedInfoList key.
     */
    @JSONField(name = "approvedInfoList")
    private ArrayList<Approved> appList;
    private String pbbf;

    public String getPbbf() {
        return pbbf;
    }

    public void setPbbf(String pbbf) {
        this.pbbf = pbbf;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBidFileName() {
        return bidFileName;
    }

    public void setBidFileName(String bidFileName) {
        this.bidFileName = bidFileName;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getFrmType() {
        return frmType;
    }

    public void setFrmType(String frmType) {
        this.frmType = frmType;
    }

    public String getCgyName() {
        return cgyName;
    }

    public void setCgyName(String cgyName) {
        this.cgyName = cgyName;
    }

    public String getBidFileType() {
        return bidFileType;
    }

    public void setBidFileType(String bidFileType) {
        this.bidFileType = bidFileType;
    }

    public String getBidFileCode() {
        return bidFileCode;
    }

    public void setBidFileCode(String bidFileCode) {
        this.bidFileCode = bidFileCode;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public ArrayList<BidReport> getList() {
        return list;
    }

    public void setList(ArrayList<BidReport> list) {
        this.list = list;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ArrayList<Approved> getAppList() {
        return appList;
    }

    public void setAppList(ArrayList<Approved> appList) {
        this.appList = appList;
    }
}

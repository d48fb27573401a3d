/*
 * Collects the data of one inquiry: project and bill identifiers, contact details, reason and
 * remark text, two Attachment lists and a Supplier list. Every field is a plain reference with a
 * getter and a setter, so the object does no checks and any field may be null.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * Price comparison turned into an inquiry.
 */
public class ParityTurnEnquiryInfo {
    private String contacts;
    private String enquirebillName;
    private String enquirebillNo;
    /**
     * fileUrls and fileUrls2 are separate Attachment lists; the setters keep the given list
     * objects, so a caller's later edits show through the getters.
     */
    private ArrayList<Attachment> fileUrls;
    private ArrayList<Attachment> fileUrls2;
    /**
     * The mobile number is held as text, so leading zeros and symbols are kept as given.
     */
    private String mobile;
    private String projectId;
    private String projectName;
    private String reason;
    private String remark;
    /**
     * state and transType are free strings; no allowed values are enforced here.
     */
    private String state;
    /**
     * Stays null until setSuppliers is called, so a missing list and an empty list are different
     * states that callers must check.
     */
    private ArrayList<Supplier> suppliers;
    private String transType;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getEnquirebillName() {
        return enquirebillName;
    }

    public void setEnquirebillName(String enquirebillName) {
        this.enquirebillName = enquirebillName;
    }

    public String getEnquirebillNo() {
        return enquirebillNo;
    }

    public void setEnquirebillNo(String enquirebillNo) {
        this.enquirebillNo = enquirebillNo;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public ArrayList<Attachment> getFileUrls2() {
        return fileUrls2;
    }

    public void setFileUrls2(ArrayList<Attachment> fileUrls2) {
        this.fileUrls2 = fileUrls2;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public ArrayList<Supplier> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(ArrayList<Supplier> suppliers) {
        this.suppliers = suppliers;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}

/*
 * Holds one negotiation record's content, creator, record time and supplier name, the before and
 * after record text, and a list of Attachment entries. Every field is set and read through plain
 * accessors, with no checks and no derived values.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * Details of a business negotiation record.
 */
public class RecordDetail {
    private String afterRecord;
    /**
     * The field name beforRecord also fixes the accessor names getBeforRecord and setBeforRecord,
     * so renaming it changes every caller.
     */
    private String beforRecord;
    private String content;
    private String createUser;
    /**
     * Null until setList is called; the setter keeps the caller's list rather than a copy.
     */
    private ArrayList<Attachment> list;
    private String recordTime;
    private String supplierName;

    public String getAfterRecord() {
        return afterRecord;
    }

    public void setAfterRecord(String afterRecord) {
        this.afterRecord = afterRecord;
    }

    public String getBeforRecord() {
        return beforRecord;
    }

    public void setBeforRecord(String beforRecord) {
        this.beforRecord = beforRecord;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public ArrayList<Attachment> getList() {
        return list;
    }

    public void setList(ArrayList<Attachment> list) {
        this.list = list;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}

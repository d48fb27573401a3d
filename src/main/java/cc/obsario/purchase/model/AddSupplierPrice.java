/*
 * Holds an inquiry's send, end and creation dates, its name, its review state and two supplier
 * lists, one for the existing suppliers and one for those being added, on top of whatever Table
 * provides. Every value is stored and returned as given, with no parsing, checks or copying.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * 新增供应商
 */

public class AddSupplierPrice extends Table {

    /**
     * Dates stay as plain strings, so their format is whatever the caller or the parsed data
     * supplies.
     */
    private String sendDate;                //发送日期
    private String endDate;                 //结束日期
    private String createDate;              //创建日期
    private String enquireName;             //询价单名称
    /**
     * The getter hands back this same list object, so changes made to it change this object; it is
     * null until set.
     */
    private ArrayList<Supplier> oldSuppliers; //原供应商
    private ArrayList<Supplier> addSuppliers; //新增供应商

    private String state;  //审核状态

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEnquireName() {
        return enquireName;
    }

    public void setEnquireName(String enquireName) {
        this.enquireName = enquireName;
    }

    public ArrayList<Supplier> getOldSuppliers() {
        return oldSuppliers;
    }

    public void setOldSuppliers(ArrayList<Supplier> oldSuppliers) {
        this.oldSuppliers = oldSuppliers;
    }

    public ArrayList<Supplier> getAddSuppliers() {
        return addSuppliers;
    }

    public void setAddSuppliers(ArrayList<Supplier> addSuppliers) {
        this.addSuppliers = addSuppliers;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

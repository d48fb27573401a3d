/*
 * Plain holder for a bill that adds suppliers: file number and name, project, reason and state,
 * the suppliers listed, and order rows as string maps with a column-name map. Setters store the
 * given references and getters return them, so callers share the same collections. Every field is
 * null until set.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Bill for adding a new supplier.
 */
public class AddSupplier {
    /**
     * A LinkedHashMap keeps insertion order, so iteration yields the columns in the order they
     * were added.
     */
    private LinkedHashMap<String, String> columName;
    private String fileName;
    private String fileNo;
    private ArrayList<Supplier> list;
    /**
     * Each row is a HashMap, whose key iteration order is unspecified, so display order has to
     * come from columName.
     */
    private ArrayList<HashMap<String, String>> orders;
    private String projectName;
    private String reason;
    /**
     * Kept as a raw string; nothing here checks its value.
     */
    private String state;

    public LinkedHashMap<String, String> getColumName() {
        return columName;
    }

    public void setColumName(LinkedHashMap<String, String> columName) {
        this.columName = columName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public ArrayList<Supplier> getList() {
        return list;
    }

    public void setList(ArrayList<Supplier> list) {
        this.list = list;
    }

    public ArrayList<HashMap<String, String>> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<HashMap<String, String>> orders) {
        this.orders = orders;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

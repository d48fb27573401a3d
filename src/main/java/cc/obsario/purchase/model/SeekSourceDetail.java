/*
 * Holds a column-name map, a list of rows and a remark.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Sourcing details.
 */
public class SeekSourceDetail {
    /**
     * A LinkedHashMap iterates in insertion order, while the row maps in list are plain HashMaps
     * with no fixed order, so an ordered column layout has to follow columnName.
     */
    private LinkedHashMap<String, String> columnName;
    private ArrayList<HashMap<String, String>> list;
    private String remark;

    public LinkedHashMap<String, String> getColumnName() {
        return columnName;
    }

    public void setColumnName(LinkedHashMap<String, String> columnName) {
        this.columnName = columnName;
    }

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

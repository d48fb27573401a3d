/*
 * Holds a purchase request's material table: column definitions in columNames and one map per row
 * in list, keyed by column key.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Materials of a purchase request.
 */
public class StockOrderList {
    private ArrayList<ColumName> columNames;
    /**
     * Each map is one row; a key absent from a row makes get return null for that column.
     */
    private ArrayList<HashMap<String, String>> list;

    public ArrayList<ColumName> getColumNames() {
        return columNames;
    }

    public void setColumNames(ArrayList<ColumName> columNames) {
        this.columNames = columNames;
    }

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }
}

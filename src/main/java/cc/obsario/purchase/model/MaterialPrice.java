/*
 * Holds a material's past prices as a table: columName maps keys to column headings and, being a
 * LinkedHashMap, keeps them in insertion order, while list holds the rows.
 */
package cc.obsario.purchase.model;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Past prices of a material.
 */
public class MaterialPrice {
    private LinkedHashMap<String, String> columName;
    private List<SupplierOrderList> list;

    public LinkedHashMap<String, String> getColumName() {
        return columName;
    }

    public void setColumName(LinkedHashMap<String, String> columName) {
        this.columName = columName;
    }

    public List<SupplierOrderList> getList() {
        return list;
    }

    public void setList(List<SupplierOrderList> list) {
        this.list = list;
    }
}

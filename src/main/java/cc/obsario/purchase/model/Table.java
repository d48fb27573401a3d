/*
 * Base data holder for tabular responses, extended by Tender and SupplierAudit, pairing column
 * titles with rows keyed the same way.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A table: column names (key -> title) and rows (key -> value).
 */
public class Table {
    /**
     * LinkedHashMap keeps column keys in insertion order, so columns can be shown in the received
     * order and each row looked up by the same keys.
     */
    @JSONField(name = "columName")
    private LinkedHashMap<String, String> columName;
    private ArrayList<HashMap<String, String>> list;

    public LinkedHashMap<String, String> getColumName() {
        return columName;
    }

    public void setColumName(LinkedHashMap<String, String> columName) {
        this.columName = columName;
    }

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }
}

/*
 * Holds one bid package's quote table: the package name, the column names under columName and the
 * rows under suppZbmxs. The column map is a LinkedHashMap, so its keys keep the order in which
 * they were parsed. Each row is an unordered HashMap, so its cells are read by key.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 报价单列表，用于比价界面
 */
public class BidReport {

    private String packName;
    @JSONField(name = "columName")
    private LinkedHashMap<String, String> columName;
    @JSONField(name = "suppZbmxs")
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

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}

/*
 * Holds one comparison table: the bqName string, the column names under columName and the rows
 * under hzmxs. Column keys keep their parsed order through the LinkedHashMap. Each row is a
 * HashMap with no order, so its cells are read by key.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 比价表，用于比价界面
 */
public class BidSupplier {

    private String bqName;
    @JSONField(name = "columName")
    private LinkedHashMap<String, String> columName;
    @JSONField(name = "hzmxs")
    private ArrayList<HashMap<String, String>> list;


    public String getBqName() {
        return bqName;
    }

    public void setBqName(String bqName) {
        this.bqName = bqName;
    }

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }

    public LinkedHashMap<String, String> getColumName() {
        return columName;
    }

    public void setColumName(LinkedHashMap<String, String> columName) {
        this.columName = columName;
    }
}

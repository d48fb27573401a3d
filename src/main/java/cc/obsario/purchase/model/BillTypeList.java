/*
 * Receives the JSON array billTypeList as an ArrayList of BillType; the annotation maps that key
 * onto list.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class BillTypeList {
    @JSONField(name = "billTypeList")
    private ArrayList<BillType> list;

    public ArrayList<BillType> getList() {
        return list;
    }

    public void setList(ArrayList<BillType> list) {
        this.list = list;
    }
}

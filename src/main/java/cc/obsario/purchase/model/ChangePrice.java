/*
 * Receives the JSON array bidpacks as an ArrayList of ChangePriceList entries; the annotation maps
 * that key onto list.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ChangePrice {
    @JSONField(name = "bidpacks")
    private ArrayList<ChangePriceList> list;

    public ArrayList<ChangePriceList> getList() {
        return list;
    }

    public void setList(ArrayList<ChangePriceList> list) {
        this.list = list;
    }
}

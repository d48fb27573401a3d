/*
 * Pairs a bid package's name with its supplier entries, which arrive in JSON under the suppliers
 * key and are read in code through getList.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 从标包列表获得
 */
public class BidList {

    private String bidPackName;
    @JSONField(name = "suppliers")
    private ArrayList<ECSupplier> list;

    public String getBidPackName() {
        return bidPackName;
    }

    public void setBidPackName(String bidPackName) {
        this.bidPackName = bidPackName;
    }

    public ArrayList<ECSupplier> getList() {
        return list;
    }

    public void setList(ArrayList<ECSupplier> list) {
        this.list = list;
    }
}

/*
 * Groups footprint entries under one date string. The entries are decoded as PurchaseInFootprint
 * from the JSON key "products".
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 采购足迹组模型
 */
public class PurchaseFootprintGroup {
    @JSONField(name = "date")
    private String date;
    /**
     * Read from the key "products" even though it holds PurchaseInFootprint entries. It stays null
     * when the key is absent.
     */
    @JSONField(name = "products")
    private ArrayList<PurchaseInFootprint> purchases;

    public ArrayList<PurchaseInFootprint> getPurchases() {
        return purchases;
    }

    public void setPurchases(ArrayList<PurchaseInFootprint> purchases) {
        this.purchases = purchases;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

/*
 * Pairs one date string with the deliveries listed under it; the list is held by reference, so
 * callers that edit the returned list change this group.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * Deliveries to sign for, grouped by date.
 */
public class DeliverGoodsGroup {
    private String date;
    private ArrayList<DeliverGoods> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<DeliverGoods> getList() {
        return list;
    }

    public void setList(ArrayList<DeliverGoods> list) {
        this.list = list;
    }
}

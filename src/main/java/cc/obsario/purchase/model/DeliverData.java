/*
 * Wraps one ArrayList of DeliverGoodsGroup objects. setList stores the caller's list, and getList
 * returns that same list, which is null until set.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * List of deliveries to sign for.
 */
public class DeliverData {
    private ArrayList<DeliverGoodsGroup> list;

    public ArrayList<DeliverGoodsGroup> getList() {
        return list;
    }

    public void setList(ArrayList<DeliverGoodsGroup> list) {
        this.list = list;
    }
}

/*
 * Wraps a single ArrayList of Tender objects; the list is held by reference and is null until
 * setList is called.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * Material in a tender.
 */
public class BidMaterialInfo {
    private ArrayList<Tender> list;

    public ArrayList<Tender> getList() {
        return list;
    }

    public void setList(ArrayList<Tender> list) {
        this.list = list;
    }
}

/*
 * Pairs a package name with the ArrayList of Supplier objects under it. Both fields are only set
 * and read, and the list is kept by reference.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * A bid package and its suppliers.
 */
public class BidPacks {
    private ArrayList<Supplier> list;
    private String packName;

    public ArrayList<Supplier> getList() {
        return list;
    }

    public void setList(ArrayList<Supplier> list) {
        this.list = list;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}

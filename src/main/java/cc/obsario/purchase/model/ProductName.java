/*
 * Holds rows of string-to-string HashMaps in one list field, exposed through a plain getter and
 * setter.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List of material names.
 */
public class ProductName {
    private ArrayList<HashMap<String, String>> list;

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }
}

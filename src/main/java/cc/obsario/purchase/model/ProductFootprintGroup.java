/*
 * Pairs one date string with a list of Product objects; the setter keeps the caller's list as
 * given, and both fields are null until set.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * Product footprints grouped by date.
 */
public class ProductFootprintGroup {
    private String date;
    private ArrayList<Product> products;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}

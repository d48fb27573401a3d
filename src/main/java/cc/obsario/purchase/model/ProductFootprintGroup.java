package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * 按日期分组的产品足迹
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

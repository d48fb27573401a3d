/*
 * Data holder for one shop entry in a list, carrying its seller identity, name, logo and products,
 * filled by fastjson from JSON.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * An item in the shop list.
 */
public class ShopInList {
    /**
     * fastjson reads and writes this field under the JSON key sellerId rather than id, so renaming
     * the Java field does not change the wire format.
     */
    @JSONField(name = "sellerId")
    private int id;
    /**
     * Likewise mapped to the JSON key sellerName.
     */
    @JSONField(name = "sellerName")
    private String name;
    private String logo;
    private ArrayList<Product> products;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}

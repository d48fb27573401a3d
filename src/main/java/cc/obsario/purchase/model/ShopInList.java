package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 店铺列表项
 */
public class ShopInList {
    @JSONField(name = "sellerId")
    private int id;//商铺id
    @JSONField(name = "sellerName")
    private String name;//商铺名称
    private String logo;//商铺标志
    private ArrayList<Product> products;//店内产品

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

/*
 * Wraps a product detail response: the picture list, a nested Product decoded with Product's own
 * key mappings, and the collected flag.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ProductDetailResult {

    @JSONField(name = "picList")
    private ArrayList<String> picList;
    @JSONField(name = "product")
    private Product product;
    /**
     * Read from the key "isCollect", and false when that key is absent. Its accessors are
     * isCollected and setCollected.
     */
    @JSONField(name = "isCollect")
    private boolean isCollected;

    public ArrayList<String> getPicList() {
        return picList;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }
}

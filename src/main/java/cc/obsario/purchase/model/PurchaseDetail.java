/*
 * Wraps a purchase detail response: the nested Purchase under "zcnews", an image prefix under
 * "imagePrefix", and the product entries under "zcnewsProductList". The accessors pass values
 * through unchanged.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PurchaseDetail {
    @JSONField(name = "zcnews")
    private Purchase purchase;
    /**
     * The prefix is kept separate from the product entries, exactly as received.
     */
    @JSONField(name = "imagePrefix")
    private String picturePrefix;
    @JSONField(name = "zcnewsProductList")
    private ArrayList<PurchaseProduct> purchaseProductList;

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public String getPicturePrefix() {
        return picturePrefix;
    }

    public void setPicturePrefix(String picturePrefix) {
        this.picturePrefix = picturePrefix;
    }

    public ArrayList<PurchaseProduct> getPurchaseProductList() {
        return purchaseProductList;
    }

    public void setPurchaseProductList(ArrayList<PurchaseProduct> purchaseProductList) {
        this.purchaseProductList = purchaseProductList;
    }
}

/*
 * Holds one parsed quote response: fastjson fills a PurchaseProduct, a prefix string and a list of
 * PurchaseQuote entries from JSON keys whose names differ from the Java fields.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PurchaseQuoteResult {
    /**
     * The JSON keys (zcnewsProduct, imagePrefix, reqlist) are fixed by these annotations, so the
     * fields can be renamed freely but the key strings must match the payload.
     */
    @JSONField(name = "zcnewsProduct")
    private PurchaseProduct purchaseProduct;
    @JSONField(name = "imagePrefix")
    private String picturePrefix;
    @JSONField(name = "reqlist")
    private ArrayList<PurchaseQuote> purchaseQuoteList;

    public PurchaseProduct getPurchaseProduct() {
        return purchaseProduct;
    }

    public void setPurchaseProduct(PurchaseProduct purchaseProduct) {
        this.purchaseProduct = purchaseProduct;
    }

    public String getPicturePrefix() {
        return picturePrefix;
    }

    public void setPicturePrefix(String picturePrefix) {
        this.picturePrefix = picturePrefix;
    }

    public ArrayList<PurchaseQuote> getPurchaseQuoteList() {
        return purchaseQuoteList;
    }

    public void setPurchaseQuoteList(ArrayList<PurchaseQuote> purchaseQuoteList) {
        this.purchaseQuoteList = purchaseQuoteList;
    }

}

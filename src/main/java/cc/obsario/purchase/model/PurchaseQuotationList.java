/*
 * Wraps a quotation list response: the entries under "zcnewsRepsVOList" and an image prefix under
 * "imagePath". PurchaseDetail reads its prefix from a different key, "imagePrefix".
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PurchaseQuotationList {
    /**
     * Its accessors drop the "m" prefix. The field stays null when the key is absent.
     */
    @JSONField(name = "zcnewsRepsVOList")
    private ArrayList<PurchaseQuotation> mPurchaseQuotationList;
    @JSONField(name = "imagePath")
    private String picturePrefix;

    public String getPicturePrefix() {
        return picturePrefix;
    }

    public void setPicturePrefix(String picturePrefix) {
        this.picturePrefix = picturePrefix;
    }

    public ArrayList<PurchaseQuotation> getPurchaseQuotationList() {
        return mPurchaseQuotationList;
    }

    public void setPurchaseQuotationList(ArrayList<PurchaseQuotation> purchaseQuotationList) {
        this.mPurchaseQuotationList = purchaseQuotationList;
    }
}

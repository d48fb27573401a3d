/*
 * Adds the buyer name, read from the key "purName", and headerId, bound by its property name, to
 * the inquiry fields inherited from PurchaseInquiry.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PurchaseInquirySupplier extends PurchaseInquiry {
    @JSONField(name = "purName")
    private String buyerName;// 买方名字
    /**
     * An int, so it reads 0 when absent.
     */
    private int headerId;

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}

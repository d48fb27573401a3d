/*
 * Holds one inquiry row decoded by fastjson, with renamed keys: espId to inquiryProductId,
 * productLeadMiddle to picture, sheetSn to number and count to purchaseQuantity.
 * PurchaseInquirySupplier extends it, and the accessors pass values through unchanged.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PurchaseInquiry {

    @JSONField(name = "id")
    private int id;
    @JSONField(name = "espId")
    private int inquiryProductId;
    @JSONField(name = "productLeadMiddle")
    private String picture;
    @JSONField(name = "productName")
    private String productName;
    @JSONField(name = "expiryDate")
    private String expiryDate;
    /**
     * A String taken from "sheetSn", not a quantity. The quantity is purchaseQuantity, read from
     * "count".
     */
    @JSONField(name = "sheetSn")
    private String number;
    /**
     * An int, so it reads 0 when "count" is absent.
     */
    @JSONField(name = "count")
    private int purchaseQuantity;
    /**
     * Kept as an unparsed string, so it shows exactly as received.
     */
    @JSONField(name = "price")
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInquiryProductId() {
        return inquiryProductId;
    }

    public void setInquiryProductId(int inquiryProductId) {
        this.inquiryProductId = inquiryProductId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public void setPurchaseQuantity(int purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

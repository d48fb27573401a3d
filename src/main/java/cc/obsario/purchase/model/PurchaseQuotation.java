/*
 * Holds one quotation line: buyer and quote ids as ints, plus delivery date, picture link, price,
 * product code, product name, quantity and unit as strings. There are two constructors, an empty
 * one and one that sets only the two ids.
 */
package cc.obsario.purchase.model;

public class PurchaseQuotation {
    private int buyerId;
    private String deliveryDate;
    private String pictureUrl;
    /**
     * Price is text here, so any number parsing or rounding is up to the caller.
     */
    private String price;
    private String productCode;
    private String productName;
    private int purchaseQuoteId;
    private String quantity;
    private String unit;

    /**
     * Sets only the two ids and leaves every string field null until its setter runs. For example,
     * new PurchaseQuotation(5, 9) gives purchaseQuoteId 5, buyerId 9 and a null price.
     */
    public PurchaseQuotation(int purchaseQuoteId, int buyerId) {
        this.purchaseQuoteId = purchaseQuoteId;
        this.buyerId = buyerId;
    }

    /**
     * Leaves both ids at 0 and every string field null.
     */
    public PurchaseQuotation() {
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPurchaseQuoteId() {
        return purchaseQuoteId;
    }

    public void setPurchaseQuoteId(int purchaseQuoteId) {
        this.purchaseQuoteId = purchaseQuoteId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

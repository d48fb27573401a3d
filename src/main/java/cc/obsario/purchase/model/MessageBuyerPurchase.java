/*
 * Entity for a buyer-side purchase order message, persisted through MessageBuyerPurchaseDao. It
 * links a user to a purchase and a product by int ids and carries the purchase number, text, a
 * product picture address, a time and a read flag. The class only stores these values and checks
 * none of them.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * Purchase order message (buyer side).
 */
public class MessageBuyerPurchase {

    /**
     * Null before insert; the DAO fills it with the new row id afterwards.
     */
    private Long id;
    private int userId;
    /**
     * purchaseId and productId are ints, so an unset value is 0 and their columns are NOT NULL,
     * unlike the nullable purchaseNumber string.
     */
    private int purchaseId;
    private int productId;
    private String purchaseNumber;
    private String content;
    private String productPictureUrl;
    private Date date;
    /**
     * False until set; stored as 0 or 1.
     */
    private boolean isRead;

    public MessageBuyerPurchase() {
    }

    /**
     * The arguments follow the table's column order, which readEntity uses to pass cursor values
     * in a single call.
     */
    public MessageBuyerPurchase(Long id, int userId, int purchaseId, int productId, String purchaseNumber, String content, String productPictureUrl, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.purchaseId = purchaseId;
        this.productId = productId;
        this.purchaseNumber = purchaseNumber;
        this.content = content;
        this.productPictureUrl = productPictureUrl;
        this.date = date;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProductPictureUrl() {
        return productPictureUrl;
    }

    public void setProductPictureUrl(String productPictureUrl) {
        this.productPictureUrl = productPictureUrl;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

}

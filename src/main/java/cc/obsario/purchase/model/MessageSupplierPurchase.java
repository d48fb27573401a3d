/*
 * Entity for one supplier purchase message, stored as a table row by MessageSupplierPurchaseDao.
 * The DAO builds instances through the full constructor when it reads a cursor, and reads them
 * back through the getters when it binds insert or update statements.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * Purchase order message (supplier side).
 */
public class MessageSupplierPurchase {

    /**
     * Boxed so it can be null: a null id means the row is not stored yet, and the DAO sets it to
     * the generated row id after insert.
     */
    private Long id;
    private int userId;
    private int buyerId;
    private String purchaseNumber;
    private int purchaseQuoteId;
    private String content;
    private String productPictureUrl;
    /**
     * Persisted as epoch milliseconds via getTime(); a null date is stored as SQL NULL and read
     * back as null.
     */
    private Date date;
    private boolean isRead;

    public MessageSupplierPurchase() {
    }

    /**
     * Parameter order matches the column order 0 to 8 that MessageSupplierPurchaseDao.readEntity
     * passes in, so reordering the parameters here breaks loading.
     */
    public MessageSupplierPurchase(Long id, int userId, int buyerId, String purchaseNumber, int purchaseQuoteId, String content, String productPictureUrl, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.buyerId = buyerId;
        this.purchaseNumber = purchaseNumber;
        this.purchaseQuoteId = purchaseQuoteId;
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

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public int getPurchaseQuoteId() {
        return purchaseQuoteId;
    }

    public void setPurchaseQuoteId(int purchaseQuoteId) {
        this.purchaseQuoteId = purchaseQuoteId;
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

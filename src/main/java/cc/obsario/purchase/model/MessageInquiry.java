/*
 * Holds one inquiry message as plain fields that MessageInquiryDao fills from a table row and
 * reads back when saving. The seven-argument constructor takes its values in the same order as the
 * table's columns, because the DAO calls it straight from a cursor. No setter checks its input, so
 * null text or dates pass through and are stored as database NULL.
 */
package cc.obsario.purchase.model;

import java.util.Date;

public class MessageInquiry {

    /**
     * Null until the object is inserted. The DAO then writes the generated row id back here, and
     * until that happens a null id means the object has no key.
     */
    private Long id;
    private int userId;
    private String inquiryNumber;
    private String content;
    private String productPictureUrl;
    /**
     * Saved as its millisecond value, so it survives a save and reload exactly; null stays null.
     */
    private Date date;
    /**
     * Saved as 1 or 0. Any nonzero stored value reads back as true.
     */
    private boolean isRead;

    public MessageInquiry() {
    }

    public MessageInquiry(Long id, int userId, String inquiryNumber, String content, String productPictureUrl, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.inquiryNumber = inquiryNumber;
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

    public String getInquiryNumber() {
        return inquiryNumber;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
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

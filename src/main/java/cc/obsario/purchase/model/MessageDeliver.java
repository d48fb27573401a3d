/*
 * Holds one delivery notice for a user as a plain mutable bean, which MessageDeliverDao reads from
 * and writes to the MESSAGE_DELIVER table. The id stays null until the row is inserted, and then
 * the DAO sets it to the new row id. Each other field maps to one column, in the order the DAO's
 * Properties list them.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * Delivery notice: type 13 contract arrival, 14 delayed shipping, 15 arrival receipt, 16 delayed
 * shipping receipt.
 */
public class MessageDeliver {

    /**
     * Boxed so that null can mean the notice has not been stored yet; inserting with a null id
     * lets SQLite assign one.
     */
    private Long id;
    /**
     * Primitive, so it is never null and defaults to 0, which matches the NOT NULL USER_ID column.
     */
    private int userId;
    private String invoiceId;
    private String orderNo;
    private String type;
    private String content;
    /**
     * Kept in the table as milliseconds since the epoch, so any precision below a millisecond is
     * lost.
     */
    private Date date;
    /**
     * Stored as 1 or 0; the accessors are named getIsRead and setIsRead, and the DAO calls them by
     * those names.
     */
    private boolean isRead;

    /**
     * Leaves every field at its default: null references, userId 0 and isRead false.
     */
    public MessageDeliver() {
    }

    public MessageDeliver(Long id, int userId, String invoiceId, String orderNo, String type, String content, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.invoiceId = invoiceId;
        this.orderNo = orderNo;
        this.type = type;
        this.content = content;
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

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

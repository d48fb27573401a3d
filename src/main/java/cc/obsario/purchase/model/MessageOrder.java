/*
 * Holds one order message as plain fields that MessageOrderDao fills from a table row and reads
 * back when saving. The six-argument constructor follows the table's column order, because the DAO
 * builds objects from a cursor with it. userId is a primitive int and defaults to 0, while
 * orderNo, content and date may be null and are then stored as NULL.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * Order message: waiting to ship, waiting to be received.
 */
public class MessageOrder {

    /**
     * Null until inserted. The DAO then stores the generated row id here, and a null id marks an
     * unsaved object.
     */
    private Long id;
    private int userId;
    private String orderNo;
    private String content;
    /**
     * Stored as milliseconds, so it round-trips exactly.
     */
    private Date date;
    private boolean isRead;

    public MessageOrder() {
    }

    public MessageOrder(Long id, int userId, String orderNo, String content, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.orderNo = orderNo;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

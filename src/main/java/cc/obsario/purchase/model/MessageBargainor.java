/*
 * Entity for a reminder such as a bargaining request, persisted through MessageBargainorDao. The
 * DAO builds instances with the full constructor when reading rows and uses the setters when
 * refreshing one. Bill and stock details are kept as free strings, so this class checks no value.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * Reminders such as bargaining requests.
 */
public class MessageBargainor {

    /**
     * Null until the row is inserted, after which the DAO sets it to the new row id.
     */
    private Long id;
    /**
     * A primitive, so it is 0 when unset, and its column is NOT NULL.
     */
    private int userId;
    private String billId;
    private String billType;
    private String stockType;
    private String type;
    private String title;
    private String content;
    private Date date;
    /**
     * False for a new instance; the DAO stores it as 0 or 1.
     */
    private boolean isRead;

    public MessageBargainor() {
    }

    /**
     * The argument order follows the table's column order, which readEntity relies on when it
     * passes cursor values straight in.
     */
    public MessageBargainor(Long id, int userId, String billId, String billType, String stockType, String type, String title, String content, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.billId = billId;
        this.billType = billType;
        this.stockType = stockType;
        this.type = type;
        this.title = title;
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

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

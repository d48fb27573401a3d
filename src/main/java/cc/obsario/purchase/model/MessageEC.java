/*
 * Holds one contract message for a user as a plain mutable bean, which MessageECDao stores in the
 * MESSAGE_EC table. billId and billType point at the bill the message concerns, title and content
 * carry its text, and isRead is kept as a 1 or 0 column. The id is null until insert, when the DAO
 * writes the row id into it.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * Contract (pending) message.
 */
public class MessageEC {

    /**
     * Null until stored; MessageECDao fills it with the row id on insert.
     */
    private Long id;
    /**
     * Primitive, so it defaults to 0 and can never be null, matching the NOT NULL USER_ID column.
     */
    private int userId;
    private String billId;
    private String billType;
    private String title;
    private String content;
    /**
     * Persisted as epoch milliseconds, so a value read back has millisecond precision only.
     */
    private Date date;
    /**
     * The DAO writes true as 1 and reads any non-zero value back as true.
     */
    private boolean isRead;

    /**
     * Every field starts at its default, so a bean built here and inserted unchanged stores userId
     * 0, isRead false and NULL everywhere else.
     */
    public MessageEC() {
    }

    public MessageEC(Long id, int userId, String billId, String billType, String title, String content, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.billId = billId;
        this.billType = billType;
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

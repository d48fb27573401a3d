/*
 * Holds one mail message as plain fields that MessageMailDao fills from a table row and reads when
 * saving. The eight-argument constructor follows the table's column order, because the DAO builds
 * objects straight from a cursor with it. The three int identifiers can never be null and default
 * to 0 when not set. The text fields and date may be null and are then stored as database NULL.
 */
package cc.obsario.purchase.model;

import java.util.Date;

public class MessageMail {

    /**
     * Null until inserted. The DAO then stores the generated row id here, and a null id means no
     * key yet.
     */
    private Long id;
    private int userId;
    private int noticeId;
    private int receiverId;
    private String sender;
    private String mailContent;
    /**
     * Persisted as milliseconds, so a reload gives back an equal Date; null is kept as NULL.
     */
    private Date date;
    /**
     * Persisted as 1 or 0. On reading, any nonzero value counts as true.
     */
    private boolean isRead;

    public MessageMail() {
    }

    public MessageMail(Long id, int userId, int noticeId, int receiverId, String sender, String mailContent, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.noticeId = noticeId;
        this.receiverId = receiverId;
        this.sender = sender;
        this.mailContent = mailContent;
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

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMailContent() {
        return mailContent;
    }

    public void setMailContent(String mailContent) {
        this.mailContent = mailContent;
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

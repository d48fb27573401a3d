/*
 * Entity for one system message row, loaded and saved by MessageSystemDao through the full
 * constructor and the getters and setters.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * System announcement message.
 */
public class MessageSystem {

    /**
     * Null until the entity is inserted; MessageSystemDao then sets it to the generated row id.
     */
    private Long id;
    private int userId;
    private String title;
    private String content;
    /**
     * Kept in the table as epoch milliseconds, or NULL when unset.
     */
    private Date date;
    private boolean isRead;

    public MessageSystem() {
    }

    /**
     * Argument order follows the columns 0 to 5 that MessageSystemDao.readEntity reads: id,
     * userId, title, content, date, isRead.
     */
    public MessageSystem(Long id, int userId, String title, String content, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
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

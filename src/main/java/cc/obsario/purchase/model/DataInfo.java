/*
 * Entity row for the DATA_INFO table that DataInfoDao reads and writes: a Long id, a bill id, a
 * user name, an int type and a content string.
 */
package cc.obsario.purchase.model;

/**
 * Quote draft: content saved per bill, user name and type.
 */
public class DataInfo {

    /**
     * id is a Long rather than a long so a new object can have a null id. DataInfoDao leaves a
     * null id unbound on insert and then stores the new row id here.
     */
    private Long id;
    private String billId;
    private String username;
    /**
     * type maps to a NOT NULL column, so it is always written, as 0 if never set.
     */
    private int type;
    private String content;

    public DataInfo() {
    }

    public DataInfo(Long id, String billId, String username, int type, String content) {
        this.id = id;
        this.billId = billId;
        this.username = username;
        this.type = type;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

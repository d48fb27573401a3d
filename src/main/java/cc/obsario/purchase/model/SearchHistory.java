/*
 * Stores one saved search: user id, insert time, search key, type and state, plus a nullable Long
 * id that SearchHistoryDao maps to the _id primary key. The six-argument constructor is the one
 * the DAO calls when it reads a row.
 */
package cc.obsario.purchase.model;

public class SearchHistory {

    /**
     * A boxed Long so it can be null. The DAO treats a null id as not yet inserted and fills it in
     * with the row id after the insert.
     */
    private Long id;
    private int userId;
    private long insertTime;
    private String key;
    private String type;
    private String state;

    public SearchHistory() {
    }

    /**
     * Leaves id and state null, so inserting an entry built this way lets SQLite choose the id.
     */
    public SearchHistory(int userId, long insertTime, String key, String type) {
        this.userId = userId;
        this.insertTime = insertTime;
        this.key = key;
        this.type = type;
    }

    public SearchHistory(int userId, long insertTime, String key, String type, String state) {
        this(userId, insertTime, key, type);
        this.state = state;
    }

    public SearchHistory(Long id, int userId, long insertTime, String key, String type, String state) {
        this.id = id;
        this.userId = userId;
        this.insertTime = insertTime;
        this.key = key;
        this.type = type;
        this.state = state;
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

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}

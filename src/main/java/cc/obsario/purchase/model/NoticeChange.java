/*
 * Plain holder for one change record: a date string, content text and an int type, each with a
 * getter and setter and no validation.
 */
package cc.obsario.purchase.model;

public class NoticeChange {
    private String changedate;
    private String content;
    private int type;

    public String getChangedate() {
        return changedate;
    }

    public void setChangedate(String changedate) {
        this.changedate = changedate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

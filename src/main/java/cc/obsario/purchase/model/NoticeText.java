/*
 * Groups notice data: name, content, an end date string, two ints named has and type, a list of
 * NoticeChange entries and a list of Attachment objects. All fields start as null or 0 and change
 * only through the setters.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class NoticeText {
    /**
     * Both list setters keep the caller's list, so later changes to it show through the getters;
     * an unset list is null, not empty.
     */
    private ArrayList<NoticeChange> changeList;
    private String content;
    private String enddate;
    private int has;
    private ArrayList<Attachment> list;
    private String noticeName;
    private int type;

    public ArrayList<NoticeChange> getChangeList() {
        return changeList;
    }

    public void setChangeList(ArrayList<NoticeChange> changeList) {
        this.changeList = changeList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getHas() {
        return has;
    }

    public void setHas(int has) {
        this.has = has;
    }

    public ArrayList<Attachment> getList() {
        return list;
    }

    public void setList(ArrayList<Attachment> list) {
        this.list = list;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

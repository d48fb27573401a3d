/*
 * Holds one clarification entry: text content, a date kept as a string, an int type and a list of
 * Attachment objects.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * One question or answer in a clarification.
 */
public class MyClarification {
    private String content;
    private String date;
    private ArrayList<Attachment> list;
    private int type;

    /**
     * Arguments arrive in the order date, list, type, content, which differs from the field order;
     * the list is stored by reference, not copied.
     */
    public MyClarification(String date, ArrayList<Attachment> list, int type, String content) {
        this.date = date;
        this.list = list;
        this.type = type;
        this.content = content;
    }

    public MyClarification() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<Attachment> getList() {
        return list;
    }

    public void setList(ArrayList<Attachment> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

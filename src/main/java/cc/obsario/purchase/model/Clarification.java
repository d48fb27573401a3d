/*
 * Holds one question and its answer, with their dates and two attachment lists, as mapped from
 * JSON by fastjson. The key fileUrls fills list and the key fileUrls_ fills list1, so the two
 * lists are read independently and either may be null. Other fields take JSON keys that match
 * their own names.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class Clarification {
    private String dayiId;
    /**
     * 类型
     */
    private int type;
    private String qus;
    private String ans;
    /**
     * ifsalf and type are primitives, so when absent from the JSON they read as false and 0 rather
     * than null.
     */
    private boolean ifsalf;

    @JSONField(name = "fileUrls")
    private ArrayList<Attachment> list;

    //提问日期
    private String quizdate;
    //回复日期
    private String replydate;

    /**
     * The trailing underscore in the key is what separates this list from list; both hold
     * Attachment items.
     */
    @JSONField(name = "fileUrls_")
    private ArrayList<Attachment> list1;

    public String getDayiId() {
        return dayiId;
    }

    public void setDayiId(String dayiId) {
        this.dayiId = dayiId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQus() {
        return qus;
    }

    public void setQus(String qus) {
        this.qus = qus;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public boolean isIfsalf() {
        return ifsalf;
    }

    public void setIfsalf(boolean ifsalf) {
        this.ifsalf = ifsalf;
    }

    public ArrayList<Attachment> getList() {
        return list;
    }

    public void setList(ArrayList<Attachment> list) {
        this.list = list;
    }

    public String getQuizdate() {
        return quizdate;
    }

    public void setQuizdate(String quizdate) {
        this.quizdate = quizdate;
    }

    public String getReplydate() {
        return replydate;
    }

    public void setReplydate(String replydate) {
        this.replydate = replydate;
    }

    public ArrayList<Attachment> getList1() {
        return list1;
    }

    public void setList1(ArrayList<Attachment> list1) {
        this.list1 = list1;
    }
}

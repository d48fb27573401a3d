/*
 * Plain holder for one approval entry: when and by whom it was made, the comment text, a phone
 * number, the result and attached files. It is not Parcelable, and all fields stay null until set.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * An approval comment.
 */
public class Approved {
    /**
     * Kept as a string, so this class neither parses nor checks any time format.
     */
    private String approvedTime;
    private String approvedUserName;
    private String content;
    /**
     * Holds Attachment objects rather than plain strings.
     */
    private ArrayList<Attachment> fileUrls;
    private String phone;
    /**
     * Raw string; this class gives it no fixed set of values.
     */
    private String result;

    public String getApprovedTime() {
        return approvedTime;
    }

    public void setApprovedTime(String approvedTime) {
        this.approvedTime = approvedTime;
    }

    public String getApprovedUserName() {
        return approvedUserName;
    }

    public void setApprovedUserName(String approvedUserName) {
        this.approvedUserName = approvedUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

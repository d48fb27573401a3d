/*
 * Plain data holder for one tender alteration: text, creation date, document name and number,
 * attachments, reason and state, all kept as received with no parsing or checks.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class TenderAlterationInfo {
    private String context;
    /**
     * A string, not a date, so its format is not checked here.
     */
    private String createDate;
    private String fileName;
    private String fileNo;
    /**
     * Attachment list held by reference; null until set.
     */
    private ArrayList<Attachment> fileUrls;
    private String reason;
    /**
     * Kept as text, so state values are compared as strings by whoever reads them.
     */
    private String state;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

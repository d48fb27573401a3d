/*
 * Plain data holder for one sent in-app notice: every field is set and read through its setter and
 * getter, with no validation, defaults or derived values, so any field, including the attachment
 * list, stays null until its setter runs.
 */
package cc.obsario.purchase.model;

import java.util.List;

/**
 * An in-app message that was sent.
 */
public class SendNotice {
    /**
     * The list is stored by reference, not copied, so changes the caller makes to it after
     * setAttachs show through getAttachs.
     */
    private List<Attachment> attachs;
    private String content;
    private String noticeId;
    private String pid;
    private String receiver;
    private String receiverCode;
    private String subject;

    public List<Attachment> getAttachs() {
        return attachs;
    }

    public void setAttachs(List<Attachment> attachs) {
        this.attachs = attachs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}

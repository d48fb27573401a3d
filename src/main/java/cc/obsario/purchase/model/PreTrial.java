/*
 * List row data for one pre-check entry: notice id and name, company name, an end date as a
 * string, and two int values, ispass and status.
 */
package cc.obsario.purchase.model;

/**
 * Pre-check (product pre-acceptance) list item.
 */
public class PreTrial {
    private String noticeId;
    private String noticeName;
    private String compName;
    /**
     * The end date is kept as unparsed text; no date checks are made.
     */
    private String enddate;
    /**
     * Both ints default to 0 when their setter is never called, so 0 cannot be told apart from
     * unset.
     */
    private int ispass;
    private int status;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

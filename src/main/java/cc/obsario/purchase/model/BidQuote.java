/*
 * Data holder for one quote list entry: bid name and number, company name, end date, pack id and
 * name, and an int status. Each value is held as given, with a matching getter and setter.
 */
package cc.obsario.purchase.model;

/**
 * An item in the quote list.
 */
public class BidQuote {
    private String bidName;
    private String bidNo;
    private String compName;
    /**
     * The end date stays a plain string; nothing here parses or compares it.
     */
    private String enddate;
    private String packId;
    private String packName;
    /**
     * status is a primitive int, so a quote whose status was never set reports 0.
     */
    private int status;

    public String getBidName() {
        return bidName;
    }

    public void setBidName(String bidName) {
        this.bidName = bidName;
    }

    public String getBidNo() {
        return bidNo;
    }

    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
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

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Data holder for a bid notice that extends Table. It adds bid name and number, company and
 * supplier names, start and end date strings, status and type codes, and the strbidpacks array,
 * each with a plain getter and setter.
 */
package cc.obsario.purchase.model;

/**
 * Notice that a bid won or lost.
 */
public class BidNotify extends Table {
    private String bidName;
    private String bidNo;
    private String compName;
    /**
     * Both dates are kept as unparsed strings, and no format is checked here.
     */
    private String enddate;
    private String startdate;
    /**
     * status and type are primitive ints, so an unset value reads as 0.
     */
    private int status;
    /**
     * The array is stored and returned as the same object, so changing an element through
     * getStrbidpacks changes this notice.
     */
    private String[] strbidpacks;
    private String suppname;
    private int type;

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

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String[] getStrbidpacks() {
        return strbidpacks;
    }

    public void setStrbidpacks(String[] strbidpacks) {
        this.strbidpacks = strbidpacks;
    }

    public String getSuppname() {
        return suppname;
    }

    public void setSuppname(String suppname) {
        this.suppname = suppname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

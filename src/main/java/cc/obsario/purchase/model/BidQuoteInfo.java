/*
 * Data holder for the details of one quote. It holds bid name and number, company name, contract,
 * deposit amount, end date, place and remark as strings, plus the bsyq, jsfs, pbbf and ysfs
 * strings. It also holds an ArrayList of Attachment objects and the ints status, type and
 * yibaojia. Every field is only stored by its setter and returned by its getter, with no checks or
 * conversions.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class BidQuoteInfo {
    private String bidName;
    private String bidNo;
    private String bsyq;
    private String compName;
    private String contract;
    /**
     * The deposit amount is a String, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String depositmoney;
    /**
     * The end date is kept exactly as received, with no format applied here.
     */
    private String enddate;
    private String jsfs;
    /**
     * setList keeps the caller's list, and getList hands back that same object, so edits through
     * either side show up in both.
     */
    private ArrayList<Attachment> list;
    private String pbbf;
    private String place;
    private String remark;
    /**
     * status, type and yibaojia are primitive ints and read as 0 until set.
     */
    private int status;
    private int type;
    private int yibaojia;
    private String ysfs;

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

    public String getBsyq() {
        return bsyq;
    }

    public void setBsyq(String bsyq) {
        this.bsyq = bsyq;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getDepositmoney() {
        return depositmoney;
    }

    public void setDepositmoney(String depositmoney) {
        this.depositmoney = depositmoney;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getJsfs() {
        return jsfs;
    }

    public void setJsfs(String jsfs) {
        this.jsfs = jsfs;
    }

    public ArrayList<Attachment> getList() {
        return list;
    }

    public void setList(ArrayList<Attachment> list) {
        this.list = list;
    }

    public String getPbbf() {
        return pbbf;
    }

    public void setPbbf(String pbbf) {
        this.pbbf = pbbf;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYibaojia() {
        return yibaojia;
    }

    public void setYibaojia(int yibaojia) {
        this.yibaojia = yibaojia;
    }

    public String getYsfs() {
        return ysfs;
    }

    public void setYsfs(String ysfs) {
        this.ysfs = ysfs;
    }
}

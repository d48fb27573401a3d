/*
 * Bean for one row of an inquiry-price list: name, order count, company, end date, bill id and
 * amount as strings, plus an int type. The only behavior is getAmount, which replaces a null or
 * empty amount with an empty string. Every other getter returns the stored value unchanged.
 */
package cc.obsario.purchase.model;

import android.text.TextUtils;

/**
 * 询价单列表数据对象
 */
public class InquirePrice {
    private String enqName;
    private String ordersnum;
    private String compName;
    /**
     * A primitive int that stays 0 until it is set.
     */
    private int type;
    private String enddate;
    private String billid;
    private String amount;

    public String getEnqName() {
        return enqName;
    }

    public void setEnqName(String enqName) {
        this.enqName = enqName;
    }

    public String getOrdersnum() {
        return ordersnum;
    }

    public void setOrdersnum(String ordersnum) {
        this.ordersnum = ordersnum;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getAmount() {
        // Because TextUtils.isEmpty covers both null and "", an unset amount is returned as "" and
        // a value such as "12.5" is returned unchanged.
        return TextUtils.isEmpty(amount)?"":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

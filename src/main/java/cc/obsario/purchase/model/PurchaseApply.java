/*
 * Adds eight string fields to those inherited from Table, each read and written through a plain
 * getter and setter with no checks. Every value, including createTime and state, is kept as text,
 * so any parsing or comparing is left to the callers.
 */
package cc.obsario.purchase.model;

public class PurchaseApply extends Table {
    /**
     * No date or time format is enforced here, so whatever string setCreateTime receives is stored
     * as it is.
     */
    private String createTime;
    private String orderCode;
    private String remark;
    /**
     * Any string is accepted; nothing here limits state to a fixed set of values.
     */
    private String state;
    private String stockorderName;
    private String userName;
    private String xmbh;
    private String xmname;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStockorderName() {
        return stockorderName;
    }

    public void setStockorderName(String stockorderName) {
        this.stockorderName = stockorderName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getXmbh() {
        return xmbh;
    }

    public void setXmbh(String xmbh) {
        this.xmbh = xmbh;
    }

    public String getXmname() {
        return xmname;
    }

    public void setXmname(String xmname) {
        this.xmname = xmname;
    }
}

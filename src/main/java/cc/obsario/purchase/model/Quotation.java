/*
 * Single quotation line made only of String fields, each with a get/set pair; QuotationInfo keeps
 * a list of these in its orders field. No value is parsed, so numbers and dates stay as whatever
 * text the source supplied.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Quotation {
    /**
     * Only Yunfee is annotated; every other field maps by the property name its accessors imply,
     * which here equals the field name.
     */
    private String enddate;
    private String strprodname;
    private String ofee;
    /**
     * The field starts with a capital letter, and the accessors getYunfee/setYunfee alone would
     * imply the property yunfee; the annotation keeps the key as Yunfee.
     */
    @JSONField(name = "Yunfee")
    private String Yunfee;
    private String pricedw;
    private String price;
    private String number;
    private String number2;
    private String amount;
    private String orderid;
    private String remark;
    private String needdate;
    private String billId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOfee() {
        return ofee;
    }

    public void setOfee(String ofee) {
        this.ofee = ofee;
    }

    public String getPricedw() {
        return pricedw;
    }

    public void setPricedw(String pricedw) {
        this.pricedw = pricedw;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getYunfee() {
        return Yunfee;
    }

    /**
     * The parameter yunfee differs from the field Yunfee only in case, so plain assignment reaches
     * the field without this.
     */
    public void setYunfee(String yunfee) {
        Yunfee = yunfee;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public String getStrprodname() {
        return strprodname;
    }

    public void setStrprodname(String strprodname) {
        this.strprodname = strprodname;
    }

    public String getNeeddate() {
        return needdate;
    }

    public void setNeeddate(String needdate) {
        this.needdate = needdate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }
}

/*
 * Holds the detail of one contract, visa or slip as read from JSON, adding contract fields to the
 * Table base class. Each annotated field is bound to a short JSON key, such as bz for
 * currencyType, while type has no annotation and is bound under its own name.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Amounts and dates stay as the strings received; nothing here parses or checks them.
 */
public class ContractDetail extends Table {
    //合同主旨
    @JSONField(name = "corpore")
    private String contractSubjectMatter;
    //合同编号
    @JSONField(name = "contractNo")
    private String contractNo;
    //采购方
    @JSONField(name = "compName")
    private String compName;
    //供应商
    @JSONField(name = "suppName")
    private String suppName;
    //签证日期
    @JSONField(name = "createdate")
    private String visaDate;
    //币种
    @JSONField(name = "bz")
    private String currencyType;
    //合同总金额
    @JSONField(name = "amount")
    private String amountSum;
    //不含税金额
    @JSONField(name = "amountnofax")
    private String unTaxAmount;
    //合同开始日期
    @JSONField(name = "startdate")
    private String startdate;
    //合同结束日期
    @JSONField(name = "enddate")
    private String enddate;

    //0合同  1黄单  2白单
    private int type;

    /**
     * Bound to the JSON key corpore, the same key that Contract binds to contractObjectMatter.
     */
    public String getContractSubjectMatter() {
        return contractSubjectMatter;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractSubjectMatter(String contractSubjectMatter) {
        this.contractSubjectMatter = contractSubjectMatter;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    /**
     * Filled from amountnofax and kept apart from amountSum; nothing here works out one from the
     * other.
     */
    public String getUnTaxAmount() {
        return unTaxAmount;
    }

    public void setUnTaxAmount(String unTaxAmount) {
        this.unTaxAmount = unTaxAmount;
    }

    /**
     * startdate and enddate are stored as given, with no check that the start comes first.
     */
    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * Holds the 0, 1 or 2 code from the field comment; setType does not check the range, so other
     * values are kept as given.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one row of column values as Strings, with plain getters and setters and no other logic.
 */
package cc.obsario.purchase.model;

/**
 * 列名称
 */
public class ColumName {
    /**
     * Every field is a String with no default, so an unset column reads as null. Numeric values
     * such as qty, avgPrice and hisNewPrice are text and must be parsed by callers before any
     * arithmetic.
     */
    private String dingE;

    /**
     * strProdCode and wlcz are separate fields; nothing here keeps them in step.
     */
    private String strProdCode;
    /**
     * 需求时间
     */
    private  String needDate;
    /**
     *计量单位  本次中标单价
     */
 private  String  priceDw;
    /**
     * 供应商编码供应商控制代码
     */
    private  String  supplierNo;
    /**
     * 适用工厂分公司代码
     */
    private  String companyNo;
    /**
     * 工厂代码
     */
    private  String bzCode;
    /**
     * 数量
     */
    private String  qty;
    /**
     * 提交日期
     */
    private String subTime;
    /**
     * 物料名称
     */
    private String strProdName;
    /**
     * 物料编码
     */
    private String wlcz;
    /**
     * 工厂名
     */
    private String bzName;
    /**
     * 项目名
     */
    private String xmName;
    /**
     * 采购价
     */
    private String avgPrice;
    /**
     * planTime, needDate and subTime are free-form strings; no date format is enforced or checked.
     */
    private String planTime;
    /**
     * 计算金额
     */
    private String hisNewPrice;
    /**
     * 质保期
     */
    private String quality;


    /**
     * xmbh and xmName are independent; setting one leaves the other unchanged.
     */
    private  String xmbh;
    /**
     * 规格型号
     */
    private  String ggxh;
    /**
     * 计量单位
     */
    private  String measUnit;


    /**
     * Each getter returns the stored reference and each setter replaces it without checks; this
     * pattern holds down to the last pair.
     */
    public String getDingE() {
        return dingE;
    }

    public void setDingE(String dingE) {
        this.dingE = dingE;
    }

    public String getStrProdCode() {
        return strProdCode;
    }

    public void setStrProdCode(String strProdCode) {
        this.strProdCode = strProdCode;
    }

    public String getNeedDate() {
        return needDate;
    }

    public void setNeedDate(String needDate) {
        this.needDate = needDate;
    }

    public String getPriceDw() {
        return priceDw;
    }

    public void setPriceDw(String priceDw) {
        this.priceDw = priceDw;
    }

    public String getSupplierNo() {
        return supplierNo;
    }

    public void setSupplierNo(String supplierNo) {
        this.supplierNo = supplierNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getBzCode() {
        return bzCode;
    }

    public void setBzCode(String bzCode) {
        this.bzCode = bzCode;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getStrProdName() {
        return strProdName;
    }

    public void setStrProdName(String strProdName) {
        this.strProdName = strProdName;
    }

    public String getWlcz() {
        return wlcz;
    }

    public void setWlcz(String wlcz) {
        this.wlcz = wlcz;
    }

    public String getBzName() {
        return bzName;
    }

    public void setBzName(String bzName) {
        this.bzName = bzName;
    }

    public String getXmName() {
        return xmName;
    }

    public void setXmName(String xmName) {
        this.xmName = xmName;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    /**
     * This class computes nothing; the value is returned exactly as it was set.
     */
    public String getHisNewPrice() {
        return hisNewPrice;
    }

    public void setHisNewPrice(String hisNewPrice) {
        this.hisNewPrice = hisNewPrice;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getXmbh() {
        return xmbh;
    }

    public void setXmbh(String xmbh) {
        this.xmbh = xmbh;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getMeasUnit() {
        return measUnit;
    }

    public void setMeasUnit(String measUnit) {
        this.measUnit = measUnit;
    }
}

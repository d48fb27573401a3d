/*
 * Plain data holder for one row of a distribution-amount statement. Every value, including amounts
 * and totals, is a String, so this class does no parsing, summing or formatting, and callers must
 * convert the text before calculating. Because it implements neither Parcelable nor Serializable,
 * it cannot be placed in an Intent extra as is.
 */
package cc.obsario.purchase.model;

/**
 * 配送金额对账单
 */
public class DistributionMoney {

    /**
     * Amounts are stored as text exactly as they are set. Nothing here checks that distAmount,
     * freeTotal, otherTotal, qutoTotal and totalAll agree with one another.
     */
    private String distAmount;//配送金额
    private String distNo;//配送单号
    private String freeTotal;//免费赠送总价
    private String number;

    private String otherTotal;//其他费用总价
    private String qutoTotal;//考核金额总价
    private String supplierName;//供应商
    private String totalAll;

    public String getDistAmount() {
        return distAmount;
    }

    public void setDistAmount(String distAmount) {
        this.distAmount = distAmount;
    }

    public String getDistNo() {
        return distNo;
    }

    public void setDistNo(String distNo) {
        this.distNo = distNo;
    }

    public String getFreeTotal() {
        return freeTotal;
    }

    public void setFreeTotal(String freeTotal) {
        this.freeTotal = freeTotal;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOtherTotal() {
        return otherTotal;
    }

    public void setOtherTotal(String otherTotal) {
        this.otherTotal = otherTotal;
    }

    public String getQutoTotal() {
        return qutoTotal;
    }

    public void setQutoTotal(String qutoTotal) {
        this.qutoTotal = qutoTotal;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }
}

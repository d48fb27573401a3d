/*
 * Data holder for one material line of an order: its number, name, model, norm and unit, the
 * ordered and confirmed quantities and dates, prices, a supplier remark and a status flag.
 * Quantities, prices and dates are all strings, so no arithmetic, parsing or date handling happens
 * here, and callers convert them as they need. Getters and setters pass values through unchanged.
 */
package cc.obsario.purchase.model;

/**
 * A material on an order.
 */
public class Material {
    /**
     * The amount is stored as given and is never derived from count and price in this class, so
     * the two can disagree if callers set them separately.
     */
    private String amount;
    private String confirmArrivalDate;
    /**
     * The confirmed count and arrival date sit beside the requested count and demand date, and
     * each value in these pairs is set independently.
     */
    private String confirmCount;
    private String count;
    private String demandDate;
    private String materielName;
    private String materielNo;
    private String modelNumber;
    private String norm;
    private String perPriceTax;
    private String price;
    /**
     * The only primitive field: it defaults to false when never set, while every string field
     * defaults to null.
     */
    private boolean status;
    private String supplierRemark;
    private String unit;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConfirmArrivalDate() {
        return confirmArrivalDate;
    }

    public void setConfirmArrivalDate(String confirmArrivalDate) {
        this.confirmArrivalDate = confirmArrivalDate;
    }

    public String getConfirmCount() {
        return confirmCount;
    }

    public void setConfirmCount(String confirmCount) {
        this.confirmCount = confirmCount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(String demandDate) {
        this.demandDate = demandDate;
    }

    public String getMaterielName() {
        return materielName;
    }

    public void setMaterielName(String materielName) {
        this.materielName = materielName;
    }

    public String getMaterielNo() {
        return materielNo;
    }

    public void setMaterielNo(String materielNo) {
        this.materielNo = materielNo;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getPerPriceTax() {
        return perPriceTax;
    }

    public void setPerPriceTax(String perPriceTax) {
        this.perPriceTax = perPriceTax;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getSupplierRemark() {
        return supplierRemark;
    }

    public void setSupplierRemark(String supplierRemark) {
        this.supplierRemark = supplierRemark;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

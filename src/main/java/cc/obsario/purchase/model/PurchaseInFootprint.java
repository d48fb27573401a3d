/*
 * Adds footprint entry fields to Purchase: item name, order code, spec, quantity, unit and need
 * date. These have no @JSONField, so fastjson binds them by property name. The inherited Purchase
 * key mappings still apply. stockType is redeclared, so it is handled by this class.
 */
package cc.obsario.purchase.model;

public class PurchaseInFootprint extends Purchase {

    private String date;
    /**
     * An int, so it reads 0 when absent.
     */
    private int headerId;
    private String companyProductDesc;// 物品名称
    private String orderCode;// 需求单号
    private String specModel;
    /**
     * Redeclares Purchase's private stockType. The overridden getter and setter read and write
     * this field, so values that go through them never reach Purchase's own copy.
     */
    private String stockType;// 存货类别
    /**
     * An int, so it reads 0 when absent.
     */
    private int number;// 采购数量
    private String measUnit;
    private String needDate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getCompanyProductDesc() {
        return companyProductDesc;
    }

    public void setCompanyProductDesc(String companyProductDesc) {
        this.companyProductDesc = companyProductDesc;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSpecModel() {
        return specModel;
    }

    public void setSpecModel(String specModel) {
        this.specModel = specModel;
    }

    @Override
    public String getStockType() {
        return stockType;
    }

    @Override
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getMeasUnit() {
        return measUnit;
    }

    public void setMeasUnit(String measUnit) {
        this.measUnit = measUnit;
    }

    public String getNeedDate() {
        return needDate;
    }

    public void setNeedDate(String needDate) {
        this.needDate = needDate;
    }
}

/*
 * One product row of a purchase schedule, bound by fastjson from keys that equal the field names;
 * every value is kept as a String with no parsing or validation.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PurchaseScheduleProduct {
    /**
     * Each key repeats its field name, but the annotations pin the JSON keys so they stay the same
     * if a field or accessor is renamed.
     */
    @JSONField(name = "orderCode")
    private String orderCode;
    @JSONField(name = "productCode")
    private String productCode;
    @JSONField(name = "productDesc")
    private String productDesc;
    @JSONField(name = "companyProductDesc")
    private String companyProductDesc;
    /**
     * number is text, not a numeric type: arithmetic needs parsing by the caller, and a value such
     * as 12.5 or abc passes through untouched.
     */
    @JSONField(name = "number")
    private String number;
    @JSONField(name = "specModel")
    private String specModel;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSpecModel() {
        return specModel;
    }

    public void setSpecModel(String specModel) {
        this.specModel = specModel;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCompanyProductDesc() {
        return companyProductDesc;
    }

    public void setCompanyProductDesc(String companyProductDesc) {
        this.companyProductDesc = companyProductDesc;
    }

}

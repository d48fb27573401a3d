/*
 * Product row of a RecommendDetail, bound by fastjson from keys equal to the field names. It
 * shares orderCode, productCode, productDesc, companyProductDesc, specModel and number with
 * PurchaseScheduleProduct and adds an int id, materialQuality and needDate.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RecommendPurchase {
    /**
     * A missing id key leaves the primitive at 0, so 0 cannot be told apart from an absent id.
     */
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "materialQuality")
    private String materialQuality;
    @JSONField(name = "productCode")
    private String productCode;
    @JSONField(name = "productDesc")
    private String productDesc;
    @JSONField(name = "companyProductDesc")
    private String companyProductDesc;
    @JSONField(name = "specModel")
    private String specModel;
    @JSONField(name = "number")
    private String number;
    @JSONField(name = "orderCode")
    private String orderCode;
    /**
     * The key is needDate in camel case, while Quotation and QuotationPurchase name their field
     * needdate.
     */
    @JSONField(name = "needDate")
    private String needDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyProductDesc() {
        return companyProductDesc;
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

    public String getMaterialQuality() {
        return materialQuality;
    }

    public String getNeedDate() {
        return needDate;
    }

    public void setNeedDate(String needDate) {
        this.needDate = needDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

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

    /**
     * These three setters sit apart from their getters; each of the nine fields still has both a
     * getter and a setter.
     */
    public void setCompanyProductDesc(String companyProductDesc) {
        this.companyProductDesc = companyProductDesc;
    }

    public void setSpecModel(String specModel) {
        this.specModel = specModel;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }
}

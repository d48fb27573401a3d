/*
 * Holds one supplier-to-material record read from JSON by fastjson, where each @JSONField key
 * equals the Java field name. It links a supplier (name and code) to a material group, a material
 * code and description, and a purchasing group code, plus creation and update stamps. The class
 * has only fields with getters and setters, with no checks, and the times are kept as received
 * strings, not parsed.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SupplierMaterial {
    /**
     * scopeId int
     */
    @JSONField(name = "scopeId")
    private int scopeId;

    /**
     * 供应商名称
     */
    @JSONField(name = "supplierName")
    private String supplierName;

    /**
     * 供应商Code
     */
    @JSONField(name = "supplierCode")
    private int supplierCode;

    /**
     * 物料组名称
     */
    @JSONField(name = "productCateName")
    private String productCateName;

    /**
     * 物料组Code
     */
    @JSONField(name = "productCateCode")
    private String productCateCode;

    /**
     * 物料描述
     */
    @JSONField(name = "materielDesc")
    private String materielDesc;

    /**
     * 采购组Code
     */
    @JSONField(name = "purCode")
    private String purCode;

    /**
     * 创建时间
     */
    @JSONField(name = "createTime")
    private String createTime;

    /**
     * 修改时间
     */
    @JSONField(name = "updateTime")
    private String updateTime;

    /**
     * 创建人id
     */
    @JSONField(name = "createId")
    private String createId;

    /**
     * 修改人id
     */
    @JSONField(name = "updateId")
    private String updateId;

    /**
     * 物料Code
     */
    @JSONField(name = "materielCode")
    private String materielCode;

    /**
     * scopeId is a primitive int, so JSON without that key leaves it 0 rather than null.
     */
    public int getScopeId() {
        return scopeId;
    }

    public void setScopeId(int scopeId) {
        this.scopeId = scopeId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * supplierCode is an int here, while the other codes in this class, and the supplier code in
     * SupplierDao, are strings; a missing key reads back as 0.
     */
    public int getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(int supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getProductCateName() {
        return productCateName;
    }

    public void setProductCateName(String productCateName) {
        this.productCateName = productCateName;
    }

    public String getProductCateCode() {
        return productCateCode;
    }

    public void setProductCateCode(String productCateCode) {
        this.productCateCode = productCateCode;
    }

    public String getMaterielDesc() {
        return materielDesc;
    }

    public void setMaterielDesc(String materielDesc) {
        this.materielDesc = materielDesc;
    }

    public String getPurCode() {
        return purCode;
    }

    public void setPurCode(String purCode) {
        this.purCode = purCode;
    }

    /**
     * createTime and updateTime are returned exactly as they arrived in the JSON; no date format
     * is checked.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getUpdateId() {
        return updateId;
    }

    public String getMaterielCode() {
        return materielCode;
    }

    public void setMaterielCode(String materielCode) {
        this.materielCode = materielCode;
    }

    /**
     * The setter for updateId sits after the materielCode accessors but still pairs with
     * getUpdateId above.
     */
    public void setUpdateId(String updateId) {

        this.updateId = updateId;
    }
}

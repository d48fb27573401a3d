/*
 * Header record of a scheme that RecommendDetail receives under ecSourceScheme. fastjson fills
 * each field from the key in its JSONField annotation, all of which equal the field names, and
 * apart from the int id every value stays a String.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RecommendBase {
    @JSONField(name = "projTopic")
    private String projTopic;
    /**
     * id is a primitive int: when the key is missing it stays 0, so an id of 0 cannot be told
     * apart from an absent one.
     */
    @JSONField(name = "id")
    private int id;
    /**
     * techenquEnd and createDate are kept as text, so any date parsing, comparison or formatting
     * is left to the caller.
     */
    @JSONField(name = "techenquEnd")
    private String techenquEnd;
    /**
     * stockType, attrType and contractType are free strings here; nothing checks them against a
     * fixed set of values.
     */
    @JSONField(name = "stockType")
    private String stockType;
    @JSONField(name = "taxCode")
    private String taxCode;
    @JSONField(name = "createUser")
    private String createUser;
    @JSONField(name = "createDate")
    private String createDate;
    @JSONField(name = "createComp")
    private String createComp;
    @JSONField(name = "attrType")
    private String attrType;
    @JSONField(name = "projCode")
    private String projCode;
    @JSONField(name = "contractType")
    private String contractType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjTopic() {
        return projTopic;
    }

    public void setProjTopic(String projTopic) {
        this.projTopic = projTopic;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getTechenquEnd() {
        return techenquEnd;
    }

    public void setTechenquEnd(String techenquEnd) {
        this.techenquEnd = techenquEnd;
    }

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateComp() {
        return createComp;
    }

    public void setCreateComp(String createComp) {
        this.createComp = createComp;
    }

}

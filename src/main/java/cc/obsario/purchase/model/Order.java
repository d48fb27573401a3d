/*
 * Holds one purchase order as decoded by fastjson, where each @JSONField pins the JSON key and
 * several keys differ from the field names, such as orderId to id, purOrderItems to list,
 * purRemark to supplierRemark and remark to purchaseRemark. Most getters return the stored field
 * unchanged. getOrderAmount prefers priceTaxSum over orderAmount, and the two supplier contact
 * getters turn null or empty into "". toString prints the raw fields for logging.
 */
package cc.obsario.purchase.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Order {

    /**
     * Filled from the JSON key "orderId", not "id".
     */
    @JSONField(name = "orderId")
    private String id;
    /**
     * String fields given "" here stay "" when their key is absent, because the initializer runs
     * before fastjson sets anything. Fields without an initializer, such as orderAmount,
     * supplierContact and the remarks, stay null.
     */
    @JSONField(name = "orderNo")
    private String orderNo = "";
    @JSONField(name = "supplierCode")
    private String supplierCode = "";
    @JSONField(name = "supplierName")
    private String supplierName = "";
    @JSONField(name = "orderAmount")
    private String orderAmount;
    @JSONField(name = "dateSigned")
    private String dateSigned = "";
    /**
     * Both status ints read 0 when their key is absent. The key "confimStatus" is matched exactly
     * as spelled.
     */
    @JSONField(name = "orderStatus")
    private int orderStatus;
    @JSONField(name = "confimStatus")
    private int confimStatus;
    @JSONField(name = "purchaserName")
    private String purchaserName = "";//采购机构
    @JSONField(name = "purchaserName1")
    private String purchaserName1 = "";
    @JSONField(name = "purchaserCode")
    private String purchaserCode = "";
    @JSONField(name = "norm")
    private String norm = "";
    @JSONField(name = "modelNumber")
    private String modelNumber = "";
    @JSONField(name = "supplierContact")
    private String supplierContact;
    @JSONField(name = "supplierContactPhone")
    private String supplierContactPhone;
    @JSONField(name = "confimTime")
    private String confimTime = "";
    /**
     * Line items come from "purOrderItems" and stay null when that key is absent. getList hands
     * out this same list reference.
     */
    @JSONField(name = "purOrderItems")
    private List<Material> list;//物料
    @JSONField(name = "attachList")
    private List<Attachment> attachmentList;
    @JSONField(name = "supAttachList")
    private List<Attachment> supAttachList;
    /**
     * The mapping crosses over: supplierRemark takes the key "purRemark" and purchaseRemark takes
     * the key "remark".
     */
    @JSONField(name = "purRemark")
    private String supplierRemark;//供应商备注
    @JSONField(name = "remark")
    private String purchaseRemark;//采购备注
    @JSONField(name = "exStatus")
    private int exStatus;
    @JSONField(name = "buyerName")
    private String buyerName;//下单联系人
    @JSONField(name = "buyerContactInformation")
    private String buyerContactInformation;//采购员联系方式
    private String name;
    private String priceTaxSum;//含税合价

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Returns priceTaxSum when it is non-empty and otherwise falls back to orderAmount, which may
     * itself be null. For example, priceTaxSum "1180.00" with orderAmount "1000.00" gives
     * "1180.00", and a null or "" priceTaxSum gives "1000.00". setOrderAmount only changes the
     * fallback, so its value is not seen here while priceTaxSum is set.
     */
    public String getOrderAmount() {
        return TextUtils.isEmpty(priceTaxSum) ? orderAmount : priceTaxSum;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getDateSigned() {
        return dateSigned;
    }

    public void setDateSigned(String dateSigned) {
        this.dateSigned = dateSigned;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getPurchaserCode() {
        return purchaserCode;
    }

    public void setPurchaserCode(String purchaserCode) {
        this.purchaserCode = purchaserCode;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getConfimStatus() {
        return confimStatus;
    }

    public void setConfimStatus(int confimStatus) {
        this.confimStatus = confimStatus;
    }

    /**
     * Turns null or "" into "", so callers can show the value without a null check. The other
     * String getters do not do this.
     */
    public String getSupplierContact() {
        return TextUtils.isEmpty(supplierContact) ? "" : supplierContact;
    }

    public void setSupplierContact(String supplierContact) {
        this.supplierContact = supplierContact;
    }

    /**
     * Uses the same null-or-empty to "" rule as getSupplierContact.
     */
    public String getSupplierContactPhone() {
        return TextUtils.isEmpty(supplierContactPhone) ? "" : supplierContactPhone;
    }

    public void setSupplierContactPhone(String supplierContactPhone) {
        this.supplierContactPhone = supplierContactPhone;
    }

    public String getConfimTime() {
        return confimTime;
    }

    public void setConfimTime(String confimTime) {
        this.confimTime = confimTime;
    }

    public List<Material> getList() {
        return list;
    }

    public void setList(List<Material> list) {
        this.list = list;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<Attachment> getSupAttachList() {
        return supAttachList;
    }

    public void setSupAttachList(List<Attachment> supAttachList) {
        this.supAttachList = supAttachList;
    }

    public String getSupplierRemark() {
        return supplierRemark;
    }

    public void setSupplierRemark(String supplierRemark) {
        this.supplierRemark = supplierRemark;
    }

    public String getPurchaseRemark() {
        return purchaseRemark;
    }

    public void setPurchaseRemark(String purchaseRemark) {
        this.purchaseRemark = purchaseRemark;
    }

    public int getExStatus() {
        return exStatus;
    }

    public void setExStatus(int exStatus) {
        this.exStatus = exStatus;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerContactInformation() {
        return buyerContactInformation;
    }

    public void setBuyerContactInformation(String buyerContactInformation) {
        this.buyerContactInformation = buyerContactInformation;
    }

    public String getPurchaserName1() {
        return purchaserName1;
    }

    public void setPurchaserName1(String purchaserName1) {
        this.purchaserName1 = purchaserName1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceTaxSum() {
        return priceTaxSum;
    }

    public void setPriceTaxSum(String priceTaxSum) {
        this.priceTaxSum = priceTaxSum;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null", and the lists print through their elements'
        // toString. orderAmount is the raw field rather than the getOrderAmount result, and
        // priceTaxSum is not printed.
        return "Order{" +
                "id='" + id + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", dateSigned='" + dateSigned + '\'' +
                ", orderStatus=" + orderStatus +
                ", confimStatus=" + confimStatus +
                ", purchaserName='" + purchaserName + '\'' +
                ", purchaserName1='" + purchaserName1 + '\'' +
                ", purchaserCode='" + purchaserCode + '\'' +
                ", norm='" + norm + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", supplierContact='" + supplierContact + '\'' +
                ", supplierContactPhone='" + supplierContactPhone + '\'' +
                ", confimTime='" + confimTime + '\'' +
                ", list=" + list +
                ", attachmentList=" + attachmentList +
                ", supAttachList=" + supAttachList +
                ", supplierRemark='" + supplierRemark + '\'' +
                ", purchaseRemark='" + purchaseRemark + '\'' +
                ", exStatus=" + exStatus +
                ", buyerName='" + buyerName + '\'' +
                ", buyerContactInformation='" + buyerContactInformation + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

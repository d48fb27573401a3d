/*
 * Holds one delivery-detail response as fastjson binds it: attachment lists for the two sides, an
 * invoice record, a map of column captions, row maps of string values and two phone numbers.
 * Several field names differ from their JSON keys, so @JSONField carries the wire names, while the
 * phones and every Invoice field bind by their own names. Nothing here checks or converts values:
 * amounts and dates stay strings, and an absent key leaves a reference null or an int at 0.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class DeliverDetail {

    /**
     * The supplier-side list arrives under supAttachList; a response without that key leaves
     * supList null, not empty, so callers need a null check before iterating.
     */
    @JSONField(name = "supAttachList")
    private ArrayList<Attachment> supList;
    @JSONField(name = "purAttachList")
    private ArrayList<Attachment> purList;
    @JSONField(name = "invoice")
    private Invoice invoice;
    /**
     * Declared as a LinkedHashMap so its entries keep the order in which the parser inserts them
     * from the JSON object.
     */
    @JSONField(name = "columName")
    private LinkedHashMap<String,String> columName;
    /**
     * Each row is a plain HashMap, so unlike columName its key order is not defined; all values
     * are kept as strings.
     */
    @JSONField(name = "list")
    private ArrayList<HashMap<String,String>> list;

    private String supPhone;
    private String purPhone;

    public ArrayList<Attachment> getSupList() {
        return supList;
    }

    public void setSupList(ArrayList<Attachment> supList) {
        this.supList = supList;
    }

    public ArrayList<Attachment> getPurList() {
        return purList;
    }

    public void setPurList(ArrayList<Attachment> purList) {
        this.purList = purList;
    }

    public String getSupPhone() {
        return supPhone;
    }

    public void setSupPhone(String supPhone) {
        this.supPhone = supPhone;
    }

    public String getPurPhone() {
        return purPhone;
    }

    public void setPurPhone(String purPhone) {
        this.purPhone = purPhone;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public LinkedHashMap<String,String> getColumName() {
        return columName;
    }

    public void setColumName(LinkedHashMap<String, String> columName) {
        this.columName = columName;
    }

    public ArrayList<HashMap<String,String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String,String>> list) {
        this.list = list;
    }

    /**
     * Static, so the parser can create it without an enclosing DeliverDetail; it has no
     * annotations, so each JSON key must match a property name.
     */
    public static class Invoice{

        /**
         * The id fields and deliveryType are primitive ints, so a missing key reads as 0 and
         * cannot be told apart from a real 0.
         */
        private int invoiceId;//": 发货通知id,
        private int cPurInvoiceAddressId;//": 地址id,
        private String purInvoiceAddress;//": 发货单地址,
        private String invoiceNo;//": 发货单号,
        private String deliveryDate;//": 发货时间,
        private String expectedArrivalDate;//": 预计到货时间,
        private String purRemark;//": 采购方备注,
        private String supplierRemark;//": 供应商备注,
        /**
         * Both amounts stay as strings, so summing or comparing them needs parsing by the caller,
         * and their format is whatever the response sends.
         */
        private String deliveringAmount;//": 发货总额,
        private String signAmount;//": 已签收金额,
        /**
         * Kept as a raw int; nothing in this class limits it to particular values.
         */
        private int deliveryType;//": 物流类型，1代表有物流，0代表无物流,
        private String licensePlate;//": 车牌号,
        private String driverName;//": 司机姓名,
        private String driverTel;//": 司机电话,
        private String logisticsCompany;//": 物流公司,
        private String logisticsNum;//": 快递单号


        public int getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(int invoiceId) {
            this.invoiceId = invoiceId;
        }

        /**
         * This pair and the lower-case pair below read and write the same field, so a value set
         * through either spelling is seen through both.
         */
        public int getCPurInvoiceAddressId() {
            return cPurInvoiceAddressId;
        }

        public void setCPurInvoiceAddressId(int cPurInvoiceAddressId) {
            this.cPurInvoiceAddressId = cPurInvoiceAddressId;
        }

        public int getcPurInvoiceAddressId() {
            return cPurInvoiceAddressId;
        }

        public void setcPurInvoiceAddressId(int cPurInvoiceAddressId) {
            this.cPurInvoiceAddressId = cPurInvoiceAddressId;
        }

        public String getPurInvoiceAddress() {
            return purInvoiceAddress;
        }

        public void setPurInvoiceAddress(String purInvoiceAddress) {
            this.purInvoiceAddress = purInvoiceAddress;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public String getExpectedArrivalDate() {
            return expectedArrivalDate;
        }

        public void setExpectedArrivalDate(String expectedArrivalDate) {
            this.expectedArrivalDate = expectedArrivalDate;
        }

        public String getPurRemark() {
            return purRemark;
        }

        public void setPurRemark(String purRemark) {
            this.purRemark = purRemark;
        }

        public String getSupplierRemark() {
            return supplierRemark;
        }

        public void setSupplierRemark(String supplierRemark) {
            this.supplierRemark = supplierRemark;
        }

        public String getDeliveringAmount() {
            return deliveringAmount;
        }

        public void setDeliveringAmount(String deliveringAmount) {
            this.deliveringAmount = deliveringAmount;
        }

        public String getSignAmount() {
            return signAmount;
        }

        public void setSignAmount(String signAmount) {
            this.signAmount = signAmount;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverTel() {
            return driverTel;
        }

        public void setDriverTel(String driverTel) {
            this.driverTel = driverTel;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

        public String getLogisticsNum() {
            return logisticsNum;
        }

        public void setLogisticsNum(String logisticsNum) {
            this.logisticsNum = logisticsNum;
        }
    }
}

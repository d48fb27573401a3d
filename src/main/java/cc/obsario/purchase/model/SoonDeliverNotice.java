/*
 * Models a delivery notice that maps to JSON through fastjson: a top-level object with attachment
 * lists, orders, addresses, a phone number and one nested invoice object. The @JSONField names tie
 * each Java field to its JSON key, so several fields carry Java names that differ from the keys
 * they are filled from. Each Order holds its own list of item rows, and Bill gathers the invoice,
 * delivery and logistics fields. Nothing is computed; every accessor returns the stored reference,
 * so changes made to a returned list show through the object.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SoonDeliverNotice {
    /**
     * Purchaser-side attachments arrive under the key purAttachList, while supList below binds to
     * supAttachList, so each key fills its own list during parsing.
     */
    @JSONField(name = "purAttachList")
    private ArrayList<Attachment> purList;
    /**
     * Filled from invoiceOrderList, not orderList; renaming the Java field does not change the key
     * it binds to.
     */
    @JSONField(name = "invoiceOrderList")
    private List<Order> orderList;
    @JSONField(name = "addressList")
    private ArrayList<Address> addressList;
    @JSONField(name = "supAttachList")
    private List<Attachment> supList;
    /**
     * No annotation, so this maps by its property name supPhone.
     */
    private String supPhone;
    /**
     * The nested invoice object lands here as a Bill.
     */
    @JSONField(name = "invoice")
    private Bill bill;

    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

    public String getSupPhone() {
        return supPhone;
    }

    public void setSupPhone(String supPhone) {
        this.supPhone = supPhone;
    }

    public List<Attachment> getSupList() {
        return supList;
    }

    public void setSupList(List<Attachment> supList) {
        this.supList = supList;
    }

    /**
     * purList and addressList are typed ArrayList in both getter and setter, so callers must pass
     * an ArrayList, while orderList and supList accept any List.
     */
    public ArrayList<Attachment> getPurList() {
        return purList;
    }

    public void setPurList(ArrayList<Attachment> purList) {
        this.purList = purList;
    }

    public ArrayList<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<Address> addressList) {
        this.addressList = addressList;
    }

    public Bill getBill() {
        return bill;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }

    /**
     * One order inside the notice, with its id, number and the item rows read from
     * invoiceItemList.
     */
    public static class Order {
        private String orderId;
        private String orderNo;
        @JSONField(name = "invoiceItemList")
        private ArrayList<DeliverMateriel> invoiceItemList;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public ArrayList<DeliverMateriel> getInvoiceItemList() {
            return invoiceItemList;
        }

        public void setInvoiceItemList(ArrayList<DeliverMateriel> invoiceItemList) {
            this.invoiceItemList = invoiceItemList;
        }
    }

    /**
     * Invoice and delivery details; the two int fields read 0 when their keys are absent from the
     * JSON because they are primitives.
     */
    public static class Bill {
        @JSONField(name = "invoiceId")
        private String invoiceId;
        private String purCompanyId;

        /**
         * The explicit name fixes the key to the exact spelling cPurInvoiceAddressId rather than
         * leaving it to be derived from the unusual getter name getcPurInvoiceAddressId.
         */
        @JSONField(name = "cPurInvoiceAddressId")
        private String cPurInvoiceAddressId;
        @JSONField(name = "purInvoiceAddress")
        private String purInvoiceAddress;
        /**
         * Delivery and expected arrival dates are kept as text and are not checked against each
         * other here.
         */
        @JSONField(name = "deliveryDate")
        private String deliveryDate;
        @JSONField(name = "expectedArrivalDate")
        private String expectedArrivalDate;
        @JSONField(name = "supplierRemark")
        private String supplierRemark;
        @JSONField(name = "purRemark")
        private String purRemark;

        /**
         * Stored as a raw int code with no named constants here, so a missing key and an explicit
         * 0 look the same.
         */
        private int deliveryType;
        private String licensePlate;
        private String driverName;
        private String driverTel;
        private String logisticsCompany;
        private String logisticsNum;
        /**
         * Also a raw int code; like deliveryType it cannot tell an absent value from 0.
         */
        private int invoiceStatus;

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getcPurInvoiceAddressId() {
            return cPurInvoiceAddressId;
        }

        public void setcPurInvoiceAddressId(String cPurInvoiceAddressId) {
            this.cPurInvoiceAddressId = cPurInvoiceAddressId;
        }

        public String getPurInvoiceAddress() {
            return purInvoiceAddress;
        }

        public void setPurInvoiceAddress(String purInvoiceAddress) {
            this.purInvoiceAddress = purInvoiceAddress;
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

        public String getSupplierRemark() {
            return supplierRemark;
        }

        public void setSupplierRemark(String supplierRemark) {
            this.supplierRemark = supplierRemark;
        }

        public String getPurRemark() {
            return purRemark;
        }

        public void setPurRemark(String purRemark) {
            this.purRemark = purRemark;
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

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getPurCompanyId() {
            return purCompanyId;
        }

        public void setPurCompanyId(String purCompanyId) {
            this.purCompanyId = purCompanyId;
        }
    }
}

/*
 * Holds one notice as plain fields: addresses, a bill, orders that each carry their own item list,
 * two attachment lists and two phone numbers, with the pur and sup values kept apart. Nothing is
 * derived or checked, and every getter returns the stored reference, so edits to a returned list
 * change the notice. Bill, Materiel and Order are static nested classes, so a JSON binder can
 * create them without an enclosing DeliverNotice.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.ArrayList;
import java.util.List;

/**
 * Details of an arrival or shipping notice.
 */
public class DeliverNotice {
    private ArrayList<Address> addressList;
    private Bill bill;
    /**
     * Declared as List, not ArrayList like the sibling list fields, so any List implementation can
     * be set here.
     */
    private List<Order> orderList;
    private ArrayList<Attachment> purList;
    private String purPhone;
    private ArrayList<Attachment> supList;
    private String supPhone;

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

    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

    public ArrayList<Attachment> getPurList() {
        return purList;
    }

    public void setPurList(ArrayList<Attachment> purList) {
        this.purList = purList;
    }

    public String getPurPhone() {
        return purPhone;
    }

    public void setPurPhone(String purPhone) {
        this.purPhone = purPhone;
    }

    public ArrayList<Attachment> getSupList() {
        return supList;
    }

    public void setSupList(ArrayList<Attachment> supList) {
        this.supList = supList;
    }

    public String getSupPhone() {
        return supPhone;
    }

    public void setSupPhone(String supPhone) {
        this.supPhone = supPhone;
    }

    /**
     * A delivery note.
     */
    public static class Bill extends SoonDeliverNotice.Bill {
        /**
         * sender and senderTel are added to whatever SoonDeliverNotice.Bill holds; both stay null
         * until set.
         */
        private String sender;
        private String senderTel;

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSenderTel() {
            return senderTel;
        }

        public void setSenderTel(String senderTel) {
            this.senderTel = senderTel;
        }
    }

    /**
     * Shipped material.
     */
    public static class Materiel extends DeliverMateriel {
    }

    /**
     * One order in the notice.
     */
    public static class Order {
        /**
         * Binds this field to the JSON key invoiceItemList for fastjson, so the key stays fixed
         * even if the field or its accessors are renamed. Each entry is a Materiel, which adds
         * nothing to DeliverMateriel.
         */
        @JSONField(name = "invoiceItemList")
        private ArrayList<Materiel> invoiceItemList;
        private String orderId;
        private String orderNo;

        public ArrayList<Materiel> getInvoiceItemList() {
            return invoiceItemList;
        }

        public void setInvoiceItemList(ArrayList<Materiel> invoiceItemList) {
            this.invoiceItemList = invoiceItemList;
        }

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
    }
}

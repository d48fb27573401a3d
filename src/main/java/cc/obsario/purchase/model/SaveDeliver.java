/*
 * Groups an Invoice header, a list of attachments and a list of Order groups, each holding
 * Material lines. The outer fields use JSONField keys (invoice, purAttachList, invoiceOrderList),
 * while the nested classes map by their field names. A Material is built from an item id and a
 * delivering amount and starts with its sign amount equal to that delivering amount.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SaveDeliver {
    @JSONField(name = "invoice")
    private Invoice invoice;
    @JSONField(name = "purAttachList")
    private List<Attachment> attachments;
    /**
     * Each Order carries its own list of Material lines under invoiceItemList, giving a two-level
     * structure: orders first, then item lines inside each.
     */
    @JSONField(name = "invoiceOrderList")
    private ArrayList<Order> list;

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public ArrayList<Order> getList() {
        return list;
    }

    public void setList(ArrayList<Order> list) {
        this.list = list;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Invoice has no annotations; its accessors, including getcPurInvoiceAddressId with its
     * lowercase c, define the property names used for mapping.
     */
    public static class Invoice {
        private String invoiceId;
        private String cPurInvoiceAddressId;
        private String purInvoiceAddress;
        private String deliveryDate;
        private String expectedArrivalDate;
        private String purRemark;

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

        public String getPurRemark() {
            return purRemark;
        }

        public void setPurRemark(String purRemark) {
            this.purRemark = purRemark;
        }
    }

    public static class Order {
        @JSONField(name = "invoiceItemList")
        private ArrayList<Material> list;

        public ArrayList<Material> getList() {
            return list;
        }

        public void setList(ArrayList<Material> list) {
            this.list = list;
        }
    }

    public static class Material {
        private String itemId;
        private String deliveringAmount;
        private String signAmount;

        /**
         * Material has only this two-argument constructor, and it copies deliveringAmount into
         * signAmount: new Material("A1", "5") yields itemId A1 with both amounts 5. With no no-arg
         * constructor, any code creating a Material must supply both values.
         */
        public Material(String itemId, String deliveringAmount) {
            this.itemId = itemId;
            this.deliveringAmount = deliveringAmount;
            this.signAmount = deliveringAmount;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getDeliveringAmount() {
            return deliveringAmount;
        }

        /**
         * Setting deliveringAmount after construction leaves signAmount unchanged; the two are
         * only equal at creation unless setSignAmount is also called.
         */
        public void setDeliveringAmount(String deliveringAmount) {
            this.deliveringAmount = deliveringAmount;
        }

        public String getSignAmount() {
            return signAmount;
        }

        public void setSignAmount(String signAmount) {
            this.signAmount = signAmount;
        }

    }
}

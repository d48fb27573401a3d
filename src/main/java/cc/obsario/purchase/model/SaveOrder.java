/*
 * Groups what an order confirmation submits: the Order id and supplier remark, a list of Material
 * entries, and two separate Attachment lists, list and purList. The fields are typed as List, so
 * any List implementation can be set.
 */
package cc.obsario.purchase.model;

import java.util.List;

/**
 * Data submitted when confirming an order.
 */
public class SaveOrder {
    /**
     * list and purList are distinct fields of the same type, and swapping them still compiles, so
     * each setter must be given the intended list.
     */
    private List<Attachment> list;
    private List<Material> materials;
    private Order order;
    private List<Attachment> purList;

    public List<Attachment> getList() {
        return list;
    }

    public void setList(List<Attachment> list) {
        this.list = list;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<Attachment> getPurList() {
        return purList;
    }

    public void setPurList(List<Attachment> purList) {
        this.purList = purList;
    }

    /**
     * Order id and supplier remark.
     */
    public static class Order {
        private String id;
        private String supplierRemark;

        /**
         * Sets both fields at once; the no-argument constructor below leaves both null.
         */
        public Order(String id, String supplierRemark) {
            this.id = id;
            this.supplierRemark = supplierRemark;
        }

        public Order() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplierRemark() {
            return supplierRemark;
        }

        public void setSupplierRemark(String supplierRemark) {
            this.supplierRemark = supplierRemark;
        }
    }
}

/*
 * Adds one supplier name string to the fields inherited from Table, with a plain getter and
 * setter.
 */
package cc.obsario.purchase.model;

/**
 * An agreement supplier and its material list.
 */
public class ProtocolSupplier extends Table {
    private String supplierName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}

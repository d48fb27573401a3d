/*
 * Holds a single supplier name string, which is null until set; nothing else is stored or checked.
 */
package cc.obsario.purchase.model;

/**
 * A supplier in a bid package.
 */
public class ECSupplier {
    private String supplierName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}

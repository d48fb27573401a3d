/*
 * Adds a supplier name to the fields inherited from Table; no other state or behaviour is defined
 * here.
 */
package cc.obsario.purchase.model;

/**
 * One supplier of a framework agreement.
 */
public class FrameWorkList extends Table {
    private String supplierName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}

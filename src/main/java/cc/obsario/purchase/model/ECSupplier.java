package cc.obsario.purchase.model;

/**
 * 标包中的供应商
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

package cc.obsario.purchase.model;

/**
 * 协议供应商及其物料表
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

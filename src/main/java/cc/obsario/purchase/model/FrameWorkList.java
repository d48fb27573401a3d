package cc.obsario.purchase.model;

/**
 * 框架协议的一个供应商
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

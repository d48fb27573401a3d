/*
 * Pairs a bill type id with its display name; both constructors and the setters just store the two
 * strings.
 */
package cc.obsario.purchase.model;

/**
 * Bill type; the approval list is filtered by it.
 */
public class BillType {

    private String billTypeId;
    private String billTypeName;

    /**
     * The no-argument constructor leaves both fields null until the setters fill them.
     */
    public BillType() {
    }

    public BillType(String billTypeId, String billTypeName) {
        this.billTypeId = billTypeId;
        this.billTypeName = billTypeName;
    }

    public String getBillTypeId() {
        return billTypeId;
    }

    public void setBillTypeId(String billTypeId) {
        this.billTypeId = billTypeId;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

}

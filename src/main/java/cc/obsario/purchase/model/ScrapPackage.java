/*
 * Adds eight string fields to those inherited from Table: bidfileId, bidfilename, bidfileno,
 * billType, comp, project, state and supplierName. Every field has a plain getter and setter, with
 * no checks and no links between fields.
 */
package cc.obsario.purchase.model;

/**
 * A cancelled tender lot.
 */
public class ScrapPackage extends Table {
    /**
     * bidfileId, bidfilename and bidfileno are separate values; setting one does not update the
     * others.
     */
    private String bidfileId;
    private String bidfilename;
    private String bidfileno;
    /**
     * Shares its name with ScrapBid's billType, but nothing in code links the two classes.
     */
    private String billType;
    private String comp;
    private String project;
    /**
     * Any string is accepted; no allowed states are enforced here.
     */
    private String state;
    private String supplierName;

    public String getBidfileId() {
        return bidfileId;
    }

    public void setBidfileId(String bidfileId) {
        this.bidfileId = bidfileId;
    }

    public String getBidfilename() {
        return bidfilename;
    }

    public void setBidfilename(String bidfilename) {
        this.bidfilename = bidfilename;
    }

    public String getBidfileno() {
        return bidfileno;
    }

    public void setBidfileno(String bidfileno) {
        this.bidfileno = bidfileno;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getComp() {
        return comp;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}

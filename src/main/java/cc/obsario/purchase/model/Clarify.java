/*
 * Data holder that links a cid to a project and a supplier. It holds cid, company name, project
 * id, supplier id and supplier name, all strings, each only stored and returned.
 */
package cc.obsario.purchase.model;

public class Clarify {
    private String cid;
    private String compName;
    private String projectId;
    /**
     * supplierId and suppName are separate fields, and nothing here checks that they describe the
     * same supplier, so callers set each one themselves.
     */
    private String supplierId;
    private String suppName;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }
}

/*
 * Holds a project's summary fields as text, one getter and setter each, with no parsing or checks.
 */
package cc.obsario.purchase.model;

public class SourceScheme {
    /**
     * projectId is the only field named as an identifier; the other fields carry names, a mode and
     * times.
     */
    private String projectId;
    private String projTopic;
    private String stockTypeName;
    private String attrTypeName;
    /**
     * createdate, endTime and subTime are all strings, so ordering them or measuring a gap between
     * them requires parsing first, and nothing here guarantees a shared format.
     */
    private String createdate;
    /**
     * The mode is free text; no set of allowed values is enforced here.
     */
    private String tendermode;
    private String endTime;
    private String subTime;
    /**
     * processName is plain text set by the caller; nothing here links it to any of the time
     * fields.
     */
    private String processName;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjTopic() {
        return projTopic;
    }

    public void setProjTopic(String projTopic) {
        this.projTopic = projTopic;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getAttrTypeName() {
        return attrTypeName;
    }

    public void setAttrTypeName(String attrTypeName) {
        this.attrTypeName = attrTypeName;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getTendermode() {
        return tendermode;
    }

    public void setTendermode(String tendermode) {
        this.tendermode = tendermode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}

/*
 * Holds seven string fields: bill type, name, project id, reason, state, submit date and
 * submitting user. Each is set and read through a plain accessor with no parsing, so dates and ids
 * stay as text.
 */
package cc.obsario.purchase.model;

/**
 * A cancelled tender.
 */
public class ScrapBid {
    private String billType;
    private String name;
    /**
     * The project id is a string, so any comparison of ids is done on text, not on numbers.
     */
    private String projectId;
    private String reason;
    private String state;
    /**
     * No date format is enforced; whatever string setSubDate receives is kept.
     */
    private String subDate;
    private String subUser;

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubDate() {
        return subDate;
    }

    public void setSubDate(String subDate) {
        this.subDate = subDate;
    }

    public String getSubUser() {
        return subUser;
    }

    public void setSubUser(String subUser) {
        this.subUser = subUser;
    }
}

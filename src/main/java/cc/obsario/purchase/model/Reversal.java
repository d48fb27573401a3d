/*
 * Adds six string fields to those inherited from Table: reject code, reject reason, reject type,
 * state, submit time and user name. Each has a plain getter and setter with no checks, so codes
 * and times are kept exactly as text.
 */
package cc.obsario.purchase.model;

public class Reversal extends Table {
    private String rejectCode;
    private String rejectReason;
    private String rejectType;
    /**
     * Any string is accepted; no set of allowed states is enforced here.
     */
    private String state;
    private String subTime;
    private String userName;

    public String getRejectCode() {
        return rejectCode;
    }

    public void setRejectCode(String rejectCode) {
        this.rejectCode = rejectCode;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectType() {
        return rejectType;
    }

    public void setRejectType(String rejectType) {
        this.rejectType = rejectType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

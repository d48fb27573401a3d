/*
 * Pairs an id with its text, both strings, settable through either the two-argument constructor or
 * the setters.
 */
package cc.obsario.purchase.model;

public class Submis {
    private String submisId;
    private String submisText;

    /**
     * Both fields stay null until set.
     */
    public Submis() {
    }

    public Submis(String submisId, String submisText) {
        this.submisId = submisId;
        this.submisText = submisText;
    }

    public String getSubmisId() {
        return submisId;
    }

    public void setSubmisId(String submisId) {
        this.submisId = submisId;
    }

    public String getSubmisText() {
        return submisText;
    }

    public void setSubmisText(String submisText) {
        this.submisText = submisText;
    }
}

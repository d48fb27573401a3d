/*
 * Holds one record of text fields with plain accessors; only the amount getter changes what it
 * returns, turning a missing value into an empty string.
 */
package cc.obsario.purchase.model;

import android.text.TextUtils;

public class SeekSource {
    private String stockaffirmId;
    private String stockaffirmName;
    private String stockaffirmNo;
    private String projectName;
    private String compName;
    private String amount;

    public String getStockaffirmId() {
        return stockaffirmId;
    }

    public void setStockaffirmId(String stockaffirmId) {
        this.stockaffirmId = stockaffirmId;
    }

    public String getStockaffirmName() {
        return stockaffirmName;
    }

    public void setStockaffirmName(String stockaffirmName) {
        this.stockaffirmName = stockaffirmName;
    }

    public String getStockaffirmNo() {
        return stockaffirmNo;
    }

    public void setStockaffirmNo(String stockaffirmNo) {
        this.stockaffirmNo = stockaffirmNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    /**
     * Returns "" when amount is null or "", so a null passed to setAmount reads back as "", while
     * any other text, such as "120.5", comes back unchanged; the field itself still holds the
     * null.
     */
    public String getAmount() {
        return TextUtils.isEmpty(amount) ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

/*
 * Holds one order's data as text fields plus a boolean flag, all with plain accessors and no
 * checks, so every value reads back as it was set.
 */
package cc.obsario.purchase.model;

public class SoonDeliver {
    private String invoiceNoticeId;
    private String orderNo;
    private String purchaserName;
    private String purCompanyId;
    /**
     * The signing date is kept as text, so sorting or date arithmetic needs the caller to parse it
     * in whatever format it was set with.
     */
    private String dateSigned;
    /**
     * The order amount is a string that carries no currency of its own; it is only meaningful
     * together with the currency field.
     */
    private String orderAmount;
    private String buyerName;
    private String buyerContactInformation;
    private String currency;    // 币种

    /**
     * A primitive boolean, so it reads false until setState(true) is called; isState and setState
     * follow the bean naming for a boolean property named state.
     */
    private boolean state;

    public String getInvoiceNoticeId() {
        return invoiceNoticeId;
    }

    public void setInvoiceNoticeId(String invoiceNoticeId) {
        this.invoiceNoticeId = invoiceNoticeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getPurCompanyId() {
        return purCompanyId;
    }

    public void setPurCompanyId(String purCompanyId) {
        this.purCompanyId = purCompanyId;
    }

    public String getDateSigned() {
        return dateSigned;
    }

    public void setDateSigned(String dateSigned) {
        this.dateSigned = dateSigned;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerContactInformation() {
        return buyerContactInformation;
    }

    public void setBuyerContactInformation(String buyerContactInformation) {
        this.buyerContactInformation = buyerContactInformation;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}

/*
 * Data holder for one delivery note. It holds company name and purCompanyId, delivery and expected
 * arrival dates, invoice id and number, order number, itemNum and orderNum, purchase contact and
 * phone, and an editable flag. Each field is only set and read through its accessor, with no
 * checks or conversions.
 */
package cc.obsario.purchase.model;

/**
 * An item in the delivery note list.
 */
public class Deliver {
    private String companyName;
    /**
     * Both dates are kept as plain strings, unparsed and unchecked.
     */
    private String deliveryDate;
    /**
     * editable is a boolean, so a note is not editable until setEditable(true) is called.
     */
    private boolean editable;
    private String expectedArrivalDate;
    private String invoiceId;
    private String invoiceNo;
    /**
     * itemNum and orderNum are strings, so any numeric use needs parsing by the caller.
     */
    private String itemNum;
    private String orderNo;
    private String orderNum;
    private String purchaseContact;
    /**
     * The phone number is stored as a string exactly as given.
     */
    private String purchaseContactPhone;
    /**
     * purCompanyId is separate from companyName, and nothing here keeps the two in step.
     */
    private String purCompanyId;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getExpectedArrivalDate() {
        return expectedArrivalDate;
    }

    public void setExpectedArrivalDate(String expectedArrivalDate) {
        this.expectedArrivalDate = expectedArrivalDate;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPurchaseContact() {
        return purchaseContact;
    }

    public void setPurchaseContact(String purchaseContact) {
        this.purchaseContact = purchaseContact;
    }

    public String getPurchaseContactPhone() {
        return purchaseContactPhone;
    }

    public void setPurchaseContactPhone(String purchaseContactPhone) {
        this.purchaseContactPhone = purchaseContactPhone;
    }

    public String getPurCompanyId() {
        return purCompanyId;
    }

    public void setPurCompanyId(String purCompanyId) {
        this.purCompanyId = purCompanyId;
    }
}

/*
 * Data holder for one delivery awaiting sign-off. It holds company name, several date strings,
 * delivering and signed amounts, invoice, order and item fields, purchase and supplier contacts
 * with phones, and an int headerId. Every field is stored by its setter and returned by its
 * getter, with no checks, defaults or conversions.
 */
package cc.obsario.purchase.model;

/**
 * An item in the list of deliveries to sign for.
 */
public class DeliverGoods {
    private String companyName;
    /**
     * date is separate from deliveryDate and expectedArrivalDate; all three are plain strings, and
     * nothing here relates them.
     */
    private String date;
    /**
     * deliveringAmount and signAmount are strings, so comparing or adding them needs parsing by
     * the caller, and nothing here compares the two.
     */
    private String deliveringAmount;
    private String deliveryDate;
    private String expectedArrivalDate;
    /**
     * headerId is a primitive int, unlike the other fields, so it reads 0 until set and can never
     * be null.
     */
    private int headerId;
    private String invoiceId;
    private String invoiceNo;
    private String itemNum;
    private String orderNo;
    private String orderNum;
    /**
     * Purchase-side and supplier-side contacts are kept as two separate name and phone pairs.
     */
    private String purchaseContact;
    private String purchaseContactPhone;
    private String signAmount;
    private String supplierContact;
    private String supplierContactPhone;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeliveringAmount() {
        return deliveringAmount;
    }

    public void setDeliveringAmount(String deliveringAmount) {
        this.deliveringAmount = deliveringAmount;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getExpectedArrivalDate() {
        return expectedArrivalDate;
    }

    public void setExpectedArrivalDate(String expectedArrivalDate) {
        this.expectedArrivalDate = expectedArrivalDate;
    }

    /**
     * Returns 0 when headerId was never set.
     */
    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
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

    /**
     * Returns the string as set, or null if setSignAmount was never called.
     */
    public String getSignAmount() {
        return signAmount;
    }

    public void setSignAmount(String signAmount) {
        this.signAmount = signAmount;
    }

    public String getSupplierContact() {
        return supplierContact;
    }

    public void setSupplierContact(String supplierContact) {
        this.supplierContact = supplierContact;
    }

    public String getSupplierContactPhone() {
        return supplierContactPhone;
    }

    public void setSupplierContactPhone(String supplierContactPhone) {
        this.supplierContactPhone = supplierContactPhone;
    }
}

/*
 * Holds one quote: company name, contacts, phone number, a numeric price and a remark, each with a
 * plain getter and setter.
 */
package cc.obsario.purchase.model;

public class PurchaseQuote {
    private String companyName;
    private String contacts;
    private String phoneNumber;
    /**
     * A primitive double, so an unset price reads as 0.0 and cannot be told apart from a real zero
     * price; this differs from the string price in PurchaseQuotation.
     */
    private double price;
    private String remark;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Holds contact details for one supplier: contact, email, logo image, phone, supplier code and
 * supplier name. All are plain strings with getters and setters and no validation.
 */
package cc.obsario.purchase.model;

public class RecommendedSupplier {
    private String contact;
    /**
     * No format check is made on email or phone; each setter stores whatever string it receives.
     */
    private String email;
    private String logoImg;
    private String phone;
    /**
     * Any string is accepted, and nothing here requires codes to be unique across instances.
     */
    private String supplierCode;
    private String supplierName;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}

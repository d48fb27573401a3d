/*
 * Holds an address text and its id as strings; both stay null until set.
 */
package cc.obsario.purchase.model;

/**
 * Shipping address.
 */
public class Address {
    private String address;
    private String addressId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}

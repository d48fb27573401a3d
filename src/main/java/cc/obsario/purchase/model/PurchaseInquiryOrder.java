/*
 * Pairs an inquiry number with the list of PurchaseInquirySupplier entries that belong to it.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * An inquiry sheet and its products.
 */
public class PurchaseInquiryOrder {
    private ArrayList<PurchaseInquirySupplier> inquiries;
    private String number;

    public ArrayList<PurchaseInquirySupplier> getInquiries() {
        return inquiries;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getInquiries.
     */
    public void setInquiries(ArrayList<PurchaseInquirySupplier> inquiries) {
        this.inquiries = inquiries;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

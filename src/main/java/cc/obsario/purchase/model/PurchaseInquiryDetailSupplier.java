package cc.obsario.purchase.model;

/**
 * Inquiry details as the supplier sees them.
 */
public class PurchaseInquiryDetailSupplier extends PurchaseInquirySupplier {
}

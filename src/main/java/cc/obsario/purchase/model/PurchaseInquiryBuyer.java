package cc.obsario.purchase.model;

/**
 * An inquiry product as the buyer sees it.
 */
public class PurchaseInquiryBuyer extends PurchaseInquiry {
}

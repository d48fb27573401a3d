package cc.obsario.purchase.model;

/**
 * 供应商看到的询价详情
 */
public class PurchaseInquiryDetailSupplier extends PurchaseInquirySupplier {
}

package cc.obsario.purchase.model;

/**
 * 采购商看到的询价产品
 */
public class PurchaseInquiryBuyer extends PurchaseInquiry {
}

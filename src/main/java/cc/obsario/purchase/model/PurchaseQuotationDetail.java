package cc.obsario.purchase.model;

/**
 * 采购报价详情
 */
public class PurchaseQuotationDetail extends PurchaseQuotation {
}

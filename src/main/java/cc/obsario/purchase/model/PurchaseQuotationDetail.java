/*
 * Same fields as PurchaseQuotation, under a separate type name.
 */
package cc.obsario.purchase.model;

public class PurchaseQuotationDetail extends PurchaseQuotation {
}

/*
 * Holds one inquiry sheet's header values (purName, sellerName, sheetSn, type and expiryDate)
 * alongside its list of PurchaseInquiryBuyer entries. All header values are plain strings, so
 * expiryDate is never parsed or compared here. The list is returned by the same reference it was
 * set with.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class InquiryBuyerSheet {
    private String expiryDate;
    /**
     * Null until setList is called, so callers that iterate it should allow for that.
     */
    private ArrayList<PurchaseInquiryBuyer> list;
    private String purName;
    private String sellerName;
    private String sheetSn;
    private String type;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public ArrayList<PurchaseInquiryBuyer> getList() {
        return list;
    }

    public void setList(ArrayList<PurchaseInquiryBuyer> list) {
        this.list = list;
    }

    public String getPurName() {
        return purName;
    }

    public void setPurName(String purName) {
        this.purName = purName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSheetSn() {
        return sheetSn;
    }

    public void setSheetSn(String sheetSn) {
        this.sheetSn = sheetSn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

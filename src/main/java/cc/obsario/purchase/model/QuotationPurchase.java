/*
 * Plain bean of String fields plus a list of Attachment objects, with one get/set pair per field
 * and no logic; number, needdate and the rest are kept as unparsed text.
 */
package cc.obsario.purchase.model;

import java.util.List;

public class QuotationPurchase {
    private String strprodCode;
    /**
     * The accessors getStrprodName/setStrprodName differ in case from Quotation's getStrprodname,
     * so anything mapping by property name treats them as separate keys.
     */
    private String strprodName;
    private String cz;
    private String number;
    private String tech;
    private String pricedw;
    private String dw;
    private String remark;
    private String needdate;
    private String tucode;
    /**
     * getFileUrls returns the stored list itself, so changes a caller makes to it also change this
     * object; the list stays null until set.
     */
    private List<Attachment> fileUrls;

    public String getTucode() {
        return tucode;
    }

    public void setTucode(String tucode) {
        this.tucode = tucode;
    }

    public String getNeeddate() {
        return needdate;
    }

    public void setNeeddate(String needdate) {
        this.needdate = needdate;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStrprodCode() {
        return strprodCode;
    }

    public void setStrprodCode(String strprodCode) {
        this.strprodCode = strprodCode;
    }

    public String getStrprodName() {
        return strprodName;
    }

    public void setStrprodName(String strprodName) {
        this.strprodName = strprodName;
    }

    public String getCz() {
        return cz;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTech() {
        return tech;
    }

    public void setTech(String tech) {
        this.tech = tech;
    }

    public String getPricedw() {
        return pricedw;
    }

    public void setPricedw(String pricedw) {
        this.pricedw = pricedw;
    }

    public List<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(List<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }
}

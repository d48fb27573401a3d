/*
 * Bean for the details of an inquiry sheet. It has one set of contact fields and a matching set
 * prefixed supp, plus terms, tax, times, attachments and an int type. All values except type and
 * fileUrls are strings stored without validation. Only getStocktype adds behavior, by turning a
 * null or empty value into an empty string. The other getters return whatever was last set,
 * including null. The class is not Parcelable.
 */
package cc.obsario.purchase.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 询价单信息
 */
public class InquireBaseInfo {

    private String jstj;
    private String jsfs;
    private String supp;
    private String suppfax;
    private String suppphone;
    private String stockorder;
    private String stocktype;
    private String jgtype;
    private String comp;
    private String fax;
    /**
     * tax and istax are both strings, so neither carries a numeric rate or boolean that this class
     * could check.
     */
    private String tax;
    /**
     * endTime and enqTime are kept as text; any date comparison needs parsing elsewhere.
     */
    private String endTime;
    private String enqName;
    private String supplxr;
    private String suppemail;
    private String jsbz;
    private String suppmobile;
    private String istax;
    private String lxr;
    private String email;
    private String phone;
    private String remark;
    private String mobile;
    private String enqTime;
    /**
     * A primitive int, so it reads as 0 when the source never set it.
     */
    private int type;

    /**
     * Declared as List rather than ArrayList, so any List implementation is accepted. It stays
     * null until it is set.
     */
    private List<Attachment> fileUrls;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSuppphone() {
        return suppphone;
    }

    public void setSuppphone(String suppphone) {
        this.suppphone = suppphone;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEnqName() {
        return enqName;
    }

    public void setEnqName(String enqName) {
        this.enqName = enqName;
    }

    public String getSupplxr() {
        return supplxr;
    }

    public void setSupplxr(String supplxr) {
        this.supplxr = supplxr;
    }

    public String getJsfs() {
        return jsfs;
    }

    public void setJsfs(String jsfs) {
        this.jsfs = jsfs;
    }

    public String getJstj() {
        return jstj;
    }

    public void setJstj(String jstj) {
        this.jstj = jstj;
    }

    public String getSupp() {
        return supp;
    }

    public void setSupp(String supp) {
        this.supp = supp;
    }

    public String getSuppfax() {
        return suppfax;
    }

    public void setSuppfax(String suppfax) {
        this.suppfax = suppfax;
    }

    public String getStockorder() {
        return stockorder;
    }

    public void setStockorder(String stockorder) {
        this.stockorder = stockorder;
    }

    public String getJgtype() {
        return jgtype;
    }

    public void setJgtype(String jgtype) {
        this.jgtype = jgtype;
    }

    public String getComp() {
        return comp;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getSuppemail() {
        return suppemail;
    }

    public void setSuppemail(String suppemail) {
        this.suppemail = suppemail;
    }

    public String getJsbz() {
        return jsbz;
    }

    public void setJsbz(String jsbz) {
        this.jsbz = jsbz;
    }

    public String getSuppmobile() {
        return suppmobile;
    }

    public void setSuppmobile(String suppmobile) {
        this.suppmobile = suppmobile;
    }

    public String getIstax() {
        return istax;
    }

    public void setIstax(String istax) {
        this.istax = istax;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStocktype() {
        // TextUtils.isEmpty is true for both null and "", so null gives "", "" gives "", and "A"
        // gives "A". Callers can use the result without a null check.
        return TextUtils.isEmpty(stocktype)?"":stocktype;
    }

    /**
     * Stores the value unchanged, including null; the normalization happens only when the value is
     * read.
     */
    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }

    public String getEnqTime() {
        return enqTime;
    }

    public void setEnqTime(String enqTime) {
        this.enqTime = enqTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(List<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds the full content of one contract as read from JSON, extending Table with the subject,
 * parties, amounts, validity dates, payment terms, a list of material lines and a list of
 * attachments. No field has a JSONField annotation, so each JSON key must match its field name,
 * and each accessor only reads or stores its field.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * The buyer and supplier are each kept by both name and id, and a supplier id appears twice with
 * different types: bargainorId as a String and supplierId as an int.
 */
public class ContractEntry extends Table {
    private String contractname;//合同主旨
    private String wfck;//五方公章
    private String untaxamount;//本期投料批准不含税金额
    /**
     * The counts dlcg, nbptcg and djcg are strings, so callers must parse them before doing
     * arithmetic.
     */
    private String dlcg;//断链次数
    private String csaveno;//编制依据文件
    private String nbptcg;//内部平台次数 暂时没有
    private String djcg;//引用定价次数 暂时没有
    private String qdhtsy;//签订合同事由
    private String remark;//备注
    private String mainMater;//主要物资
    /**
     * The total is a string, and untaxamount is stored separately; nothing computes one from the
     * other.
     */
    private String amountSum;//合同总金额
    private String currencySpeciesName;//原币种
    private String purchaser;//采购方名称
    private String purchaserId;//采购方id
    private String bargainor;//供应商名称
    private String bargainorId;//供应商id
    private String contractId;
    /**
     * Material lines as Submis objects; submi below is a separate string under its own key, and
     * neither field is filled from the other.
     */
    private ArrayList<Submis> submis;//物资信息
    private String submi;
    /**
     * Being an int, it stays 0 rather than null when no value is set.
     */
    private int supplierId;//合同供应商ID
    private String signedDate;
    /**
     * valiStart and valiEnd are strings, with no check that the start comes before the end.
     */
    private String valiStart;//合同有效期开始
    private String valiEnd;//合同有效期结束
    private String payClause;//付款方式
    /**
     * Attachments for the contract; setFileUrls stores the given list reference itself, so later
     * changes to that list show through getFileUrls.
     */
    private ArrayList<Attachment> fileUrls;

    public String getCurrencySpeciesName() {
        return currencySpeciesName;
    }

    public void setCurrencySpeciesName(String currencySpeciesName) {
        this.currencySpeciesName = currencySpeciesName;
    }
    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getCsaveno() {
        return csaveno;
    }

    public void setCsaveno(String csaveno) {
        this.csaveno = csaveno;
    }

    public String getQdhtsy() {
        return qdhtsy;
    }

    public void setQdhtsy(String qdhtsy) {
        this.qdhtsy = qdhtsy;
    }

    public String getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }
    public String getWfck() {
        return wfck;
    }

    public void setWfck(String wfck) {
        this.wfck = wfck;
    }

    public String getPurchaserId() {
        return purchaserId;
    }

    public void setPurchaserId(String purchaserId) {
        this.purchaserId = purchaserId;
    }

    public String getContractname() {
        return contractname;
    }

    public void setContractname(String contractname) {
        this.contractname = contractname;
    }

    public String getUntaxamount() {
        return untaxamount;
    }

    public void setUntaxamount(String untaxamount) {
        this.untaxamount = untaxamount;
    }

    public String getSubmi() {
        return submi;
    }

    public void setSubmi(String submi) {
        this.submi = submi;
    }

    public String getBargainorId() {
        return bargainorId;
    }

    public void setBargainorId(String bargainorId) {
        this.bargainorId = bargainorId;
    }

    public String getPayClause() {
        return payClause;
    }

    public void setPayClause(String payClause) {
        this.payClause = payClause;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getDjcg() {
        return djcg;
    }

    public void setDjcg(String djcg) {
        this.djcg = djcg;
    }

    public String getBargainor() {
        return bargainor;
    }

    public void setBargainor(String bargainor) {
        this.bargainor = bargainor;
    }

    public String getValiEnd() {
        return valiEnd;
    }

    public void setValiEnd(String valiEnd) {
        this.valiEnd = valiEnd;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public String getMainMater() {
        return mainMater;
    }

    public void setMainMater(String mainMater) {
        this.mainMater = mainMater;
    }

    /**
     * Returns 0 when no supplier id was ever set.
     */
    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getValiStart() {
        return valiStart;
    }

    public void setValiStart(String valiStart) {
        this.valiStart = valiStart;
    }

    public String getDlcg() {
        return dlcg;
    }

    public void setDlcg(String dlcg) {
        this.dlcg = dlcg;
    }

    public String getNbptcg() {
        return nbptcg;
    }

    public void setNbptcg(String nbptcg) {
        this.nbptcg = nbptcg;
    }

    /**
     * Returns the stored list reference, which is null until setSubmis or JSON parsing fills it.
     */
    public ArrayList<Submis> getSubmis() {
        return submis;
    }

    public void setSubmis(ArrayList<Submis> submis) {
        this.submis = submis;
    }
}

/*
 * Holds one contract's header as plain strings plus a list of Part rows, and each Part is also
 * made only of strings. No field is parsed, converted or checked against another: amounts,
 * quantities and dates keep whatever text the source supplied, and a missing value stays null.
 * Callers that compute with amountSum, untaxamount or any Part price must parse the text
 * themselves and handle null or non-numeric input. Part is a static nested class, so it can be
 * created without an enclosing contract.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class LoyoutContractInfo {
    /**
     * Kept as text rather than a number, so formatting such as decimal places survives unchanged.
     * It is never recomputed from the parts.
     */
    private String amountSum;
    /**
     * bargainor and purchaser are separate strings; neither is validated or looked up.
     */
    private String bargainor;
    private String contractHZNo;
    private String contractName;
    /**
     * contractHZNo, contractName and contractNo are independent; nothing requires any of them to
     * be set or unique.
     */
    private String contractNo;
    private String csaveno;
    private String currencySpeciesName;
    /**
     * djcg, dlcg, nbptcg, qdhtsy and wfck are stored and returned as given; nothing in this class
     * reads or interprets them.
     */
    private String djcg;
    private String dlcg;
    private String mainMater;
    private String nbptcg;
    /**
     * A string, so leading zeros or non-digit characters in it are kept.
     */
    private String number;
    /**
     * May be null when absent. An empty list and a null list are different states, and callers
     * should handle both.
     */
    private ArrayList<Part> parts;
    /**
     * Free text held as is; it is not trimmed or reformatted here.
     */
    private String payClause;
    private String purchaser;
    private String qdhtsy;
    private String reason;
    /**
     * Contract-level remark, separate from each Part's own remark and stockRemark.
     */
    private String remark;
    /**
     * Stored as text with no date format enforced, so any parsing must match whatever format the
     * source sends.
     */
    private String signedDate;
    /**
     * A string, so whatever set of states the source uses passes through; no fixed list of values
     * is enforced.
     */
    private String state;
    private String untaxamount;
    /**
     * valiEnd and valiStart are independent strings; nothing here checks that the start comes
     * before the end.
     */
    private String valiEnd;
    private String valiStart;
    private String wfck;

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    public String getBargainor() {
        return bargainor;
    }

    public void setBargainor(String bargainor) {
        this.bargainor = bargainor;
    }

    public String getContractHZNo() {
        return contractHZNo;
    }

    public void setContractHZNo(String contractHZNo) {
        this.contractHZNo = contractHZNo;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCsaveno() {
        return csaveno;
    }

    public void setCsaveno(String csaveno) {
        this.csaveno = csaveno;
    }

    public String getCurrencySpeciesName() {
        return currencySpeciesName;
    }

    public void setCurrencySpeciesName(String currencySpeciesName) {
        this.currencySpeciesName = currencySpeciesName;
    }

    public String getDjcg() {
        return djcg;
    }

    public void setDjcg(String djcg) {
        this.djcg = djcg;
    }

    public String getDlcg() {
        return dlcg;
    }

    public void setDlcg(String dlcg) {
        this.dlcg = dlcg;
    }

    public String getMainMater() {
        return mainMater;
    }

    public void setMainMater(String mainMater) {
        this.mainMater = mainMater;
    }

    public String getNbptcg() {
        return nbptcg;
    }

    public void setNbptcg(String nbptcg) {
        this.nbptcg = nbptcg;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns the live list, not a copy, so edits through it change this contract.
     */
    public ArrayList<Part> getParts() {
        return parts;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list also appear here.
     */
    public void setParts(ArrayList<Part> parts) {
        this.parts = parts;
    }

    public String getPayClause() {
        return payClause;
    }

    public void setPayClause(String payClause) {
        this.payClause = payClause;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public String getQdhtsy() {
        return qdhtsy;
    }

    public void setQdhtsy(String qdhtsy) {
        this.qdhtsy = qdhtsy;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUntaxamount() {
        return untaxamount;
    }

    public void setUntaxamount(String untaxamount) {
        this.untaxamount = untaxamount;
    }

    public String getValiEnd() {
        return valiEnd;
    }

    public void setValiEnd(String valiEnd) {
        this.valiEnd = valiEnd;
    }

    public String getValiStart() {
        return valiStart;
    }

    public void setValiStart(String valiStart) {
        this.valiStart = valiStart;
    }

    public String getWfck() {
        return wfck;
    }

    public void setWfck(String wfck) {
        this.wfck = wfck;
    }

    /**
     * A contract material.
     */
    public static class Part {
        /**
         * One material line. Every value, including brand, codes, unit and prices, is held as text
         * exactly as supplied.
         */
        private String brand;
        private String bzcode;
        private String bzname;
        /**
         * childcompname and compName are separate strings; neither is derived from the other.
         */
        private String childcompname;
        private String compName;
        private String conAddr;
        /**
         * Text like the contract dates; nothing compares it with valiEnd.
         */
        private String endContime;
        private String erpcgzz;
        private String erpgrp;
        private String factory;
        /**
         * Held as text; this class attaches no meaning to it.
         */
        private String free;
        private String ggxh;
        /**
         * Stored as given. pricedw below is a separate string and is never derived from this one.
         */
        private String meassunit;
        /**
         * netprice, price, tax, totalprice and untaxmoney are independent fields and none is
         * derived from the others. totalprice therefore need not equal price times qty unless the
         * source makes it so.
         */
        private String netprice;
        private String other;
        private String price;
        private String pricedw;
        /**
         * Text, so a quantity such as 1.5 or an empty string passes through unchanged; parse it
         * before using it in arithmetic.
         */
        private String qty;
        /**
         * Held as text with no meaning assigned here; only the caller interprets it.
         */
        private String receive;
        private String remark;
        /**
         * Separate from remark above; the two are set and read independently.
         */
        private String stockRemark;
        /**
         * strprodcode and strprodname are stored as a pair but never checked against each other.
         */
        private String strprodcode;
        private String strprodname;
        private String tax;
        private String totalprice;
        private String untaxmoney;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBzcode() {
            return bzcode;
        }

        public void setBzcode(String bzcode) {
            this.bzcode = bzcode;
        }

        public String getBzname() {
            return bzname;
        }

        public void setBzname(String bzname) {
            this.bzname = bzname;
        }

        public String getChildcompname() {
            return childcompname;
        }

        public void setChildcompname(String childcompname) {
            this.childcompname = childcompname;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getConAddr() {
            return conAddr;
        }

        public void setConAddr(String conAddr) {
            this.conAddr = conAddr;
        }

        public String getEndContime() {
            return endContime;
        }

        public void setEndContime(String endContime) {
            this.endContime = endContime;
        }

        public String getErpcgzz() {
            return erpcgzz;
        }

        public void setErpcgzz(String erpcgzz) {
            this.erpcgzz = erpcgzz;
        }

        public String getErpgrp() {
            return erpgrp;
        }

        public void setErpgrp(String erpgrp) {
            this.erpgrp = erpgrp;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public String getGgxh() {
            return ggxh;
        }

        public void setGgxh(String ggxh) {
            this.ggxh = ggxh;
        }

        public String getMeassunit() {
            return meassunit;
        }

        public void setMeassunit(String meassunit) {
            this.meassunit = meassunit;
        }

        public String getNetprice() {
            return netprice;
        }

        public void setNetprice(String netprice) {
            this.netprice = netprice;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPricedw() {
            return pricedw;
        }

        public void setPricedw(String pricedw) {
            this.pricedw = pricedw;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getReceive() {
            return receive;
        }

        public void setReceive(String receive) {
            this.receive = receive;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStockRemark() {
            return stockRemark;
        }

        public void setStockRemark(String stockRemark) {
            this.stockRemark = stockRemark;
        }

        public String getStrprodcode() {
            return strprodcode;
        }

        public void setStrprodcode(String strprodcode) {
            this.strprodcode = strprodcode;
        }

        public String getStrprodname() {
            return strprodname;
        }

        public void setStrprodname(String strprodname) {
            this.strprodname = strprodname;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getUntaxmoney() {
            return untaxmoney;
        }

        public void setUntaxmoney(String untaxmoney) {
            this.untaxmoney = untaxmoney;
        }
    }
}

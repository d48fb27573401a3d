/*
 * Holds an amount and three counts as strings plus an int type, with constructors that fill
 * progressively more of them.
 */
package cc.obsario.purchase.model;

public class Summary {
    private String amount;
    private String dcount;
    private String quotcount;
    private String hcount;
    /**
     * A primitive int, so it is 0 whenever no constructor or setter has set it.
     */
    private int type;

    public Summary() {
    }

    /**
     * Leaves hcount null and type 0, so code reading them must allow for both.
     */
    public Summary(String amount, String dcount, String quotcount) {
        this.amount = amount;
        this.dcount = dcount;
        this.quotcount = quotcount;
    }

    /**
     * Sets everything but type, which stays 0; only the five-argument constructor or setType gives
     * it another value.
     */
    public Summary(String amount, String dcount, String quotcount, String hcount) {
        this.amount = amount;
        this.dcount = dcount;
        this.quotcount = quotcount;
        this.hcount = hcount;
    }

    public Summary(String amount, String dcount, String quotcount, String hcount, int type) {
        this.amount = amount;
        this.dcount = dcount;
        this.quotcount = quotcount;
        this.hcount = hcount;
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDcount() {
        return dcount;
    }

    public void setDcount(String dcount) {
        this.dcount = dcount;
    }

    public String getQuotcount() {
        return quotcount;
    }

    public void setQuotcount(String quotcount) {
        this.quotcount = quotcount;
    }

    public String getHcount() {
        return hcount;
    }

    public void setHcount(String hcount) {
        this.hcount = hcount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

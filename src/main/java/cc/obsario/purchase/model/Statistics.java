/*
 * Holds two counts and an order amount as strings, with plain accessors and no arithmetic.
 */
package cc.obsario.purchase.model;

public class Statistics {
    private String unconfirmed;
    private String confirmed;
    private String orderAmount;

    /**
     * Leaves all three fields null until the setters run, which lets tools create the object
     * before filling it.
     */
    public Statistics() {
    }

    /**
     * Fills all three fields at once in the order unconfirmed, confirmed, orderAmount; swapping
     * the two counts still compiles because all three are strings.
     */
    public Statistics(String unconfirmed, String confirmed, String orderAmount) {
        this.unconfirmed = unconfirmed;
        this.confirmed = confirmed;
        this.orderAmount = orderAmount;
    }

    public String getUnconfirmed() {
        return unconfirmed;
    }

    public void setUnconfirmed(String unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}

/*
 * Extends Table with one extra string field, ordercount, and its getter and setter; everything
 * else is inherited.
 */
package cc.obsario.purchase.model;

public class InquireProduct extends Table {

    private String ordercount;

    public String getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }
}

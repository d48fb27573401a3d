/*
 * Wraps one list of BidQuote entries; getList returns null until setList is called.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * List of quote results.
 */
public class QuoteList {
    private ArrayList<BidQuote> list;

    public ArrayList<BidQuote> getList() {
        return list;
    }

    public void setList(ArrayList<BidQuote> list) {
        this.list = list;
    }
}

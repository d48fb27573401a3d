/*
 * Holds a printable comparison table for one package: the package name, a bidPack string, rows of
 * cells as nested string lists, and a maxSize number.
 */
package cc.obsario.purchase.model;

import java.util.List;

/**
 * 打印比价单，用于比价界面
 */
public class BidTable {

    private String packName;
    /**
     * Set on its own and not computed from pbList here, so it stays 0 until set and nothing keeps
     * it in step with the rows.
     */
    private int maxSize;
    private String bidPack;
    private List<List<String>> pbList;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getBidPack() {
        return bidPack;
    }

    public void setBidPack(String bidPack) {
        this.bidPack = bidPack;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public List<List<String>> getPbList() {
        return pbList;
    }

    public void setPbList(List<List<String>> pbList) {
        this.pbList = pbList;
    }
}

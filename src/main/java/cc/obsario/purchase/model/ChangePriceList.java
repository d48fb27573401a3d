/*
 * Data holder for one bid package in a price change: its name, start and end time strings, and the
 * ArrayList of Supplier objects, each set and read with no checks.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * One bid package in a price change.
 */
public class ChangePriceList {
    private String bidpackName;
    /**
     * Start and end times stay as unparsed strings, and nothing here compares them.
     */
    private String endTime;
    private ArrayList<Supplier> list;
    private String startTime;

    public String getBidpackName() {
        return bidpackName;
    }

    public void setBidpackName(String bidpackName) {
        this.bidpackName = bidpackName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<Supplier> getList() {
        return list;
    }

    public void setList(ArrayList<Supplier> list) {
        this.list = list;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

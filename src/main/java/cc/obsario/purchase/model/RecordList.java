/*
 * Holds a count string and a list of Record summaries, each with an id, supplier name, creator and
 * record time. Record is a static nested class, so its instances exist without any RecordList.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * List of business negotiation records.
 */
public class RecordList {
    /**
     * Stored as text and never compared with list.size() here, so the two can disagree, for
     * example a count of "20" alongside a list of 10 records.
     */
    private String count;
    private ArrayList<Record> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<Record> getList() {
        return list;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setList(ArrayList<Record> list) {
        this.list = list;
    }

    /**
     * One negotiation record.
     */
    public static class Record {
        private String id;
        private String supplierName;
        private String createUser;
        private String recordTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}

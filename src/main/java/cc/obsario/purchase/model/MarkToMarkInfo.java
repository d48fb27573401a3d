/*
 * Plain data holder for one quality and price comparison of a project. It keeps identifiers, a
 * state and a type as free text, the attached files, and the suppliers being compared, each as a
 * nested MarkSupplier. Nothing is computed or checked: every value goes in and out unchanged
 * through its setter and getter, and every field stays null until it is set.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * Quality and price comparison.
 */
public class MarkToMarkInfo {
    /**
     * Held by reference: the list passed to setFileUrls is the same one getFileUrls returns, so
     * changes made to it outside this class show up here too.
     */
    private ArrayList<Attachment> fileUrls;
    private String projectId;
    private String projectName;
    /**
     * State and type are stored as strings, and this class enforces no fixed set of values for
     * either.
     */
    private String state;
    /**
     * One entry per supplier in the comparison; it stays null, not empty, until setSuppliers is
     * called.
     */
    private ArrayList<MarkSupplier> suppliers;
    private String type;

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ArrayList<MarkSupplier> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(ArrayList<MarkSupplier> suppliers) {
        this.suppliers = suppliers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A supplier in the price comparison.
     */
    public static class MarkSupplier {
        private String contract;
        /**
         * Kept as a string rather than a boolean, so checking whether a supplier passed means
         * comparing text.
         */
        private String isPass;
        private String phone;
        private String status;
        private String supplierName;
        private String tersm;

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getTersm() {
            return tersm;
        }

        public void setTersm(String tersm) {
            this.tersm = tersm;
        }
    }
}

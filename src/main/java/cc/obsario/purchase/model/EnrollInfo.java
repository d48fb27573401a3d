/*
 * Holds one enrollment record as received: a date, a pass flag, attachments, name, remark and
 * status. The date and status stay text and are never parsed, and the attachment list is returned
 * by reference.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class EnrollInfo {
    private String enrollDate;
    /**
     * An int, so it reads 0 when the source omits it; this class gives no meaning to its values.
     */
    private int isPass;
    private ArrayList<Attachment> list;
    private String name;
    private String remark;
    private String status;

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public ArrayList<Attachment> getList() {
        return list;
    }

    public void setList(ArrayList<Attachment> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

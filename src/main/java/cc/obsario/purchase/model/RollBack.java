/*
 * Holds the data for one rollback: back node, entity and entity type, name, reason, remark, state,
 * submitting user, and a list of Attachment entries named fileUrls. It has only plain getters and
 * setters; no field is checked or derived from another.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class RollBack {
    private String backNode;
    /**
     * entity and entityType are independent strings; nothing here checks that they agree with each
     * other.
     */
    private String entity;
    private String entityType;
    /**
     * Holds Attachment objects rather than URL strings; it is null until setFileUrls is called,
     * and that setter keeps the caller's list itself.
     */
    private ArrayList<Attachment> fileUrls;
    private String name;
    private String reason;
    private String remark;
    private String state;
    private String subuser;

    public String getBackNode() {
        return backNode;
    }

    public void setBackNode(String backNode) {
        this.backNode = backNode;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubuser() {
        return subuser;
    }

    public void setSubuser(String subuser) {
        this.subuser = subuser;
    }
}

/*
 * Attachment subclass that adds only a typeName string; BidBillDetail holds a list of these.
 */
package cc.obsario.purchase.model;

/**
 * Quote attachments (by attachment type).
 */
public class BidAttachment extends Attachment {
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

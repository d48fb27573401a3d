package cc.obsario.purchase.model;

/**
 * 报价附件 (按附件类型)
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

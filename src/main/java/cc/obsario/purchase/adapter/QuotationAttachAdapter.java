/*
 * Attachment list adapter that only fixes the AttachmentAdapter constructor argument to true.
 */
package cc.obsario.purchase.adapter;

/**
 * Attachment list of a purchase request: an attachment adapter that picks the icon by file name.
 */
public class QuotationAttachAdapter extends AttachmentAdapter {

    public QuotationAttachAdapter() {
        super(true);
    }
}

package cc.obsario.purchase.adapter;

/**
 * 采购申请的附件列表: 按文件名取图标的附件适配器
 */
public class QuotationAttachAdapter extends AttachmentAdapter {

    public QuotationAttachAdapter() {
        super(true);
    }
}

package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * 发出的图文消息, 显示成文字行
 */
public class RichTextTxRow extends DescriptionTxRow {

    public RichTextTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.RICH_TEXT_ROW_TO.ordinal();
    }
}

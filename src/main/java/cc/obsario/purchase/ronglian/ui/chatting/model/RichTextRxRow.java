package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * 收到的图文消息, 显示成文字行
 */
public class RichTextRxRow extends DescriptionRxRow {

    public RichTextRxRow(int rowType) {
        super(rowType);
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.RICH_TEXT_ROW_RECEIVED.ordinal();
    }
}

/*
 * Sent rich text: DescriptionTxRow's layout and plain text binding; only the view type differs,
 * ordinal 11.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * A sent rich text message, shown as a text row.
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

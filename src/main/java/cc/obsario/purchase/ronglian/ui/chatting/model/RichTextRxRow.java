/*
 * Received rich text, shown exactly as a received text row by DescriptionRxRow, with only the view
 * type changed to ordinal 12.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * A received rich text message, shown as a text row.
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

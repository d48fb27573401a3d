/*
 * Received call record: reuses DescriptionRxRow's layout and text binding and changes only the
 * view type, CALL_ROW_RECEIVED's ordinal 9.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * A received call record, shown as a text row.
 */
public class CallRxRow extends DescriptionRxRow {

    public CallRxRow(int rowType) {
        super(rowType);
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.CALL_ROW_RECEIVED.ordinal();
    }
}

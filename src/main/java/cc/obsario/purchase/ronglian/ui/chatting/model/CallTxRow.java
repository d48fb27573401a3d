/*
 * Sent call record: DescriptionTxRow's layout and text binding, with only the view type changed to
 * CALL_ROW_TO's ordinal 10.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * A sent call record, shown as a text row.
 */
public class CallTxRow extends DescriptionTxRow {

    public CallTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.CALL_ROW_TO.ordinal();
    }
}

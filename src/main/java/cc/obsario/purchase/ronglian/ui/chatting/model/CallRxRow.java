package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * 收到的通话记录, 显示成文字行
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

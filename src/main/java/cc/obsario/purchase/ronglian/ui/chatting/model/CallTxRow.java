package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * 发出的通话记录, 显示成文字行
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

/*
 * Shared row logic: buildChattingBaseData first lets the subclass fill its own content through
 * buildChattingData, then shows a status text, for sent messages only, chosen from the message
 * status. Subclasses supply the view, the view type and the context menu, and hand mRowType to
 * each holder they create.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * Base class for all rows: fills the content, then marks messages the user sent with their status
 * (sending, failed, read).
 */
public abstract class BaseChattingRow implements IChattingRow {
    protected int mRowType;

    public BaseChattingRow(int rowType) {
        mRowType = rowType;
    }

    /**
     * Call this rather than buildChattingData alone, or sent rows never get their status text.
     */
    public void buildChattingBaseData(Context context, BaseHolder baseHolder, ECMessage msg, int position) {
        buildChattingData(context, baseHolder, msg, position);
        TextView readTv = baseHolder.getReadTv();
        if (readTv != null && msg.getDirection() == ECMessage.Direction.SEND) {
            readTv.setVisibility(View.VISIBLE);
            switch (msg.getMsgStatus()) {
                case READ:
                    readTv.setText(R.string.chatting_read);
                    break;
                case FAILED:
                    readTv.setText(R.string.chatting_send_failed);
                    break;
                case SENDING:
                    readTv.setText(R.string.chatting_sending);
                    break;
                // Any status other than read, failed or sending lands here and shows the unread
                // text.
                default:
                    readTv.setText(R.string.chatting_unread);
                    break;
            }
        }
    }

    public abstract boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg);
}

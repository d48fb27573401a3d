/*
 * Sent file row: a fresh view is inflated from the sent file layout with a FileRowViewHolder kept
 * as its tag, and each bind shows the body's file name. The view type is FILE_ROW_TO's ordinal, 3,
 * and there is no context menu.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;
import cc.obsario.purchase.ronglian.ui.chatting.holder.FileRowViewHolder;
import cc.obsario.purchase.ronglian.ui.chatting.view.ChattingItemContainer;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;

/**
 * A sent file (or video): shows the file name.
 */
public class FileTxRow extends BaseChattingRow {

    public FileTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_to_file);
            FileRowViewHolder holder = new FileRowViewHolder(mRowType);
            // Passes false, like every sent row here.
            convertView.setTag(holder.initBaseHolder(convertView, false));
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position) {
        // Precondition: the body is an ECFileMessageBody or null, so only file messages may reach
        // this row. A null body shows an empty name.
        ECFileMessageBody body = (ECFileMessageBody) msg.getBody();
        ((FileRowViewHolder) viewHolder).fileName.setText(body == null ? "" : body.getFileName());
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.FILE_ROW_TO.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
        return false;
    }
}

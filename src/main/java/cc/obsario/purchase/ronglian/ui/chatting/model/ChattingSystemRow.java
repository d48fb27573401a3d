/*
 * Renders a system notice row. buildChatView inflates the system layout once per recycled view and
 * caches a SystemViewHolder as its tag. buildChattingData writes the message text into it and
 * falls back to the unsupported-message string. It offers no context menu and uses
 * CHATTING_SYSTEM's ordinal, 8, as its view type.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.ui.chatting.ChattingsRowUtils;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;
import cc.obsario.purchase.ronglian.ui.chatting.holder.SystemViewHolder;
import cc.obsario.purchase.ronglian.ui.chatting.view.ChattingItemContainer;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * A centered system notice. Messages that cannot be shown are also shown as a notice.
 */
public class ChattingSystemRow extends BaseChattingRow {

    public ChattingSystemRow(int rowType) {
        super(rowType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_system);
            // Unlike the other rows, this holder uses the one-argument initBaseHolder, and its
            // text view is looked up here before the holder becomes the tag.
            SystemViewHolder holder = new SystemViewHolder(mRowType);
            holder.initBaseHolder(convertView);
            holder.mSystemView = (TextView) convertView.findViewById(R.id.chatting_content_itv);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the unsupported
        // string.
        String text = ChattingsRowUtils.getText(msg);
        ((SystemViewHolder) viewHolder).mSystemView.setText(TextUtils.isEmpty(text)
                ? context.getString(R.string.chatting_unsupported) : text);
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.CHATTING_SYSTEM.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
        return false;
    }
}

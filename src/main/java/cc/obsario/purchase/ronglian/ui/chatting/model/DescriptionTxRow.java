/*
 * Sent text row: a fresh view is inflated from the sent layout, and its DescriptionViewHolder is
 * set up with false, as on every sent row, and kept as the tag. Binding writes
 * ChattingsRowUtils.getText into descTV. CallTxRow and RichTextTxRow extend it and change only the
 * view type.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.ui.chatting.ChattingsRowUtils;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;
import cc.obsario.purchase.ronglian.ui.chatting.holder.DescriptionViewHolder;
import cc.obsario.purchase.ronglian.ui.chatting.view.ChattingItemContainer;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * A sent text message.
 */
public class DescriptionTxRow extends BaseChattingRow {

    public DescriptionTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // Reused views keep the holder set as their tag here, so inflation happens once per view.
        if (convertView == null) {
            convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_to);
            DescriptionViewHolder holder = new DescriptionViewHolder(mRowType);
            convertView.setTag(holder.initBaseHolder(convertView, false));
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position) {
        ((DescriptionViewHolder) viewHolder).descTV.setText(ChattingsRowUtils.getText(msg));
    }

    @Override
    public int getChatViewType() {
        // Ordinal 7, distinct from the received text row's 6.
        return ChattingRowType.DESCRIPTION_ROW_TO.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
        return false;
    }
}

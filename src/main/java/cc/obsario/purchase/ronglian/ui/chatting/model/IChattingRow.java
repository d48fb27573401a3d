package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * One kind of row in the conversation list.
 */
public interface IChattingRow {
    /**
     * Creates (or reuses) the row's view. The view's tag is its holder.
     */
    View buildChatView(LayoutInflater inflater, View convertView);

    /**
     * Fills the holder with the message.
     */
    void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position);

    /**
     * The row's view type, different for each kind of row.
     */
    int getChatViewType();
}

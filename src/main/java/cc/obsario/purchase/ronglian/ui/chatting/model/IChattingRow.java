package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 会话列表里的一种行
 */
public interface IChattingRow {
    /**
     * 新建(或复用)这一行的视图, 视图的 tag 是它的 holder
     */
    View buildChatView(LayoutInflater inflater, View convertView);

    /**
     * 把消息填进 holder
     */
    void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position);

    /**
     * 行的视图类型, 每种行不同
     */
    int getChatViewType();
}

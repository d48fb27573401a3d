/*
 * Holds the time view and row type shared by every conversation row holder. Subclasses find their
 * own views and override getReadTv when their layout has a read-status view.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * Base holder for conversation rows: the time and the row type.
 */
public class BaseHolder {
    public TextView chattingTime;
    /**
     * One of the ChattingsRowUtils row types, set when the holder is created.
     */
    public int type;

    public BaseHolder(int type) {
        this.type = type;
    }

    public BaseHolder initBaseHolder(View baseView) {
        chattingTime = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        return this;
    }

    public TextView getChattingTime() {
        return chattingTime;
    }

    /**
     * Status (read/unread) of a message the user sent, or null if the row has none.
     */
    public TextView getReadTv() {
        return null;
    }
}

package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * 会话行的 holder 基类: 时间, 行的类型
 */
public class BaseHolder {
    public TextView chattingTime;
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
     * 自己发的消息的状态(已读/未读), 没有时为 null
     */
    public TextView getReadTv() {
        return null;
    }
}

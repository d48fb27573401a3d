package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * 文字行(也用于通话记录和图文)
 */
public class DescriptionViewHolder extends BaseHolder {
    public TextView descTV;
    public TextView readTv;

    public DescriptionViewHolder(int type) {
        super(type);
    }

    /**
     * @param receive 收到的消息没有已读标识
     */
    public BaseHolder initBaseHolder(View baseView, boolean receive) {
        super.initBaseHolder(baseView);
        descTV = (TextView) baseView.findViewById(R.id.chatting_content_itv);
        if (!receive) {
            readTv = (TextView) baseView.findViewById(R.id.tv_read_unread);
        }
        return this;
    }

    @Override
    public TextView getReadTv() {
        return readTv;
    }
}

/*
 * Finds the content text view of a text-style row, and the read-status view when the row is for a
 * sent message.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * Text row (also used for call records and rich text).
 */
public class DescriptionViewHolder extends BaseHolder {
    public TextView descTV;
    public TextView readTv;

    public DescriptionViewHolder(int type) {
        super(type);
    }

    /**
     * @param receive received messages have no read status
     */
    public BaseHolder initBaseHolder(View baseView, boolean receive) {
        super.initBaseHolder(baseView);
        descTV = (TextView) baseView.findViewById(R.id.chatting_content_itv);
        // Received layouts are not searched for it, so readTv stays null and getReadTv returns
        // null for those rows.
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

/*
 * Holds the views of an order message row in the chat list: the order number, amount, visa date,
 * contact and phone labels, plus the read label on received rows.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;

public class OrderHolder extends BaseHolder {

    public TextView readTv;
    public LinearLayout mContentLayout;
    public TextView chattingUser;
    public TextView orderNum;
    public TextView orderMoney;
    public TextView visaDate;
    public TextView contact;
    public TextView phone;

    public OrderHolder(int type) {
        super(type);
    }

    /**
     * Call on the inflated row view after construction; runs the base binding first, looks up each
     * order view, sets type by direction and returns itself.
     */
    public BaseHolder initBaseHolder(View baseView, boolean isSend) {
        super.initBaseHolder(baseView);

        mContentLayout = (LinearLayout) baseView.findViewById(R.id.content_layout);
        chattingUser = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        chattingTime = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        orderNum = (TextView) baseView.findViewById(R.id.order_number);
        orderMoney = (TextView) baseView.findViewById(R.id.order_money);
        visaDate = (TextView) baseView.findViewById(R.id.visa_date);
        contact = (TextView) baseView.findViewById(R.id.contact);
        phone = (TextView) baseView.findViewById(R.id.phone);

        // Only received rows bind readTv; on sent rows it stays unset, so getReadTv may return
        // null.
        if (!isSend) {
            readTv = (TextView) baseView.findViewById(R.id.tv_read_unread);
        }
        // 根据每个holder根据自己所适配item的类型来设置type值
        if (isSend) {
            // Sent rows use 20, received rows use 21.
            type = 20;
        } else {
            type = 21;
        }
        return this;
    }

    @Override
    public TextView getReadTv() {
        return readTv;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }
}

/*
 * Renders a received order message as a chat row. buildChatView creates or reuses the row view and
 * its OrderHolder, and buildChattingData then fills that holder from the JSON carried in the
 * message's user data. The order number, amount, signing date and supplier contact become
 * formatted labels, the phone widget dials the supplier, and tapping the content opens the order
 * detail screen. The row reports ORDER_ROW_RECEIVED as its view type and offers no context menu.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;
import cc.obsario.purchase.ronglian.ui.chatting.holder.OrderHolder;
import cc.obsario.purchase.ronglian.ui.chatting.view.ChattingItemContainer;
import cc.obsario.purchase.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.ECMessage;

public class OrderRxRow extends BaseChattingRow {

	/**
	 * Scratch value reused for each field in turn and shared by every bind of this row object, so
	 * nothing should read it after a bind returns.
	 */
	private String text;
	public OrderRxRow(int viewType) {
		super(viewType);
	}

	@Override
	public View buildChatView(LayoutInflater inflater, View convertView) {
		// Only a fresh view gets a new holder; a recycled convertView already carries its holder
		// as the tag, which is what buildChattingData receives.
		if(convertView == null) {
			convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_from_order);
			OrderHolder holder = new OrderHolder(mRowType);
			convertView.setTag(holder.initBaseHolder(convertView, true));
		}

		return convertView;
	}

	@Override
	public void buildChattingData(final Context context, BaseHolder viewHolder, ECMessage msg, int position) {
		// Every label comes from this object; a missing key gives null from getString, which the
		// isEmpty checks turn into a blank or "0".
		final JSONObject jsonObject = JSON.parseObject(msg.getUserData());
		OrderHolder holder = (OrderHolder) viewHolder;
		text = jsonObject.getString("orderNo");
		holder.orderNum.setText(context.getString(R.string.order_num, TextUtils.isEmpty(text) ? "" : text));
		text = jsonObject.getString("orderAmount");
		text = context.getString(R.string.order_money, TextUtils.isEmpty(text) ? "0" : text);
		// The colour range handed over runs from index 6 to the end of the formatted amount label;
		// the contact label below starts at 7.
		holder.orderMoney.setText(StringUtil.changeTextColor(context, text, R.color.colorPrimary, 6, text.length()));
		text = jsonObject.getString("dateSigned");
		// Only the first ten characters of the signing value are shown, so a 19-character value
		// loses its last 9.
		text = context.getString(R.string.sign_data, TextUtils.isEmpty(text) ? "" : text.substring(0, 10));
		holder.visaDate.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 6, text.length()));
		text = jsonObject.getString("supplierContact");
		text = context.getString(R.string.order_contracts, TextUtils.isEmpty(text) ? "" : text);
		holder.contact.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 7, text.length()));
		final String phone = jsonObject.getString("supplierContactPhone");
		// Listeners are set on every bind, replacing those left by the previous message when the
		// view is recycled.
		holder.phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(phone)) {
					Intent phoneIntent = new Intent("android.intent.action.DIAL",
							Uri.parse(context.getString(R.string.call_phone, phone)));
					// NEW_TASK lets the dialer start even when context is not an Activity.
					phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(phoneIntent);
				}
			}
		});
		holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailActivity.class);
				intent.putExtra("key", 0);
				// Reads orderNo again instead of text, which by now holds the contact label.
				intent.putExtra("string_key", jsonObject.getString("orderNo"));
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getChatViewType() {
		return ChattingRowType.ORDER_ROW_RECEIVED.ordinal();
	}

	@Override
	public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
		return false;
	}
}

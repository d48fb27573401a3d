/*
 * Renders a sent order message as a chat row, using the outgoing order layout with the holder
 * initialised for the sending side. On each bind the JSON in the message's user data is parsed
 * once and its fields become the order number, amount, signing date and contact labels. The
 * supplier phone is also shown as text and dials when tapped, while tapping the row content opens
 * the order detail screen for that order number. The row reports ORDER_ROW_TO as its view type and
 * adds no context menu.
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

public class OrderTxRow extends BaseChattingRow {

	/**
	 * Working string overwritten field by field during each bind; its value only matters within
	 * one call to buildChattingData.
	 */
	private String text;
	public OrderTxRow(int viewType) {
		super(viewType);
	}

	@Override
	public View buildChatView(LayoutInflater inflater, View convertView) {
		// A null convertView means a new row: the container and holder are built once and the
		// holder is stored as the view's tag for later binds.
		if(convertView == null) {
			convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_to_order);
			OrderHolder holder = new OrderHolder(mRowType);
			convertView.setTag(holder.initBaseHolder(convertView, false));
		}

		return convertView;
	}

	@Override
	public void buildChattingData(final Context context, BaseHolder viewHolder, ECMessage msg, int position) {
		// Parsed per bind; the listeners below capture this object, so each click sees the JSON of
		// the message bound last.
		final JSONObject jsonObject = JSON.parseObject(msg.getUserData());
		OrderHolder holder = (OrderHolder) viewHolder;
		text = jsonObject.getString("orderNo");
		holder.orderNum.setText(context.getString(R.string.order_num, TextUtils.isEmpty(text) ? "" : text));
		text = jsonObject.getString("orderAmount");
		// An empty or absent amount is shown as "0" rather than blank.
		text = context.getString(R.string.order_money, TextUtils.isEmpty(text) ? "0" : text);
		holder.orderMoney.setText(StringUtil.changeTextColor(context, text, R.color.colorPrimary, 6, text.length()));
		text = jsonObject.getString("dateSigned");
		// Keeps the first ten characters of dateSigned; an empty value leaves the date part of the
		// label blank.
		text = context.getString(R.string.sign_data, TextUtils.isEmpty(text) ? "" : text.substring(0, 10));
		holder.visaDate.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 6, text.length()));
		text = jsonObject.getString("supplierContact");
		text = context.getString(R.string.order_contracts, TextUtils.isEmpty(text) ? "" : text);
		holder.contact.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 7, text.length()));
		text = jsonObject.getString("supplierContactPhone");
		// The raw number is displayed as-is, so a null value leaves the widget with no text.
		holder.phone.setText(text);
		// keep this row's number; the field is overwritten when other rows are bound
		final String phone = text;
		holder.phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no number the tap does nothing.
				if (!TextUtils.isEmpty(phone)) {
					Intent phoneIntent = new Intent("android.intent.action.DIAL",
							Uri.parse(context.getString(R.string.call_phone, phone)));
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
				// orderNo is read from the JSON again because text now holds the phone number.
				intent.putExtra("string_key", jsonObject.getString("orderNo"));
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getChatViewType() {
		return ChattingRowType.ORDER_ROW_TO.ordinal();
	}

	@Override
	public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
		return false;
	}
}

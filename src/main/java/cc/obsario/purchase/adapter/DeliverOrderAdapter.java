/*
 * Lists orders awaiting delivery, filling each row with order number, amount, purchaser, signing
 * date, contact and phone, and passing taps on the left and right buttons to an OnItemClickLister.
 * With status 0 and selection mode turned on by setState(true), rows show a checkbox. The checkbox
 * handler, getState and purId together allow ticking only orders of one purchasing company, and
 * getIds then joins the invoice notice ids of the ticked orders. The ticked flag is kept on each
 * SoonDeliver, so it survives row recycling.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.SoonDeliver;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class DeliverOrderAdapter
        extends easyRegularAdapter<SoonDeliver, DeliverOrderAdapter.ViewHolder> {

    /**
     * Taken from the first row view created; withBindHolder reads every string through it.
     */
    private Context context;
    /**
     * True while selection mode is on; together with mStatus 0 it makes the checkboxes visible.
     */
    private boolean state;
    private OnItemClickLister mOnItemClickLister;
    private int mStatus;
    /**
     * Company id of the ticked orders; setState clears it, and so does getState whenever it finds
     * nothing ticked.
     */
    private String purId;

    public DeliverOrderAdapter(int status) {
        super(new ArrayList<SoonDeliver>(0));
        mStatus = status;
    }

    public void clearData() {
        if (source != null && !source.isEmpty()) {
            source.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Leaving selection mode (false) unticks every order; entering it (true) breaks out of the
     * loop at once and keeps existing ticks. purId is reset either way, so the next tick chooses a
     * new company.
     */
    public void setState(boolean state) {
        this.state = state;
        purId = null;
        for (int i = 0; i < source.size(); i++) {
            if (state) break;
            source.get(i).setState(false);
        }
        notifyDataSetChanged();
    }

    public String getPurId() {
        return purId;
    }

    /**
     * Example: ticked orders with ids 12 and 15 give "12,15" once the trailing comma is dropped;
     * with none ticked the result is an empty string.
     */
    public String getIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).isState()) {
                builder.append(source.get(i).getInvoiceNoticeId());
                builder.append(",");
            }
        }
        if (builder.length() != 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Besides reporting whether any order is ticked, it clears purId when none is, so the next
     * tick can start a new company.
     */
    private boolean getState() {
        for (SoonDeliver soonDeliver : source) {
            if (soonDeliver.isState()) {
                return true;
            }
        }
        purId = null;
        return false;
    }

    public SoonDeliver getDeliver(int i) {
        return source.get(i);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (context == null)
            context = view.getContext();
        return new ViewHolder(view, true);
    }

    /**
     * Header and footer holders skip view binding, so their row fields stay null.
     */
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final SoonDeliver data, final int position) {
        // Both button listeners capture the position and item at bind time.
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null)
                    mOnItemClickLister.rightClick(position, data);
            }
        });

        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null)
                    mOnItemClickLister.leftClick(position, data);
            }
        });

        // The checked state comes from the model, not the recycled view; an empty order number
        // shows blank and an empty amount shows 0.
        holder.checkBox.setChecked(data.isState());
        holder.mOrderNumber.setText(context.getString(R.string.order_num,
                TextUtils.isEmpty(data.getOrderNo()) ? "" : data.getOrderNo()));

        String money = context.getString(R.string.deliver_order_money,
                TextUtils.isEmpty(data.getOrderAmount()) ? "0" : data.getOrderAmount());

        // Each formatted line goes to StringUtil.changeTextColor with a colour, a start offset and
        // the text's full length as end.
        holder.orderMoney.setText(StringUtil.changeTextColor(context, money, R.color.colorPrimary, 6, money.length()));

        String buyerName = context.getString(R.string.purchase_name,
                TextUtils.isEmpty(data.getPurchaserName()) ? "" : data.getPurchaserName());

        holder.buyerNameTV.setText(StringUtil.changeTextColor(context, buyerName,
                R.color.textColor, 7, buyerName.length()));

        // Only the first ten characters of the signing date are shown, so a non-empty date must be
        // at least that long.
        String date = context.getString(R.string.sign_data,
                TextUtils.isEmpty(data.getDateSigned()) ? "" : data.getDateSigned().substring(0, 10));
        holder.visaDateTV.setText(StringUtil.changeTextColor(context, date, R.color.textColor, 6, date.length()));

        String orderPerson = context.getString(R.string.order_contracts,
                TextUtils.isEmpty(data.getBuyerName()) ? "" : data.getBuyerName());
        holder.mContactTV.setText(StringUtil.changeTextColor(context, orderPerson, R.color.textColor, 7,
                orderPerson.length()));

        String phoneInfo = context.getString(R.string.order_contract_phone,
                TextUtils.isEmpty(data.getBuyerContactInformation()) ? "" : data.getBuyerContactInformation());
        holder.mContactPhoneTV.setText(StringUtil.changeTextColor(context, phoneInfo, R.color.textColor, 6,
                phoneInfo.length()));

        holder.left.setText(context.getString(R.string.order_detail_title));
        holder.right.setText(context.getString(R.string.message_title_deliver_send));

        // Opens the dial screen with the number filled in; nothing happens when the order has no
        // number.
        holder.mContactPhoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getBuyerContactInformation())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(context.getString(R.string.call_phone, data.getBuyerContactInformation())));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

        holder.checkBox.setVisibility(mStatus == 0 && state ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: with nothing ticked, tapping an order of company X ticks it and sets
                // purId to X. Tapping an order of company Y then fails the id match, shows a tip
                // and unticks its box. Taps on X orders copy the box state into the model, and
                // once all are unticked the next tap finds none ticked and starts over.
                if (!getState()) {
                    if (TextUtils.isEmpty(purId)) {
                        data.setState(holder.checkBox.isChecked());
                        purId = data.getPurCompanyId();
                    }
                } else {
                    if (data.getPurCompanyId().equals(purId)) {
                        data.setState(holder.checkBox.isChecked());
                    } else {
                        ToastUtil.showShort(context, R.string.select_order_tip, Gravity.CENTER);
                        holder.checkBox.setChecked(false);
                    }
                }
            }
        });
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.mOnItemClickLister = onItemClickLister;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_deliver_order;
    }

    static class ViewHolder
            extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.order_number) TextView mOrderNumber;
        @BindView(R.id.buyer_name) TextView buyerNameTV;
        @BindView(R.id.visa_date) TextView visaDateTV;
        @BindView(R.id.order_money) TextView orderMoney;
        @BindView(R.id.contact) TextView mContactTV;
        @BindView(R.id.contact_phone) TextView mContactPhoneTV;
        @BindView(R.id.left) TextView left;
        @BindView(R.id.right) TextView right;
        @BindView(R.id.checkbox) CheckBox checkBox;

        ViewHolder(View itemView, boolean isBind) {
            super(itemView);
            if (isBind) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Receives taps on a row's two buttons together with its bound position and order.
     */
    public interface OnItemClickLister {
        void rightClick(int position, SoonDeliver deliver);

        void leftClick(int position, SoonDeliver deliver);
    }
}

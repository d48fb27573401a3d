/*
 * Binds Order records to the rows of a supplier order list and forwards taps on a row, its
 * ship-now label and its chat icon to one OnItemClickLister. The status given at construction
 * picks what each row shows: status 1 shows the confirm date, status 0 shows the ship-now label,
 * and status 3 hides the chat icon and takes the purchaser name from getPurchaserName1. The
 * Context used for strings and dialing comes from the first row view passed to newViewHolder, so a
 * row must be created before any row is bound.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * 供应商订单列表 适配器
 */
public class SupplierOrderAdapter extends easyRegularAdapter<Order, SupplierOrderAdapter.ViewHolder> {
    /**
     * Taken from the first row view; header and footer holders do not set it.
     */
    private Context context;
    /**
     * Fixed at construction, so every row of one adapter takes the same status branches in
     * withBindHolder.
     */
    private int mStatus;
    private OnItemClickLister mOnItemClickLister;

    public SupplierOrderAdapter(int mStatus) {
        super(new ArrayList<>(0));
        this.mStatus = mStatus;
    }

    public void clearData() {
        // Notifies only when something was removed, so clearing an empty list triggers no refresh.
        if (source != null && source.isEmpty() == false) {
            source.clear();
            notifyDataSetChanged();
        }
    }

    public Order getOrder(int position) {
        // position indexes the backing list directly, and out-of-range values throw from List.get.
        return source.get(position);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_supplier_order;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (context == null) {
            context = view.getContext();
        }
        // Row holders get ButterKnife binding; the header and footer holders below do not, so
        // their view fields stay null.
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Order data, final int position) {
        // Listeners are set again on every bind, so a recycled view reports the position and Order
        // of its current row rather than the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null) {
                    mOnItemClickLister.onItemClick(position, data);
                }
            }
        });

        //立即发货
        holder.mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null) {
                    mOnItemClickLister.sendOrder(position, data);
                }
            }
        });

        // 沟通
        holder.mChatIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null) {
                    mOnItemClickLister.onChatClick(position, data);
                }
            }
        });
        // Missing values fall back to defaults: an empty order number shows as empty text and an
        // empty amount shows as 0.00.
        holder.mOrderNumber.setText(context.getString(R.string.order_num, TextUtils.isEmpty(data.getOrderNo()) ? "" : data.getOrderNo()));
        String money = context.getString(R.string.order_money, TextUtils.isEmpty(data.getOrderAmount()) ? "0.00" : data.getOrderAmount());
        // The start offsets given to StringUtil.changeTextColor (6 here, 6 or 7 below) are fixed
        // per format string, and the end is the full text length, so each offset depends on the
        // leading text of its resource.
        holder.orderMoney.setText(StringUtil.changeTextColor(context, money, R.color.colorPrimary, 6, money.length()));
        if (mStatus == 3) {
            // This writes into the Order itself, so the name shown next, and any later reader of
            // this Order, sees purchaserName1.
            data.setPurchaserName(data.getPurchaserName1());
            holder.mChatIV.setVisibility(View.GONE);
        }
        String text = context.getString(R.string.purchase_name, TextUtils.isEmpty(data.getPurchaserName()) ? "- -" : data.getPurchaserName());
        holder.buyerNameTV.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 7, text.length()));
        // Only the first ten characters of the signing date are kept, so a non-empty value must
        // have at least ten characters or substring throws.
        text = context.getString(R.string.sign_data, TextUtils.isEmpty(data.getDateSigned()) ? "- -" : data.getDateSigned().substring(0, 10));
        holder.visaDateTV.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 6, text.length()));
        text = context.getString(R.string.confirm_date, TextUtils.isEmpty(data.getConfimTime()) ? "- -" : data.getConfimTime().substring(0, 10));
        holder.mConfirmDateTV.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 6, text.length()));
        text = context.getString(R.string.order_sales, TextUtils.isEmpty(data.getBuyerName()) ? "- -" : data.getBuyerName());
        holder.mSalesTV.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 7, text.length()));
        text = context.getString(R.string.order_contract_phone, TextUtils.isEmpty(data.getBuyerContactInformation()) ? "- -" : data.getBuyerContactInformation());
        holder.mContactPhoneTV.setText(StringUtil.changeTextColor(context, text, R.color.textColor, 6, text.length()));
        holder.mContactPhoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a contact number exists, formatting it through
                // R.string.call_phone into the dial URI.
                if (!TextUtils.isEmpty(data.getBuyerContactInformation())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(context.getString(
                            R.string.call_phone, data.getBuyerContactInformation())));
                    // The flag lets startActivity run even when the captured context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

        // Visibility is set on every bind, so recycled views always match this adapter's status.
        holder.mConfirmDateTV.setVisibility(mStatus == 1 ? View.VISIBLE : View.GONE);
        holder.mState.setVisibility(mStatus == 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        mOnItemClickLister = onItemClickLister;
    }

    /**
     * Callbacks receive the adapter position and the bound Order; each click handler skips the
     * call when no listener is set.
     */
    public interface OnItemClickLister {
        void onItemClick(int position, Order order);

        void sendOrder(int position, Order order);

        void onChatClick(int position, Order order);
    }


    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.order_number)
        TextView mOrderNumber;
        @BindView(R.id.buyer_name)
        TextView buyerNameTV;
        @BindView(R.id.visa_date)
        TextView visaDateTV;
        @BindView(R.id.order_money)
        TextView orderMoney;
        @BindView(R.id.order_state)
        TextView mState;
        @BindView(R.id.confirm_date)
        TextView mConfirmDateTV;
        @BindView(R.id.sales)
        TextView mSalesTV;
        @BindView(R.id.contact_phone)
        TextView mContactPhoneTV;
        @BindView(R.id.chat)
        ImageView mChatIV;


        ViewHolder(View itemView, boolean needButterKnife) {
            super(itemView);
            if (needButterKnife) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

/*
 * Binds Order items into a recycler list whose layout depends on a status code fixed at
 * construction. Mode 0 shows the order-state button. Mode 2 shows the confirm date and a stamp
 * picked by each order's exStatus. Mode 3 hides chat and state, and shows an unsent stamp for
 * orders whose own status is 1. Each bind builds labelled fields from string resources, colours
 * their value part, and wires row, state-button and chat taps to one listener. A tap on the phone
 * field opens the dialer. Strings and the dialer use a context captured in newViewHolder, so a
 * normal holder must be created before any bind.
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

public class OrderAdapter extends easyRegularAdapter<Order,OrderAdapter.ViewHolder> {

    /**
     * Set from the first view passed to newViewHolder and kept for string formatting and starting
     * the dialer.
     */
    private Context context;
    /**
     * List mode. withBindHolder treats 0, 2 and 3 differently, and any other value shows neither
     * the stamp, the confirm date nor the state button.
     */
    private int mStatus;
    private OnItemClickLister mOnItemClickLister;

    public OrderAdapter(int status) {
        super(new ArrayList<Order>(0));
        this.mStatus = status;
    }

    /**
     * Empties the data through the base adapter's removeAll.
     */
    public void clearData(){
        removeAll();
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (context == null)
            context = view.getContext();
        return new ViewHolder(view,true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view,false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view,false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Order data, final int position) {
        // Listeners are replaced on every bind, so a recycled holder reports its current order and
        // the position captured at this bind. Taps do nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickLister)
                mOnItemClickLister.onItemClick(position, data);
            }
        });
        holder.mOrderState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickLister)
                mOnItemClickLister.sendOrderById(data.getId(), position);
            }
        });
        holder.mChatIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickLister)
                mOnItemClickLister.onChatClick(position, data);
            }
        });
        // Mode 3 shows the unsent drawable only for orders whose own status is 1.
        if (mStatus ==3){
            holder.mChatIV.setVisibility(View.GONE);
            holder.mOrderState.setVisibility(View.GONE);
            holder.mStampTV.setImageResource(R.drawable.icon_unsend);
            holder.mStampTV.setVisibility(data.getOrderStatus()==1? View.VISIBLE : View.GONE);
        }else {
            // Other modes show the stamp only in mode 2. exStatus 0 picks the exception icon and
            // any other value picks the normal icon.
            holder.mStampTV.setVisibility(mStatus ==2? View.VISIBLE : View.GONE);
            holder.mStampTV.setImageResource(data.getExStatus()==0?R.drawable.icon_exception:R.drawable.icon_normal);
        }
        holder.confirmDate.setVisibility(mStatus ==2? View.VISIBLE : View.GONE);
        // Runs after both branches, so in mode 3 the state button stays hidden because 3 is not 0.
        holder.mOrderState.setVisibility(mStatus ==0? View.VISIBLE : View.GONE);
        String order_num = context.getString(R.string.order_num, data.getOrderNo());
        // Each field passes a fixed start offset (5, 6 or 7) and the string's full length to
        // StringUtil. The offset therefore depends on the length of the label text in the string
        // resource.
        holder.mOrderNumber.setText(StringUtil.changeTextColor(context,order_num, R.color.textColor,5,order_num.length()));
        // A missing amount shows 0.00; other missing text fields show "- -".
        String order_money = context.getString(R.string.order_money, TextUtils.isEmpty(data.getOrderAmount())?"0.00":data.getOrderAmount());
        holder.orderMoney.setText(StringUtil.changeTextColor(context, order_money, R.color.colorPrimary,6,order_money.length()));
        String supplier_name = context.getString(R.string.supplier_name, TextUtils.isEmpty(data.getSupplierName())?"- -":data.getSupplierName());
        holder.supplierNameTV.setText(StringUtil.changeTextColor(context,supplier_name, R.color.textColor,7,supplier_name.length()));
        // Dates are cut to their first 10 characters, so a non-empty value shorter than 10 makes
        // substring throw.
        String confirm_date = context.getString(R.string.confirm_date, TextUtils.isEmpty(data.getConfimTime())?"- -":data.getConfimTime().substring(0,10));
        holder.confirmDate.setText(StringUtil.changeTextColor(context,confirm_date, R.color.textColor,6,confirm_date.length()));
        String visa_date = context.getString(R.string.sign_data, TextUtils.isEmpty(data.getDateSigned())?"- -":data.getDateSigned().substring(0,10));
        holder.visaDateTV.setText(StringUtil.changeTextColor(context,visa_date, R.color.textColor,6,visa_date.length()));
        String contacts = context.getString(R.string.order_contracts,TextUtils.isEmpty(data.getSupplierContact())?"- -":data.getSupplierContact());
        holder.mContactsTV.setText(StringUtil.changeTextColor(context,contacts, R.color.textColor,7,contacts.length()));
        String supplier_cont = context.getString(R.string.order_contract_phone, TextUtils.isEmpty(data.getSupplierContactPhone())?"- -":data.getSupplierContactPhone());
        // The phone value is coloured with visa_supplier and underlined, unlike the other fields.
        holder.mContactPhoneTV.setText(StringUtil.changeTextColorAndUnderLine(context,supplier_cont, R.color.visa_supplier,7,supplier_cont.length()));
        holder.mContactPhoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a number exists. The URI text comes from the call_phone resource
                // with the number filled in, and ACTION_DIAL opens the dialer without placing the
                // call.
                if (!TextUtils.isEmpty(data.getSupplierContactPhone())){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(context.getString(R.string.call_phone,data.getSupplierContactPhone())));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);      //非Activity中跳转需要在Intent中设置new task
                    context.startActivity(intent);
                }
            }
        });
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        mOnItemClickLister = onItemClickLister;
    }

    /**
     * One listener handles all three taps. sendOrderById receives the order id from the state
     * button, which is shown only in mode 0.
     */
    public interface OnItemClickLister{
        void sendOrderById(String orderId, int position);
        void onItemClick(int position, Order order);
        void onChatClick(int position, Order order);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_buyer_order;
    }


    static class ViewHolder extends UltimateRecyclerviewViewHolder{

        @BindView(R.id.supplier_name)
        TextView supplierNameTV;
        @BindView(R.id.confirm_date)
        TextView confirmDate;
        @BindView(R.id.visa_date)
        TextView visaDateTV;
        @BindView(R.id.order_money)
        TextView orderMoney;
        @BindView(R.id.order_state)
        TextView mOrderState;
        @BindView(R.id.order_number)
        TextView mOrderNumber;
        @BindView(R.id.contacts)
        TextView mContactsTV;
        @BindView(R.id.contact_phone)
        TextView mContactPhoneTV;
        @BindView(R.id.stamp)
        ImageView mStampTV;
        @BindView(R.id.chat)
        ImageView mChatIV;

        /**
         * When bind is false all ten view fields stay null, so such a holder must not reach
         * withBindHolder.
         */
        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind)
                ButterKnife.bind(this, itemView);
        }
    }
}

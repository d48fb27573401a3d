/*
 * Shows supplier purchase messages as list rows with a picture, the purchase number, a formatted
 * date and the message text. A tap builds a PurchaseQuotation from the row's quote id and buyer id
 * and hands it to a listener. Normal rows are bound with ButterKnife, while header and footer
 * holders are not. The purchase number line needs the context captured from the first normal row
 * view, so newViewHolder must run before withBindHolder.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageSupplierPurchase;
import cc.obsario.purchase.model.PurchaseQuotation;
import cc.obsario.purchase.util.TimeUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

public class MessageSupplierPurchaseAdapter
        extends easyRegularAdapter<MessageSupplierPurchase, MessageSupplierPurchaseAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public MessageSupplierPurchaseAdapter() {
        // Unlike the other message adapters, this one gives the base adapter an empty array rather
        // than an empty list.
        super(new MessageSupplierPurchase[0]);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) {
            mContext = view.getContext();
        }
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
    protected void withBindHolder(ViewHolder holder, final MessageSupplierPurchase data, int position) {
        // The picture URL is used as it stands, without the base path that the inquiry rows add.
        holder.mPicture.setImageURI(data.getProductPictureUrl());
        holder.mPurchaseNumber.setText(mContext.getString(R.string.label_purchase_number,
                data.getPurchaseNumber()));
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        holder.mContent.setText(data.getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // A new PurchaseQuotation is built on every tap, but only when a listener is
                    // set, from the item captured at bind time.
                    PurchaseQuotation purchaseQuotation =
                            new PurchaseQuotation(data.getPurchaseQuoteId(), data.getBuyerId());
                    mOnItemClickListener.onItemClick(purchaseQuotation);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_message_product;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.title) TextView mPurchaseNumber;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.picture) SimpleDraweeView mPicture;
        @BindView(R.id.content) TextView mContent;

        /**
         * Header and footer holders pass false, so their view fields stay null.
         */
        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PurchaseQuotation purchaseQuotation);
    }
}

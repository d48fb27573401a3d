/*
 * Shows purchase-order messages in an UltimateRecyclerView list: withBindHolder fills each row
 * with the product picture, the purchase number in a label, the message time and its content, and
 * wires a row click to the listener. The Context used for string formatting is taken from the
 * first item view created, so newViewHolder must run before withBindHolder, as RecyclerView does
 * for normal rows. Header and footer holders are built without view binding.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageBuyerPurchase;
import cc.obsario.purchase.model.PurchaseProduct;
import cc.obsario.purchase.util.TimeUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Purchase order messages: product image, order number, time, content. A click passes on the
 * quoted product.
 */
public class MessageBuyerPurchaseAdapter extends easyRegularAdapter<MessageBuyerPurchase, MessageBuyerPurchaseAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public MessageBuyerPurchaseAdapter() {
        // Starts with an empty list; rows are added through the base adapter.
        super(new ArrayList<MessageBuyerPurchase>(0));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only the first item view supplies the Context; later holders reuse it for getString in
        // withBindHolder.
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
    protected void withBindHolder(ViewHolder holder, final MessageBuyerPurchase data, int position) {
        holder.mPicture.setImageURI(data.getProductPictureUrl());
        holder.mTitle.setText(mContext.getString(R.string.label_purchase_number, data.getPurchaseNumber()));
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        holder.mContent.setText(data.getContent());

        // A fresh listener is set on every bind so a recycled row always reports the message it
        // currently shows; with no listener registered, the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Viewing the quote only needs the purchase order and product ids.
                    PurchaseProduct purchaseProduct = new PurchaseProduct();
                    purchaseProduct.setId(data.getProductId());
                    purchaseProduct.setPurchaseId(data.getPurchaseId());
                    mOnItemClickListener.onItemClick(purchaseProduct);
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
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.picture) SimpleDraweeView mPicture;
        @BindView(R.id.content) TextView mContent;

        /**
         * bind is true only for normal rows; header and footer layouts need not contain these ids,
         * and a missing required view would make the binding throw.
         */
        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PurchaseProduct purchaseProduct);
    }
}

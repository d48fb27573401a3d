/*
 * Shows new-product messages as list rows with a picture, a formatted date and the message text.
 * Tapping a row reports its product id to a listener. The adapter reuses the product row layout
 * but never sets its title view, so that view keeps whatever text the layout gives it. Only normal
 * rows are bound with ButterKnife, and header and footer holders keep null view fields.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageNewProduct;
import cc.obsario.purchase.util.TimeUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageNewProductAdapter extends easyRegularAdapter<MessageNewProduct, MessageNewProductAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * The base adapter starts from an empty list with zero capacity.
     */
    public MessageNewProductAdapter() {
        super(new ArrayList<MessageNewProduct>(0));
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
    protected void withBindHolder(ViewHolder holder, final MessageNewProduct data, int position) {
        // Unlike the inquiry rows, the picture URL is used as given, with no base path added in
        // front.
        holder.mPicture.setImageURI(data.getProductPictureUrl());
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        holder.mContent.setText(data.getContent());

        // Rebinding a recycled row replaces its click listener, so a tap reports the product id of
        // the item most recently bound to that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data.getProductId());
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
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.picture) SimpleDraweeView mPicture;
        @BindView(R.id.content) TextView mContent;

        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int productId);
    }
}

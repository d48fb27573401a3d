/*
 * Shows a list of purchase quotations and reports row taps to an optional listener. Each row shows
 * a picture, name, product code, quantity, delivery date and price. Data arrives through setData,
 * which replaces the backing list and stores the picture URL prefix from the same
 * PurchaseQuotationList. withBindHolder then fills each row from that shared state. The Context
 * used for formatting strings is captured in newViewHolder, so it is set before any row is bound.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PurchaseQuotation;
import cc.obsario.purchase.model.PurchaseQuotationList;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class PurchaseQuotationAdapter extends
        easyRegularAdapter<PurchaseQuotation, PurchaseQuotationAdapter.ViewHolder> {
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Prepended to every item's picture path in withBindHolder; replaced on each setData call.
     */
    private String mPicturePrefix;
    private Context mContext;

    public PurchaseQuotationAdapter() {
        super(new ArrayList<PurchaseQuotation>(0));
    }

    /**
     * The old list is emptied first, so a null list in data leaves the adapter empty rather than
     * still showing the previous rows. A non-null list becomes the backing list by reference, and
     * the whole list is redrawn afterwards.
     */
    public void setData(PurchaseQuotationList data) {
        mPicturePrefix = data.getPicturePrefix();
        source.clear();
        if (data.getPurchaseQuotationList() != null) {
            source = data.getPurchaseQuotationList();
        }
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only the first row view's Context is kept; withBindHolder uses it for every getString
        // call.
        if (mContext == null) {
            mContext = view.getContext();
        }
        // true makes the holder look up its row views; header and footer holders pass false, so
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
    protected void withBindHolder(ViewHolder holder, final PurchaseQuotation data, int position) {
        // The full URL is plain concatenation, e.g. prefix "P/" and picture path "a.jpg" give
        // "P/a.jpg".
        holder.mPicture.setImageURI(mPicturePrefix + data.getPictureUrl());
        holder.mName.setText(data.getProductName());
        holder.mProductCode.setText(mContext.getString(R.string.label_product_code,
                data.getProductCode()));
        holder.mProductQuantity.setText(mContext.getString(R.string.label_product_quantity,
                data.getQuantity(), data.getUnit()));
        // Math.min keeps a date shorter than ten characters whole instead of failing on substring,
        // e.g. a 7-character value is shown as is. A null date becomes an empty string inside the
        // label.
        holder.mDeliveryDate.setText(mContext.getString(R.string.label_delivery_date,
                data.getDeliveryDate() == null ? "" : data.getDeliveryDate().substring(0, Math.min(10, data.getDeliveryDate().length()))));//从后台传输的String中截取前十位
        // INVISIBLE keeps the price's space in the layout. The else branch must set VISIBLE again,
        // because a recycled holder may have been hidden for an earlier item with no price.
        if (TextUtils.isEmpty(data.getPrice())) {
            holder.mPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.mPrice.setText(mContext.getString(R.string.price_with_unit,
                    data.getPrice(), data.getUnit()));
            holder.mPrice.setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on every bind, so the tap reports the item currently shown
        // in this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_quotation;
    }


    /**
     * Receives the PurchaseQuotation behind the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(PurchaseQuotation data);
    }


    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView mPicture;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.product_code)
        TextView mProductCode;
        @BindView(R.id.product_quantity)
        TextView mProductQuantity;
        @BindView(R.id.delivery_date)
        TextView mDeliveryDate;
        @BindView(R.id.price)
        TextView mPrice;

        /**
         * isItem is false for header and footer holders, which skip the view lookup.
         */
        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

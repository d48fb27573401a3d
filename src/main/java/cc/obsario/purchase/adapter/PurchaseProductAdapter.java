/*
 * Lists the products of one purchase detail. Each row shows picture, name, code, quantity with
 * unit, delivery date and the number of quotes. setData stores the detail's picture prefix and
 * takes over its product list as the adapter's source, and withBindHolder prepends that prefix to
 * each product picture. Clicking a quoted product hands the prefix and product to the listener,
 * while an unquoted one only shows a short toast.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PurchaseDetail;
import cc.obsario.purchase.model.PurchaseProduct;
import cc.obsario.purchase.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class PurchaseProductAdapter extends easyRegularAdapter<PurchaseProduct, PurchaseProductAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Prefix from the last setData call; both the image URIs and the click callback use it.
     */
    private String mPicturePrefix;

    public PurchaseProductAdapter() {
        super(new ArrayList<PurchaseProduct>(0));
    }

    /**
     * When the detail's list is non-null, that same list object becomes source, so later changes
     * to it show here. With a null list, the cleared old list stays.
     */
    public void setData(PurchaseDetail purchaseDetail) {
        mPicturePrefix = purchaseDetail.getPicturePrefix();
        source.clear();
        if (purchaseDetail.getPurchaseProductList() != null) {
            source = purchaseDetail.getPurchaseProductList();
        }
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) mContext = view.getContext();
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
    protected void withBindHolder(ViewHolder holder, PurchaseProduct data, int position) {
        // The URI is the prefix joined directly to the stored picture value, with nothing inserted
        // between them.
        holder.mPicture.setImageURI(mPicturePrefix + data.getProductPicture());
        holder.mName.setText(data.getProductName());
        holder.mProductCode.setText(mContext.getString(R.string.label_product_code, data.getProductCode()));
        holder.mProductQuantity.setText(mContext.getString(R.string.label_product_quantity, data.getQuantity(), data.getUnit()));
        // Takes at most the first 10 characters of the delivery date.
        holder.mDeliveryDate.setText(mContext.getString(R.string.label_delivery_date, data.getDeliveryDate() == null ? "" : data.getDeliveryDate().substring(0, Math.min(10, data.getDeliveryDate().length()))));
        // INVISIBLE rather than GONE keeps the space the count takes in the row when there are no
        // quotes.
        if (data.getQuoteTimes() > 0) {
            holder.mQuoteTimes.setText(mContext.getString(R.string.quote_times, data.getQuoteTimes()));
            holder.mQuoteTimes.setVisibility(View.VISIBLE);
        } else {
            holder.mQuoteTimes.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quote count is read at click time, so the item's value when the row is
                // tapped decides between callback and toast.
                if (data.getQuoteTimes() > 0) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mPicturePrefix, data);
                    }
                } else {
                    ToastUtil.showShort(mContext, R.string.no_quote);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_product;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.picture) SimpleDraweeView mPicture;
        @BindView(R.id.name) TextView mName;
        @BindView(R.id.product_code) TextView mProductCode;
        @BindView(R.id.product_quantity) TextView mProductQuantity;
        @BindView(R.id.delivery_date) TextView mDeliveryDate;
        @BindView(R.id.quote_times) TextView mQuoteTimes;

        /**
         * Only item holders bind their views; header and footer holders keep null fields.
         */
        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String picturePrefix, PurchaseProduct data);
    }

}

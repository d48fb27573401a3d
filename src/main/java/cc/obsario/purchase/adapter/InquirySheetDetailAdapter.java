/*
 * Shows the products of one inquiry sheet in a RecyclerView using
 * list_item_purchase_inquiry_supplier rows. Each bound PurchaseInquiryBuyer sets the image from
 * its picture URI string and shows the name. The quantity and deadline come through string
 * resources, and a price line appears only when a price is present. Rows get no click handling,
 * and the Context used for formatting is taken from the first item view.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PurchaseInquiryBuyer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Product rows of inquiry details: image, name, quantity, deadline, and the quote if quoted.
 */
public class InquirySheetDetailAdapter extends easyRegularAdapter<PurchaseInquiryBuyer, InquirySheetDetailAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Starts empty; rows arrive through the base adapter's data methods.
     */
    public InquirySheetDetailAdapter() {
        super(new ArrayList<PurchaseInquiryBuyer>(0));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) {
            mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    /**
     * Header and footer holders skip binding and keep null fields, so only item holders have views
     * for withBindHolder to fill.
     */
    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, PurchaseInquiryBuyer data, int position) {
        // The picture string is handed to the drawee, which loads the image asynchronously.
        holder.mPicture.setImageURI(data.getPicture());
        holder.mName.setText(data.getProductName());
        holder.mPurchaseQuantity.setText(mContext.getString(R.string.label_purchase_quantity, data.getPurchaseQuantity()));
        holder.mExpiryDate.setText(mContext.getString(R.string.label_expiry_date,
                data.getExpiryDate() == null ? "" : data.getExpiryDate().substring(0, 10)));
        // Hidden when the price is null or empty; the text is still formatted, so a recycled row
        // never keeps a previous item's price.
        holder.mPrice.setVisibility(TextUtils.isEmpty(data.getPrice()) ? View.GONE : View.VISIBLE);
        holder.mPrice.setText(mContext.getString(R.string.price_unit, data.getPrice()));
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_inquiry_supplier;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView mPicture;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.purchase_quantity)
        TextView mPurchaseQuantity;
        @BindView(R.id.expiry_date)
        TextView mExpiryDate;
        @BindView(R.id.price)
        TextView mPrice;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

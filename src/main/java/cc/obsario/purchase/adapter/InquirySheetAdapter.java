/*
 * Lists inquiry sheets in a RecyclerView, one row per InquiryBuyerSheet. Every bind reads the
 * current user's role from App to decide whether the counterparty field shows the seller or the
 * purchaser. It also joins the sheet's product names into one line and shows the type label only
 * when the adapter was built with hasQuoted. Taps forward the sheet number to OnItemClickListener.
 * mContext comes from the first item view, so newViewHolder must run before withBindHolder.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.InquiryBuyerSheet;
import cc.obsario.purchase.model.PurchaseInquiryBuyer;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Inquiry list: number, other party (buyers see the supplier, suppliers see the buyer), deadline,
 * products; shows the inquiry state when hasQuoted.
 */
public class InquirySheetAdapter extends easyRegularAdapter<InquiryBuyerSheet, InquirySheetAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Fixed at construction; when it is false the status view is always hidden, whatever the
     * item's type.
     */
    private boolean mHasQuoted;
    private OnItemClickListener mOnItemClickListener;

    public InquirySheetAdapter(boolean hasQuoted) {
        super(new ArrayList<InquiryBuyerSheet>(0));
        mHasQuoted = hasQuoted;
    }

    public void clearData() {
        removeAll();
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
    protected void withBindHolder(ViewHolder holder, final InquiryBuyerSheet data, int position) {
        holder.mNumber.setText(mContext.getString(R.string.label_inquiry_number, data.getSheetSn()));
        // Only the exact role string CRRCPUR_BUYER counts as buyer; any other role, including
        // null, shows the purchaser name under label_buyer.
        boolean isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        holder.mBuyer.setText(mContext.getString(isBuyer ? R.string.label_supplier : R.string.label_buyer,
                isBuyer ? data.getSellerName() : data.getPurName()));
        // Keeps the first ten characters of the expiry date, which requires a non-null value to
        // have at least ten; a null date shows an empty value.
        holder.mExpiryDate.setText(mContext.getString(R.string.label_expiry_date,
                data.getExpiryDate() == null ? "" : data.getExpiryDate().substring(0, 10)));
        // Product names, separated by the Chinese enumeration comma.
        StringBuilder products = new StringBuilder();
        // For products A, B and C the builder holds A, then A plus separator plus B, then all
        // three; a null or empty list leaves the text empty.
        if (data.getList() != null) {
            for (PurchaseInquiryBuyer product : data.getList()) {
                if (products.length() > 0) {
                    products.append("、");
                }
                products.append(product.getProductName());
            }
        }
        holder.mProducts.setText(products.toString());
        // The status is visible only when hasQuoted is set and the type is non-empty; its text is
        // still set on hidden rows, so a recycled row stays consistent.
        holder.mStatus.setVisibility(mHasQuoted && !TextUtils.isEmpty(data.getType()) ? View.VISIBLE : View.GONE);
        holder.mStatus.setText(mContext.getString(R.string.inquiry_status, data.getType()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the sheet number, not the position, so the caller identifies the
                    // sheet regardless of list order.
                    mOnItemClickListener.OnItemClick(data.getSheetSn());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_inquiry_sheet;
    }

    public interface OnItemClickListener {
        void OnItemClick(String sheetSn);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.inquiry_number)
        TextView mNumber;
        @BindView(R.id.buyer)
        TextView mBuyer;
        @BindView(R.id.expiry_date)
        TextView mExpiryDate;
        @BindView(R.id.name)
        TextView mProducts;
        @BindView(R.id.inquiry_status)
        TextView mStatus;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

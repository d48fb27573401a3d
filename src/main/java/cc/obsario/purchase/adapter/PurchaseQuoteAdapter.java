/*
 * Shows supplier quotes for a purchase as a list, one row per PurchaseQuote with company name,
 * formatted price, contacts, phone number and remark. The backing list is fixed at construction.
 * The holder factory captures a Context that the binder then uses to format the labeled fields.
 * There is no click handling.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PurchaseQuote;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class PurchaseQuoteAdapter
        extends easyRegularAdapter<PurchaseQuote, PurchaseQuoteAdapter.ViewHolder> {
    private DecimalFormat mPriceFormat;
    private Context mContext;

    /**
     * The list is passed straight to the base adapter as its backing data.
     */
    public PurchaseQuoteAdapter(List<PurchaseQuote> purchaseQuotes) {
        super(purchaseQuotes);
        // Groups thousands and keeps at most two decimals, e.g. 12345.678 becomes "12,345.68" and
        // 1200.0 becomes "1,200". The separators shown follow the default locale's symbols.
        mPriceFormat = new DecimalFormat(",###.##");
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Captured from the first row view created; withBindHolder depends on it for the contacts
        // and phone labels.
        if (mContext == null) {
            mContext = view.getContext();
        }
        // Only item rows pass true and get their views looked up; header and footer holders keep
        // null fields.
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
    protected void withBindHolder(ViewHolder holder, PurchaseQuote data, int position) {
        holder.mCompanyName.setText(data.getCompanyName());
        holder.mPrice.setText(mPriceFormat.format(data.getPrice()));
        // Contacts and phone number are wrapped in string-resource labels; company name and remark
        // are shown raw.
        holder.mContacts.setText(mContext.getString(R.string.label_contacts, data.getContacts()));
        holder.mPhoneNumber.setText(mContext.getString(R.string.label_phone_number, data.getPhoneNumber()));
        holder.mRemark.setText(data.getRemark());
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_quote;
    }

    /**
     * Fields are filled by ButterKnife only when isItem is true.
     */
    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.company_name)
        TextView mCompanyName;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.contacts)
        TextView mContacts;
        @BindView(R.id.phone_number)
        TextView mPhoneNumber;
        @BindView(R.id.remark)
        TextView mRemark;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

}

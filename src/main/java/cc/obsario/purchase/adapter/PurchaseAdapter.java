/*
 * Lists DemandRecommend items as rows showing a description, an order code, a stock type and a
 * need date, and reports the clicked item to one listener. The rows live in the easyRegularAdapter
 * base list, which clearData empties. newViewHolder stores the Context of the first row view, and
 * withBindHolder depends on it to format the three labelled strings. Binding therefore works only
 * after at least one row has been created.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.DemandRecommend;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * List of demands recommended to the supplier.
 */
public class PurchaseAdapter extends easyRegularAdapter<DemandRecommend, PurchaseAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DemandRecommend demandRecommend);
    }

    public PurchaseAdapter() {
        super(new ArrayList<DemandRecommend>(0));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_supplier_footer;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // The Context is captured once and then shared by every later row.
        if (mContext == null) mContext = view.getContext();
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final DemandRecommend data, int position) {
        holder.mPurchaseName.setText(data.getCompanyProductDesc());
        // The order code and stock type go into the format string unchecked, so a null shows as
        // the text null. The need date is replaced by an empty string when it is null.
        holder.mInquiryNumber.setText(mContext.getString(R.string.buyer_code, data.getOrderCode()));
        holder.mInquiryMode.setText(mContext.getString(R.string.purchase_model, data.getStockType()));
        holder.mDeadline.setText(mContext.getString(R.string.purchase_need_date,
                data.getNeedDate() == null ? "" : data.getNeedDate()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The whole DemandRecommend is passed back, not just an id.
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView mPurchaseName;
        @BindView(R.id.inquiry_number)
        TextView mInquiryNumber;
        @BindView(R.id.inquiry_mode)
        TextView mInquiryMode;
        @BindView(R.id.deadline)
        TextView mDeadline;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

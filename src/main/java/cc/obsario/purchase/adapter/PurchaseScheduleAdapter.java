/*
 * Shows Purchase records as rows of a RecyclerView through easyRegularAdapter, starting from an
 * empty list. newViewHolder creates item holders whose views ButterKnife binds, and it captures
 * the Context that withBindHolder later uses for strings and colors. Header and footer holders
 * skip that binding. withBindHolder fills each row from labelled format strings, recolors the
 * value part and forwards row clicks to an optional OnItemClickListener.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Purchase;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class PurchaseScheduleAdapter extends easyRegularAdapter<Purchase,PurchaseScheduleAdapter.ViewHolder> {
    /**
     * Set only from the first item view passed to newViewHolder. withBindHolder dereferences it,
     * so an item holder must be created before any row is bound.
     */
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Purchase purchase);
    }

    public PurchaseScheduleAdapter() {
        // The list starts empty with capacity zero, so rows appear only after items are added
        // through the base class.
        super(new ArrayList<Purchase>(0));
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        if (mContext == null) {
            mContext = itemView.getContext();
        }
        // Passing true makes the holder bind its TextViews. Header and footer holders pass false,
        // so their text view fields stay null.
        return new ViewHolder(itemView, true);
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
    protected void withBindHolder(ViewHolder holder, final Purchase data, int position) {
        // A null item hides the row instead of removing it. Because holders are recycled, the else
        // branch must restore VISIBLE.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.mPurchaseName.setText(data.getProjTopic());
            // The label is filled from the resource with the project code. Every character from
            // index 5 to the string's end is then given R.color.textColor.
            String projectNumber = mContext.getString(R.string.purchase_num, data.getProjCode());
            holder.mInquiryNumber.setText(StringUtil.changeTextColor(mContext, projectNumber,
                    R.color.textColor, 5, projectNumber.length()));
            String projectType = mContext.getString(R.string.purchase_type, data.getAttrType());
            holder.mInquiryMode.setText(StringUtil.changeTextColor(mContext, projectType,
                    R.color.textColor, 5, projectType.length()));
            // TextUtils.isEmpty covers both null and "". Any non-empty date keeps only its first
            // ten characters, so it must be at least ten long or substring throws.
            String endTime = mContext.getString(R.string.purchase_date,
                    TextUtils.isEmpty(data.getCreateDate()) ? "" : data.getCreateDate().substring(0, 10));
            holder.mDeadline.setText(StringUtil.changeTextColor(mContext, endTime,
                    R.color.textColor, 5, endTime.length()));
            String proposer = mContext.getString(R.string.purchase_operator, data.getCreateUser());
            // The operator line starts its colored span at index 7 rather than 5.
            holder.mOperator.setText(StringUtil.changeTextColor(mContext, proposer,
                    R.color.textColor, 7, proposer.length()));
            // Each bind attaches a fresh listener that captures this row's item.
            // mOnItemClickListener is read at click time, so a listener set after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(data);
                    }
                }
            });
        }
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_schedule;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.name)
        TextView mPurchaseName;     //采购项目名

        @BindView(R.id.inquiry_number)
        TextView mInquiryNumber;    //询源编号

        @BindView(R.id.inquiry_mode)
        TextView mInquiryMode;      //询源方式

        @BindView(R.id.deadline)
        TextView mDeadline;

        @BindView(R.id.operator)
        TextView mOperator;         //经办人

        /**
         * Only holders created with isItem true get their annotated fields injected.
         */
        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }
}

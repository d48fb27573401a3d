/*
 * Renders Contract items as cards showing number, purchasing company, subject matter, amount and
 * date. Each card has two action labels whose clicks go to a listener with the contract id, the
 * list type and the row position. The type given to the constructor is fixed for the adapter's
 * life. The context used to format strings is captured when the first row view is created, which
 * happens before any row is bound.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Contract;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class ContractAdapter extends easyRegularAdapter<Contract, ContractAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Chooses the right-hand label and is passed back unchanged in every click callback.
     */
    private int mType;

    public ContractAdapter(int type) {
        super(new ArrayList<Contract>());
        mType = type;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Captured once. withBindHolder needs it for every getString and StringUtil call.
        if (mContext == null) {
            mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_contract;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // The footer holder skips binding, so its text fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Contract data, final int position) {
        // The contract number is inserted into the contract_no string resource.
        String identifyStr = mContext.getString(R.string.contract_no, data.getContractNo());
        holder.mNameTV.setText(identifyStr);
        String companyNameStr = mContext.getString(R.string.inquiry_purchase_company_name, data.getPurCompanyName());
        // Each detail line is built from a string resource and passed to
        // StringUtil.changeTextColor with start 6 and end at the full string length. The amount
        // line uses colorPrimary, the others textColor.
        holder.mCompanyNameTV.setText(StringUtil.changeTextColor(mContext, companyNameStr, R.color.textColor, 6, companyNameStr.length()));
        String contractObjectStr = mContext.getString(R.string.contract_things, data.getContractObjectMatter());
        holder.mContractSubjectMatterTV.setText(StringUtil.changeTextColor(mContext, contractObjectStr, R.color.textColor, 6, contractObjectStr.length()));
        String contractAmountStr = mContext.getString(R.string.contract_money, data.getAmountSum());
        holder.mContractAmountTV.setText(StringUtil.changeTextColor(mContext, contractAmountStr, R.color.colorPrimary, 6, contractAmountStr.length()));
        String contractDateStr = mContext.getString(R.string.contract_date, data.getContractDate());
        holder.mContractDateTV.setText(StringUtil.changeTextColor(mContext, contractDateStr, R.color.textColor, 6, contractDateStr.length()));
        holder.mLeftTV.setText(R.string.see_detail);
        // Type 0 shows immediately_confirm. Any other value, for example 1, shows confirmed.
        holder.mRightTV.setText(mType == 0 ? R.string.immediately_confirm : R.string.confirmed);

        // Listeners are set on every bind so a reused holder reports the contract it now shows.
        // position is the value captured at this bind.
        holder.mLeftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while no listener is registered.
                if (onItemClickListener != null) {
                    onItemClickListener.onLeftClick(data.getContractId(), mType, position);
                }
            }
        });
        holder.mRightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRightClick(data.getContractId(), mType, position);
                }
            }
        });
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView mNameTV;
        @BindView(R.id.company_name)
        TextView mCompanyNameTV;
        @BindView(R.id.contract_subject_matter)
        TextView mContractSubjectMatterTV;
        @BindView(R.id.contract_amount)
        TextView mContractAmountTV;
        @BindView(R.id.contract_date)
        TextView mContractDateTV;
        @BindView(R.id.left)
        TextView mLeftTV;
        @BindView(R.id.right)
        TextView mRightTV;

        /**
         * Only item rows bind views. All seven fields are required in the row layout.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Both callbacks receive the contract id, the adapter's fixed type and the bound row position.
     * They differ only in which label was tapped.
     */
    public interface OnItemClickListener {
        void onLeftClick(String contractId,int type,int position);
        void onRightClick(String contractId,int type,int position);
    }
}

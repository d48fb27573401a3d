/*
 * Feeds a recycler list of contract elements and draws each row in one of two modes fixed at
 * construction. Status mode shows an approval stamp, content number, total amount and creator.
 * Selection mode shows approval name and tax code, with optional checkboxes. Rows are filled by
 * withBindHolder, which relies on the context captured in newViewHolder. Checkbox clicks share the
 * supplierId field so that all checked items belong to one supplier; getIds and getSupplierId
 * report that selection, and setState turns selection on or off.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.ContractElements;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class ContractElementsAdapter extends easyRegularAdapter<ContractElements, ContractElementsAdapter.ViewHolder> {

    /**
     * May be null; button clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Taken from the first normal row's view; withBindHolder uses it without a null check.
     */
    private Context mContext;
    /**
     * Selection flag; checkboxes show only when this is true and mStatus is false.
     */
    private boolean state;
    /**
     * Supplier of the checked items. It is set by the first checkbox checked while nothing else is
     * checked, and reset to null by setState and by getState when no item is checked.
     */
    private String supplierId;

    /**
     * Row mode fixed in the constructor; true selects the status layout.
     */
    private boolean mStatus;

    public ContractElementsAdapter(boolean status) {
        // Starts empty; items arrive through the base adapter's list methods.
        super(new ArrayList<ContractElements>(0));
        mStatus = status;
    }

    /**
     * Refreshes all rows and forgets the chosen supplier; turning selection off also unchecks
     * every item, while turning it on keeps existing item flags.
     */
    public void setState(boolean state) {
        this.state = state;
        notifyDataSetChanged();
        supplierId = null;
        for (int i = 0; i < this.source.size(); i++) {
            if (!state) {
                source.get(i).setState(false);
            }
        }
    }

    /**
     * 获取合同元素id列表
     */
    public String getIds() {
        // Joins the stockaffirm ids of checked items with commas; for example, checked ids A and C
        // give A,C. The trailing comma is cut, and with no item checked the result is an empty
        // string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.source.size(); i++) {
            if (this.source.get(i).isState()) {
                builder.append(this.source.get(i).getStockaffirmId());
                builder.append(",");
            }
        }
        if (builder.length() != 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 获取所选的供应商id
     */
    public String getSupplierId() {
        return supplierId;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        removeAll();
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only the first normal row stores a context; every later bind reuses it.
        if (mContext == null) {
            mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // Footer holders skip view binding, so their view fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    public ContractElements getItem(int position) {
        return source.get(position);
    }


    /**
     * Reports whether any item is checked; as a side effect it clears supplierId when none is, so
     * the next checkbox click can choose a new supplier.
     */
    private boolean getState() {
        for (ContractElements elements : this.source) {
            if (elements.isState()) {
                return true;
            }
        }
        supplierId = null;
        return false;
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final ContractElements data, int position) {
        // Set on every bind because holders are reused between rows.
        holder.mStamp.setVisibility(mStatus ? View.VISIBLE : View.GONE);
        holder.checkbox.setChecked(data.isState());

        if (mStatus) {
            // Type 1 shows the unsubmitted stamp, type 2 the unapproved one, and any other type
            // the approved one.
            holder.mStamp.setImageResource(data.getType() == 1 ? R.drawable.icon_unsubimt : (data.getType() == 2 ? R.drawable.icon_unapproved : R.drawable.icon_approved));
        }

        // Types 2 and 3 label the buttons for contract detail and materiel; all other types label
        // them for viewing detail and editing.
        if (data.getType() == 2 || data.getType() == 3) {
            holder.right.setText(R.string.list_item_contract_materiel);
            holder.left.setText(R.string.contract_detail);
        } else {
            holder.right.setText(R.string.list_item_contract_edit);
            holder.left.setText(R.string.see_detail);
        }

        holder.name.setText(mStatus ? data.getContentNo() : data.getApprovalName());

        String textSupplier = mContext.getString(R.string.list_item_contract_supplier_name, data.getSupplierName());
        holder.mSupplierTV.setText(StringUtil.changeTextColor(mContext, textSupplier, R.color.text_color, 6, textSupplier.length()));
        String textTax = mStatus ? mContext.getString(R.string.contract_total_amount, data.getAmountSum()) : mContext.getString(R.string.frame_work_protocol_tax_rate, data.getTaxCode());
        // The status-mode amount uses the primary colour and offset 8; the other styled lines use
        // text_color and offset 6, each ending at the text's length.
        holder.mTaxRateTV.setText(StringUtil.changeTextColor(mContext, textTax, mStatus ? R.color.colorPrimary : R.color.text_color, mStatus ? 8 : 6, textTax.length()));
        Drawable drawable = mContext.getResources().getDrawable(mStatus ? R.drawable.icon_inquiry_list_sum : R.drawable.icon_bid_no);
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.mTaxRateTV.setCompoundDrawables(drawable, null, null, null);
        String textType = mContext.getString(R.string.purchase_type, data.getStockType());
        holder.mStockTypeTV.setText(StringUtil.changeTextColor(mContext, textType, R.color.text_color, 6, textType.length()));
        String textModel = mContext.getString(R.string.recommend_model, data.getStockMode());
        holder.mStockModeTV.setText(StringUtil.changeTextColor(mContext, textModel, R.color.text_color, 6, textModel.length()));
        String textData = mContext.getString(R.string.purchase_date, mStatus ? data.getCreateDate() : data.getCreatedate());
        holder.dateTV.setText(StringUtil.changeTextColor(mContext, textData, R.color.text_color, 6, textData.length()));


        // Visible only in selection mode of a non-status adapter; otherwise it stays gone even if
        // the item is flagged.
        holder.checkbox.setVisibility(!mStatus && state ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind, so it acts on this row's current data and
        // holder.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, getState has already cleared supplierId, so the click
                // stores the checkbox value and locks supplierId to this row's supplier. For
                // example, checking a row of supplier S1 sets supplierId to S1; clicking a row of
                // S2 then shows the tip and unchecks that box, leaving its data flag false.
                if (!getState()) {
                    if (TextUtils.isEmpty(supplierId)) {
                        data.setState(holder.checkbox.isChecked());
                        supplierId = data.getSupplierId();
                    }
                } else {
                    // Once something is checked, only rows of the locked supplier may change,
                    // including being unchecked.
                    if (data.getSupplierId().equals(supplierId)) {
                        data.setState(holder.checkbox.isChecked());
                    } else {
                        ToastUtil.showShort(mContext, R.string.select_supplier_tip, Gravity.CENTER);
                        holder.checkbox.setChecked(false);
                    }
                }
            }
        });


        // Status mode adds the creator line; selection mode hides it and pads the date line
        // instead.
        if (mStatus) {
            String textCreator = mContext.getString(R.string.list_item_contract_creator, data.getCreateName());
            holder.mCreatorTV.setText(StringUtil.changeTextColor(mContext, textCreator, R.color.text_color, 6, textCreator.length()));
        } else {
            holder.dateTV.setPadding(getDimension(R.dimen.DIP_17), getDimension(R.dimen.DIP_4), getDimension(R.dimen.DIP_4), getDimension(R.dimen.DIP_12));
            holder.mCreatorTV.setVisibility(View.GONE);
        }

        //查看详情按钮点击事件
        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // In selection mode the left button reports stockaffirm and supplier ids; in
                    // status mode it reports supplier and contract ids.
                    if (!mStatus) {
                        onItemClickListener.seeDetail(data.getStockaffirmId(), data.getSupplierId());
                    } else {
                        onItemClickListener.seeContractDetail(data.getSupplierId(), data.getContractId());
                    }
                }
            }
        });

        //编辑按钮点击事件
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // In status mode the right button edits only type 1; other types open materiel
                    // detail by contract id.
                    if (data.getType() == 1 || !mStatus) {
                        onItemClickListener.edit(data.getSupplierId(), data.getContractId(), data.getStockaffirmId());
                    } else {
                        onItemClickListener.materialDetail(data.getContractId());
                    }

                }
            }
        });

    }

    private int getDimension(int res) {
        // Converts a dimension resource to pixels and truncates the fraction; for example, 4.5
        // becomes 4.
        return (int) mContext.getResources().getDimension(res);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_contract_elements;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.stamp)
        ImageView mStamp;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.supplier)
        TextView mSupplierTV;
        @BindView(R.id.tax_rate)
        TextView mTaxRateTV;
        @BindView(R.id.stock_type)
        TextView mStockTypeTV;
        @BindView(R.id.stock_mode)
        TextView mStockModeTV;
        @BindView(R.id.date)
        TextView dateTV;
        @BindView(R.id.creator)
        TextView mCreatorTV;
        @BindView(R.id.left)
        TextView left;
        @BindView(R.id.right)
        TextView right;

        public ViewHolder(View itemView, boolean isNormal) {
            super(itemView);
            // Only normal rows bind their views.
            if (isNormal) ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The argument order differs between callbacks; seeDetail takes the stockaffirm id first, and
     * edit takes the supplier id first.
     */
    public interface OnItemClickListener {

        void edit(String supplierId, String contractId, String stockaffirmId);

        void materialDetail(String contractId);

        void seeContractDetail(String supplierId, String contractId);

        void seeDetail(String stockaffirmId, String supplierId);
    }
}

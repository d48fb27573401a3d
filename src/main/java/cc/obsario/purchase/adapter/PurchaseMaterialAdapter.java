/*
 * Shows the PurchaseScheduleProduct items of a purchase plan as read-only rows with a description,
 * product code, number and spec. The Context taken from the first inflated row formats the three
 * labelled values, so binding depends on newViewHolder having run first. clearData empties the
 * base list. Rows have no click handling.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PurchaseScheduleProduct;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Material rows in the purchase plan details.
 */
public class PurchaseMaterialAdapter extends easyRegularAdapter<PurchaseScheduleProduct, PurchaseMaterialAdapter.ViewHolder> {

    private Context mContext;

    public PurchaseMaterialAdapter() {
        super(new ArrayList<PurchaseScheduleProduct>(0));
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_material;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // The Context is kept from the first item row, and withBindHolder uses it for every
        // getString call.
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
    protected void withBindHolder(ViewHolder holder, PurchaseScheduleProduct data, int position) {
        holder.mNameTV.setText(data.getCompanyProductDesc());
        // The code, number and spec are formatted without null checks, so a missing value shows as
        // the text null inside its label.
        holder.mCodeTV.setText(mContext.getString(R.string.purchase_material_code, data.getProductCode()));
        holder.mNumberTV.setText(mContext.getString(R.string.purchase_material_num, data.getNumber()));
        holder.mSpecTV.setText(mContext.getString(R.string.purchase_material_spec, data.getSpecModel()));
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView mNameTV;
        @BindView(R.id.code)
        TextView mCodeTV;
        @BindView(R.id.number)
        TextView mNumberTV;
        @BindView(R.id.spec)
        TextView mSpecTV;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                // Only item rows bind their views. Header and footer holders keep null fields.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

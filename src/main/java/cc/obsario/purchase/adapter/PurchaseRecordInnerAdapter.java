/*
 * Shows Material items as single-line rows holding the material name. Item holders bind their
 * TextView with ButterKnife, while header and footer holders skip that step. The adapter keeps no
 * extra state and has no click handling.
 */
package cc.obsario.purchase.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Material;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Horizontal material list of an order with several materials: one material name per item.
 */
public class PurchaseRecordInnerAdapter extends easyRegularAdapter<Material, PurchaseRecordInnerAdapter.ViewHolder> {

    public PurchaseRecordInnerAdapter() {
        super(new ArrayList<Material>(0));
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_record_inner;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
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
    protected void withBindHolder(ViewHolder holder, Material data, int position) {
        // TextUtils.isEmpty is true for both null and "", so either case shows as empty text.
        holder.name.setText(TextUtils.isEmpty(data.getMaterielName()) ? "" : data.getMaterielName());
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                // Binding happens only for item rows, so the name field of a header or footer
                // holder stays null.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

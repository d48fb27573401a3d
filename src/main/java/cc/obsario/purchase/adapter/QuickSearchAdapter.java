/*
 * Lists Supplier items by supplier name for quick search and reports the clicked supplier's Long
 * id to one listener. The rows live in the easyRegularAdapter base list, which clearData empties.
 * Only item holders bind their view field.
 */
package cc.obsario.purchase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Supplier;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Quick search suggestions while typing: one locally cached supplier name per row. A click passes
 * back its database id.
 */
public class QuickSearchAdapter extends easyRegularAdapter<Supplier, QuickSearchAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public QuickSearchAdapter() {
        super(new ArrayList<Supplier>(0));
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_quick_search;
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
    protected void withBindHolder(ViewHolder holder, final Supplier data, int position) {
        holder.mName.setText(data.getSupplierName());
        // The listener is rebuilt on each bind and captures this row's Supplier, so a recycled
        // view reports the supplier it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(data.getId());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The id stays a boxed Long, so a listener that unboxes it must allow for null.
         */
        void onItemClick(Long id);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView mName;

        ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) ButterKnife.bind(this, view);
        }
    }
}

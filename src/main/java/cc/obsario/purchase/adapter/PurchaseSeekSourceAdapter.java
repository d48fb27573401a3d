/*
 * Lists SourceScheme records in a RecyclerView through easyRegularAdapter, starting from an empty
 * array. Item holders bind their eight TextViews with ButterKnife, while header and footer holders
 * skip binding. withBindHolder copies the record's fields into the row. A status flag fixed at
 * construction picks one of two labels, shown the same on every row. A row click passes the
 * record's project id to an optional OnItemCLickListener.
 */
package cc.obsario.purchase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.SourceScheme;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

/**
 * 寻源
 */

public class PurchaseSeekSourceAdapter extends easyRegularAdapter<SourceScheme, PurchaseSeekSourceAdapter.ViewHolder> {

    /**
     * Read when a row is clicked, not when it is bound, so a listener set later still takes
     * effect.
     */
    private OnItemCLickListener mOnItemClickListener;

    private boolean status;//true 上报结果  false 未上报结果

    /**
     * The status cannot be changed after construction, so it applies to every row this adapter
     * binds.
     */
    public PurchaseSeekSourceAdapter(boolean status) {
        super(new SourceScheme[0]);
        this.status = status;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.title)
        TextView mTitleTV;
        @BindView(R.id.model)
        TextView modelTV;
        @BindView(R.id.create_time)
        TextView mCreateTimeTV;
        @BindView(R.id.stock_type)
        TextView mStockTypeTV;
        @BindView(R.id.end_date)
        TextView mEndDateTV;
        @BindView(R.id.invite)
        TextView mInviteTV;
        @BindView(R.id.type)
        TextView mTypeTV;
        @BindView(R.id.process)
        TextView mProcessTV;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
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
    protected ViewHolder newViewHolder(View view) {
        // Item rows pass true so their views are bound. Header and footer rows pass false and
        // their fields stay null.
        return new ViewHolder(view, true);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final SourceScheme data, int position) {
        // data is dereferenced with no null check, so items in this adapter must not be null.
        holder.mTitleTV.setText(data.getProjTopic());
        holder.modelTV.setText(data.getStockTypeName());
        holder.mCreateTimeTV.setText(data.getCreatedate());
        holder.mEndDateTV.setText(data.getEndTime());
        holder.mStockTypeTV.setText(data.getAttrTypeName());
        holder.mInviteTV.setText(data.getTendermode());
        // setText with an int loads a string resource: true shows the reported label and false the
        // unreported one.
        holder.mTypeTV.setText(status ? R.string.see_source_scheme_report : R.string.see_source_scheme_unreport);
        holder.mProcessTV.setText(data.getProcessName());

        // A new listener per bind captures this row's record, so a recycled holder reports the
        // item bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Only the project id reaches the listener, not the whole SourceScheme.
                    mOnItemClickListener.onItemClick(data.getProjectId());
                }
            }
        });
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_seek_source;
    }

    public interface OnItemCLickListener {
        void onItemClick(String projectId);
    }

    public void setOnItemClickListener(OnItemCLickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}

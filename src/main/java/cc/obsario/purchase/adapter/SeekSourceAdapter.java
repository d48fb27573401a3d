/*
 * Lists sourcing results on easyRegularAdapter. Each row shows the name plus number, project,
 * company and amount, each formatted through a string resource. The Context for those resources
 * comes from the first normal row view created, so binding depends on newViewHolder having run
 * first. A click hands the item's stockaffirm id to the optional listener, and clearData empties
 * the list through the base class.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.SeekSource;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Sourcing result list. A click passes the bill id to the listener.
 */
public class SeekSourceAdapter extends easyRegularAdapter<SeekSource, SeekSourceAdapter.ViewHolder> {

    /**
     * Set lazily in newViewHolder and kept from then on; null until the first normal row is
     * created.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the stockaffirm id of the clicked result, not its position.
         */
        void onItemClick(String key);
    }

    public SeekSourceAdapter() {
        super(new ArrayList<SeekSource>(0));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_seek_source;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only the first view's Context is kept; later holders reuse it.
        if (mContext == null) mContext = view.getContext();
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        // Header and footer holders are not bound by ButterKnife, so their TextView fields stay
        // null.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final SeekSource data, int position) {
        holder.mNameTV.setText(data.getStockaffirmName());
        // Each value is passed as a format argument to its string resource, so the resource text
        // supplies the label around it.
        holder.mNumberTV.setText(mContext.getString(R.string.seek_source_no, data.getStockaffirmNo()));
        holder.mProjectTV.setText(mContext.getString(R.string.seek_source_project, data.getProjectName()));
        holder.mCompanyTV.setText(mContext.getString(R.string.seek_source_company, data.getCompName()));
        holder.mAmountTV.setText(mContext.getString(R.string.seek_source_amount, data.getAmount()));
        // The listener is replaced on every bind, so a recycled row reports the result it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data.getStockaffirmId());
                }
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView mNameTV;
        @BindView(R.id.number)
        TextView mNumberTV;
        @BindView(R.id.project)
        TextView mProjectTV;
        @BindView(R.id.company)
        TextView mCompanyTV;
        @BindView(R.id.amount)
        TextView mAmountTV;

        /**
         * With isItem false, all five fields stay null.
         */
        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

/*
 * Shows negotiation records in a list built on easyRegularAdapter. It starts with an empty list
 * and inflates list_item_record for each normal row. Each row is filled with the supplier name,
 * the recorder and a shortened record time. Row clicks go to an optional listener with the record
 * id. Header and footer holders are created without view binding.
 */
package cc.obsario.purchase.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.RecordList;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Business negotiation records: supplier, recorder, date. A click passes back the record id.
 */
public class RecordAdapter extends easyRegularAdapter<RecordList.Record, RecordAdapter.ViewHolder> {

    /**
     * Optional; while null, row clicks do nothing.
     */
    private OnItemCLickListener onItemClickListener;

    public RecordAdapter() {
        super(new ArrayList<RecordList.Record>(0));
    }

    public void setOnItemClickListener(OnItemCLickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_record;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only normal rows bind their TextViews; the true flag makes the holder run ButterKnife.
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        // Header and footer holders skip binding, so their text fields stay null and must not be
        // used.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final RecordList.Record data, int position) {
        holder.name.setText(data.getSupplierName());
        holder.person.setText(data.getCreateUser());
        String time = data.getRecordTime();
        // A 16-character value shows only its first 10 characters. Null, empty or shorter values
        // are shown unchanged, so substring is never called out of range.
        holder.time.setText(TextUtils.isEmpty(time) || time.length() < 10 ? time : time.substring(0, 10));
        // A new listener is set on every bind so a recycled row reports the record it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after binding still takes
                // effect.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCLick(data.getId());
                }
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.person)
        TextView person;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem)
                ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the id of the clicked record, not its position.
     */
    public interface OnItemCLickListener {
        void onItemCLick(String id);
    }
}

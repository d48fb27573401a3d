/*
 * Shows approval levels as a single-choice list. The row at the checked position is drawn
 * selected. A click on another row moves the checked position, redraws all rows and reports that
 * level's item id. Callers may also set the checked position directly.
 */
package cc.obsario.purchase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.ApprovalLevel;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Single-choice list of approval levels (or approvers). The selected item is highlighted and a
 * click passes back its itemId.
 */
public class SelectApprovalAdapter extends easyRegularAdapter<ApprovalLevel, SelectApprovalAdapter.ViewHolder> {

    /**
     * Position of the selected row, or -1 for none. It is a list position, so it stays with the
     * index rather than the item when the data changes.
     */
    private int checked = -1;
    private OnItemClickListener onItemClickListener;

    public SelectApprovalAdapter() {
        super(new ArrayList<ApprovalLevel>(0));
    }

    /**
     * Redraws every row so both the old and the new row update their selected state; a value
     * matching no position selects nothing.
     */
    public void setChecked(int position) {
        this.checked = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_approval_level;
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
    protected void withBindHolder(ViewHolder holder, final ApprovalLevel data, final int position) {
        holder.name.setText(data.getText());
        // With checked at 2, row 2 is marked selected and every other bound row is cleared, which
        // resets recycled rows that were selected before.
        holder.name.setSelected(position == checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already selected level again does not reload.
                if (position == checked) {
                    return;
                }
                // The checked position moves before the listener is called, so the highlight has
                // already changed when the listener reacts.
                setChecked(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data.getItemId());
                }
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem)
                ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String itemId);
    }
}

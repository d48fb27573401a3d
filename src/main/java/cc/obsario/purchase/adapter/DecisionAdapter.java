/*
 * Shows the fixed decision_basis string array as a RecyclerView list and reports taps by row
 * position. The strings are copied into a mutable ArrayList at construction. Each bound row gets a
 * click listener that forwards its position to the registered OnItemClickLister. Only normal item
 * holders bind their views; header and footer holders skip ButterKnife, so name stays null for
 * them.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Entry grid for the award basis: package details, evaluation opinions, price adjustments, business
 * negotiation, sourcing plan, tender documents (the position is the entry).
 */
public class DecisionAdapter extends easyRegularAdapter<String, DecisionAdapter.ViewHolder> {

    /**
     * Optional, and taps are ignored while it is null; it can be set or replaced at any time
     * because the click handler reads this field when the tap happens.
     */
    private OnItemClickLister onItemClickLister;

    public DecisionAdapter(Context context) {
        // Wrapping the result in an ArrayList gives the base adapter a resizable list, since
        // Arrays.asList alone is fixed-size.
        super(new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.decision_basis))));
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_decision;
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
    protected void withBindHolder(ViewHolder holder, String data, final int position) {
        holder.name.setText(data);
        // The position is captured at bind time and matches the decision_basis index, so tapping
        // the third row reports 2.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onItemClick(position);
                }
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;

        /**
         * isItem is false for header and footer holders, which leaves name unbound (null).
         */
        ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem)
                ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLister {
        void onItemClick(int position);
    }
}

/*
 * Lists stored search keys followed by one extra clear row, all inflated from the same layout. Row
 * count, view type and binding all depend on the held list. Positions below its size are history
 * entries, and the position equal to its size is the clear row. Clicks go to one listener, which
 * gets either the picked entry or a clear request.
 */
package cc.obsario.purchase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history: one row per entry. When there is history, the last row is "clear search history".
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    private static final int TYPE_HISTORY = 0;
    private static final int TYPE_CLEAR = 1;

    /**
     * Never null, because the constructor and setData replace null with an empty list. The
     * caller's list is kept by reference, so changes to it appear only after a notify call.
     */
    private List<SearchHistory> mList;
    private OnItemClickListener mOnItemClickListener;

    public SearchHistoryAdapter(List<SearchHistory> list) {
        mList = list == null ? new ArrayList<SearchHistory>() : list;
    }

    public void setData(List<SearchHistory> list) {
        mList = list == null ? new ArrayList<SearchHistory>() : list;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty list; the list previously passed in is not modified.
     */
    public void clear() {
        mList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Three entries give four rows, the fourth being the clear row. An empty list gives zero
        // rows, so the clear row is hidden as well.
        return mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0 to 2 are history and position 3 is the clear row.
        return position < mList.size() ? TYPE_HISTORY : TYPE_CLEAR;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; only the text and gravity differ at bind time.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CLEAR) {
            holder.key.setText(R.string.clear_search_history);
            holder.key.setGravity(Gravity.CENTER);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onClear();
                }
            });
        } else {
            // Position is below the list size in this branch, so get stays in range.
            final SearchHistory item = mList.get(position);
            holder.key.setText(item.getKey());
            holder.key.setGravity(Gravity.CENTER_VERTICAL);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(item);
                }
            });
        }
    }

    /**
     * onItemClick gets the tapped entry. onClear is fired by the last row, and clearing the data
     * is left to the listener, for instance through clear().
     */
    public interface OnItemClickListener {
        void onItemClick(SearchHistory item);

        void onClear();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.key)
        TextView key;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

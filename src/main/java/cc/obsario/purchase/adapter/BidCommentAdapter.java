/*
 * Shows one row per bid package, each with a horizontal strip of supplier names and a table of one
 * supplier's comparison values. getView inflates a row once with its strip adapter, and on every
 * call binds the package through the private setData, which fills the strip, restores the
 * remembered supplier and builds the table. sparseIntArray keeps the chosen supplier for each row
 * position, so recycled views show the right one. A tap on a name updates it, scrolls the strip
 * and rebuilds the table.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.BidCommentList;
import cc.obsario.purchase.model.BidSupplier;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.List;

public class BidCommentAdapter extends ListBaseAdapter<BidCommentList> {

    /**
     * Maps a row position to the index of its selected supplier.
     */
    private SparseIntArray sparseIntArray = new SparseIntArray(0);

    public BidCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(List<BidCommentList> data) {
        super.setData(data);
        // Every row starts on its first supplier. data must not be null, because its size is read
        // after the base call.
        for (int i = 0; i < data.size(); i++) sparseIntArray.put(i, 0);
    }

    private void setData(final BidCommentList data, final VHTableView2 tab, final TitleAdapter adapter,
                         final int pos, final RecyclerView list) {
        final ArrayList<String> bqName = new ArrayList<>(0);
        for (BidSupplier supplier : data.getList()) bqName.add(supplier.getBqName());
        adapter.setData(bqName);
        adapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                moveToPosition((LinearLayoutManager) list.getLayoutManager(), list, position);
                adapter.setSelection(position);
                sparseIntArray.put(pos, position);
                setTable(tab, data, position);
            }
        });
        // SparseIntArray.get returns 0 for a position with no entry, so a row not yet seen shows
        // its first supplier.
        moveToPosition((LinearLayoutManager) list.getLayoutManager(), list, sparseIntArray.get(pos));
        adapter.setSelection(sparseIntArray.get(pos));
        setTable(tab, data, sparseIntArray.get(pos));
    }

    /**
     * With first visible 2 and last visible 5, n = 4 is the child at index 2, and scrolling by its
     * left edge moves it to the start. n at or before 2, or past 5, falls back to
     * scrollToPosition.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getLeft();
            mRecyclerView.scrollBy(top, 0);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    private void setTable(VHTableView2 table, BidCommentList data, int index) {
        ArrayList<ArrayList<ComparisonItem>> item = new ArrayList<>();
        BidSupplier supplier = data.getList().get(index);
        // Keys and values come from the same column map: the keys look up cells in each row, and
        // the values become the table headers.
        String[] title = supplier.getColumName().keySet().toArray(new String[0]);
        String[] name = supplier.getColumName().values().toArray(new String[0]);
        // Each row is a map read by column key, so a row must not have more entries than there are
        // keys in title.
        for (int j = 0; j < data.getList().get(index).getList().size(); j++) {
            ArrayList<ComparisonItem> sub = new ArrayList<>();
            for (int k = 0; k < data.getList().get(index).getList().get(j).size(); k++) {
                ComparisonItem same = new ComparisonItem();
                same.setName(supplier.getList().get(j).get(title[k]));
                same.setSame(false);
                same.setHeader(false);
                sub.add(same);
            }
            item.add(sub);
        }
        table.setAdapter(new VHTableAdapter(context, name, item));
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {
        ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(vg.getContext()).inflate(R.layout.list_item_bid_detail, vg, false);
            holder = new ViewHolder(v);
            v.setTag(holder);

            // The strip's manager and TitleAdapter are made once per inflated view and reused
            // after recycling; setData rebinds them for the new position.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.list.setLayoutManager(manager);
            holder.adapter = new TitleAdapter(context);
            holder.list.setAdapter(holder.adapter);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final BidCommentList data = list.get(i);
        holder.title.setText(data.getBidPackName());
        setData(data, holder.tab, holder.adapter, i, holder.list);
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.list)
        RecyclerView    list;
        @BindView(R.id.tab)
        VHTableView2 tab;

        /**
         * Set in getView, not by binding.
         */
        TitleAdapter adapter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

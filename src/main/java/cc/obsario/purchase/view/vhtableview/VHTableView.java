/*
 * Builds a two-way scrolling table from a header row and a ListView whose rows RowHolder assembles
 * from a VHBaseAdapter. Every horizontal part, the title row and each row's scroller, is a
 * SyncScrollView that registers in mScrollViews while attached. Scrolling any one stores the
 * offset in mScrollX and pushes it to the others, and rows laid out later adopt it. Each
 * notifyDataSetChanged on mTableAdapter rebuilds the titles, which measure the column widths the
 * cells are then sized with.
 */
package cc.obsario.purchase.view.vhtableview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Table that scrolls both ways: the column title row on top, and below it a ListView with one set
 * of cells per row (a row title may sit above a row). The first column is fixed, the other columns
 * scroll sideways with the title row; each column is as wide as its title. A title can float above
 * the list (addTitleLayout); its layout params are MarginLayoutParams.
 */
public class VHTableView extends LinearLayout {

    protected VHBaseAdapter mAdapter;
    /**
     * The only adapter the ListView uses; it asks mAdapter for row counts and views.
     */
    protected final TableAdapter mTableAdapter = new TableAdapter();
    /**
     * Whether the first column scrolls sideways with the other columns.
     */
    protected boolean mFirstColumnIsMove = false;

    private final LinearLayout mHeaderRow;
    private final LinearLayout mFixedTitle;
    private final LinearLayout mTitleRow;
    private final ListView mListView;
    private final FrameLayout mTitleLayout;
    /**
     * Holds only the scrollers currently attached; recycled rows that leave the window remove
     * themselves.
     */
    private final List<SyncScrollView> mScrollViews = new ArrayList<>();
    /**
     * Pixel width per column, taken from the measured titles; empty until the first rebuild.
     */
    private int[] mColumnWidths = new int[0];
    /**
     * Shared horizontal offset, applied to any scroller when it is laid out.
     */
    private int mScrollX;

    public VHTableView(Context context) {
        this(context, null);
    }

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mHeaderRow = new LinearLayout(context);
        mHeaderRow.setOrientation(HORIZONTAL);
        mFixedTitle = new LinearLayout(context);
        mHeaderRow.addView(mFixedTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        SyncScrollView titleScroll = new SyncScrollView(context);
        mTitleRow = new LinearLayout(context);
        mTitleRow.setOrientation(HORIZONTAL);
        titleScroll.addView(mTitleRow, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 gives the scrolling titles all the width left after the fixed
        // title.
        mHeaderRow.addView(titleScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mHeaderRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setAdapter(mTableAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are passed by ListView position, which equals the content row index because
                // the list has no headers.
                if (mAdapter != null) mAdapter.OnClickContentRowItem(position, view);
            }
        });
        body.addView(mListView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleLayout = new FrameLayout(context);
        // Added after the list so it draws over the list's top; it holds the view passed to
        // addTitleLayout.
        body.addView(mTitleLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Ties the title rebuild to the row notification, so setAdapter, setFirstColumnIsMove and
        // data changes all refresh titles and widths as well as rows.
        mTableAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildTitles();
            }
        });
    }

    public void setAdapter(VHBaseAdapter adapter) {
        mAdapter = adapter;
        // Existing scrollers jump back to 0 on their next layout, because onLayout compares
        // against mScrollX.
        mScrollX = 0;
        mTableAdapter.notifyDataSetChanged();
    }

    /**
     * ListView holding the content rows (for scroll listeners or measuring height by content).
     */
    public ListView getListView(Context context) {
        return mListView;
    }

    /**
     * Floats a title view at the top of the list, replacing the previous one.
     */
    public void addTitleLayout(View view) {
        mTitleLayout.removeAllViews();
        mTitleLayout.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getTitleLayout() {
        return mTitleLayout;
    }

    /**
     * Scrolls to the row.
     */
    public void setSelection(int row) {
        mListView.setSelection(row);
    }

    private int columns() {
        return mAdapter == null ? 0 : mAdapter.getContentColumn();
    }

    private int fixedColumns() {
        // With five columns and the first one fixed, column 0 goes to the fixed part and columns 1
        // to 4 scroll; with no columns nothing is fixed.
        return mFirstColumnIsMove || columns() == 0 ? 0 : 1;
    }

    /**
     * Rebuilds the title row and sets each column width from its title.
     */
    private void buildTitles() {
        mFixedTitle.removeAllViews();
        mTitleRow.removeAllViews();
        int columns = columns();
        // The array is reallocated to the current column count; with no adapter it is empty and
        // the loop never calls mAdapter.
        mColumnWidths = new int[columns];
        for (int col = 0; col < columns; col++) {
            ViewGroup parent = col < fixedColumns() ? mFixedTitle : mTitleRow;
            View title = mAdapter.getTitleView(col, parent);
            // Unspecified specs measure the title at its natural width, and that width is imposed
            // on every cell of the column: a 120 px title makes all its cells 120 px wide,
            // whatever they hold.
            title.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mColumnWidths[col] = title.getMeasuredWidth();
            parent.addView(title, new LinearLayout.LayoutParams(mColumnWidths[col], LayoutParams.MATCH_PARENT));
        }
    }

    private void onColumnsScrolled(SyncScrollView source, int x) {
        mScrollX = x;
        for (SyncScrollView view : mScrollViews) {
            // Skips the source and any scroller already at x. The scrollTo calls re-enter here
            // through onScrollChanged, and this check stops the echo after one pass.
            if (view != source && view.getScrollX() != x) {
                view.scrollTo(x, 0);
            }
        }
    }

    /**
     * Scrolling sideways moves the other visible rows and the title row too.
     */
    private class SyncScrollView extends HorizontalScrollView {

        SyncScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            mScrollViews.add(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            mScrollViews.remove(this);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            onColumnsScrolled(this, l);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // A new or recycled row, or the title row after setAdapter, catches up with the last
            // offset the user scrolled to.
            if (getScrollX() != mScrollX) {
                scrollTo(mScrollX, 0);
            }
        }
    }

    /**
     * One row: the row title on top, the cells below (fixed columns plus scrolling columns).
     */
    private class RowHolder {
        final LinearLayout root;
        final LinearLayout fixedCells;
        final LinearLayout movingCells;
        final View[] cells;
        View rowTitle;

        RowHolder(Context context, int columns) {
            root = new LinearLayout(context);
            root.setOrientation(VERTICAL);
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            fixedCells = new LinearLayout(context);
            line.addView(fixedCells, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            SyncScrollView scroll = new SyncScrollView(context);
            movingCells = new LinearLayout(context);
            scroll.addView(movingCells, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            line.addView(scroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            root.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            cells = new View[columns];
            // The tag lets getView recover this holder from a recycled row view.
            root.setTag(this);
        }

        void bind(int row) {
            View title = mAdapter.getTableRowTitlrView(row, rowTitle);
            // If the adapter returns the same view, nothing changes. A different view replaces the
            // old title at index 0, above the cell line, and null leaves no title.
            if (title != rowTitle) {
                if (rowTitle != null) root.removeView(rowTitle);
                rowTitle = title;
                if (title != null) {
                    root.addView(title, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
            for (int col = 0; col < cells.length; col++) {
                LinearLayout parent = col < fixedColumns() ? fixedCells : movingCells;
                View cell = mAdapter.getTableCellView(row, col, cells[col], parent);
                // Only a changed cell is swapped. It takes the old cell's index so column order
                // holds, or goes to the end when there was none, and it is sized to its column
                // width.
                if (cell != cells[col]) {
                    int index = cells[col] == null ? -1 : parent.indexOfChild(cells[col]);
                    if (index >= 0) parent.removeViewAt(index);
                    parent.addView(cell, index >= 0 ? index : parent.getChildCount(),
                            new LayoutParams(mColumnWidths[col], LayoutParams.MATCH_PARENT));
                    cells[col] = cell;
                }
            }
        }
    }

    /**
     * Adapter of the ListView: one item per content row.
     */
    protected class TableAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until an adapter is set.
            return mAdapter == null ? 0 : mAdapter.getContentRows();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder = convertView == null ? null : (RowHolder) convertView.getTag();
            // Do not reuse when the column count or fixed columns changed.
            if (holder == null || holder.cells.length != columns() || holder.fixedCells.getChildCount() != fixedColumns()) {
                // Example: after the first column is made to scroll, an old row still holds one
                // fixed cell while fixedColumns() is 0, so a new holder is built.
                holder = new RowHolder(parent.getContext(), columns());
            }
            // Binding every time lets the adapter update or replace each cell and title in place.
            holder.bind(position);
            return holder.root;
        }
    }
}

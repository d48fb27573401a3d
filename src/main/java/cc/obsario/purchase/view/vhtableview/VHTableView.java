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
 * 可横向、纵向滚动的表格：上方是列标题行，下方 ListView 每行一组单元格（行上方可有行标题）。
 * 第一列固定，其余列与标题行一起横向滚动；各列宽度取该列标题的宽度。
 * 列表上方可悬浮一个标题（addTitleLayout），其布局参数为 MarginLayoutParams
 */
public class VHTableView extends LinearLayout {

    protected VHBaseAdapter mAdapter;
    protected final TableAdapter mTableAdapter = new TableAdapter();
    /**
     * 第一列是否随其余列一起横向滚动
     */
    protected boolean mFirstColumnIsMove = false;

    private final LinearLayout mHeaderRow;
    private final LinearLayout mFixedTitle;
    private final LinearLayout mTitleRow;
    private final ListView mListView;
    private final FrameLayout mTitleLayout;
    private final List<SyncScrollView> mScrollViews = new ArrayList<>();
    private int[] mColumnWidths = new int[0];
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
        mHeaderRow.addView(titleScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mHeaderRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setAdapter(mTableAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) mAdapter.OnClickContentRowItem(position, view);
            }
        });
        body.addView(mListView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleLayout = new FrameLayout(context);
        body.addView(mTitleLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mTableAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildTitles();
            }
        });
    }

    public void setAdapter(VHBaseAdapter adapter) {
        mAdapter = adapter;
        mScrollX = 0;
        mTableAdapter.notifyDataSetChanged();
    }

    /**
     * 装内容行的 ListView（可用其设置滚动监听、按内容计算高度）
     */
    public ListView getListView(Context context) {
        return mListView;
    }

    /**
     * 在列表顶部悬浮一个标题视图，替换之前的
     */
    public void addTitleLayout(View view) {
        mTitleLayout.removeAllViews();
        mTitleLayout.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getTitleLayout() {
        return mTitleLayout;
    }

    /**
     * 滚动到第 row 行
     */
    public void setSelection(int row) {
        mListView.setSelection(row);
    }

    private int columns() {
        return mAdapter == null ? 0 : mAdapter.getContentColumn();
    }

    private int fixedColumns() {
        return mFirstColumnIsMove || columns() == 0 ? 0 : 1;
    }

    /**
     * 重建标题行，并按各列标题的宽度确定列宽
     */
    private void buildTitles() {
        mFixedTitle.removeAllViews();
        mTitleRow.removeAllViews();
        int columns = columns();
        mColumnWidths = new int[columns];
        for (int col = 0; col < columns; col++) {
            ViewGroup parent = col < fixedColumns() ? mFixedTitle : mTitleRow;
            View title = mAdapter.getTitleView(col, parent);
            title.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mColumnWidths[col] = title.getMeasuredWidth();
            parent.addView(title, new LinearLayout.LayoutParams(mColumnWidths[col], LayoutParams.MATCH_PARENT));
        }
    }

    private void onColumnsScrolled(SyncScrollView source, int x) {
        mScrollX = x;
        for (SyncScrollView view : mScrollViews) {
            if (view != source && view.getScrollX() != x) {
                view.scrollTo(x, 0);
            }
        }
    }

    /**
     * 横向滚动时带动显示中的其余各行和标题行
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
            if (getScrollX() != mScrollX) {
                scrollTo(mScrollX, 0);
            }
        }
    }

    /**
     * 一行：行标题在上，单元格在下（固定列 + 可横向滚动的列）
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
            root.setTag(this);
        }

        void bind(int row) {
            View title = mAdapter.getTableRowTitlrView(row, rowTitle);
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
     * ListView 的适配器：每个内容行一项
     */
    protected class TableAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            // 列数或固定列变了就不再复用
            if (holder == null || holder.cells.length != columns() || holder.fixedCells.getChildCount() != fixedColumns()) {
                holder = new RowHolder(parent.getContext(), columns());
            }
            holder.bind(position);
            return holder.root;
        }
    }
}

/*
 * Supplies the headers, row titles and cells of a two-way scrolling comparison table, built from a
 * list of rows of ComparisonItem plus one String per column header. The table asks for its size
 * through getContentRows and getContentColumn, then for each header, row title and cell view. Cell
 * and row-title views reuse a holder object kept as the view's tag. When isEdit is true, tapping
 * column 4 passes the row index to a registered OnItemClickListener; any other tap shows the
 * item's name in a centred toast if that name is not empty. setList swaps in a new row list after
 * construction.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.vhtableview.VHBaseAdapter;

import java.util.ArrayList;

public class VHTableAdapter4 implements VHBaseAdapter {
    private Context context;
    private String[] titleData;
    private ArrayList<ArrayList<ComparisonItem>> dataList;
    private OnItemClickListener onItemClickListener;
    private int title0Width;
    private int titleWidth;
    private int titleHeight;
    /**
     * Pixel sizes read once in the constructor from dimension resources: the first header's width,
     * the width of the other headers, the header height and the cell height.
     */
    private int cellHeight;
    /**
     * Fixed at construction; when false, column 4 behaves like every other column and only shows
     * the toast.
     */
    private boolean isEdit;

    public VHTableAdapter4(Context context,
                           String[] array,
                           ArrayList<ArrayList<ComparisonItem>> dataList, boolean isEdit) {
        this.context = context;
        this.titleData = array;
        this.dataList = dataList;
        this.isEdit = isEdit;
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.table_title_0_width);
        titleWidth = context.getResources().
                getDimensionPixelOffset(R.dimen.table_title_width);
        titleHeight = context.getResources().
                getDimensionPixelSize(R.dimen.table_height);
        cellHeight = context.getResources().
                getDimensionPixelOffset(R.dimen.cell_height);
    }

    /**
     * Replaces the rows the other methods read from; nothing else in this class is reset or
     * redrawn here.
     */
    public void setList(ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getContentRows() {
        // The row count is the outer list size; every inner list must reach the last column index,
        // since cells are read by dataList.get(row).get(column).
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public void OnClickContentRowItem(int row, View view) {

    }

    @Override
    public int getContentColumn() {
        // The column count comes from the header titles, not from the row data.
        return titleData.length;
    }

    @Override
    public View getTitleView(int row, ViewGroup parent) {
        // A new header is inflated on every call; the parameter named row is the column index into
        // titleData.
        FrameLayout fl = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        fl.setMinimumWidth(titleHeight);
        TextView tv_title = (TextView) fl.findViewById(R.id.tv_title);
        TextView tvAngel = (TextView) fl.findViewById(R.id.angel);
        tv_title.setHeight(titleHeight);
        tv_title.setMaxLines(2);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        // Column 0's header uses title0Width; all the others use titleWidth.
        if (row == 0) {
            tv_title.setWidth(title0Width);
        } else {
            tv_title.setWidth(titleWidth);
        }
        tvAngel.setVisibility(View.GONE);
        tv_title.setText(titleData[row]);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setMaxLines(2);
        fl.setBackgroundResource(R.drawable.bg_green_shape);
        return fl;
    }

    @Override
    public View getTableCellView(final int row, final int column, View convertView, ViewGroup parent) {
        TableCellView holder;
        View view;
        // Child lookup, fixed sizing and gravity happen only when a view is first inflated;
        // recycled views keep the gravity chosen for the column they were created with.
        if (convertView == null) {
            holder = new TableCellView();
            view = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell, null);
            holder.flContent = (FrameLayout) view.findViewById(R.id.fl_content);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.img_del = (TextView) view.findViewById(R.id.angel);
            holder.img_del.setVisibility(View.GONE);
            holder.tvTitle.setHeight(cellHeight);
            holder.tvTitle.setMaxLines(2);
            holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            if (column == 0) {
                holder.tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                holder.tvTitle.setGravity(Gravity.CENTER);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TableCellView) view.getTag();
        }
        final ComparisonItem comparisonCarItem = dataList.get(row).get(column);
        // The item id is stored on the TextView's own tag, apart from the holder tag on the outer
        // view.
        holder.tvTitle.setTag(comparisonCarItem.getId());
        if (row == 0 || (row != 0 && column <= 5))//首行全部列，其余行只设置前六列的内容
        {
            holder.tvTitle.setText(comparisonCarItem.getName());
        } else {
            holder.tvTitle.setText("");
        }
        // The listener is replaced on each bind so that row, column and the item match what the
        // cell now shows.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with isEdit true, a tap on row 2, column 4 calls onItem(2), while a
                // tap on row 2, column 3 shows a toast. If no listener has been set, a column 4
                // tap in edit mode does nothing.
                if (column == 4 && isEdit) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItem(row);
                    }
                } else {
                    if (!TextUtils.isEmpty(comparisonCarItem.getName())) {
                        ToastUtil.showShort(context, comparisonCarItem.getName(), Gravity.CENTER);
                    }
                }
            }
        });
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorLight));
        int bgColor;
        // Backgrounds are plain stripes in every column: even rows are gray and odd rows are
        // green.
        if (row % 2 == 0) {
            bgColor = R.drawable.bg_gray_shape;
        } else {
            bgColor = R.drawable.bg_green_shape;
        }
        if (view.getTag() == null || view.getTag() != (Integer) bgColor) {
            view.setBackgroundResource(bgColor);
            // The background is stored under the header layout id as a keyed tag, so the holder
            // kept in the plain tag is not overwritten.
            view.setTag(R.layout.layout_comparison_header, bgColor);
        }
        return view;
    }

    @Override
    public View getTableRowTitlrView(int row, View convertView) {
        TableRowTitlrView holder;
        View view;
        if (convertView == null) {
            holder = new TableRowTitlrView();
            view = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_header, null);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.tvsubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
            holder.tvTitle.setMaxLines(2);
            holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TableRowTitlrView) view.getTag();
        }
        ArrayList<ComparisonItem> rowData = dataList.get(row);
        // The row title is VISIBLE only when the row's first item reports isHeader, and GONE
        // otherwise; the visibility is changed only when it actually differs.
        int visibility = View.GONE;
        ComparisonItem comparisonItem = rowData.get(0);
        if (comparisonItem.isHeader()) {
            visibility = View.VISIBLE;
        }
        if (visibility != view.getVisibility()) {
            view.setVisibility(visibility);
        }
        // The text is set only when it differs from the item's row title, which avoids redundant
        // text updates.
        if (!holder.tvTitle.getText().equals(comparisonItem.getRowTitle())) {
            holder.tvTitle.setText(comparisonItem.getRowTitle());
        }
        return view;
    }

    /**
     * Caches the title and subtitle views of a row-title layout for reuse.
     */
    class TableRowTitlrView {
        TextView tvTitle;
        TextView tvsubTitle;
    }

    /**
     * Caches a cell's views; img_del is hidden once, at inflation.
     */
    class TableCellView {
        FrameLayout flContent;
        TextView tvTitle;
        TextView img_del;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns off the
     * edit-mode callback.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the row index of a column 4 cell tapped while isEdit is true.
     */
    public interface OnItemClickListener {
        void onItem(int position);
    }
}

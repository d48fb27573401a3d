/*
 * Supplies the header, body and row-title views of a VH table view from an array of titles and a
 * list of ComparisonItem rows. Columns are counted from the titles and rows from the list; body
 * cell (row, col) shows item col of that row, and row titles appear only for rows whose first item
 * is a header. Cells reuse recycled views through holders kept in view tags. In column 1, a cell
 * whose name equals the table_column string is drawn in the primary color.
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

public class VHTableAdapter2 implements VHBaseAdapter {

    private Context context;
    private String[] titleData;
    private ArrayList<ArrayList<ComparisonItem>> dataList;
    /**
     * Pixel sizes read from dimension resources.
     */
    private int title0Width, titleWidth, titleHeight;
    private int cellHeight;

    public VHTableAdapter2(Context context, String[] titleList, ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.context = context;
        this.titleData = titleList;
        this.dataList = dataList;
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.table_title_0_width);
        // getDimensionPixelOffset truncates while getDimensionPixelSize rounds, so a 40.6px
        // dimension yields 40 here and 41 for the sizes on the lines around it.
        titleWidth = context.getResources().getDimensionPixelOffset(R.dimen.table_title_width);
        titleHeight = context.getResources().getDimensionPixelSize(R.dimen.table_height);
        cellHeight = context.getResources().getDimensionPixelOffset(R.dimen.cell_height);

    }

    /**
     * Leaves the data null until setData, so both counts report 0.
     */
    public VHTableAdapter2(Context context) {
        // Delegates with null titles and rows, so the dimensions are read in one place.
        this(context, null, null);
    }

    /**
     * Titles and rows are swapped together, and the counts follow them from the next call.
     */
    public void setData(String[] titleData, ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.titleData = titleData;
        this.dataList = dataList;
    }

    @Override
    public int getContentRows() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getContentColumn() {
        return titleData == null ? 0 : titleData.length;
    }

    @Override
    public View getTitleView(int col, ViewGroup parent) {
        FrameLayout cellLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        cellLayout.setMinimumWidth(titleHeight);
        TextView tvTitle = (TextView) cellLayout.findViewById(R.id.tv_title);
        TextView img_del = (TextView) cellLayout.findViewById(R.id.angel);
        tvTitle.setHeight(titleHeight);
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Column 0 is wider (title0Width) and left aligned; every other column uses titleWidth
        // with centered text.
        if (col == 0) {
            tvTitle.setWidth(title0Width);
            tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            tvTitle.setWidth(titleWidth);
            tvTitle.setGravity(Gravity.CENTER);
        }
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        img_del.setVisibility(View.GONE);
        // titleData must be non-null and col within its length; staying below getContentColumn
        // keeps it in range.
        tvTitle.setText(titleData[col]);
        cellLayout.setBackgroundResource(R.drawable.bg_green_shape);
        return cellLayout;
    }

    @Override
    public View getTableCellView(final int row, int col, View convertView, ViewGroup footerView) {

        TableCellView cellView;
        // A null view means a new cell: it is inflated once, its children are found once, and the
        // holder is stored as its tag so later reuse skips the lookups.
        if (convertView == null) {
            cellView = new TableCellView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell, null);
            cellView.flContent = (FrameLayout) convertView.findViewById(R.id.fl_content);
            cellView.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            cellView.img_del = (TextView) convertView.findViewById(R.id.angel);
            cellView.img_del.setVisibility(View.GONE);
            cellView.tvTitle.setHeight(cellHeight);
            cellView.tvTitle.setMaxLines(2);
            cellView.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            // Alignment is decided only at inflation, so a recycled cell keeps the gravity of the
            // column it was first built for.
            if (col == 0) {
                cellView.tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                cellView.tvTitle.setGravity(Gravity.CENTER);
            }
            convertView.setTag(cellView);
        } else {
            cellView = (TableCellView) convertView.getTag();
        }
        // Each row list needs an item for every title column, or get throws.
        final ComparisonItem comparisonCarItem = dataList.get(row).get(col);
        if (!cellView.tvTitle.getText().equals(comparisonCarItem.getName())) {
            cellView.tvTitle.setText(comparisonCarItem.getName());
        }
        // The toast repeats the full name, since the cell text stops after two lines.
        cellView.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(comparisonCarItem.getName())) {
                    ToastUtil.showShort(context, comparisonCarItem.getName(), Gravity.CENTER);
                }
            }
        });
        // Both branches set a color, so a reused view loses any earlier highlight: a column-1 cell
        // named like table_column turns colorPrimary, and the same view rebound with another name
        // goes back to textColorLight.
        if (col == 1 && context.getString(R.string.table_column).equals(comparisonCarItem.getName())) {
            cellView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            cellView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorLight));
        }
        int bgId;
        // Odd rows are green and even rows gray, so row 0 is gray and row 1 green.
        if (row % 2 != 0) {
            bgId = R.drawable.bg_green_shape;
        } else {
            bgId = R.drawable.bg_gray_shape;
        }
        if (convertView.getTag() == null || convertView.getTag() != (Integer) bgId) {
            convertView.setBackgroundResource(bgId);
            convertView.setTag(R.layout.layout_comparison_header, bgId);
        }
        return convertView;
    }

    @Override
    public View getTableRowTitlrView(int row, View view) {
        TableRowTitlrView rowTitlrView;
        View convertView;
        // Inflates and caches a new holder when no view is given; otherwise the given view and its
        // tag holder are reused.
        if (view == null) {
            rowTitlrView = new TableRowTitlrView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_header, null);
            rowTitlrView.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            rowTitlrView.tvsubTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            rowTitlrView.tvTitle.setMaxLines(2);
            rowTitlrView.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            convertView.setTag(rowTitlrView);
        } else {
            rowTitlrView = (TableRowTitlrView) view.getTag();
            convertView = view;
        }
        ArrayList<ComparisonItem> heads = dataList.get(row);
        final ComparisonItem data = heads.get(0);
        // A row's title view stays visible only when its first item is a header; otherwise it is
        // GONE and takes no space.
        if (data.isHeader()) {
            if (convertView.getVisibility() != View.VISIBLE) {
                convertView.setVisibility(View.VISIBLE);
            }
        } else {
            if (convertView.getVisibility() != View.GONE) {
                convertView.setVisibility(View.GONE);
            }
        }
        // The row title is read from the first item and written only when it differs.
        if (!rowTitlrView.tvTitle.getText().equals(data.getRowTitle())) {
            rowTitlrView.tvTitle.setText(data.getRowTitle());
        }
        return convertView;
    }

    @Override
    public Object getItem(int row) {
        // Returns the whole row list for the given index.
        return dataList.get(row);
    }

    @Override
    public void OnClickContentRowItem(int row, View view) {
    }

    /**
     * Per-view holders cached in tags, so child lookups run once per inflated view.
     */
    class TableRowTitlrView {

        TextView tvTitle;
        TextView tvsubTitle;
    }

    class TableCellView {

        FrameLayout flContent;
        TextView tvTitle;
        TextView img_del;
    }

}

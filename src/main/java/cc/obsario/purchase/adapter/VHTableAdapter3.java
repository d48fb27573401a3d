/*
 * Supplies the column headers, row titles and cells of a two-way scrolling comparison table, built
 * from a list of rows of ComparisonItem plus one String per column header. The table asks for its
 * size through getContentRows and getContentColumn, then for each header, row title and cell view.
 * Cell and row-title views are reused through a holder object kept as the view's tag, so their
 * one-time setup runs only when convertView is null. Tapping a cell whose item has a non-empty
 * name shows that name in a short centred toast.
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

public class VHTableAdapter3 implements VHBaseAdapter {
    private Context context;
    private String[] titleData;
    private ArrayList<ArrayList<ComparisonItem>> dataList;
    /**
     * Pixel sizes read once in the constructor: title0Width is the width of the first column's
     * header, titleWidth the width of every other header, titleHeight the header height and
     * cellHeight the cell height.
     */
    private int title0Width;
    private int titleWidth;
    private int titleHeight;
    private int cellHeight;

    public VHTableAdapter3(Context context,
                           String[] titleData,
                           ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.context = context;
        this.titleData = titleData;
        this.dataList = dataList;
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.table_title_0_width);
        titleWidth = context.getResources().
                getDimensionPixelOffset(R.dimen.table_title_width);
        titleHeight = context.getResources().
                getDimensionPixelSize(R.dimen.table_height);
        cellHeight = context.getResources().
                getDimensionPixelOffset(R.dimen.cell_height);
    }

    @Override
    public int getContentRows() {
        // Each inner list must hold at least getContentColumn() items, because getTableCellView
        // reads dataList.get(row).get(column) with no bounds check.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public void OnClickContentRowItem(int row, View convertView) {

    }

    @Override
    public int getContentColumn() {
        // The column count comes from the header titles, not from the row data.
        return titleData.length;
    }

    @Override
    public View getTitleView(int row, ViewGroup parent) {
        // A new header is inflated on every call with no reuse; the parameter named row is really
        // the column index into titleData.
        FrameLayout fl = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        fl.setMinimumWidth(titleHeight);
        TextView title = (TextView) fl.findViewById(R.id.tv_title);
        TextView tvAngel = (TextView) fl.findViewById(R.id.angel);
        title.setHeight(titleHeight);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The first header gets the wider title0Width; for example, row 0 uses table_title_0_width
        // and row 3 uses table_title_width.
        if (row == 0) {
            title.setWidth(title0Width);
        } else {
            title.setWidth(titleWidth);
        }
        tvAngel.setVisibility(View.GONE);
        title.setText(titleData[row]);
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(2);
        fl.setBackgroundResource(R.drawable.bg_green_shape);
        return fl;
    }

    @Override
    public View getTableCellView(final int row, final int column, View convertView, ViewGroup parent) {
        TableCellView holder;
        View view;
        // Gravity is chosen from the column only when the view is first inflated; a recycled view
        // keeps the gravity it was created with.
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
        // The item's id goes on the TextView's own tag, separate from the holder tag stored on the
        // outer view.
        holder.tvTitle.setTag(comparisonCarItem.getId());
        if (row == 0 || (row != 0 && column <= 5))//首行全部列，其余行只设置前六列的内容
        {
            holder.tvTitle.setText(comparisonCarItem.getName());
        } else {
            holder.tvTitle.setText("");
        }
        // A new listener is set on every bind so that it captures the item currently shown, not
        // the one the view first displayed.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(comparisonCarItem.getName())) {
                    ToastUtil.showShort(context, comparisonCarItem.getName(), Gravity.CENTER);
                }
            }
        });
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.textColorLight));
        // The default background alternates by row: even rows are gray and odd rows are green.
        int bgColor;
        if (row % 2 == 0) {
            bgColor = R.drawable.bg_gray_shape;
        } else {
            bgColor = R.drawable.bg_green_shape;
        }
        // Columns after the sixth get border shapes instead of stripes. With 4 rows, column 7 of
        // rows 0 to 2 gets bg_shape_left_right_shape and row 3 gets bg_without_top_shape. With
        // only one row, or in columns 0 to 5, the stripe rule applies again.
        if (dataList.size() > 1 && column > 5) {
            if (row >= 0 && row < dataList.size() - 1) {
                bgColor = R.drawable.bg_shape_left_right_shape;
            }
            if (row >= 0 && row == dataList.size() - 1) {
                bgColor = R.drawable.bg_without_top_shape;
            }
        } else {
            if (row % 2 == 0) {
                bgColor = R.drawable.bg_gray_shape;
            } else {
                bgColor = R.drawable.bg_green_shape;
            }
        }
        if (view.getTag() == null || view.getTag() != (Integer) bgColor) {
            view.setBackgroundResource(bgColor);
            // The chosen background is stored under the header layout id as a keyed tag, which
            // leaves the holder in the plain tag untouched.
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
        // A row title is shown only when the row's first item is marked as a header, and is GONE
        // otherwise. Visibility is changed only when it differs from the current value.
        int visibility = View.GONE;
        ComparisonItem comparisonItem = rowData.get(0);
        if (comparisonItem.isHeader()) {
            visibility = View.VISIBLE;
        }
        if (visibility != view.getVisibility()) {
            view.setVisibility(visibility);
        }
        // The text is reset only when it differs from the item's row title, which avoids redundant
        // text updates on recycled views.
        if (!holder.tvTitle.getText().equals(comparisonItem.getRowTitle())) {
            holder.tvTitle.setText(comparisonItem.getRowTitle());
        }
        return view;
    }

    /**
     * Holds the views found in a row-title layout so a recycled view need not look them up again.
     */
    class TableRowTitlrView {
        TextView tvTitle;
        TextView tvsubTitle;
    }

    /**
     * Holds the views found in a cell layout; img_del is hidden once, when the cell is inflated.
     */
    class TableCellView {
        FrameLayout flContent;
        TextView tvTitle;
        TextView img_del;
    }
}

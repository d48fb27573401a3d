/*
 * Supplies the views of a two-axis comparison table through VHBaseAdapter: header cells from
 * titleData, row-title cells, and content cells from the ComparisonItems in dataList. Cell sizes
 * come from dimension resources read once in the constructor. Cell and row-title views are reused
 * through convertView, with their child views kept in a holder object set as the view's tag. On
 * reuse, text and color are only reassigned when they differ. Sections 3, 6, 13 and 14 get a
 * highlight color and background, and tapping a content cell toasts its name.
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

public class PurchaseRequestTableAdapter implements VHBaseAdapter {
    private Context context;
    /**
     * Pixel sizes read from dimension resources once in the constructor: section 0 headers use
     * title0Width, all other headers use titleWidth.
     */
    private int titleWidth;
    private int title0Width;
    private int titleHieght;
    private int cellHieght;

    /**
     * Indexed as dataList.get(section).get(row) by getTableCellView and getItem, but by row alone
     * in getTableRowTitlrView.
     */
    private ArrayList<ArrayList<ComparisonItem>> dataList;
    private ArrayList<String> titleData;

    public PurchaseRequestTableAdapter(Context context, ArrayList<String> titleData, ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.context = context;
        this.titleData = titleData;
        this.dataList = dataList;
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.table_title_0_width);
        titleWidth = context.getResources().getDimensionPixelOffset(R.dimen.table_title_width);
        titleHieght = context.getResources().getDimensionPixelSize(R.dimen.table_height);
        cellHieght = context.getResources().getDimensionPixelOffset(R.dimen.cell_height);
    }

    @Override
    public int getContentRows() {
        // The outer list size of dataList is reported as the row count.
        return dataList.size();
    }

    @Override
    public int getContentColumn() {
        // One column per title string.
        return titleData.size();
    }

    @Override
    public View getTitleView(int section, ViewGroup parent) {
        // Header views are inflated anew on every call; unlike the cells, they are not reused.
        FrameLayout inflate = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        inflate.setMinimumWidth(titleHieght);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tvAngel = (TextView) inflate.findViewById(R.id.angel);
        tvTitle.setHeight(titleHieght);
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Section 0 is the corner header: no number badge, a wider cell, centered title-colored
        // text. All other sections show a badge, black left-aligned text and the standard width.
        if (section == 0) {
            tvAngel.setVisibility(View.GONE);
            tvTitle.setWidth(title0Width);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.table_title_color));
        } else {
            tvAngel.setVisibility(View.VISIBLE);
            // Badge shows the section number up to 99, e.g. section 42 shows "42", while section
            // 100 or higher shows the ellipsis string.
            String text = section > 99 ? context.getString(R.string.ellipsis) : String.valueOf(section);
            tvAngel.setText(text);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            tvTitle.setWidth(titleWidth);
        }
        tvTitle.setText(titleData.get(section));
        tvTitle.setGravity(section == 0 ? Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return inflate;
    }

    @Override
    public View getTableCellView(int section, int row, View convertView, ViewGroup parent) {
        TableCellView cellView;
        View contentView;
        // A new view is inflated only when there is nothing to reuse; its child views are found
        // once and kept in a TableCellView set as the tag.
        if (convertView == null) {
            cellView = new TableCellView();
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell, null);
            cellView.flContent = (FrameLayout) contentView.findViewById(R.id.fl_content);
            cellView.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            cellView.img_del = (TextView) contentView.findViewById(R.id.angel);
            cellView.img_del.setVisibility(View.GONE);
            cellView.tvTitle.setHeight(cellHieght);
            cellView.tvTitle.setGravity(Gravity.CENTER);
            cellView.tvTitle.setMaxLines(2);
            cellView.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setTag(cellView);
        } else {
            contentView = convertView;
            cellView = (TableCellView) convertView.getTag();
        }
        // Cells read dataList as section first, then row.
        final ComparisonItem comparisonCarItem = dataList.get(section).get(row);
        // Skips setText when a reused cell already shows this name.
        if (!cellView.tvTitle.getText().equals(comparisonCarItem.getName())) {
            cellView.tvTitle.setText(comparisonCarItem.getName());
        }
        boolean isTitle = row == 0;
        // textColorLight applies to row 0 and to every section outside 3, 6, 13 and 14. Only
        // non-title cells in those four sections get colorPrimary, e.g. section 6 row 2 uses
        // colorPrimary, while section 5 row 2 uses textColorLight.
        int tvColor = context.getResources().getColor(isTitle || (section != 3 && section != 6 && section != 13 && section != 14) ? R.color.textColorLight : R.color.colorPrimary);
        if (cellView.tvTitle.getCurrentTextColor() != tvColor) {
            cellView.tvTitle.setTextColor(tvColor);
        }
        // Row 0 then gets the gray row background and black text, replacing the color chosen
        // above.
        if (isTitle) {
            cellView.tvTitle.setBackgroundResource(R.drawable.bg_shape_row_gray_shape);
            cellView.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Same four sections as the text color: green background for 3, 6, 13 and 14, gray for all
        // others.
        int contenViewRes = (section == 3 || section == 6 || section == 13 || section == 14) ? R.drawable.bg_green_shape : R.drawable.bg_gray_shape;
        if (contentView.getTag() == null ||
                contentView.getTag() != Integer.valueOf(contenViewRes)) {
            contentView.setBackgroundResource(contenViewRes);
            contentView.setTag(R.layout.layout_comparison_header, contenViewRes);
        }
        // The listener is replaced on each bind so the toast shows the current item's name in
        // full, even when the cell cuts it at two lines. Empty names show no toast.
        cellView.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(comparisonCarItem.getName())) {
                    ToastUtil.showShort(context, comparisonCarItem.getName());
                }
            }
        });
        return contentView;
    }

    @Override
    public View getTableRowTitlrView(int row, View convertView) {
        TableRowTitlrView cellView;
        View contentView;
        // Row-title views are reused the same way as cells, with their texts kept in a
        // TableRowTitlrView tag.
        if (convertView == null) {
            cellView = new TableRowTitlrView();
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_header, null);
            cellView.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            cellView.tvsubTitle = (TextView) contentView.findViewById(R.id.tv_subtitle);
            cellView.tvTitle.setMaxLines(2);
            cellView.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setTag(cellView);
        } else {
            contentView = convertView;
            cellView = (TableRowTitlrView) convertView.getTag();
        }
        ArrayList<ComparisonItem> data = dataList.get(row);
        // Only the first item of the row decides visibility and supplies the title. The row title
        // is GONE unless that item isHeader, and visibility is changed only when it differs.
        ComparisonItem comparisonCarItem = data.get(0);
        boolean isHeader = comparisonCarItem.isHeader();
        int headVisible = isHeader ? View.VISIBLE : View.GONE;
        if (headVisible != contentView.getVisibility()) {
            contentView.setVisibility(headVisible);
        }
        if (!cellView.tvTitle.getText().equals(comparisonCarItem.getRowTitle())) {
            cellView.tvTitle.setText(comparisonCarItem.getRowTitle());
        }
        return contentView;
    }

    @Override
    public Object getItem(int section) {
        // Returns the whole inner list for the given section.
        return dataList.get(section);
    }

    @Override
    public void OnClickContentRowItem(int section, View v) {
    }

    /**
     * Child views of a content cell, stored as its tag so reuse skips the findViewById calls.
     */
    class TableCellView {
        FrameLayout flContent;
        TextView tvTitle;
        TextView img_del;
    }

    /**
     * Child views of a row-title cell, kept as the tag for reuse.
     */
    class TableRowTitlrView {
        TextView tvTitle;
        TextView tvsubTitle;
    }

}

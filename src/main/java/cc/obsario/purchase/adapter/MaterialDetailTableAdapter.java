/*
 * Feeds a scrolling comparison table: titleData holds the column headings, and dataList holds the
 * rows, each a list of ComparisonItem with one entry per column. The table asks this adapter for
 * column headers, a title view per row and a view per cell. Row title and cell views are reused
 * through holders kept in the view tag, and their text is only reset when it differs. Rows titled
 * material amount, quotation or assigned amount are drawn green with primary-coloured text, other
 * rows grey, and tapping a cell shows its full text in a toast because cells cut text at two
 * lines.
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

public class MaterialDetailTableAdapter implements VHBaseAdapter {
    private Context context;
    private ArrayList<String> titleData; //标题数据
    private ArrayList<ArrayList<ComparisonItem>> dataList;
    private int title0Width;
    private int titleWidth;
    private int titleHieght;
    private int cellHieght;

    public MaterialDetailTableAdapter(Context context, ArrayList<String> titleData, ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.context = context;
        this.titleData = titleData;
        this.dataList = dataList;
        // Pixel sizes are read once here; getDimensionPixelSize rounds and keeps at least one
        // pixel, while getDimensionPixelOffset truncates.
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.table_title_0_width);
        titleWidth = (int) context.getResources().getDimensionPixelOffset(R.dimen.table_title_width);
        titleHieght = context.getResources().getDimensionPixelSize(R.dimen.table_height);
        cellHieght = (int) context.getResources().getDimensionPixelOffset(R.dimen.cell_height);
    }

    public void OnClickContentRowItem(int column, View view) {
    }

    public int getContentRows() {
        return dataList.size();
    }

    /**
     * The column count comes from the headings, so every row needs at least titleData.size() items
     * for getTableCellView to read.
     */
    public int getContentColumn() {
        return titleData.size();
    }

    public View getTitleView(int column, ViewGroup parent) {
        FrameLayout titleView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        titleView.setMinimumWidth(titleHieght);

        final TextView title = (TextView) titleView.findViewById(R.id.tv_title);
        TextView del = (TextView) titleView.findViewById(R.id.angel);
        title.setHeight(titleHieght);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);

        // Column 0 is the row-label column: no number badge, wider and centred. Other columns show
        // their index as a badge, so column 5 shows "5" and column 100 or above shows the ellipsis
        // string.
        if (column == 0) {
            del.setVisibility(View.GONE);
            title.setWidth(title0Width);
            title.setTextColor(ContextCompat.getColor(context, R.color.table_title_color));
        } else {
            del.setVisibility(View.VISIBLE);
            del.setText(column > 99 ? context.getString(R.string.ellipsis) : String.valueOf(column));
            title.setTextColor(ContextCompat.getColor(context, R.color.black));
            title.setWidth(titleWidth);
        }

        title.setText(titleData.get(column));
        title.setGravity(column == 0 ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);

        return titleView;
    }

    /**
     * Returns a whole row list, not a single cell.
     */
    public Object getItem(int position) {
        return dataList.get(position);
    }

    public View getTableRowTitlrView(int row, View convertView) {
        TableRowTitlrView rowTitlrViewHolder;
        if (convertView == null) {
            rowTitlrViewHolder = new TableRowTitlrView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_header, null);
            rowTitlrViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            rowTitlrViewHolder.tvsubTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);

            rowTitlrViewHolder.tvTitle.setMaxLines(2);
            rowTitlrViewHolder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);

            convertView.setTag(rowTitlrViewHolder);
        } else {
            rowTitlrViewHolder = (TableRowTitlrView) convertView.getTag();
        }

        // The row title comes from the row's first item, and the title view is hidden unless that
        // item is a header.
        ArrayList<ComparisonItem> itemDatas = dataList.get(row);
        ComparisonItem headData = itemDatas.get(0);

        int visibility = headData.isHeader() ? View.VISIBLE : View.GONE;
        if (visibility != convertView.getVisibility()) {
            convertView.setVisibility(visibility);
        }

        // Text and colour are set only when the title changes, which saves work on reused views.
        if (!rowTitlrViewHolder.tvTitle.getText().equals(headData.getRowTitle())) {
            rowTitlrViewHolder.tvTitle.setText(headData.getRowTitle());
            rowTitlrViewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        return convertView;
    }

    public View getTableCellView(int row, int column, View converView, ViewGroup parent) {
        TableCellView cellViewHolder;
        View itemView;
        if (converView == null) {
            cellViewHolder = new TableCellView();

            itemView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell, null);
            cellViewHolder.flContent = (FrameLayout) itemView.findViewById(R.id.fl_content);
            cellViewHolder.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            cellViewHolder.img_del = (TextView) itemView.findViewById(R.id.angel);
            cellViewHolder.img_del.setVisibility(View.GONE);
            cellViewHolder.tvTitle.setHeight(cellHieght);
            cellViewHolder.tvTitle.setGravity(Gravity.CENTER);

            cellViewHolder.tvTitle.setMaxLines(2);
            cellViewHolder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);

            itemView.setTag(cellViewHolder);
        } else {
            cellViewHolder = (TableCellView) converView.getTag();
            itemView = converView;
        }

        // Cells are read by row first, then by column, matching the layout of dataList.
        final ComparisonItem comparisonCarItem = dataList.get(row).get(column);

        if (!cellViewHolder.tvTitle.getText().equals(comparisonCarItem.getName())) {
            cellViewHolder.tvTitle.setText(comparisonCarItem.getName());
        }

        // Because && binds tighter than ||, column 0, or any row other than the three highlighted
        // ones, gets the light colour, and the highlighted rows get the primary colour.
        boolean isFirst = column == 0;
        int textColor = context.getResources().getColor(isFirst || !comparisonCarItem.getRowTitle()
                .equals(context.getString(R.string.table_material_amount))
                && !comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_material_quotation))
                && !comparisonCarItem.getRowTitle()
                .equals(context.getString(R.string.table_material_assigned_amount)) ?
                R.color.textColorLight : R.color.colorPrimary);
        if (cellViewHolder.tvTitle.getCurrentTextColor() != textColor) {
            cellViewHolder.tvTitle.setTextColor(textColor);
        }

        // Column 0 then replaces that with black text on the grey row shape.
        if (isFirst) {
            cellViewHolder.tvTitle.setBackgroundResource(R.drawable.bg_shape_row_gray_shape);
            cellViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The green background goes to the same three row titles and grey to all others, column 0
        // included.
        int drawaleId = comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_material_amount))
                || comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_material_quotation))
                || comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_material_assigned_amount)) ?
                R.drawable.bg_green_shape : R.drawable.bg_gray_shape;
        if (null == itemView.getTag() || itemView.getTag() != (Integer) drawaleId) {
            itemView.setBackgroundResource(drawaleId);
            itemView.setTag(R.layout.layout_comparison_header, drawaleId);
        }

        // The listener is set again on each bind, so it refers to the item the cell currently
        // shows.
        cellViewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(comparisonCarItem.getName())) {
                    ToastUtil.showShort(context, comparisonCarItem.getName());
                }
            }
        });

        return itemView;
    }

    /**
     * Holder for a cell view's children, stored in the view's tag.
     */
    class TableCellView {

        FrameLayout flContent;
        TextView tvTitle;
        TextView img_del;
    }

    /**
     * Holder for a row title view's children, stored in the view's tag.
     */
    class TableRowTitlrView {
        TextView tvTitle;
        TextView tvsubTitle;
    }
}

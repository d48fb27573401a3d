/*
 * Supplies a comparison table's content through the VHBaseAdapter methods, from a list of rows
 * where each row is a list of ComparisonItem cells and the column headers come from a string
 * array. The size methods report rows and columns, getTitleView builds each column header,
 * getTableRowTitlrView builds a row's side label and getTableCellView fills each cell. Sizes are
 * read once from dimension resources in the constructor. Cell and row-label views keep their child
 * views in a holder stored as the view's tag, so a non-null convertView is reused without new
 * lookups.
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
import cc.obsario.purchase.view.vhtableview.VHBaseAdapter;

import java.util.ArrayList;

public class PriceConsultantTableAdapter implements VHBaseAdapter {

    /**
     * Outer list holds the rows, each inner list the cells of one row by column; every inner list
     * needs at least titleData.length items, since getTableCellView indexes it by column.
     */
    private ArrayList<ArrayList<ComparisonItem>> dataList;
    private Context context;
    /**
     * Column headers; their count sets the column count.
     */
    private String[] titleData;
    private int title0Width;
    private int titleWidth;
    private int titleHeight;
    private int cellHeight;

    public PriceConsultantTableAdapter(Context context, String[] titlelist, ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.context = context;
        this.titleData = titlelist;
        this.dataList = dataList;
        // getDimensionPixelSize rounds and keeps a non-zero size at one pixel or more, while
        // getDimensionPixelOffset truncates the value.
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.table_title_0_width);
        titleWidth = context.getResources().getDimensionPixelOffset(R.dimen.table_title_width);
        titleHeight = context.getResources().getDimensionPixelSize(R.dimen.table_height);
        cellHeight = context.getResources().getDimensionPixelOffset(R.dimen.cell_height);
    }

    @Override
    public int getContentRows() {
        // An empty outer list gives a table with no content rows.
        return dataList.size();
    }

    @Override
    public int getContentColumn() {
        return titleData.length;
    }

    @Override
    public View getTitleView(int position, ViewGroup parent) {
        // Headers are inflated fresh on every call, with nothing reused between calls.
        FrameLayout convertView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        convertView.setMinimumWidth(titleHeight);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_title_angel = (TextView) convertView.findViewById(R.id.angel);
        tv_title.setHeight(titleHeight);
        // Only column 0 takes title0Width; for example position 0 uses title0Width and position 3
        // uses titleWidth.
        if (position == 0) {
            tv_title.setWidth(title0Width);
        } else {
            tv_title.setWidth(titleWidth);
        }
        // The badge view in the header layout stays hidden in every column here.
        tv_title_angel.setVisibility(View.GONE);
        tv_title.setText(titleData[position]);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setMaxLines(2);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);

        convertView.setBackgroundResource(R.drawable.bg_green_shape);
        return convertView;
    }


    @Override
    public View getTableCellView(int row, int colum, View convertView, ViewGroup parent) {
        TableCellView tableCellView;
        // A new cell is inflated and given everything that does not depend on the data, then its
        // holder goes into the plain tag for later reuse.
        if (convertView == null) {
            tableCellView = new TableCellView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell, null);
            tableCellView.flContent = (FrameLayout) convertView.findViewById(R.id.fl_content);
            tableCellView.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tableCellView.img_del = (TextView) convertView.findViewById(R.id.angel);
            tableCellView.img_del.setVisibility(View.GONE);
            tableCellView.tvTitle.setHeight(cellHeight);

            tableCellView.tvTitle.setMaxLines(2);
            tableCellView.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            // Alignment is fixed when the cell is first built: column 0 is left-aligned and
            // vertically centered, every other column centered.
            if (colum == 0) {
                tableCellView.tvTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                tableCellView.tvTitle.setGravity(Gravity.CENTER);
            }
            convertView.setTag(tableCellView);
        } else {
            tableCellView = (TableCellView) convertView.getTag();
        }

        // Indexing throws IndexOutOfBoundsException if the row list is shorter than colum + 1.
        ArrayList<ComparisonItem> arrayList = dataList.get(row);
        ComparisonItem comparisonCarItem = arrayList.get(colum);
        // The text is set only when it differs from the item's name, so a reused cell already
        // showing that name is left as it is.
        if (!tableCellView.tvTitle.getText().equals(comparisonCarItem.getName())) {
            tableCellView.tvTitle.setText(comparisonCarItem.getName());
        }

        tableCellView.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.textColorLight));


        int resid ;
       // Row parity picks the stripe: row 3 gets the green shape, row 0 or 2 the gray one.
       if (row % 2 != 0) {
           resid = R.drawable.bg_green_shape;
        } else {
            resid = R.drawable.bg_gray_shape;
        }
        // The resource id is stored under a keyed tag, which keeps the holder in the plain tag
        // intact.
        if(convertView.getTag()==null||convertView.getTag()!=Integer.valueOf(resid)){
            convertView.setBackgroundResource(resid);
            convertView.setTag(R.layout.layout_comparison_header, resid);
        }
        return convertView;
    }

    @Override
    public View getTableRowTitlrView(int row, View convertView) {
        TableRowTitlrView titlrView;
        if (convertView == null) {
            titlrView = new TableRowTitlrView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_header, null);
            titlrView.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            titlrView.tvsubTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            titlrView.tvTitle.setMaxLines(2);
            titlrView.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            convertView.setTag(titlrView);
        } else {
            titlrView = (TableRowTitlrView) convertView.getTag();
        }
        ArrayList<ComparisonItem> arrayList = dataList.get(row);
        ComparisonItem comparisonCarItem = arrayList.get(0);
        // The side label shows only when the row's first item is marked as header; otherwise the
        // whole label view is GONE.
        int visibleint = (comparisonCarItem.isHeader() ? View.VISIBLE : View.GONE);
        if (visibleint != convertView.getVisibility()) {
            convertView.setVisibility(visibleint);
        }
        if (!titlrView.tvTitle.getText().equals(comparisonCarItem.getRowTitle())) {
            titlrView.tvTitle.setText(comparisonCarItem.getRowTitle());
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole row list for that position, not a single cell.
        return dataList.get(position);
    }

    @Override
    public void OnClickContentRowItem(int row, View view) {

    }

    /**
     * Holder for a cell's child views, kept in the cell's plain tag.
     */
    class TableCellView {
        TextView tvTitle, img_del;
        FrameLayout flContent;

    }

    class TableRowTitlrView {
        TextView tvTitle, tvsubTitle;
    }
}

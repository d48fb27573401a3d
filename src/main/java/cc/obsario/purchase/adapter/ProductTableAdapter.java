/*
 * Supplies a product comparison table through the VHBaseAdapter methods, from rows of
 * ComparisonItem cells and a list of column header strings. Column 0 acts as the label column,
 * while each other header gets a numbered badge. Cells whose row title matches the table_num or
 * table_specification_model string get the primary text color (outside column 0) and a green
 * background, and other rows are gray. Each bound cell also gets a click listener that shows the
 * item's name in a short toast. Cell and row-label views keep their child views in a holder in the
 * plain tag so recycled views are reused.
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

public class ProductTableAdapter implements VHBaseAdapter {

    /**
     * Outer list is the rows and each inner list one row's cells by column; each inner list must
     * hold at least titleData.size() items, or getTableCellView throws IndexOutOfBoundsException.
     */
    private ArrayList<ArrayList<ComparisonItem>> dataList;
    /**
     * Header strings; their count is the column count.
     */
    private ArrayList<String> titleData;
    private Context context;
    private int title0Width;
    private int titleWidth;
    private int titleHieght;
    private int cellHieght;

    public ProductTableAdapter(Context context, ArrayList<String> titlelist, ArrayList<ArrayList<ComparisonItem>> dataList) {
        this.context = context;
        this.titleData = titlelist;
        this.dataList = dataList;
        // Pixel sizes are read once here; getDimensionPixelSize rounds while
        // getDimensionPixelOffset truncates.
        title0Width = context.getResources().getDimensionPixelSize(R.dimen.table_title_0_width);
        titleWidth = context.getResources().getDimensionPixelOffset(R.dimen.table_title_width);
        titleHieght = context.getResources().getDimensionPixelSize(R.dimen.table_height);
        cellHieght = context.getResources().getDimensionPixelOffset(R.dimen.cell_height);
    }

    @Override
    public int getContentRows() {
        return dataList.size();
    }

    @Override
    public int getContentColumn() {
        return titleData.size();
    }

    @Override
    public View getTitleView(int position, ViewGroup parent) {
        // A fresh header view is inflated for each call; nothing is reused between calls.
        FrameLayout convertView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
        convertView.setMinimumWidth(titleHieght);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_title_angel = (TextView) convertView.findViewById(R.id.angel);
        tv_title.setHeight(titleHieght);
        tv_title.setMaxLines(2);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        // Column 0 hides the badge and uses its own width and header color; the others show the
        // badge with black text.
        if (position == 0) {
            tv_title_angel.setVisibility(View.GONE);
            tv_title.setWidth(title0Width);
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.table_title_color));
        } else {
            tv_title_angel.setVisibility(View.VISIBLE);
            // The badge shows the column number up to 99: position 42 shows "42", while 100 or
            // more shows the ellipsis string instead.
            tv_title_angel.setText(position > 99 ? context.getString(R.string.ellipsis) : String.valueOf(position));
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.black));
            tv_title.setWidth(titleWidth);
        }
        tv_title.setText(titleData.get(position));
        // Column 0 is centered and other headers are left-aligned and vertically centered.
        tv_title.setGravity(position == 0 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);

        return convertView;
    }


    @Override
    public View getTableCellView(int row, int colum, View convertView, ViewGroup parent) {
        TableCellView tableCellView;
        // A new cell is inflated and given its fixed height, centering and two-line ellipsis
        // limit, then its holder is stored as the plain tag.
        if (convertView == null) {
            tableCellView = new TableCellView();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell, null);
            tableCellView.flContent = (FrameLayout) convertView.findViewById(R.id.fl_content);
            tableCellView.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tableCellView.img_del = (TextView) convertView.findViewById(R.id.angel);
            tableCellView.img_del.setVisibility(View.GONE);
            tableCellView.tvTitle.setHeight(cellHieght);
            tableCellView.tvTitle.setGravity(Gravity.CENTER);
            tableCellView.tvTitle.setMaxLines(2);
            tableCellView.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            convertView.setTag(tableCellView);
        } else {
            tableCellView = (TableCellView) convertView.getTag();
        }

        ArrayList<ComparisonItem> arrayList = dataList.get(row);
        final ComparisonItem comparisonCarItem = arrayList.get(colum);
        // The name is set only when it differs from the shown text, so a reused cell with the same
        // name is not touched.
        if (!tableCellView.tvTitle.getText().equals(comparisonCarItem.getName())) {
            tableCellView.tvTitle.setText(comparisonCarItem.getName());
        }

        boolean isLeft = (colum == 0);
        // Resolves the color value, not its resource id: primary for non-left cells in the two
        // highlighted rows, light otherwise; for example column 2 of a table_num row is primary
        // and column 0 is light.
        int textcolor = context.getResources().getColor((!isLeft &&
                (comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_num))
                        || comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_specification_model)))) ?
                R.color.colorPrimary : R.color.textColorLight);
        if (tableCellView.tvTitle.getCurrentTextColor() != textcolor) {
            tableCellView.tvTitle.setTextColor(textcolor);
        }

        // Column 0 then gets a gray row shape on the text view and black text, which replaces the
        // color chosen above.
        if (isLeft) {
            tableCellView.tvTitle.setBackgroundResource(R.drawable.bg_shape_row_gray_shape);
            tableCellView.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        }

        int resid ;
        // The background follows the row title, not the row index: the two highlighted rows are
        // green and every other row gray.
        if (comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_num))
                || comparisonCarItem.getRowTitle().equals(context.getString(R.string.table_specification_model))) {
            resid = R.drawable.bg_green_shape;
        } else {
            resid = R.drawable.bg_gray_shape;
        }
        // The chosen resource goes under a keyed tag so the holder in the plain tag is not
        // replaced.
        if(convertView.getTag()==null||convertView.getTag()!=Integer.valueOf(resid)){
            convertView.setBackgroundResource(resid);
            convertView.setTag(R.layout.layout_comparison_header, resid);
        }
        // A new listener is attached on every bind, capturing this call's item, so a reused cell
        // shows the name of the item it currently displays.
        tableCellView.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null name shows no toast.
                if (!TextUtils.isEmpty(comparisonCarItem.getName())) {
                    ToastUtil.showShort(context, comparisonCarItem.getName());
                }
            }
        });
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
        // The row's first item decides whether the side label shows and which row title it
        // displays.
        ComparisonItem comparisonCarItem = arrayList.get(0);
        // Rows whose first item is not a header have their label view set to GONE.
        int visible = (comparisonCarItem.isHeader() ? View.VISIBLE : View.GONE);
        if (visible != convertView.getVisibility()) {
            convertView.setVisibility(visible);
        }
        if (!titlrView.tvTitle.getText().equals(comparisonCarItem.getRowTitle())) {
            titlrView.tvTitle.setText(comparisonCarItem.getRowTitle());
            // The text color is applied only together with a text change.
            titlrView.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.textColor));
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the full row list at that position.
        return dataList.get(position);
    }

    @Override
    public void OnClickContentRowItem(int row, View view) {

    }

    /**
     * Holder for a cell's text, badge and content frame views, kept in the cell's plain tag.
     */
    class TableCellView {
        TextView tvTitle, img_del;
        FrameLayout flContent;

    }

    /**
     * Holder for the row label's title and subtitle views.
     */
    class TableRowTitlrView {
        TextView tvTitle, tvsubTitle;
    }
}

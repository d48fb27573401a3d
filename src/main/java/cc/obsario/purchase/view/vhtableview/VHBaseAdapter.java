/*
 * Contract a VHTableView reads to build its header and rows. The title views fix the column
 * widths, and the row and cell methods receive the previous view so it can be returned unchanged
 * and kept in place.
 */
package cc.obsario.purchase.view.vhtableview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Data source of VHTableView: column titles, and the row title and cells of each row.
 */
public interface VHBaseAdapter {

    /**
     * Number of content rows, not counting the title row.
     */
    int getContentRows();

    /**
     * Number of columns, first column included.
     */
    int getContentColumn();

    /**
     * Title of the column; its width is the width of every cell in that column.
     */
    View getTitleView(int column, ViewGroup parent);

    /**
     * Row title (group title) above the row, or a GONE view when not needed; convertView is the old
     * view to reuse.
     */
    View getTableRowTitlrView(int row, View convertView);

    /**
     * Cell at row and column; convertView is the old view to reuse.
     */
    View getTableCellView(int row, int column, View convertView, ViewGroup parent);

    Object getItem(int row);

    /**
     * Called from the list's item click with the row position and that row's view.
     */
    void OnClickContentRowItem(int row, View convertView);
}

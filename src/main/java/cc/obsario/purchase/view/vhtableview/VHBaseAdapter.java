package cc.obsario.purchase.view.vhtableview;

import android.view.View;
import android.view.ViewGroup;

/**
 * VHTableView 的数据源：列标题、每行的行标题和单元格
 */
public interface VHBaseAdapter {

    /**
     * 内容行数（不含标题行）
     */
    int getContentRows();

    /**
     * 列数
     */
    int getContentColumn();

    /**
     * 第 column 列的标题，其宽度即该列各单元格的宽度
     */
    View getTitleView(int column, ViewGroup parent);

    /**
     * 第 row 行上方的行标题（分组标题），不需要时返回 GONE 的视图；convertView 为可复用的旧视图
     */
    View getTableRowTitlrView(int row, View convertView);

    /**
     * 第 row 行第 column 列的单元格；convertView 为可复用的旧视图
     */
    View getTableCellView(int row, int column, View convertView, ViewGroup parent);

    Object getItem(int row);

    /**
     * 点击了第 row 行
     */
    void OnClickContentRowItem(int row, View convertView);
}

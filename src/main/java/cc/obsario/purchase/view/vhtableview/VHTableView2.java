package cc.obsario.purchase.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

/**
 * 同 VHTableView，可设第一列也随其余列横向滚动，并可取得列表适配器以刷新
 */
public class VHTableView2 extends VHTableView {

    public VHTableView2(Context context) {
        super(context);
    }

    public VHTableView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 时第一列不固定，随其余列一起横向滚动
     */
    public void setFirstColumnIsMove(boolean isMove) {
        if (mFirstColumnIsMove != isMove) {
            mFirstColumnIsMove = isMove;
            mTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 表格内容的适配器，数据改变后调用其 notifyDataSetChanged
     */
    public BaseAdapter getAdapter() {
        return mTableAdapter;
    }
}

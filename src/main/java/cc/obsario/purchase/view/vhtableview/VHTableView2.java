/*
 * Exposes the base table's switch for a fixed first column, and its row adapter.
 */
package cc.obsario.purchase.view.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

/**
 * Like VHTableView, but the first column can also scroll sideways, and the list adapter can be
 * fetched to refresh it.
 */
public class VHTableView2 extends VHTableView {

    public VHTableView2(Context context) {
        super(context);
    }

    public VHTableView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When true the first column is not fixed and scrolls sideways with the other columns.
     */
    public void setFirstColumnIsMove(boolean isMove) {
        // Only a real change notifies. The notification rebuilds the titles and makes getView
        // discard rows whose fixed cell count no longer matches.
        if (mFirstColumnIsMove != isMove) {
            mFirstColumnIsMove = isMove;
            mTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter of the table content; call its notifyDataSetChanged after the data changes.
     */
    public BaseAdapter getAdapter() {
        // Returns the internal adapter; notifying it also rebuilds titles and widths.
        return mTableAdapter;
    }
}

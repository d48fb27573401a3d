/*
 * Wraps an inflated row layout in a vertical LinearLayout sized as a list row.
 */
package cc.obsario.purchase.ronglian.ui.chatting.view;

import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * One conversation row: holds the row's layout.
 */
public class ChattingItemContainer extends LinearLayout {

    public ChattingItemContainer(LayoutInflater inflater, int layoutId) {
        super(inflater.getContext());
        setOrientation(VERTICAL);
        // AbsListView params let the list use it as a row: full width, with height wrapping the
        // content.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        inflater.inflate(layoutId, this, true);
    }
}

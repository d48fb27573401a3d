package com.marshalchen.ultimaterecyclerview.ui.emptyview;

import android.view.View;

/**
 * Replacement for ultimaterecyclerview's empty-view callback: told each time
 * UltimateRecyclerView.showEmptyView() shows the empty view, with the inflated view.
 */
public interface EmptyViewOnShownListener {
    void onEmptyViewShow(View emptyView);
}

package com.marshalchen.ultimaterecyclerview.grid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

/**
 * Replacement for ultimaterecyclerview's BasicGridLayoutManager: a vertical grid of spanCount
 * columns in which the adapter's header, load-more and empty rows take the full width.
 */
public class BasicGridLayoutManager extends GridLayoutManager {

    public BasicGridLayoutManager(Context context, final int spanCount, final easyRegularAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getDataIndex(position) < 0 ? spanCount : 1;
            }
        });
    }
}

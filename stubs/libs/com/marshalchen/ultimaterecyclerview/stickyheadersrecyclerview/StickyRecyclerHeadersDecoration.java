package com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for ultimaterecyclerview's StickyRecyclerHeadersDecoration: the adapter's rows are
 * grouped by generateHeaderId (adjacent rows with the same id, -1 for none); a header from
 * onCreateHeaderViewHolder/onBindHeaderViewHolder is drawn above the first row of each group, and
 * the header of the group at the top of the list stays pinned there until the next group's header
 * pushes it up. Headers are kept per id until invalidateHeaders().
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final easyRegularAdapter mAdapter;
    private final Map<Long, View> mHeaders = new HashMap<>();

    public StickyRecyclerHeadersDecoration(easyRegularAdapter adapter) {
        mAdapter = adapter;
    }

    /** Drops the kept headers, so that they are made again from the current rows. */
    public void invalidateHeaders() {
        mHeaders.clear();
    }

    private long headerId(int index) {
        return index < 0 ? -1 : mAdapter.generateHeaderId(index);
    }

    /** True when the row at this data index is the first of a group with a header. */
    private boolean startsGroup(int index) {
        long id = headerId(index);
        return id >= 0 && (index == 0 || headerId(index - 1) != id);
    }

    private View header(RecyclerView parent, int index) {
        long id = headerId(index);
        View header = mHeaders.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, index);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mHeaders.put(id, header);
        }
        // the list's width is known to its layout manager already while it is first measured
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int width = (layoutManager != null ? layoutManager.getWidth() : parent.getWidth())
                - parent.getPaddingLeft() - parent.getPaddingRight();
        if (header.isLayoutRequested() || header.getWidth() != width) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                    header.getLayoutParams().height);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int index = mAdapter.getDataIndex(parent.getChildAdapterPosition(view));
        if (startsGroup(index)) {
            outRect.top = header(parent, index).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int top = parent.getPaddingTop();
        boolean pinned = false;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int index = mAdapter.getDataIndex(parent.getChildAdapterPosition(child));
            if (headerId(index) < 0) {
                continue;
            }
            if (!pinned && child.getBottom() > top) {
                // the group at the top keeps its header in view
                pinned = true;
                View header = header(parent, index);
                int y = Math.max(top, child.getTop() - (startsGroup(index) ? header.getHeight() : 0));
                View next = nextGroupStart(parent, i, headerId(index));
                if (next != null) {
                    int nextIndex = mAdapter.getDataIndex(parent.getChildAdapterPosition(next));
                    int nextHeaderTop = next.getTop() - header(parent, nextIndex).getHeight();
                    y = Math.min(y, nextHeaderTop - header.getHeight());
                }
                draw(c, parent, header, y);
            } else if (startsGroup(index)) {
                View header = header(parent, index);
                draw(c, parent, header, child.getTop() - header.getHeight());
            }
        }
    }

    private View nextGroupStart(RecyclerView parent, int from, long id) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = mAdapter.getDataIndex(parent.getChildAdapterPosition(child));
            long other = headerId(index);
            if (other >= 0 && other != id && startsGroup(index)) {
                return child;
            }
        }
        return null;
    }

    private static void draw(Canvas c, RecyclerView parent, View header, int y) {
        c.save();
        c.translate(parent.getPaddingLeft(), y);
        header.draw(c);
        c.restore();
    }
}

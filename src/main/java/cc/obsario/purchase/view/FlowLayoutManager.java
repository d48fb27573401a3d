/*
 * RecyclerView LayoutManager that places items in rows from left to right. onLayoutChildren lays
 * out every item on each pass and records the total content height. scrollVerticallyBy moves the
 * children and tracks mScrollOffset, which onLayoutChildren subtracts so a relayout keeps the
 * current scroll position.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: items go from left to right and wrap to a new line when a line is full.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels scrolled from the top, kept between 0 and mContentHeight minus the view height.
     */
    private int mScrollOffset;
    /**
     * Height of all rows plus top and bottom padding; scrolling is limited by it.
     */
    private int mContentHeight;

    public FlowLayoutManager(Context context) {
        // Auto-measure lets a wrap_content RecyclerView take its height from this layout.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views are detached and then re-added below, so no position keeps a stale
        // view.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mContentHeight = 0;
            mScrollOffset = 0;
            return;
        }
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // Every item is created and laid out, including those off screen.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wrap when the item does not fit, unless it is already first on the line.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Subtracting the scroll offset places items where the current scroll position shows
            // them.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - mScrollOffset,
                    x + w - lp.rightMargin, y + h - lp.bottomMargin - mScrollOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mContentHeight = y + lineHeight + getPaddingBottom();
        // The offset is clamped again because the content may have shrunk; content shorter than
        // the view resets it to 0.
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, mContentHeight - getHeight()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: content 1000 high in a 400 view gives a max of 600. At offset 550, dy 100
        // consumes only 50, and dy -700 consumes -550.
        int max = Math.max(0, mContentHeight - getHeight());
        int consumed = Math.max(-mScrollOffset, Math.min(dy, max - mScrollOffset));
        mScrollOffset += consumed;
        // Children move opposite to the scroll direction; the consumed amount is returned so
        // RecyclerView knows how much was used.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}

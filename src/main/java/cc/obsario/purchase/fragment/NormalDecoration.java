/*
 * Decorates a RecyclerView with group headers built from a title that a subclass gives for each
 * position. getItemOffsets reserves header space above each group's first item and, on first use,
 * installs a touch listener on the list. onDrawOver and that listener both call headers(), so the
 * drawn header rectangles and the tappable ones always agree. Callers tune height, padding and
 * colours through the setters. They call onDestory when the list goes away, which detaches the
 * listener.
 */
package cc.obsario.purchase.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Group headers: adjacent positions with the same title form a group. A header (title on the left,
 * clickable text on the right) is drawn above each group's first item, and the current group's
 * header sticks to the top of the list. Positions with an empty title get no header.
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fill for the header background, light grey until setHeaderContentColor changes it.
     */
    private final Paint mHeaderPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header height in pixels, 40 dp by default. It sets the reserved top offset, the drawn strip
     * and the tappable strip alike.
     */
    private int mHeaderHeight;
    private int mTextPaddingLeft;
    private OnHeaderClickListener mOnHeaderClickListener;
    /**
     * The list that the touch listener is installed on; attach compares against it so the listener
     * is added once per list.
     */
    private RecyclerView mParent;
    private RecyclerView.OnItemTouchListener mItemTouchListener;

    public NormalDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with truncation: at density 2.75, 40 dp gives 110 and 12 dp gives
        // 33.
        mHeaderHeight = (int) (40 * density);
        mTextPaddingLeft = (int) (12 * density);
        mHeaderPaint.setColor(Color.LTGRAY);
        mTextPaint.setColor(Color.BLACK);
        // Uses scaledDensity, so header text follows the user's font size setting; 14 sp at
        // scaledDensity 3 is 42 px.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Title of the group the position belongs to.
     */
    public abstract String getHeaderName(int position);

    /**
     * Text on the right of the header; when empty it is neither drawn nor clickable.
     */
    public String getRightText(int position) {
        return null;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.mOnHeaderClickListener = onHeaderClickListener;
    }

    public void setHeaderHeight(int headerHeight) {
        this.mHeaderHeight = headerHeight;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setHeaderContentColor(int color) {
        mHeaderPaint.setColor(color);
    }

    public void setTextPaddingLeft(int textPaddingLeft) {
        this.mTextPaddingLeft = textPaddingLeft;
    }

    /**
     * A position starts a group when its title is non-empty and differs from the previous
     * position's title. For example, titles A, A, B give true, false, true. NO_POSITION (-1) and
     * empty titles never start a group.
     */
    private boolean isFirstInGroup(int position) {
        if (position < 0 || TextUtils.isEmpty(getHeaderName(position))) return false;
        return position == 0 || !getHeaderName(position).equals(getHeaderName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout calls this for every child, so the listener is installed before the first tap.
        // The identity check in attach keeps repeated calls cheap.
        attach(parent);
        // Only the top offset is set. A view whose adapter position is unknown (-1) gets no header
        // space.
        outRect.set(0, isFirstInGroup(parent.getChildAdapterPosition(view)) ? mHeaderHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int[] header : headers(parent)) {
            // Each entry is {position, top}. The sticky header is added last, so it paints over
            // any regular header beneath it.
            drawHeader(c, left, right, header[1], header[0]);
        }
    }

    /**
     * Headers to draw now as {group's first position, top}: those above each group's first item,
     * then last the current group's sticky header (pushed up as the next group nears the top).
     */
    private List<int[]> headers(RecyclerView parent) {
        List<int[]> headers = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstInGroup(position)) {
                // The header sits directly above the child's top, inside the space getItemOffsets
                // reserved, and may lie partly off-screen.
                headers.add(new int[]{position, child.getTop() - mHeaderHeight});
            }
        }
        if (parent.getChildCount() == 0) return headers;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // A sticky header needs the topmost visible child to belong to a titled group.
        if (position < 0 || TextUtils.isEmpty(getHeaderName(position))) return headers;
        int groupStart = position;
        while (groupStart > 0 && !isFirstInGroup(groupStart)) groupStart--;
        // By default the sticky header sits at the top of the list's padded content area.
        int top = parent.getPaddingTop();
        boolean hasNext = position + 1 < parent.getAdapter().getItemCount();
        // Push-up: when the next position starts a new group and the first child's bottom is
        // within one header height of the top, the sticky header rides on that bottom. With
        // padding 0, height 110 and bottom 80, top becomes -30, and the header ends at 80, exactly
        // where the next header begins.
        if (hasNext && isFirstInGroup(position + 1) && first.getBottom() < top + mHeaderHeight) {
            top = first.getBottom() - mHeaderHeight;
        }
        // No sticky header when the group header is already fully shown.
        if (top > first.getTop() - mHeaderHeight) {
            // With padding 0, height 110 and the first child's top at 200, that child's own header
            // is drawn at 90 and 0 > 90 fails, so no duplicate is added.
            headers.add(new int[]{groupStart, top});
        }
        return headers;
    }

    private void drawHeader(Canvas c, int left, int right, int top, int position) {
        c.drawRect(left, top, right, top + mHeaderHeight, mHeaderPaint);
        // Centres the text vertically. Ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline below the middle: height 110, ascent -40 and descent 10 give
        // top + 55 + 15 = top + 70.
        float baseline = top + mHeaderHeight / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        c.drawText(getHeaderName(position), left + mTextPaddingLeft, baseline, mTextPaint);
        String rightText = getRightText(position);
        if (!TextUtils.isEmpty(rightText)) {
            float width = mTextPaint.measureText(rightText);
            // Right-aligned, so the text ends mTextPaddingLeft pixels in from the right edge.
            c.drawText(rightText, right - mTextPaddingLeft - width, baseline, mTextPaint);
        }
    }

    /**
     * Adds a touch listener to the list. Tapping a header that has right text reports the group's
     * first position.
     */
    private void attach(final RecyclerView parent) {
        // Installs at most one listener per list object.
        if (mParent == parent) return;
        mParent = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Recomputed from the current layout at tap time, so the hit areas match what was
                // last drawn.
                List<int[]> headers = headers(parent);
                // The sticky header is on top, so search from the end.
                for (int i = headers.size() - 1; i >= 0; i--) {
                    int position = headers.get(i)[0], top = headers.get(i)[1];
                    // The hit test uses only y, because headers span the whole padded width.
                    if (e.getY() >= top && e.getY() < top + mHeaderHeight) {
                        // A tap on a header without right text is not consumed and falls through
                        // to the list.
                        if (TextUtils.isEmpty(getRightText(position))) return false;
                        if (mOnHeaderClickListener != null) {
                            mOnHeaderClickListener.headerClick(position);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        mItemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returns true for the up event of a consumed header tap. The list then takes over
                // the gesture, so the item under the header does not also receive it.
                return detector.onTouchEvent(e);
            }
        };
        parent.addOnItemTouchListener(mItemTouchListener);
    }

    /**
     * Removes the listeners when the page is destroyed.
     */
    public void onDestory() {
        // A second call finds mParent null and only clears the click listener again. Because
        // mParent is null, a later layout pass would install a fresh touch listener through
        // attach.
        if (mParent != null) {
            mParent.removeOnItemTouchListener(mItemTouchListener);
            mParent = null;
        }
        mOnHeaderClickListener = null;
    }

    public interface OnHeaderClickListener {
        /**
         * Receives the first adapter position of the group whose header was tapped.
         */
        void headerClick(int position);
    }
}

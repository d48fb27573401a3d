/*
 * Draws sticky section headers for a RecyclerView from a map of adapter position to title.
 * getItemOffsets reserves a header-high gap above each position in the map, and onDraw paints the
 * title into that gap. onDrawOver paints the title of the group holding the first visible child on
 * top of everything. The map is the caller's own object and is read on every layout and draw, so
 * entries added later show up then.
 */
package cc.obsario.purchase.view.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.obsario.purchase.R;

import java.util.LinkedHashMap;

/**
 * List grouped by initial: draws the group title above the first item of each group and floats the
 * current group title at the top, pushed up when the next title arrives. The group map (position to
 * title) can be added to later.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final LinkedHashMap<Integer, String> mList;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mTextStartMargin;

    public FloatingBarItemDecoration(Context context, LinkedHashMap<Integer, String> list) {
        this.mList = list;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes come from dp: at density 3 the bar is 84 px high and the text starts 48 px in.
        mTitleHeight = (int) (28 * density);
        mTextStartMargin = (int) (16 * density);
        mBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.windowBackgroundGrey));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.textColorLight));
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only group starts get a top offset; all other items get none.
        outRect.set(0, mList.containsKey(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (mList.containsKey(position)) {
                // The gap sits above the child's top margin, so the bar ends where the margin
                // begins.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mList.get(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // The title is null when the first child lies before the first group or has no adapter
        // position; then no floating bar is drawn.
        String title = getTitle(position);
        if (title == null) return;
        int top = parent.getPaddingTop();
        // When the first item of the next group nears the top, the floating title moves up with it.
        if (mList.containsKey(position + 1) && first.getBottom() < top + mTitleHeight) {
            // Example: the bar is 84 px, padding is 0, and the first child's bottom is at 50 while
            // the next item starts a group, so the bar is drawn from -34 and slides off as that
            // header arrives.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    /**
     * Title of the group holding the position: the last group position not after it.
     */
    private String getTitle(int position) {
        // Scans every key and does not rely on map order: with keys 0, 5 and 12, position 7 yields
        // the title at 5.
        String title = null;
        int start = -1;
        for (Integer key : mList.keySet()) {
            if (key <= position && key > start) {
                start = key;
                title = mList.get(key);
            }
        }
        return title;
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, mBackgroundPaint);
        // Offsetting the baseline by half of descent plus ascent centres the text vertically in
        // the bar.
        float y = top + mTitleHeight / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        c.drawText(title == null ? "" : title, left + mTextStartMargin, y, mTextPaint);
    }
}

package com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Replacement for ultimaterecyclerview's divider decorations, common part: a solid line of the
 * builder's colour and size after each row (the last row only with showLastDivider), shortened by
 * the margins at its two ends.
 */
abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    final int mSize;
    final int mMarginStart;
    final int mMarginEnd;
    private final boolean mShowLastDivider;

    DividerItemDecoration(Builder<?> builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /** Room for the divider after the child. */
    abstract void setOffset(Rect outRect);

    /** The divider's rectangle after the child. */
    abstract Rect bounds(RecyclerView parent, View child);

    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) return false;
        return mShowLastDivider || position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (hasDivider(view, parent, state)) {
            setOffset(outRect);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSize <= 0 || mPaint.getAlpha() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent, state)) {
                c.drawRect(bounds(parent, child), mPaint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B>> {
        final Context mContext;
        int mColor;
        int mSize = 1;
        int mMarginStart;
        int mMarginEnd;
        boolean mShowLastDivider;

        Builder(Context context) {
            mContext = context;
            // Without a call to color(), the divider here is always this fixed light grey, 1 px
            // thick; the library's builder instead draws the theme's list divider drawable when no
            // colour, drawable or paint is given.
            mColor = 0xffdddddd;
        }

        public B color(int color) {
            mColor = color;
            return (B) this;
        }

        public B colorResId(int colorResId) {
            return color(ContextCompat.getColor(mContext, colorResId));
        }

        public B sizeResId(int sizeResId) {
            mSize = mContext.getResources().getDimensionPixelSize(sizeResId);
            return (B) this;
        }

        public B showLastDivider() {
            mShowLastDivider = true;
            return (B) this;
        }
    }
}

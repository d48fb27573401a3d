package com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Replacement for ultimaterecyclerview's HorizontalDividerItemDecoration: a horizontal line under
 * each row of a vertical list, inset by the left and right margins.
 */
public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    void setOffset(Rect outRect) {
        outRect.bottom = mSize;
    }

    @Override
    Rect bounds(RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(parent.getPaddingLeft() + mMarginStart, top,
                parent.getWidth() - parent.getPaddingRight() - mMarginEnd, top + mSize);
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder margin(int leftMargin, int rightMargin) {
            mMarginStart = leftMargin;
            mMarginEnd = rightMargin;
            return this;
        }

        public Builder marginResId(int marginResId) {
            return marginResId(marginResId, marginResId);
        }

        public Builder marginResId(int leftMarginResId, int rightMarginResId) {
            return margin(mContext.getResources().getDimensionPixelSize(leftMarginResId),
                    mContext.getResources().getDimensionPixelSize(rightMarginResId));
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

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
 * 分组标题：相邻位置标题相同的为一组，每组第一条上方画标题（左侧标题，右侧可点的文字），
 * 列表顶部悬浮当前组的标题。标题为空的位置不画
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    private final Paint mHeaderPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeaderHeight;
    private int mTextPaddingLeft;
    private OnHeaderClickListener mOnHeaderClickListener;
    private RecyclerView mParent;
    private RecyclerView.OnItemTouchListener mItemTouchListener;

    public NormalDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (40 * density);
        mTextPaddingLeft = (int) (12 * density);
        mHeaderPaint.setColor(Color.LTGRAY);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 位置所在组的标题
     */
    public abstract String getHeaderName(int position);

    /**
     * 标题右侧的文字，为空时不画也不可点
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

    private boolean isFirstInGroup(int position) {
        if (position < 0 || TextUtils.isEmpty(getHeaderName(position))) return false;
        return position == 0 || !getHeaderName(position).equals(getHeaderName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        outRect.set(0, isFirstInGroup(parent.getChildAdapterPosition(view)) ? mHeaderHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int[] header : headers(parent)) {
            drawHeader(c, left, right, header[1], header[0]);
        }
    }

    /**
     * 当前要画的标题 {组第一条的位置, 顶边}：各组第一条上方的标题，最后是悬浮在顶部的当前组标题
     * （下一组快到顶部时被顶上去）
     */
    private List<int[]> headers(RecyclerView parent) {
        List<int[]> headers = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstInGroup(position)) {
                headers.add(new int[]{position, child.getTop() - mHeaderHeight});
            }
        }
        if (parent.getChildCount() == 0) return headers;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || TextUtils.isEmpty(getHeaderName(position))) return headers;
        int groupStart = position;
        while (groupStart > 0 && !isFirstInGroup(groupStart)) groupStart--;
        int top = parent.getPaddingTop();
        boolean hasNext = position + 1 < parent.getAdapter().getItemCount();
        if (hasNext && isFirstInGroup(position + 1) && first.getBottom() < top + mHeaderHeight) {
            top = first.getBottom() - mHeaderHeight;
        }
        // 组标题已完整显示时不再悬浮
        if (top > first.getTop() - mHeaderHeight) {
            headers.add(new int[]{groupStart, top});
        }
        return headers;
    }

    private void drawHeader(Canvas c, int left, int right, int top, int position) {
        c.drawRect(left, top, right, top + mHeaderHeight, mHeaderPaint);
        float baseline = top + mHeaderHeight / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        c.drawText(getHeaderName(position), left + mTextPaddingLeft, baseline, mTextPaint);
        String rightText = getRightText(position);
        if (!TextUtils.isEmpty(rightText)) {
            float width = mTextPaint.measureText(rightText);
            c.drawText(rightText, right - mTextPaddingLeft - width, baseline, mTextPaint);
        }
    }

    /**
     * 在列表上挂触摸监听：点中带右侧文字的标题时回调该组第一条的位置
     */
    private void attach(final RecyclerView parent) {
        if (mParent == parent) return;
        mParent = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                List<int[]> headers = headers(parent);
                // 悬浮的标题在最上层，从后往前找
                for (int i = headers.size() - 1; i >= 0; i--) {
                    int position = headers.get(i)[0], top = headers.get(i)[1];
                    if (e.getY() >= top && e.getY() < top + mHeaderHeight) {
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
                return detector.onTouchEvent(e);
            }
        };
        parent.addOnItemTouchListener(mItemTouchListener);
    }

    /**
     * 页面销毁时解除监听
     */
    public void onDestory() {
        if (mParent != null) {
            mParent.removeOnItemTouchListener(mItemTouchListener);
            mParent = null;
        }
        mOnHeaderClickListener = null;
    }

    public interface OnHeaderClickListener {
        void headerClick(int position);
    }
}

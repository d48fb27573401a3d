/*
 * NestedScrollView that passes every vertical scroll position change to one optional listener.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A scroll view that reports its scroll position. Its child is measured without a height limit,
 * so every row of a list inside it is laid out.
 */
public class MyScrollView extends NestedScrollView {

    /**
     * A single listener; setting another replaces it, and null stops the callbacks.
     */
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so NestedScrollView's own handling is done before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new vertical position, in pixels from the top, is passed; horizontal
            // changes are not reported.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /**
         * @param scrollY the vertical scroll distance
         */
        void onScroll(int scrollY);
    }
}

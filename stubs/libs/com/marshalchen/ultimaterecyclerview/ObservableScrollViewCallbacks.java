package com.marshalchen.ultimaterecyclerview;

/**
 * Replacement for ultimaterecyclerview's scroll callbacks, set with
 * UltimateRecyclerView.setScrollViewCallbacks.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * @param scrollY     how far the list is scrolled from its top, in pixels (0 at the top)
     * @param firstScroll true for the first scroll step after a finger went down
     * @param dragging    true while a finger is on the list
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ObservableScrollState scrollState);
}

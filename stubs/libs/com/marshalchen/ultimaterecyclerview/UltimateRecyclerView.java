package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

/**
 * Replacement for ultimaterecyclerview's UltimateRecyclerView: a FrameLayout holding a
 * SwipeRefreshLayout around a RecyclerView. It adds pull-to-refresh (on once a refresh listener is
 * set), a load-more footer with its listener (fired when the last row comes into view while
 * load-more is on and no earlier call is still waiting for rows), an empty view shown on demand,
 * a header row and scroll callbacks. The header, footer and empty view are rows of the
 * easyRegularAdapter set on it. The refresh spinner stops and a waiting load-more ends when the
 * adapter's rows change.
 */
public class UltimateRecyclerView extends FrameLayout {

    /** The empty view replaces every row. */
    public static final int EMPTY_CLEAR_ALL = 0;
    /** The header stays above the empty view. */
    public static final int EMPTY_KEEP_HEADER = 1;
    /** The header stays above the empty view and the load-more footer below it. */
    public static final int EMPTY_KEEP_HEADER_AND_LOARMORE = 2;

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private easyRegularAdapter mAdapter;

    private View mHeaderView;
    private boolean mParallaxHeader;

    private View mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnded;
    private boolean mIsEnd;

    private int mEmptyLayoutId;
    private int mEmptyPolicy = EMPTY_CLEAR_ALL;
    private View mEmptyView;
    private EmptyViewOnShownListener mEmptyViewOnShownListener;
    private boolean mEmptyShown;

    private boolean mSwipeEnabled = true;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;

    private ObservableScrollViewCallbacks mScrollViewCallbacks;
    private int mScrollY;
    private int mDownScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rowsChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rowsChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rowsChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rowsChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rowsChanged();
        }
    };

    public UltimateRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        // Here the XML attributes reach only FrameLayout; the library's view also reads its own
        // styled attributes, such as list padding and clip-to-padding.
        super(context, attrs);
        init(context);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled(dy);
            }
        });
    }

    // ---- RecyclerView ----

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    /** Sets the adapter and hands it the header, load-more footer and empty view set here. */
    public void setAdapter(easyRegularAdapter adapter) {
        if (mAdapter != null) {
            mEmptyShown = mAdapter.isEmptyViewShown();
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setCustomHeaderView(mHeaderView);
            adapter.setCustomLoadMoreView(mLoadMoreView);
            adapter.enableLoadMore(mLoadMoreEnabled);
            adapter.setEmptyView(mEmptyView, mEmptyPolicy);
            adapter.setEmptyViewShown(mEmptyShown && mEmptyView != null);
            adapter.registerAdapterDataObserver(mObserver);
        }
        mLoadingMore = false;
        mRecyclerView.setAdapter(adapter);
    }

    private void rowsChanged() {
        mLoadingMore = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    // ---- header ----

    /** A header row above the data rows, scrolling with them. */
    public void setNormalHeader(View view) {
        mHeaderView = view;
        mParallaxHeader = false;
        if (mAdapter != null) mAdapter.setCustomHeaderView(view);
    }

    /** A header row that scrolls away at half the speed of the rows under it. */
    public void setParallaxHeader(View view) {
        setNormalHeader(view);
        mParallaxHeader = true;
    }

    // ---- pull to refresh ----

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mOnRefreshListener = listener;
        mSwipeRefreshLayout.setOnRefreshListener(listener);
        mSwipeRefreshLayout.setEnabled(mSwipeEnabled && listener != null);
    }

    public void enableDefaultSwipeRefresh(boolean enable) {
        mSwipeEnabled = enable;
        mSwipeRefreshLayout.setEnabled(enable && mOnRefreshListener != null);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    // ---- load more ----

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreView(View view) {
        mLoadMoreView = view;
        if (mAdapter != null) mAdapter.setCustomLoadMoreView(view);
    }

    public void setLoadMoreView(int layoutResId) {
        // Inflated against this view: the list may have no layout manager yet.
        setLoadMoreView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public View getLoadMoreView() {
        return mLoadMoreView;
    }

    /** Turns load-more on: the footer shows and the listener is called again. */
    public void reenableLoadmore() {
        mLoadMoreEnabled = true;
        mLoadMoreEnded = false;
        mLoadingMore = false;
        if (mAdapter != null) mAdapter.enableLoadMore(true);
        post(new Runnable() {
            @Override
            public void run() {
                checkLoadMore();
            }
        });
    }

    /** Turns load-more off and removes the footer. */
    public void disableLoadmore() {
        mLoadMoreEnabled = false;
        mLoadMoreEnded = false;
        mLoadingMore = false;
        if (mAdapter != null) mAdapter.enableLoadMore(false);
    }

    /** No more pages: the footer stays as it is and the listener is not called again. */
    public void loadMoreEnd() {
        mLoadMoreEnded = true;
        mLoadingMore = false;
    }

    public void setIsEnd(boolean isEnd) {
        mIsEnd = isEnd;
    }

    public boolean isEnd() {
        return mIsEnd;
    }

    private void checkLoadMore() {
        if (mOnLoadMoreListener == null || mAdapter == null || !mLoadMoreEnabled || mLoadingMore
                || mLoadMoreEnded || mAdapter.isEmptyViewShown()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return;
        }
        final int lastVisible = lastVisiblePosition(layoutManager);
        if (lastVisible < layoutManager.getItemCount() - 1) {
            return;
        }
        mLoadingMore = true;
        final int itemsCount = mAdapter.getAdapterItemCount();
        // outside the scroll or layout pass, so that the listener may change the rows at once
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mOnLoadMoreListener != null && mLoadMoreEnabled) {
                    mOnLoadMoreListener.loadMore(itemsCount, lastVisible);
                }
            }
        });
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                last = Math.max(last, layoutManager.getPosition(child));
            }
        }
        return last;
    }

    // ---- empty view ----

    public void setEmptyView(int layoutResId, int policy) {
        setEmptyView(layoutResId, policy, null);
    }

    /** The empty view is inflated from layoutResId the first time it is shown. */
    public void setEmptyView(int layoutResId, int policy, EmptyViewOnShownListener listener) {
        mEmptyLayoutId = layoutResId;
        mEmptyPolicy = policy;
        mEmptyViewOnShownListener = listener;
        mEmptyView = null;
        if (mAdapter != null) mAdapter.setEmptyView(null, policy);
    }

    public void showEmptyView() {
        if (mEmptyLayoutId == 0) {
            return;
        }
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, mRecyclerView, false);
            if (mAdapter != null) mAdapter.setEmptyView(mEmptyView, mEmptyPolicy);
        }
        mEmptyShown = true;
        if (mAdapter != null) mAdapter.setEmptyViewShown(true);
        if (mEmptyViewOnShownListener != null) {
            mEmptyViewOnShownListener.onEmptyViewShow(mEmptyView);
        }
    }

    public void hideEmptyView() {
        mEmptyShown = false;
        if (mAdapter != null && mAdapter.isEmptyViewShown()) mAdapter.setEmptyViewShown(false);
    }

    // ---- scrolling ----

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mScrollViewCallbacks = callbacks;
    }

    private void scrolled(int dy) {
        int old = mScrollY;
        mScrollY = mRecyclerView.canScrollVertically(-1) ? Math.max(0, mScrollY + dy) : 0;
        if (mScrollViewCallbacks != null && (dy != 0 || old != mScrollY)) {
            mScrollViewCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
            mFirstScroll = false;
        }
        if (mParallaxHeader && mHeaderView != null && mHeaderView.getParent() == mRecyclerView) {
            mHeaderView.setTranslationY(Math.max(0, -mHeaderView.getTop()) / 2f);
        }
        checkLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrollViewCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mFirstScroll = true;
                    mDragging = true;
                    mDownScrollY = mScrollY;
                    mScrollViewCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    mScrollViewCallbacks.onUpOrCancelMotionEvent(mScrollY > mDownScrollY ? ObservableScrollState.UP
                            : mScrollY < mDownScrollY ? ObservableScrollState.DOWN : ObservableScrollState.STOP);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

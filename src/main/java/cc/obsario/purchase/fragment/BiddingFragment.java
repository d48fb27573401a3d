/*
 * Shows a paged list of quote results for the `type` argument, loaded through
 * `HttpManager2.getQuoteResultList` and started by visibility. `init` builds the recycler and
 * adapter. It loads at once if the page was already visible, and otherwise sets `mHasInit` so that
 * a later `setUserVisibleHint(true)` posts `refresh`. `refresh` resets paging and calls `getList`.
 * `getList`'s subscriber replaces or appends rows, advancing `mCurrentPage` on full pages of 10. A
 * returning notify screen, a `Refresh` event of type 13 or a tap on the error view reload.
 * `onDestroyView` unregisters from EventBus and clears the subscriber.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BidMaterialActivity;
import cc.obsario.purchase.activity.BidNotifyActivity;
import cc.obsario.purchase.adapter.BiddingAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.QuoteList;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class BiddingFragment extends BaseFragment implements EmptyViewOnShownListener {
    @BindView(R.id.list)
    UltimateRecyclerView mListRV;
    @BindView(R.id.top)
    ImageView mTopIV;
    /**
     * Filled from the recycler the first time the end of the list is reached, and reset by
     * `refresh`.
     */
    private LoadMoreView mLoadMoreView;
    private BiddingAdapter mAdapter;
    /**
     * Holds the zero-based page for the next request. While it is 0 a response replaces the list.
     */
    private int mCurrentPage = 0;
    /**
     * Holds the only request in flight; `getList` replaces it.
     */
    private Subscriber<QuoteList> mSubscriber;
    private int type;
    /**
     * Set once the page has been shown to the user and never cleared here.
     */
    private boolean mHasVisible = false;
    /**
     * Set by `init` only when it did not start a load itself. It lets `setUserVisibleHint` load
     * later.
     */
    private boolean mHasInit = false;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View view) {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("key");
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mListRV.setLayoutManager(mLinearLayoutManager);
        mListRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mListRV.setLoadMoreView(new LoadMoreView(getActivity()));
        mListRV.disableLoadmore();

        //调用adpater
        mAdapter = new BiddingAdapter(type);
        mAdapter.enableLoadMore(false);
        mListRV.setAdapter(mAdapter);
        // The page was shown before its view existed and nothing has been requested yet, so the
        // list loads now, posted until setup ends.
        if (mHasVisible && mSubscriber == null) {
            mListRV.post(new Runnable() {
                @Override
                public void run() {
                    getList();
                }
            });
        } else {
            mHasInit = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null before `init`; once it exists, every visibility change redraws it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isVisibleToUser) {
            mHasVisible = true;
            // Once `init` has set `mHasInit`, every call that makes the page visible posts a full
            // `refresh`.
            if (mHasInit) {
                mListRV.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    }

    @Override
    protected void setListener() {
        mListRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mListRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsBeforeMore, int maxLastVisiblePosition) {
                // Requests the next page only when `itemsBeforeMore` exceeds 1.
                if (itemsBeforeMore > 1) {
                    getList();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BiddingAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int isSign) {
                Intent intent = new Intent(getActivity(), BidMaterialActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", isSign);
                startActivity(intent);
            }

            @Override
            public void onRightClick(String id, int isSign, int isBidForm) {
                Intent intent = new Intent(getActivity(), BidNotifyActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", isSign);
                intent.putExtra("string_key", isBidForm);
                // Request code 1 is matched in `onActivityResult` to reload after an OK result.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        // Only events of type 13 reload this list; all other types are ignored.
        if (refresh.getType() == 13) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        clearSubscriber(mSubscriber);
    }

    @Override
    public void onEmptyViewShow(View view) {
        // Unlike an app-bar-aware layout, the image here is set from the connection state alone.
        ErrorView errorView = (ErrorView) view;
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                mListRV.hideEmptyView();
            }
        });
    }

    /**
     * Clears the paging and end state so that the next response takes the page-0 replace branch.
     */
    private void refresh() {
        mListRV.disableLoadmore();
        mCurrentPage = 0;
        mListRV.setIsEnd(false);
        if (null != mLoadMoreView) {
            mLoadMoreView.setEnd(false);
        }
        mListRV.hideEmptyView();
        getList();
    }

    private void getList() {
        // Unsubscribes the older request so that its response cannot overwrite newer rows or
        // advance the page.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<QuoteList>(getActivity()) {
            @Override
            public void onStart() {
                // Shows the spinner only for page 0, and only when pull-to-refresh is not already
                // spinning.
                if (mCurrentPage == 0 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page empties the list and shows the error view; later failures
                // keep the loaded rows.
                if (mCurrentPage == 0) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(QuoteList bidNotifyList) {
                super.onNext(bidNotifyList);
                // For page 0, a non-empty list replaces the data; a null or empty result shows the
                // empty view.
                if (mCurrentPage == 0) {
                    if (bidNotifyList != null && bidNotifyList.getList() != null && !bidNotifyList.getList().isEmpty()) {
                        mListRV.hideEmptyView();
                        mAdapter.setData(bidNotifyList.getList());
                    } else {
                        mListRV.showEmptyView();
                    }
                } else {
                    // A later page is appended unless the recycler is at its end or the page is
                    // empty. Otherwise the footer is switched to its end state.
                    if (!mListRV.isEnd() && bidNotifyList != null && bidNotifyList.getList() != null && !bidNotifyList.getList().isEmpty()) {
                        mAdapter.insert(bidNotifyList.getList());
                    } else {
                        if (null == mLoadMoreView) {
                            mLoadMoreView = ((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        mLoadMoreView.setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Ten rows, the requested page size, re-enable load-more and advance the page, for
                // example from 0 to 1. A shorter first page disables load-more, and a shorter
                // later page marks the end.
                if (bidNotifyList != null && bidNotifyList.getList() != null && bidNotifyList.getList().size() >= 10) {
                    mListRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 0) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                }
            }
        };
        // Without cookies the subscriber is never subscribed and only the empty view appears.
        if(TextUtils.isEmpty(App.getInstance().getCookies())){
            mListRV.showEmptyView();
        }else {
            String code = App.getInstance().getUser_2().getCode();
            String cookies = App.getInstance().getCookies();
            HttpManager2.getInstance().getQuoteResultList(mSubscriber, cookies, code, type, mCurrentPage, 10, "");
        }
    }
}

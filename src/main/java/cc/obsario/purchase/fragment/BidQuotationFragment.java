/*
 * Shows a paged list of bid quotes for the `type` passed in the arguments, loaded lazily through
 * `HttpManager2.getBidQuoteList`. `init` sets up the recycler, adapter and EventBus registration,
 * `initData` posts the first request and `setListener` wires pull-to-refresh, load-more and the
 * two item buttons. Every reload goes through `refresh`, which resets paging and calls
 * `requestData`. `requestData` swaps in a new subscriber whose `onNext` replaces or appends rows
 * and advances `mCurrentPage`. A returning quotation screen, a `Refresh` event of type 12 or a tap
 * on the error view each trigger `refresh`. `onDestroyView` unregisters from EventBus and clears
 * the subscriber.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BillQuotationActivity;
import cc.obsario.purchase.activity.TenderInfoActivity;
import cc.obsario.purchase.adapter.BidQuotationAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.BidQuote;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Acts as its own empty-view listener so that the error layout can be set up each time it appears.
 */
public class BidQuotationFragment extends BaseLazyFragment implements EmptyViewOnShownListener {
    @BindView(R.id.list)
    UltimateRecyclerView mBidQuotationRV;
    @BindView(R.id.top)
    ImageView topIV;
    private BidQuotationAdapter mAdapter;
    private LoadMoreView mLoadMoreView;
    /**
     * Holds the only request in flight; `requestData` replaces it and `onDestroyView` clears it.
     */
    private Subscriber<BaseResult<List<BidQuote>>> mSubscriber;
    /**
     * Holds the zero-based page sent to the server. While it is 0 a response replaces the list; it
     * grows only after a full page of 10 arrives.
     */
    private int mCurrentPage = 0;
    /**
     * Read from the "key" argument. It stays 0 without arguments and is passed to both the adapter
     * and the request.
     */
    private int type;
    /**
     * May be null; it is called after every `refresh` so the parent can reload its own header.
     */
    private OnRefreshHeaderListener onRefreshHeaderListener;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    public interface OnRefreshHeaderListener{
        void onRefreshHeader();
    }

    @Override
    protected void init(View view) {
        // Must stay paired with the unregister in `onDestroyView`, or EventBus keeps a reference
        // to a dead view.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("key");
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mBidQuotationRV.setLayoutManager(mLinearLayoutManager);
        mBidQuotationRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build());
        // `EMPTY_CLEAR_ALL` with this fragment as listener, so `onEmptyViewShow` configures the
        // error view whenever it is shown.
        mBidQuotationRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mBidQuotationRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more stays off until `onNext` sees a full first page.
        mBidQuotationRV.disableLoadmore();

        //调用adpater
        mAdapter = new BidQuotationAdapter(type);
        mAdapter.enableLoadMore(false);
        mBidQuotationRV.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Posting defers the first request until the current setup pass finishes, so that
        // `onStart` can drive the refresh spinner on a ready view.
        mBidQuotationRV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mBidQuotationRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mBidQuotationRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsBeforeMore, int maxLastVisiblePosition) {
                // Requests the next page only when `itemsBeforeMore` exceeds 1.
                if (itemsBeforeMore > 1) {
                    requestData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BidQuotationAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int isSign) {
                Intent intent = new Intent(getActivity(), TenderInfoActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", isSign);
                startActivity(intent);
            }

            @Override
            public void onRightClick(String id, int isSign, int isBuyForm) {
                Intent intent = new Intent(getActivity(), BillQuotationActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", isSign);
                // Request code 1 is the one `onActivityResult` matches to reload the list.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onEmptyViewShow(View mView) {
        // Assumes the parent is a `BaseBidQuotationFragment`. Any other host fails with a
        // ClassCastException, and no parent gives a NullPointerException.
        final AppBarLayout mAppBarLayout = ((BaseBidQuotationFragment) getParentFragment()).mAppBarLayout;
        // Waits for a layout pass so that the app bar height is measured before the error image is
        // sized. The listener removes itself, so it runs once per showing.
        mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ErrorView errorView = (ErrorView) mView;
                errorView.setImage(NetworkUtil.isConnected(getActivity()), mAppBarLayout.getHeight());
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refresh();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return, or any other request code, leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        // Only events of type 12 reload this list; all other types are ignored.
        if (refresh.getType() == 12) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        clearSubscriber(mSubscriber);
    }

    /**
     * Resets load-more, the page, the end flags and the empty view before requesting, so the
     * response takes the page-0 replace branch.
     */
    private void refresh() {
        mBidQuotationRV.disableLoadmore();
        mCurrentPage = 0;
        mBidQuotationRV.setIsEnd(false);
        if (null != mLoadMoreView) {
            mLoadMoreView.setEnd(false);
        }
        mBidQuotationRV.hideEmptyView();
        requestData();
        if (null != onRefreshHeaderListener) {
            onRefreshHeaderListener.onRefreshHeader();
        }
    }

    private void requestData() {
        // Drops the previous request so that a late response cannot write stale rows or advance
        // the page after a newer request.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<BidQuote>>>(getActivity()) {
            @Override
            public void onStart() {
                // Shows the spinner only for a first-page load, and only when pull-to-refresh has
                // not already shown it.
                if (mCurrentPage == 0 && !mBidQuotationRV.mSwipeRefreshLayout.isRefreshing()) {
                    mBidQuotationRV.setRefreshing(true);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Returns early when the recycler field is null as the error arrives.
                if (BidQuotationFragment.this.mBidQuotationRV == null) {
                    return;
                }
                if (mBidQuotationRV.mSwipeRefreshLayout.isRefreshing()) {
                    mBidQuotationRV.setRefreshing(false);
                }
                // A failed first page clears the rows and shows the error view. A failed later
                // page keeps the rows already loaded.
                if (mCurrentPage == 0) {
                    mBidQuotationRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<List<BidQuote>> bidQuoteList) {
                super.onNext(bidQuoteList);
                // For page 0, a non-empty list replaces the adapter data; a null or empty result
                // shows the empty view.
                if (mCurrentPage == 0) {
                    if (bidQuoteList != null && bidQuoteList.getList() != null && !bidQuoteList.getList().isEmpty()) {
                        mBidQuotationRV.hideEmptyView();
                        mAdapter.setData(bidQuoteList.getList());
                    } else {
                        mBidQuotationRV.showEmptyView();
                    }
                } else {
                    // A later page is appended unless the recycler is already at its end or the
                    // page is empty. Otherwise the footer is switched to its end state, and the
                    // footer view is fetched from the recycler on first use.
                    if (!mBidQuotationRV.isEnd() && bidQuoteList != null && bidQuoteList.getList() != null && !bidQuoteList.getList().isEmpty()) {
                        mAdapter.insert(bidQuoteList.getList());
                    } else {
                        if (null == mLoadMoreView) {
                            mLoadMoreView = ((LoadMoreView) mBidQuotationRV.getLoadMoreView());
                        }
                        mLoadMoreView.setEnd(true);
                        mBidQuotationRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // A full page of 10 means more rows may follow. For example, 10 rows on page 0
                // re-enable load-more and set the page to 1. Seven rows on page 0 turn load-more
                // off. A short later page marks the end.
                if (bidQuoteList != null && bidQuoteList.getList() != null && bidQuoteList.getList().size() >= 10) {
                    mBidQuotationRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 0) {
                        mBidQuotationRV.disableLoadmore();
                    } else {
                        mBidQuotationRV.setIsEnd(true);
                    }
                }
            }
        };
        // Without cookies no call is made: the new subscriber is never subscribed and only the
        // empty view is shown.
        if(TextUtils.isEmpty(App.getInstance().getCookies())){
            mBidQuotationRV.showEmptyView();
        }else {
            String code = App.getInstance().getUser_2().getCode();
            String cookies = App.getInstance().getCookies();
            // The page size of 10 must match the 10 in the full-page check in `onNext`.
            HttpManager2.getInstance().getBidQuoteList(mSubscriber, cookies, code, type, mCurrentPage, 10, "");
        }
    }
    public void setOnRefreshHeaderListener(OnRefreshHeaderListener onRefreshHeaderListener) {
        this.onRefreshHeaderListener = onRefreshHeaderListener;
    }
}

/*
 * Shows a paged list of seek-source records for one purchase type and opens a detail screen when a
 * record is tapped. init reads the type and configures the list, then posts the first
 * getSeekSourceList call. Pull-to-refresh and the error view's tap go through refresh, and
 * scrolling to the end calls getSeekSourceList again. All of these share mCurrentPage and
 * mSubscriber: each fetch cancels the previous subscriber, and only onNext moves the page forward.
 * Pages are zero-based and hold 10 items. A response with fewer than 10 items stops further
 * loading.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SeekSourceDetailActivity;
import cc.obsario.purchase.adapter.SeekSourceAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.SeekSource;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import rx.Subscriber;

/**
 * Implements EmptyViewOnShownListener so that the error layout registered in init calls back into
 * onEmptyViewShow each time it is shown.
 */
public class SeekSourceFragment extends BaseFragment implements EmptyViewOnShownListener {
    /**
     * Zero-based page index sent with each request. It goes up by one only after a full page of 10
     * arrives, and refresh sets it back to 0.
     */
    private int mCurrentPage = 0;
    /**
     * Taken from the "key" argument, 0 if absent. It is sent with the request and picks the title
     * text: 1 urgent, 2 agreement, any other value follow-bid.
     */
    private int mType;
    /**
     * Set only when the end of the data is first reached, which is why refresh checks it for null.
     */
    private LoadMoreView mLoadMoreView;
    /**
     * The request now running, if any. Each fetch replaces it, and onDestroyView clears it.
     */
    private Subscriber<BaseResult<List<SeekSource>>> mSubscriber;
    private SeekSourceAdapter mAdapter;

    @BindView(R.id.list)
    UltimateRecyclerView mSourceRV;
    @BindView(R.id.title)
    TextView mTitleTV;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_auditing;
    }

    @Override
    protected void init(View view) {
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("key", 0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()
                .getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSourceRV.setLayoutManager(layoutManager);
        mSourceRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()
                .getApplicationContext()).colorResId(R.color.colorDivider).sizeResId(R
                .dimen.DIP_8).build());
        // EMPTY_CLEAR_ALL with this fragment as listener means the error layout's click handler
        // and image are set by onEmptyViewShow, not here.
        mSourceRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mSourceRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more stays off until onNext sees a full first page and calls reenableLoadmore.
        mSourceRV.disableLoadmore();
        mAdapter = new SeekSourceAdapter();
        mAdapter.enableLoadMore(false);
        mSourceRV.setAdapter(mAdapter);
        // Queued on the UI thread, so the first request starts after init has returned rather than
        // while the list is still being set up.
        mSourceRV.post(new Runnable() {
            @Override
            public void run() {
                getSeekSourceList();
            }
        });
    }

    @Override
    protected void setListener() {
        mSourceRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mSourceRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Load-more callbacks that report one item or fewer are ignored, so an empty or
                // nearly empty list never requests another page.
                if (itemsCount > 1) {
                    getSeekSourceList();
                }
            }
        });
        mAdapter.setOnItemClickListener(new SeekSourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String key) {
                // Only the record's key is passed, under the extra name "key".
                // SeekSourceDetailActivity loads the rest.
                Intent intent = new Intent(getActivity(), SeekSourceDetailActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);

                Util.onEvent(getActivity(), getString(R.string.An2018_03_15_21_KEY), getString(R
                        .string.An2018_03_15_21));
            }
        });
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        // This cast requires the root of R.layout.view_error to be an ErrorView.
        ErrorView errorView = (ErrorView) emptyView;
        // The image shown depends on whether the device is online right now, so an offline failure
        // can be told apart from an empty result.
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    /**
     * The page and end flags must be reset before fetching so that onNext takes the first-page
     * branch and replaces the list instead of appending to it.
     */
    private void refresh() {
        mSourceRV.disableLoadmore();
        mCurrentPage = 0;
        mSourceRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mSourceRV.hideEmptyView();
        getSeekSourceList();
    }

    private void getSeekSourceList() {
        // Cancel a request that is still running before starting a new one
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<SeekSource>>>(getActivity()) {
            @Override
            public void onStart() {
                if (mCurrentPage == 1 && !mSourceRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSourceRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The list view can already be unbound when a late error arrives, and the code
                // below would fail on it.
                if (mSourceRV == null) {
                    return;
                }
                if (mSourceRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSourceRV.setRefreshing(false);
                }
                // Only a failure on the first page clears the list and shows the error view. A
                // failure on a later page keeps the items already loaded.
                if (mCurrentPage == 0) {
                    mSourceRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<List<SeekSource>> result) {
                super.onNext(result);
                // Page 0 replaces everything. An empty or null result shows the error view and
                // hides the title.
                if (mCurrentPage == 0) {
                    if (result == null || result.getList() == null || result.getList()
                            .isEmpty()) {
                        mSourceRV.showEmptyView();
                        mTitleTV.setVisibility(View.GONE);
                    } else {
                        mSourceRV.hideEmptyView();
                        // The count is put into the type's title string. For count 25, the colour
                        // range passed is 1 to 3, which is two digits plus one.
                        String title = getString(mType == 1 ? R.string.urgent_purchase
                                : (mType == 2 ? R.string.agreement_purchase : R.string.follow_bid_purchase), result
                                .getCount());
                        // Highlight the count that follows the first character of the title
                        mTitleTV.setText(StringUtil.changeTextColor(getActivity(), title, R.color
                                .colorPrimary, 1, String.valueOf(result.getCount()).length() + 1));
                        mTitleTV.setVisibility(View.VISIBLE);
                        mAdapter.setData(result.getList());
                    }
                } else {
                    // On a later page, an empty result or an already-ended list marks the footer
                    // as finished and does not insert anything.
                    if (mSourceRV.isEnd() || result == null || result.getList() == null || result.getList()
                            .isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mSourceRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mSourceRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Appends to the existing items. Page 0 uses setData, which replaces them.
                        mAdapter.insert(result.getList());
                    }
                }
                // A full page means more data may follow
                if (result != null && result.getList() != null && result.getList().size() >=
                        10) {
                    mSourceRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    // A short first page just turns paging off. A short later page marks the list
                    // as ended, so the next load-more goes to the end branch above.
                    if (mCurrentPage == 0) {
                        mSourceRV.disableLoadmore();
                    } else {
                        mSourceRV.setIsEnd(true);
                    }
                }
            }
        };
        // Without a login cookie no request is made, and the error view is shown at once. The new
        // subscriber is then never subscribed.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mSourceRV.showEmptyView();
        } else {
            String id = App.getInstance().getUser_2().getCode();
            String token = App.getInstance().getCookies();
            // The cookie string is sent as the token, and the user's code as the id. The page size
            // of 10 must match the 10 checked in onNext.
            HttpManager2.getInstance().getSeekSourceList(mSubscriber, token, id, mType, mCurrentPage,
                    10, "");
        }
    }
}

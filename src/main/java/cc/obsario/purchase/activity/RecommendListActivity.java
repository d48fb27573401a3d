/*
 * Shows recommended supplier demands as a paged list with swipe refresh, load-more, a search
 * shortcut and a scroll-to-top button. init sets up the list and posts the first getRecommendList
 * call. Swipe refresh and a tap on the empty view both go through refresh, which resets paging
 * before fetching. Each fetch cancels any running request and then asks HttpManager for page
 * mCurrentPage with no search key. The subscriber replaces rows on page 1, appends them on later
 * pages and advances mCurrentPage only when a full page of 10 arrives.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PurchaseAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.MyObservableScrollViewCallbacks;
import cc.obsario.purchase.model.DemandRecommend;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class RecommendListActivity extends BaseActivity implements
        EmptyViewOnShownListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.top)
    ImageView mTopIV;

    @BindView(R.id.list)
    UltimateRecyclerView mRecommendRV;

    private PurchaseAdapter mPurchaseAdapter;
    /**
     * Footer taken from the list the first time a later page reaches the end; it stays null until
     * then, which refresh checks for.
     */
    private LoadMoreView mLoadMoreView;
    /**
     * One-based page to request next; refresh resets it to 1 and only a full reply increases it.
     */
    private int mCurrentPage = 1;

    @Override
    protected void init() {
        TAG = getString(R.string.recommend_list_title);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mRecommendRV.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.colorDivider)
                        .sizeResId(R.dimen.DIP_0_5)
                        .build());
        mRecommendRV.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecommendRV.setLayoutManager(linearLayoutManager);
        // Passing this as the listener makes onEmptyViewShow set up the error view each time it
        // appears.
        mRecommendRV.setEmptyView(R.layout.view_error,
                UltimateRecyclerView.EMPTY_KEEP_HEADER, this);
        mRecommendRV.setLoadMoreView(new LoadMoreView(this));
        // Load-more stays off until a first page comes back full.
        mRecommendRV.disableLoadmore();
        mPurchaseAdapter = new PurchaseAdapter();
        mPurchaseAdapter.enableLoadMore(false);
        mRecommendRV.setAdapter(mPurchaseAdapter);
        // Posted so that the first request starts from the view's message queue after init
        // returns, rather than inside it.
        mRecommendRV.post(new Runnable() {
            @Override
            public void run() {
                getRecommendList();
            }
        });
    }

    @Override
    protected void setListener() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecommendListActivity.this,
                        RecommendSearchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });

        mRecommendRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mRecommendRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int i, int i1) {
                // Fetches only when the first argument i is greater than 1.
                if (i > 1) {
                    getRecommendList();
                }
            }
        });
        mPurchaseAdapter.setOnItemClickListener(new PurchaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DemandRecommend demandRecommend) {
                Intent intent = new Intent(RecommendListActivity.this,
                        RequireRecommendDetailActivity.class);

                // The detail screen receives the apply id under "string_key" and the scheme id
                // under "key".
                intent.putExtra("string_key",
                        demandRecommend.getApplyId());
                intent.putExtra("key",
                        demandRecommend.getSchemeId());
                RecommendListActivity.this.startActivity(intent);
            }
        });

        mTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecommendRV.mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // Hands the top button to MyObservableScrollViewCallbacks, which receives the list's
        // scroll callbacks.
        mRecommendRV.setScrollViewCallbacks(
                new MyObservableScrollViewCallbacks(mTopIV));
    }

    @Override
    public void onEmptyViewShow(View view) {
        ErrorView errorView = (ErrorView) view;
        // The error image depends on whether NetworkUtil reports the device as connected.
        errorView.setImage(NetworkUtil.isConnected(this));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry refetches page 1 and hides the empty view at once, before any reply
                // arrives.
                refresh();
                mRecommendRV.hideEmptyView();
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_recommend_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void refresh() {
        // Load-more is disabled and both end flags are cleared so that a new first page starts
        // with a fresh footer. The footer flag is reset only if the footer was ever fetched.
        mRecommendRV.disableLoadmore();
        mCurrentPage = 1;
        mRecommendRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        getRecommendList();
    }

    private Subscriber<ArrayList<DemandRecommend>> mSubscriber;

    private void getRecommendList() {
        // Cancels a request still in flight so that its late reply cannot mix into the new page.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<DemandRecommend>>(this) {
            @Override
            public void onStart() {
                // The spinner is shown only for page 1, and only if a swipe has not already
                // started it.
                if (mCurrentPage == 1) {
                    if (!mRecommendRV.mSwipeRefreshLayout.isRefreshing()) {
                        mRecommendRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Stops here if the list view is already gone when the error arrives.
                if (mRecommendRV == null) {
                    return;
                }
                if (mRecommendRV.mSwipeRefreshLayout.isRefreshing()) {
                    mRecommendRV.setRefreshing(false);
                }
                // A failed first page clears the rows and shows the empty view; a failed later
                // page keeps what is shown.
                if (mCurrentPage == 1) {
                    mRecommendRV.showEmptyView();
                    mPurchaseAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<DemandRecommend> recommends) {
                super.onNext(recommends);
                if (mCurrentPage == 1) {
                    if (recommends == null || recommends.isEmpty()) {
                        mRecommendRV.showEmptyView();
                    } else {
                        mRecommendRV.hideEmptyView();
                        mPurchaseAdapter.setData(recommends);
                    }
                } else {
                    // On later pages, an end flag already set or an empty reply finishes the
                    // footer instead of appending rows.
                    if (mRecommendRV.isEnd() || recommends == null || recommends.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mRecommendRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mRecommendRV.loadMoreEnd();
                        mPurchaseAdapter.notifyDataSetChanged();
                    } else {
                        mPurchaseAdapter.insert(recommends);
                    }
                }
                // Example: page 1 returns 10 items, so load-more is re-enabled and mCurrentPage
                // becomes 2. If page 2 then returns 3 items, they are appended and the end flag is
                // set. A first page under 10 items simply disables load-more.
                if (recommends == null
                        || recommends.size() < 10) {
                    if (mCurrentPage == 1) {
                        mRecommendRV.disableLoadmore();
                    } else {
                        mRecommendRV.setIsEnd(true);
                    }
                } else {
                    mRecommendRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        // The null argument is the search key; RecommendSearchActivity calls this same method with
        // its typed key.
        HttpManager.getInstance().supplierDemandRecommend(mSubscriber, mCurrentPage, null);
    }
}

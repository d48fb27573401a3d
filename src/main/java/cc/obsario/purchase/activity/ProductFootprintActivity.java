/*
 * Shows a paged list of footprint groups with sticky headers, pull-to-refresh, load-more and an
 * error view. init sets up the list and posts a first request. The refresh, load-more and
 * error-view paths all end in getFootprintList, which cancels any request still running and asks
 * HttpManager for page mCurrentPage. The subscriber's onNext fills or extends the adapter and
 * decides whether more pages may follow, advancing the page only after a full one. mSubscriber is
 * shared by these paths and handed to clearSubscriber in onDestroy.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ProductFootprintAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.ProductFootprintGroup;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class ProductFootprintActivity extends BaseActivity implements EmptyViewOnShownListener {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    UltimateRecyclerView mFootprintsRV;

    /**
     * Page number of the next request; it starts at 1, refresh sets it back to 1, and it rises by
     * one after each page of five or more groups.
     */
    private int mCurrentPage = 1;
    /**
     * Stays null until a later page reaches the end, when onNext reads it back from the list;
     * refresh resets it only if it was already set.
     */
    private LoadMoreView mLoadMoreView;
    private ProductFootprintAdapter mProductFootprintAdapter;
    private StickyRecyclerHeadersDecoration mHeadersDecoration;
    private Subscriber<ArrayList<ProductFootprintGroup>> mSubscriber;


    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.footprint);
        mTitleTV.setText(R.string.footprint);

        mFootprintsRV.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFootprintsRV.setLayoutManager(linearLayoutManager);
        mFootprintsRV.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getApplicationContext())
                .colorResId(R.color.colorDivider)
                .marginResId(R.dimen.divider_margin_left_product, R.dimen.DIP_0)
                .sizeResId(R.dimen.DIP_0_5)
                .build());
        // Passing this as listener makes onEmptyViewShow run whenever the error layout is shown.
        mFootprintsRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mFootprintsRV.setLoadMoreView(new LoadMoreView(this));
        // Load-more stays off until onNext receives a first page of at least five groups.
        mFootprintsRV.disableLoadmore();
        mProductFootprintAdapter = new ProductFootprintAdapter();
        mProductFootprintAdapter.enableLoadMore(false);
        mHeadersDecoration = new StickyRecyclerHeadersDecoration(mProductFootprintAdapter);
        mFootprintsRV.addItemDecoration(mHeadersDecoration);
        mFootprintsRV.setAdapter(mProductFootprintAdapter);
        // Posting runs the first load after the list is attached; the spinner is switched on
        // before the request goes out.
        mFootprintsRV.post(new Runnable() {
            @Override
            public void run() {
                mFootprintsRV.setRefreshing(true);
                getFootprintList();
            }
        });

    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mFootprintsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mFootprintsRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int bottomPosition, int lastVisibleItemPosition) {
                // A bottomPosition of 0 or 1 is ignored, so no page is requested then.
                if (bottomPosition > 1) {
                    getFootprintList();
                }
            }
        });
        mProductFootprintAdapter.setOnItemClickListener(new ProductFootprintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ProductFootprintActivity.this, ProductDetailActivity.class);
                // The clicked position is sent under "key", not a product id.
                intent.putExtra("key", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView errorView = (ErrorView) emptyView;
        // The image shown depends on whether NetworkUtil reports a connection.
        errorView.setImage(NetworkUtil.isConnected(this));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error view reloads from page 1.
                refresh();
                mFootprintsRV.hideEmptyView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void refresh() {
        // Resets paging before reloading. Headers are recomputed, load-more is off until the new
        // first page shows it is needed, and both end markers are cleared so later pages can load
        // again.
        mHeadersDecoration.invalidateHeaders();
        mFootprintsRV.disableLoadmore();
        mCurrentPage = 1;
        mFootprintsRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mFootprintsRV.hideEmptyView();
        getFootprintList();
    }

    private void getFootprintList() {
        // Cancelling a running request first keeps two responses from acting on the same page
        // counter.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<ProductFootprintGroup>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mFootprintsRV == null) {
                    return;
                }
                // The spinner is stopped only if it is showing, read straight from the list's
                // mSwipeRefreshLayout.
                if (mFootprintsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mFootprintsRV.setRefreshing(false);
                }
                // A failure on page 1 leaves nothing to show, so the error view is shown and the
                // adapter is cleared; failures on later pages keep the groups already loaded.
                if (mCurrentPage == 1) {
                    mFootprintsRV.showEmptyView();
                    mProductFootprintAdapter.clearData();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ArrayList<ProductFootprintGroup> productList) {
                super.onNext(productList);
                // Three cases. Page 1 replaces the data, or shows the error view when empty. A
                // later page with groups is appended while the list is not at its end. Anything
                // else marks the end on the load-more view.
                if (mCurrentPage == 1) {
                    if (productList == null || productList.isEmpty()) {
                        mFootprintsRV.showEmptyView();
                    } else {
                        mProductFootprintAdapter.setData(productList);
                    }
                } else if (!mFootprintsRV.isEnd() && productList != null && (!productList.isEmpty())) {
                    mProductFootprintAdapter.insertData(productList);
                } else {
                    if (mLoadMoreView == null) {
                        mLoadMoreView = (LoadMoreView) mFootprintsRV.getLoadMoreView();
                    }
                    mLoadMoreView.setEnd(true);
                    mFootprintsRV.loadMoreEnd();
                    mProductFootprintAdapter.notifyDataSetChanged();
                }

                // Null or fewer than five groups means no further page: on page 1 load-more is
                // switched off, and on later pages the list is marked ended. Example: page 2
                // returns 3 groups, so isEnd becomes true and mCurrentPage stays 2. If load-more
                // fires again, page 2 is asked for again and the end branch above shows the end
                // marker.
                if (productList == null || productList.size() < 5) {
                    if (mCurrentPage == 1) {
                        mFootprintsRV.disableLoadmore();
                    } else {
                        mFootprintsRV.setIsEnd(true);
                    }
                } else {
                    mFootprintsRV.reenableLoadmore();
                    // The counter moves on only after a full page, so a short page is requested
                    // again rather than skipped.
                    ++mCurrentPage;
                }
            }
        };
        // The request carries the page number as it stands now; onNext reads mCurrentPage later,
        // when the response arrives.
        HttpManager.getInstance().productListInFootprint(mSubscriber, mCurrentPage);
    }
}

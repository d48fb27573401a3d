/*
 * Shows a paged, pull-to-refresh list of products and opens a detail screen for the tapped item.
 * init sets up the list, then posts the first load of page 1. setListener wires refresh,
 * load-more, search and item taps. Every load goes through getProductList, which cancels any
 * pending request and builds a subscriber. Its onNext and onError read and advance the shared
 * mCurrentPage to decide whether to replace the list, append to it, mark the end, or show the
 * error view.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SpotProductAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class SpotMallActivity extends BaseActivity implements View.OnClickListener, EmptyViewOnShownListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.search)
    ImageView mSearchIV;

    @BindView(R.id.list)
    UltimateRecyclerView mProductsRV;

    private SpotProductAdapter mSpotProductAdapter;

    /**
     * The single in-flight product request; it is replaced on each load and handed to
     * clearSubscriber in onDestroy.
     */
    private Subscriber<ArrayList<Product>> mSubscriber;

    /**
     * Footer view, fetched lazily from the list the first time the end of data is reached, which
     * is why refresh checks it for null.
     */
    private LoadMoreView mLoadMoreView;
    /**
     * Page number the next request asks for; it stays at 1 until a full first page arrives.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_spot_mall;
    }

    @Override
    protected void init() {
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mProductsRV.setHasFixedSize(false);
        final LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductsRV.setLayoutManager(manager);
        mProductsRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.white)
                .marginResId(R.dimen.divider_margin_left_product, R.dimen.DIP_0)
                .sizeResId(R.dimen.DIP_0_5)
                .build());
        // The error layout doubles as the empty view, and this activity gets onEmptyViewShow each
        // time it appears; its root must be an ErrorView for the cast there to succeed.
        mProductsRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mProductsRV.setLoadMoreView(new LoadMoreView(this));
        // Load-more stays off until a first page of 10 items shows that more may exist.
        mProductsRV.disableLoadmore();

        mSpotProductAdapter = new SpotProductAdapter();
        mSpotProductAdapter.enableLoadMore(false);
        mProductsRV.setAdapter(mSpotProductAdapter);

        // Posted so the refresh spinner and first request run only after the list view is attached
        // to the window.
        mProductsRV.post(new Runnable() {
            @Override
            public void run() {
                mProductsRV.setRefreshing(true);
                getProductList();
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

        mSearchIV.setOnClickListener(this);

        mProductsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mProductsRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Load-more calls are ignored while the list holds one item or fewer.
                if (itemsCount > 1) {
                    getProductList();
                }
            }
        });

        mSpotProductAdapter.setOnItemClickListener(new SpotProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                Intent intent = new Intent(SpotMallActivity.this, ProductDetailActivity.class);
                // The detail screen reads the product id from the key extra.
                intent.putExtra("key", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            startActivity(new Intent(this, SpotMailSearchActivity.class));
            overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.purchase_filter_period, menu);
        return true;
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView errorView = (ErrorView) emptyView;
        // The image shown depends on whether the device is connected at this moment.
        errorView.setImage(NetworkUtil.isConnected(this));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view retries from page 1 and hides the error view.
                refresh();
                mProductsRV.hideEmptyView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * Restarts paging from page 1 and clears the end flags on both the list and the footer, so a
     * list that earlier reached its end can page again.
     */
    private void refresh() {
        mProductsRV.disableLoadmore();
        mCurrentPage = 1;
        mProductsRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mProductsRV.hideEmptyView();
        getProductList();
    }

    private void getProductList() {
        // A still-pending request is cancelled first, so a stale response cannot write into the
        // list or advance mCurrentPage a second time.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Product>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mProductsRV == null) {
                    return;
                }
                // Stops the pull-to-refresh spinner if it is running.
                if (mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mProductsRV.setRefreshing(false);
                }
                // A failure on the first page clears the list and shows the error view. A failure
                // on a later page keeps the loaded items and leaves the page number unchanged, so
                // the next load-more asks for the same page again.
                if (mCurrentPage == 1) {
                    mProductsRV.showEmptyView();
                    mSpotProductAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<Product> products) {
                super.onNext(products);
                // Page 1 replaces the adapter data, or shows the error view when nothing came
                // back.
                if (mCurrentPage == 1) {
                    if (products == null || products.isEmpty()) {
                        mProductsRV.showEmptyView();
                    } else {
                        mSpotProductAdapter.setData(products);
                    }
                } else {
                    // On later pages, an empty response, or one arriving after the list was marked
                    // ended, switches the footer to its end state instead of appending.
                    if (mProductsRV.isEnd() || products == null || products.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mProductsRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mProductsRV.loadMoreEnd();
                        mSpotProductAdapter.notifyDataSetChanged();
                    } else {
                        mSpotProductAdapter.insert(products);
                    }
                }

                // a full page of 10 items means more pages may follow
                if (products == null || products.size() < 10) {
                    // A short first page means all items fit, so load-more stays off; a short
                    // later page is still shown but marks the list ended. Example: page 1 returns
                    // 10 items, so load-more is reenabled and mCurrentPage becomes 2; page 2
                    // returns 4, which are appended, then setIsEnd(true) is called and
                    // mCurrentPage stays 2.
                    if (mCurrentPage == 1) {
                        mProductsRV.disableLoadmore();
                    } else {
                        mProductsRV.setIsEnd(true);
                    }
                } else {
                    mProductsRV.reenableLoadmore();
                    ++mCurrentPage;
                }
            }
        };
        // Requests mCurrentPage with the last two arguments passed as null; the result reaches the
        // subscriber built above.
        HttpManager.getInstance().productList(mSubscriber, mCurrentPage, null, null);
    }
}

/*
 * Shows a paged, pull-to-refresh list of shops fetched over the network, with links into shop
 * pages, product details and a search screen. init sets up the list with load-more switched off
 * and queues the first request. requestData then fetches the page held in mCurrentPage, and its
 * subscriber either replaces the rows (page 1) or appends to them, advancing the page only after a
 * page of ten or more shops. refresh, the swipe gesture and a tap on the error view all reset
 * paging to page 1 before requesting again. Only one request is kept live at a time through
 * mSubscriber.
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
import cc.obsario.purchase.adapter.ProductInShopListAdapter;
import cc.obsario.purchase.adapter.ShopAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.MyObservableScrollViewCallbacks;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class BrandShopActivity extends BaseActivity implements EmptyViewOnShownListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    ImageView mSearchIV;

    @BindView(R.id.list)
    UltimateRecyclerView mShopsRV;
    @BindView(R.id.top)
    ImageView mTopIV;

    // currentPage必须与网络请求时page一致
    private int mCurrentPage = 1;
    private ShopAdapter mShopAdapter;
    /**
     * Subscriber of the request in flight; it is replaced on each requestData call and handed to
     * clearSubscriber in onDestroy.
     */
    private Subscriber<ArrayList<ShopInList>> mSubscriber;
    /**
     * Footer taken from the list the first time a page ends, and null until then, which is why
     * refresh checks it before clearing its end flag.
     */
    private LoadMoreView mLoadMoreView;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_brand_shop;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.brand_shop);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mShopsRV.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mShopsRV.setLayoutManager(manager);
        // Passing this as the listener routes every showing of the error layout to
        // onEmptyViewShow.
        mShopsRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mShopsRV.setLoadMoreView(new LoadMoreView(this));
        // Load-more starts off and is only switched on by onNext after a page with ten or more
        // shops, so a short first page never shows the footer.
        mShopsRV.disableLoadmore();
        mShopAdapter = new ShopAdapter();
        mShopAdapter.enableLoadMore(false);
        mShopsRV.setAdapter(mShopAdapter);

        // Deferred through the view's message queue so the first request, which may start the
        // refresh spinner, runs after init has returned.
        mShopsRV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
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
        mTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner RecyclerView back to the first row; the scroll callbacks set
                // below also receive this button.
                mShopsRV.mRecyclerView.smoothScrollToPosition(0);
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BrandShopActivity.this, BrandShopSearchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
        mShopsRV.setScrollViewCallbacks(new MyObservableScrollViewCallbacks(mTopIV));
        mShopsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mShopsRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Requests the page in mCurrentPage only when the list reports more than one item.
                if (itemsCount > 1) {
                    requestData();
                }
            }
        });
        mShopAdapter.setOnItemClickLister(new ShopAdapter.OnItemClickLister() {
            @Override
            public void onEnterShop(int id, int shopId, String shopName) {
                Intent intent = new Intent(BrandShopActivity.this, ShopActivity.class);
                // The shop screen gets the shop id under "key" and the shop name under
                // "shop_name".
                intent.putExtra("key", shopId);
                intent.putExtra("shop_name", shopName);
                startActivity(intent);
            }
        });
        mShopAdapter.setProductOnItemClickListener(new ProductInShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int key) {
                Intent intent = new Intent(BrandShopActivity.this, ProductDetailActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        // The cast relies on R.layout.view_error inflating an ErrorView; the image it shows
        // depends on whether the device is connected.
        ErrorView errorView = (ErrorView) emptyView;
        errorView.setImage(NetworkUtil.isConnected(this));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries from page 1 and removes the error view.
                refresh();
                mShopsRV.hideEmptyView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * Resets paging before fetching: load-more off, page back to 1, end flags cleared on the list
     * and, if already fetched, on the footer, and the error view hidden.
     */
    public void refresh() {
        mShopsRV.disableLoadmore();
        mCurrentPage = 1;
        mShopsRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mShopsRV.hideEmptyView();
        requestData();
    }

    private void requestData() {
        // cancel a still-running request so its result cannot mix with the new page
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<ShopInList>>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // Only a first-page load turns on the pull-to-refresh spinner, and only when a
                // swipe has not already started it.
                if (mCurrentPage == 1 && !mShopsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mShopsRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mShopsRV == null) return;
                if (mShopsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mShopsRV.setRefreshing(false);
                }
                // A failure on page 1 replaces the rows with the error view; a failure on a later
                // page keeps the rows already loaded and leaves mCurrentPage unchanged, so the
                // next load-more asks for the same page.
                if (mCurrentPage == 1) {
                    mShopsRV.showEmptyView();
                    mShopAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<ShopInList> shopInLists) {
                super.onNext(shopInLists);
                // Page 1 replaces all rows; a later non-empty page is appended unless the list is
                // already at its end; anything else marks the footer as finished.
                if (mCurrentPage == 1) {
                    mShopAdapter.setData(shopInLists);
                } else if (!mShopsRV.isEnd() && shopInLists != null && !shopInLists.isEmpty()) {
                    mShopAdapter.insert(shopInLists);
                } else {
                    if (mLoadMoreView == null)
                        mLoadMoreView = (LoadMoreView) mShopsRV.getLoadMoreView();
                    mLoadMoreView.setEnd(true);
                    mShopsRV.loadMoreEnd();
                    mShopAdapter.notifyDataSetChanged();
                }
                // Ten is the full-page threshold: page 1 with 10 shops re-enables load-more and
                // moves mCurrentPage to 2; if page 2 then returns 4 shops they are appended, the
                // list is marked ended and mCurrentPage stays 2. A first page under ten just turns
                // load-more off.
                if (shopInLists != null && shopInLists.size() < 10) {
                    if (mCurrentPage == 1) {
                        mShopsRV.disableLoadmore();
                    } else {
                        mShopsRV.setIsEnd(true);
                    }
                } else {
                    mShopsRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        HttpManager.getInstance().shopList(mSubscriber, mCurrentPage, null);
    }
}

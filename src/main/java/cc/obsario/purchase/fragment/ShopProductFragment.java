/*
 * Lists one shop's products page by page and opens a product's detail screen when it is tapped.
 * init reads the shop id and sets up the list, then posts the first getProductList call.
 * Pull-to-refresh and the error view's tap go through refresh, and load-more calls getProductList
 * again. All of these share mCurrentPage and mSubscriber. Pages start at 1, a response of 10 or
 * more items turns paging on and moves to the next page, and anything shorter stops it. A button
 * scrolls the list back to the top.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ProductDetailActivity;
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

public class ShopProductFragment extends BaseFragment implements EmptyViewOnShownListener {
    /**
     * One-based page number. refresh sets it back to 1, and onNext increments it only after a full
     * page.
     */
    private int mCurrentPage = 1;
    private int mShopId;
    private SpotProductAdapter mSpotProductAdapter;
    private Subscriber<ArrayList<Product>> mSubscriber;
    /**
     * Set only when the end of the data is first reached, so refresh checks it for null before
     * resetting it.
     */
    private LoadMoreView mLoadMoreView;

    @BindView(R.id.list)
    UltimateRecyclerView mProductsRV;
    @BindView(R.id.top)
    ImageView mTopIV;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShopId = bundle.getInt("key");
        }
        mProductsRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()
                .getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductsRV.setLayoutManager(layoutManager);
        mProductsRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()
                .getApplicationContext()).colorResId(R.color.colorDivider).marginResId(R.dimen
                .divider_margin_left_product, R.dimen.DIP_0).sizeResId(R.dimen.DIP_0_5).build());
        // EMPTY_CLEAR_ALL with this fragment as listener sends each showing of the error layout
        // through onEmptyViewShow.
        mProductsRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mProductsRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more stays off until the first response holds at least 10 items.
        mProductsRV.disableLoadmore();
        mSpotProductAdapter = new SpotProductAdapter();
        mSpotProductAdapter.enableLoadMore(false);
        mProductsRV.setAdapter(mSpotProductAdapter);
        mProductsRV.post(new Runnable() {
            @Override
            public void run() {
                getProductList();
            }
        });
    }

    @Override
    protected void setListener() {
        mTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner RecyclerView, not the wrapper, back to its first item.
                mProductsRV.mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // The top button is handed to the scroll callbacks, which can change it as the list
        // scrolls.
        mProductsRV.setScrollViewCallbacks(new MyObservableScrollViewCallbacks(mTopIV));
        mProductsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mProductsRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Load-more callbacks that report one item or fewer are ignored.
                if (itemsCount > 1) {
                    getProductList();
                }
            }
        });
        mSpotProductAdapter.setOnItemClickListener(new SpotProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int productId) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The product id goes in as an int extra named "key".
                intent.putExtra("key", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        // This cast requires the root of R.layout.view_error to be an ErrorView.
        ErrorView errorView = (ErrorView) emptyView;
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
     * Resets page, end flags and error view before fetching, so the response replaces the list
     * instead of being appended.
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
        // Cancel a request that is still running before starting a new one
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Product>>(getActivity()) {
            @Override
            public void onStart() {
                super.onStart();
                // Shows the refresh spinner only for a first-page load that is not already
                // refreshing.
                if (mCurrentPage == 1 && !mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mProductsRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Returns early when the view is already unbound.
                if (mProductsRV == null) {
                    return;
                }
                if (mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mProductsRV.setRefreshing(false);
                }
                // Only a first-page failure clears the products and shows the error view. A failed
                // later page keeps what is shown.
                if (mCurrentPage == 1) {
                    mProductsRV.showEmptyView();
                    mSpotProductAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<Product> productList) {
                super.onNext(productList);
                // Page 1 replaces the adapter's data. An empty or null result shows the error view
                // instead.
                if (mCurrentPage == 1) {
                    if (productList == null || productList.isEmpty()) {
                        mProductsRV.showEmptyView();
                    } else {
                        mSpotProductAdapter.setData(productList);
                    }
                } else {
                    // On a later page, an already-ended list or an empty result finishes the
                    // footer instead of inserting.
                    if (mProductsRV.isEnd() || productList == null || productList.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mProductsRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mProductsRV.loadMoreEnd();
                        mSpotProductAdapter.notifyDataSetChanged();
                    } else {
                        mSpotProductAdapter.insert(productList);
                    }
                }
                // A full page means more data may follow
                if (productList != null && productList.size() >= 10) {
                    mProductsRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 1) {
                        mProductsRV.disableLoadmore();
                    } else {
                        mProductsRV.setIsEnd(true);
                    }
                }
            }
        };
        // Only the page number, shop id and a null final argument are sent. The 10-item threshold
        // in onNext is the only page size used here.
        HttpManager.getInstance().productListByShop(mSubscriber, mCurrentPage, mShopId, null);
    }
}

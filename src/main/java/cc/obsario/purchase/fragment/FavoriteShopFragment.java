/*
 * Shows the user's favorite shops as a paged, pull-to-refresh list; each row can open its shop
 * page or one of the products it lists. Loading starts when the fragment becomes visible with an
 * empty adapter. Refresh and load-more then go through getShopList, which replaces any running
 * request and asks HttpManager for page mCurrentPage. The subscriber fills or appends shops and
 * advances mCurrentPage after each full page, and a shop screen that returns RESULT_OK removes
 * that shop's row.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.ShopActivity;
import cc.obsario.purchase.adapter.ProductInShopListAdapter;
import cc.obsario.purchase.adapter.ShopAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class FavoriteShopFragment extends BaseFragment implements EmptyViewOnShownListener {
    /**
     * Request code for the shop screen; a row is removed only for results with this code and
     * RESULT_OK.
     */
    private static final int REQUEST_CODE = 2560;

    @BindView(R.id.list)
    UltimateRecyclerView mShopsRV;

    private ShopAdapter mShopAdapter;
    private Subscriber<ArrayList<ShopInList>> mSubscriber;
    /**
     * Next page to request; it starts at 1, advances only after a full page, and refresh resets
     * it.
     */
    private int mCurrentPage = 1;
    /**
     * Taken from the list the first time the end of data is reached; null before that.
     */
    private LoadMoreView mLoadMoreView;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_favorite_shop;
    }

    @Override
    protected void init(View rootView) {
        mShopsRV.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mShopsRV.setLayoutManager(mLayoutManager);
        mShopsRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mShopsRV.setLoadMoreView(new LoadMoreView(getActivity()));
        mShopsRV.disableLoadmore();
        mShopAdapter = new ShopAdapter();
        mShopAdapter.enableLoadMore(false);
        mShopsRV.setAdapter(mShopAdapter);
    }

    @Override
    protected void setListener() {
        mShopsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mShopsRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Pages only when more than one item is already listed.
                if (itemsCount > 1) {
                    getShopList();
                }
            }
        });

        mShopAdapter.setOnItemClickLister(new ShopAdapter.OnItemClickLister() {
            @Override
            public void onEnterShop(int posistion, int companyId, String companyName) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("key", companyId);
                boolean isRegister = getArguments().getBoolean("key", false);
                intent.putExtra("key_ext", isRegister);
                intent.putExtra("shop_name", companyName);
                // The position is carried to the shop screen and read back in onActivityResult to
                // drop the same row.
                intent.putExtra("string_key", posistion);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        // Tapping a product inside a shop row opens product detail without waiting for a result.
        mShopAdapter.setProductOnItemClickListener(new ProductInShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int productId) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("key", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first fetch happens here, and only while the adapter is empty, so returning to a tab
        // that already has rows does not reload it.
        if (isVisibleToUser && mShopAdapter.getItemCount() == 0) {
            mShopsRV.setRefreshing(true);
            getShopList();
        }
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView emptyLayout = (ErrorView) emptyView;
        // The image reflects connectivity when the view is shown; a tap on it reloads from page 1.
        emptyLayout.setCollectImage(NetworkUtil.isConnected(getActivity()));
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // -1 when the result lacks the position extra.
            int position = data.getIntExtra("string_key", -1);
            mShopAdapter.removeAt(position);
            if (mShopAdapter.getAdapterItemCount() == 0) {
                mShopsRV.showEmptyView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    /**
     * Public, so callers outside the fragment can also force a reload from page 1; it clears the
     * end flags and hides the empty view first.
     */
    public void refresh() {
        mShopsRV.disableLoadmore();
        mCurrentPage = 1;
        mShopsRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mShopsRV.hideEmptyView();
        getShopList();
    }

    private void getShopList() {
        // Cancels an earlier request that is still running, so only the newest page result is
        // applied.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new ErrorSubscriber<ArrayList<ShopInList>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Guards against an error that arrives after unbind has nulled the list.
                if (mShopsRV == null) {
                    return;
                }

                if (mShopsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mShopsRV.setRefreshing(false);
                }

                // If a later page fails, the loaded shops stay; only a failed page 1 empties the
                // list.
                if (mCurrentPage == 1) {
                    mShopsRV.showEmptyView();
                    mShopAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<ShopInList> shopInLists) {
                super.onNext(shopInLists);

                // Page 1 replaces the data. Later pages are appended, or the footer flips to its
                // end state when the list is already ended or the page is empty.
                if (mCurrentPage == 1) {
                    if (shopInLists == null || shopInLists.isEmpty()) {
                        mShopsRV.showEmptyView();
                    } else {
                        mShopAdapter.setData(shopInLists);
                    }
                } else {
                    if (mShopsRV.isEnd() || shopInLists == null || shopInLists.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mShopsRV.getLoadMoreView();
                        }

                        mLoadMoreView.setEnd(true);
                        mShopsRV.loadMoreEnd();
                        mShopAdapter.notifyDataSetChanged();
                    } else {
                        mShopAdapter.insert(shopInLists);
                    }
                }

                // Fewer than 10 shops marks the last page. Example: page 1 has 10, so load-more is
                // re-enabled and mCurrentPage goes to 2; page 2 has 3, which are appended, and the
                // list is set ended, so the next load-more response shows the end footer.
                if (shopInLists == null || shopInLists.size() < 10) {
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
        // Requests page mCurrentPage of favorite shops.
        HttpManager.getInstance().shopListInFavorite(mSubscriber, mCurrentPage);
    }
}

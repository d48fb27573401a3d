/*
 * Searches shops through CommonSearchActivity, which holds the list view mListRV, the current page
 * and the search key. getData fetches the page from getPage for getKey. It then replaces, appends
 * or ends the list by the same rules as the brand shop list, advancing the page only after ten or
 * more results. Unlike that list, an empty first page shows the empty view instead of setting
 * empty data.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ProductInShopListAdapter;
import cc.obsario.purchase.adapter.ShopAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class BrandShopSearchActivity extends CommonSearchActivity {

    /**
     * Created in getAdapter; setListener dereferences it, so getAdapter must have run before
     * setListener.
     */
    private ShopAdapter mAdapter;
    private Subscriber<ArrayList<ShopInList>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.brand_shop_search);
        super.init();
        // Starts paging at pageStart, which is 1, matching the page-1 checks in getData.
        setPage(pageStart());
        mSearchInputET.setHint(R.string.shop_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setOnItemClickLister(new ShopAdapter.OnItemClickLister() {
            @Override
            public void onEnterShop(int id, int shopId, String shopName) {
                Intent intent = new Intent(BrandShopSearchActivity.this, ShopActivity.class);
                intent.putExtra("key", shopId);
                intent.putExtra("shop_name", shopName);
                startActivity(intent);
            }
        });
        mAdapter.setProductOnItemClickListener(new ProductInShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int key) {
                Intent intent = new Intent(BrandShopSearchActivity.this, ProductDetailActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setHidden() {

    }

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new ShopAdapter();
        return mAdapter;
    }

    @Override
    public void clearList() {
        mAdapter.clearData();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Rows are separated by a colorDivider line whose thickness comes from DIP_4.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_4).build();
        return dividerItemDecoration;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void getData() {
        // cancel a still-running request so its result cannot mix with the new page
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<ShopInList>>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // The spinner is turned on only for a first-page search that is not already
                // refreshing.
                if (getPage() == 1 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mListRV == null) return;
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // On page 1 an error clears the results and shows the empty view; errors on later
                // pages keep the rows and do not advance the page.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<ShopInList> shopInLists) {
                super.onNext(shopInLists);
                if (getPage() == 1) {
                    // A first page with no results shows the empty view rather than an empty list.
                    if (shopInLists != null && !shopInLists.isEmpty()) {
                        mAdapter.setData(shopInLists);
                    } else {
                        mListRV.showEmptyView();
                    }
                } else if (!mListRV.isEnd() && shopInLists != null && !shopInLists.isEmpty()) {
                    mAdapter.insert(shopInLists);
                } else {
                    // The footer is taken from mListRV once and stored through setLoadMoreView for
                    // later calls.
                    if (getLoadMoreView() == null)
                        setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                    getLoadMoreView().setEnd(true);
                    mListRV.loadMoreEnd();
                    mAdapter.notifyDataSetChanged();
                }
                // With fewer than 10 results, page 1 disables load-more and later pages mark the
                // end; otherwise load-more is re-enabled and the page advances, for example from 1
                // to 2 after ten results.
                if (shopInLists != null && shopInLists.size() < 10) {
                    if (getPage() == 1) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                } else {
                    mListRV.reenableLoadmore();
                    int page = getPage() + 1;
                    setPage(page);
                }
            }
        };
        // The search key goes in the third argument, where the brand shop list passes null.
        HttpManager.getInstance().shopList(mSubscriber, getPage(), getKey());
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public String getSearchType() {
        return "brand_shop_search";
    }

    @Override
    public int pageStart() {
        return 1;
    }
}

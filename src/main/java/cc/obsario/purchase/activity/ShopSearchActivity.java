/*
 * Searches one shop's products by keyword and shows the results in pages, on top of
 * CommonSearchActivity's list view, search input, key and page accessors. The shop id comes from
 * the "key" extra, and getData requests page getPage() from productListByShop after cancelling any
 * request that is still active. A page of 10 or more items moves the page forward and keeps
 * load-more on; a shorter page ends paging. Tapping a result opens ProductDetailActivity with that
 * product's id.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SpotProductAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class ShopSearchActivity extends CommonSearchActivity {

    /**
     * Created in getAdapter and then used by clearList, setListener and both result paths of
     * getData.
     */
    private SpotProductAdapter mAdapter;

    private Subscriber<ArrayList<Product>> mSubscriber;

    private int mShopId;

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new SpotProductAdapter();
        return mAdapter;
    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public String getSearchType() {
        return "shop_search";
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build();
    }

    @Override
    protected void init() {
        // Read before super.init so mShopId is already set if the parent's init fetches data; -1
        // when the extra is missing.
        mShopId = getIntent().getIntExtra("key", -1);
        super.init();
        // Paging starts at 1, the value pageStart returns.
        setPage(pageStart());
        TAG = getString(R.string.shop_search);
        mSearchInputET.setHint(R.string.shop_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setOnItemClickListener(new SpotProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                Intent intent = new Intent(ShopSearchActivity.this, ProductDetailActivity.class);
                intent.putExtra("key", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setHidden() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    public int pageStart() {
        return 1;
    }

    @Override
    public void getData() {
        // An earlier request that is still active is cancelled, so its late result cannot
        // overwrite the list for the new search.
        if ((mSubscriber != null) && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Product>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If the list view is already gone, only the base error handling runs.
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page shows the empty view and drops any old rows. A failed later
                // page leaves the rows already loaded.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ArrayList<Product> list) {
                super.onNext(list);
                // Page 1 replaces the adapter data, or shows the empty view when nothing came
                // back. Later pages append with insert.
                if (getPage() == 1) {
                    if ((list == null) || list.isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mAdapter.setData(list);
                    }
                } else {
                    // On later pages, an end flag already set or an empty result marks load-more
                    // as finished instead of adding rows.
                    if (mListRV.isEnd() || (list == null) || list.isEmpty()) {
                        if (getLoadMoreView() == null) {
                            // The load-more view is fetched from the list the first time it is
                            // needed and kept through setLoadMoreView.
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();

                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(list);
                    }
                }
                // Example: page 1 with 10 items re-enables load-more and moves to page 2. Page 1
                // with 7 items disables load-more and stays on page 1. Page 3 with 4 items sets
                // the end flag and stays on page 3.
                if ((list != null) && (list.size() >= 10)) {
                    mListRV.reenableLoadmore();
                    setPage(getPage() + 1);
                } else {
                    if (getPage() == 1) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                }
            }
        };
        // Sends the current page, the shop id and the search text from getKey.
        HttpManager.getInstance().productListByShop(mSubscriber, getPage(), mShopId, getKey());
    }
}

/*
 * Search screen for purchase schedules, built on CommonSearchActivity. init reads the status (int
 * "key") and stock type ("string_key") before the base setup runs. getData then requests page
 * getPage(), filtered by the current user's code, the search key, the stock type and the status.
 * Page 1 replaces the list and later pages append. Tapping a result opens
 * PurchaseScheduleDetailActivity with the item's scheme id.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PurchaseScheduleAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Purchase;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 采购搜索页
 */

public class PurchaseSearchActivity extends CommonSearchActivity {

    private PurchaseScheduleAdapter mAdapter;

    /**
     * Status sent with the list request and returned by getType; init overwrites it with the "key"
     * extra, or -1 when that extra is absent.
     */
    private int mStatus = 2;
    private String mStockType = null;
    private Subscriber<ArrayList<Purchase>> mSubscriber;

    @Override
    protected void init() {
        TAG = getString(R.string.purchase_contract_search);
        // PurchaseScheduleActivity sends its tab position plus one here, so this is 1 or 2 when
        // opened from there.
        mStatus = getIntent().getIntExtra("key", -1);
        mStockType = getIntent().getStringExtra("string_key");
        super.init();
        setPage(pageStart());
        mSearchInputET.setHint(R.string.search_purchase);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // Stores the adapter while returning it, so clearList, the click listener and the
        // subscriber all work on the same instance given to the base class.
        return mAdapter = new PurchaseScheduleAdapter();
    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public String getType() {
        return String.valueOf(mStatus);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8).build();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setOnItemClickListener(new PurchaseScheduleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Purchase item) {
                Intent intent = new Intent(PurchaseSearchActivity.this, PurchaseScheduleDetailActivity.class);
                intent.putExtra("key", item.getSchemeId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getData() {
        // Drops any request still in flight, so an older response cannot change the list or the
        // page after a newer search.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Purchase>>(this) {
            @Override
            public void onStart() {
                if (getPage() == 1 && mListRV != null) {
                    if (!mListRV.mSwipeRefreshLayout.isRefreshing()) {
                        mListRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failure on page 1 empties the list and shows the empty view; on later pages
                // the rows already loaded stay.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<Purchase> orderList) {
                super.onNext(orderList);
                if (getPage() == 1) {
                    if (orderList == null || orderList.isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(orderList);
                    }
                } else {
                    // A later page that is empty, or comes after the list was marked ended,
                    // switches the footer to its end state instead of adding rows.
                    if (mListRV.isEnd() || orderList == null || orderList.isEmpty()) {
                        // The footer is taken from the list the first time it's needed and stored
                        // through setLoadMoreView.
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(orderList);
                    }
                }
                // For example, page 1 with 10 rows reenables load-more and moves to page 2. Page 1
                // with 4 rows disables load-more. Page 3 with 4 rows marks the list ended, so the
                // next load-more response takes the end branch above.
                if (orderList != null && orderList.size() >= 10) {
                    mListRV.reenableLoadmore();
                    setPage(getPage() + 1);
                } else {
                    if (getPage()==1){
                        mListRV.disableLoadmore();
                    }else {
                        mListRV.setIsEnd(true);
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        };
        // Results are scoped to the code of the user object App returns.
        String account = App.getInstance().getUser_2().getCode();
        HttpManager.getInstance().purchaseList(mSubscriber, account, getKey(), mStockType, mStatus, null, getPage());
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }


    @Override
    public String getSearchType() {
        return "purchase_search";
    }

    @Override
    public int pageStart() {
        // Pages are numbered from 1, which the getPage() == 1 checks in getData rely on.
        return 1;
    }

    @Override
    public void setHidden() {

    }
}

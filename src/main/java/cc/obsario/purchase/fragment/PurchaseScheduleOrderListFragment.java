/*
 * Lists purchase plans page by page, filtered by the status and stock type from the arguments and
 * by a date period set through filterPeriod. The first load is lazy and needs two things: init has
 * built the views and the fragment has become visible to the user. Whichever of init and
 * setUserVisibleHint comes second starts that load. refresh resets paging and end-of-list state
 * and fetches page 1 again, while load-more appends the next page. Each response decides whether
 * more pages may follow. Tapping an item opens its detail screen, the top button scrolls back to
 * the start, and tapping the empty view retries.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.PurchaseScheduleDetailActivity;
import cc.obsario.purchase.adapter.PurchaseScheduleAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Purchase;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class PurchaseScheduleOrderListFragment extends BaseFragment
        implements FilterPeriodable,EmptyViewOnShownListener {

    @BindView(R.id.list) UltimateRecyclerView mPurchaseRV;
    @BindView(R.id.top) ImageView mTopIV;
    private PurchaseScheduleAdapter mPurchaseScheduleAdapter;
    private Subscriber<ArrayList<Purchase>> mSubscriber;
    private LoadMoreView mLoadMoreView;

    /**
     * Stays 2 when there are no arguments; when arguments exist but hold no "key", getInt returns
     * 1.
     */
    private int mStatus = 2; //采购状态
    /**
     * Sent with the request as is and also used as the log tag.
     */
    private String mStockType = null;  //物料类型
    /**
     * Starts empty; filterPeriod compares against it, so passing the same period again does not
     * reload.
     */
    private String mFilterPeriod = ""; //搜索日期范围
    private int mCurrentPage = 1; //当前分页
    /**
     * Set the first time the fragment becomes visible; it is never reset.
     */
    private boolean mHasVisible = false; //Fragment是否显示过
    /**
     * Tells setUserVisibleHint that the views exist and the deferred first load can run.
     */
    private boolean mHasInit = false; //Fragment是否初始化

    public PurchaseScheduleOrderListFragment() {
    }

    @Override
    protected void init(View rootView) {
        // 获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("key",1);
            mStockType = bundle.getString("string_key",null);
        }
        TAG = mStockType; //log tag
        mPurchaseRV.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mPurchaseRV.setLayoutManager(manager);
        // RecyclerView item 分割线
        mPurchaseRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8)
                .build());
        mPurchaseRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL,this);
        mPurchaseRV.setLoadMoreView(new LoadMoreView(getActivity()));
        mPurchaseRV.disableLoadmore(); //默认不可加载更多
        mPurchaseScheduleAdapter = new PurchaseScheduleAdapter();
        mPurchaseScheduleAdapter.enableLoadMore(false);
        mPurchaseRV.setAdapter(mPurchaseScheduleAdapter);
        // If the fragment was already visible and nothing has loaded yet, the load starts here.
        // Otherwise mHasInit lets setUserVisibleHint start it later.
        if (mHasVisible && mSubscriber == null){
            mPurchaseRV.post(new Runnable() {
                @Override
                public void run() {
                    getPurchaseOrderList();
                }
            });
        }else {
            mHasInit = true;
        }
    }

    @Override
    protected void setListener() {
        mPurchaseRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mPurchaseRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // As in the record list, no request is made while the list reports one item or
                // none.
                if (itemsCount > 1) getPurchaseOrderList();
            }
        });
        mPurchaseScheduleAdapter.setOnItemClickListener(new PurchaseScheduleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Purchase purchase) {
                Intent intent = new Intent(getActivity(), PurchaseScheduleDetailActivity.class);
                // Only the scheme id is passed, under "key".
                intent.putExtra("key", purchase.getSchemeId());
                startActivity(intent);
            }
        });
        mTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPurchaseRV.mRecyclerView.smoothScrollToPosition(0);
            }
        });
        mPurchaseRV.setScrollViewCallbacks(new MyObservableScrollViewCallbacks(mTopIV));
    }

    @Override
    public void filterPeriod(String period) {
        // Example: "a" followed by "a" reloads once, and "a" followed by "b" reloads twice.
        if (!mFilterPeriod.equals(period)){
            mFilterPeriod = period;
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the fragment becomes visible counts; later visibility changes never
        // reload.
        if (isVisibleToUser && !mHasVisible){
            mHasVisible = true;
            // Needs mHasInit because mPurchaseRV is not bound until init has run.
            if (mHasInit && mSubscriber == null){
                mPurchaseRV.post(new Runnable() {
                @Override
                public void run() {
                    getPurchaseOrderList();
                }
                });
            }
        }
    }

    @Override
    public void onEmptyViewShow(View contentView) {
        ErrorView errorView = (ErrorView) contentView;
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries from page 1 with the current filters.
                refresh();
                mPurchaseRV.hideEmptyView();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    private void refresh(){
        // Order: load-more is turned off and the page set back to 1, the end flags on both the
        // list and the footer are cleared, and the empty view is hidden before fetching.
        mPurchaseRV.disableLoadmore();
        mCurrentPage = 1;
        mPurchaseRV.setIsEnd(false);
        // mLoadMoreView stays null until a later page first reaches the end of the list.
        if (mLoadMoreView != null) mLoadMoreView.setEnd(false);
        mPurchaseRV.hideEmptyView();
        getPurchaseOrderList();
    }

    /********************************数据*************************************************/
    private void getPurchaseOrderList(){
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<ArrayList<Purchase>>(getActivity()){

            @Override
            public void onStart() {
                // For page 1 the refresh spinner is turned on, unless a swipe has already started
                // it.
                if (mCurrentPage == 1 && !mPurchaseRV.mSwipeRefreshLayout.isRefreshing())
                    mPurchaseRV.setRefreshing(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // mPurchaseRV is null after unbind, so a late error touches no views.
                if (mPurchaseRV == null) return;
                if (mPurchaseRV.mSwipeRefreshLayout.isRefreshing())
                    mPurchaseRV.setRefreshing(false);
                // A failed page 1 shows the empty view and clears the old rows; a failed later
                // page keeps what is already listed.
                if (mCurrentPage == 1) {
                    mPurchaseRV.showEmptyView();
                    mPurchaseScheduleAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<Purchase> purchases) {
                super.onNext(purchases);
                if (mCurrentPage == 1){
                    if (purchases == null || purchases.isEmpty()) {
                        mPurchaseRV.showEmptyView();
                    }else {
                        mPurchaseRV.hideEmptyView();
                        mPurchaseScheduleAdapter.setData(purchases);
                    }
                }else {
                    // Rows are appended only when the list is not yet at its end and the page
                    // holds data; otherwise the footer is marked as ended.
                    if (!mPurchaseRV.isEnd() && purchases != null && !purchases.isEmpty()) {
                        mPurchaseScheduleAdapter.insert(purchases);
                    }else {
                        // The footer is fetched once and cast; init installed a LoadMoreView
                        // there.
                        if (mLoadMoreView == null) mLoadMoreView =
                                (LoadMoreView) mPurchaseRV.getLoadMoreView();
                        mLoadMoreView.setEnd(true);
                        mPurchaseRV.loadMoreEnd();
                        mPurchaseScheduleAdapter.notifyDataSetChanged();
                    }
                }
                // Example: page 1 returns 10 rows, so mCurrentPage becomes 2. Page 2 then returns
                // 3, which are appended, and the list is marked ended. If page 1 returns 3,
                // load-more is simply turned off.
                if (purchases != null && purchases.size() >= 10){
                    mPurchaseRV.reenableLoadmore();
                    mCurrentPage ++;
                }else {
                    if (mCurrentPage ==1)
                        mPurchaseRV.disableLoadmore();
                    else {
                        mPurchaseRV.setIsEnd(true);
                        mPurchaseRV.loadMoreEnd();
                    }
                }
            }
        };
        String user_code = App.getInstance().getUser_2().getCode();
        // The third argument is always null here.
        HttpManager.getInstance().purchaseList(mSubscriber,user_code,null,mStockType,mStatus,
                mFilterPeriod,mCurrentPage);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }
}

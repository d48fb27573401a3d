/*
 * Lists purchase footprints as paged groups under sticky headers, with pull-to-refresh, load-more,
 * and tapping an item to open RequireRecommendDetailActivity. init sets up the recycler view,
 * empty view and adapter, then posts the first load. getFootprintList cancels any pending request
 * and asks HttpManager for the page in mCurrentPage. The subscriber's onNext replaces the data on
 * page 1 and appends it on later pages, and it moves to the next page only when at least five
 * groups arrive. refresh resets paging and header state before reloading, and a tap on the empty
 * view triggers the same refresh.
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
import cc.obsario.purchase.adapter.PurchaseFootprintAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Purchase;
import cc.obsario.purchase.model.PurchaseFootprintGroup;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class PurchaseFootprintActivity extends BaseActivity implements EmptyViewOnShownListener {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    UltimateRecyclerView mFootprintsRV;



    /**
     * Holds the single in-flight request; it is replaced on every load and cleared in onDestroy.
     */
    private Subscriber<ArrayList<PurchaseFootprintGroup>> mSubscriber;
    private PurchaseFootprintAdapter mPurchaseFootprintAdapter;
    private StickyRecyclerHeadersDecoration mHeadersDecoration;
    /**
     * Next page to request, starting at 1; page 1 means a fresh list, and that decides whether
     * results replace or extend the adapter.
     */
    private int mCurrentPage = 1;
    /**
     * Stays null until a later page signals the end, when it is read back from the recycler view;
     * refresh resets its end marker only once it has been captured.
     */
    private LoadMoreView mLoadMoreView;


    @Override
    protected void init() {
        mTitleTV.setText(R.string.footprint);
        TAG = getString(R.string.footprint);
        mFootprintsRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFootprintsRV.setLayoutManager(layoutManager);
        // Registers this activity so onEmptyViewShow can configure the view_error layout each time
        // it is shown.
        mFootprintsRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);

        LoadMoreView loadMoreView = new LoadMoreView(this);
        mFootprintsRV.setLoadMoreView(loadMoreView);
        // Load-more stays off until a first page returns at least five groups.
        mFootprintsRV.disableLoadmore();


        mPurchaseFootprintAdapter = new PurchaseFootprintAdapter();
        mPurchaseFootprintAdapter.enableLoadMore(false);
        mHeadersDecoration = new StickyRecyclerHeadersDecoration(mPurchaseFootprintAdapter);
        mFootprintsRV.addItemDecoration(mHeadersDecoration);
        mFootprintsRV.setAdapter(mPurchaseFootprintAdapter);

        // Runs after the view has been laid out, then shows the refresh spinner and requests page
        // 1.
        mFootprintsRV.post(new Runnable() {
            @Override
            public void run() {
                mFootprintsRV.setRefreshing(true);
                getFootprintList();
            }
        });

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Requests further pages only when the list reports more than one item.
                if (itemsCount > 1) {
                    getFootprintList();
                }
            }
        });
        mPurchaseFootprintAdapter.setOnItemClickListener(new PurchaseFootprintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Purchase purchase) {
                Intent intent = new Intent(PurchaseFootprintActivity.this, RequireRecommendDetailActivity.class);
                intent.putExtra("key", purchase.getSchemeId());
                intent.putExtra("string_key", purchase.getApplyId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onEmptyViewShow(View view) {
        ErrorView errorView = (ErrorView) view;
        // The image is chosen from whether the device is connected at that moment.
        errorView.setImage(NetworkUtil.isConnected(this));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error view restarts loading from page 1.
                refresh();
                mFootprintsRV.hideEmptyView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the pending request to clearSubscriber so it is released along with the activity.
        clearSubscriber(mSubscriber);
    }

    private void refresh() {
        // The decoration caches its headers, so they are invalidated before the list is replaced.
        mHeadersDecoration.invalidateHeaders();
        mFootprintsRV.disableLoadmore();
        // Reset before getFootprintList so the request asks for page 1 and onNext replaces the
        // data rather than appending.
        mCurrentPage = 1;
        mFootprintsRV.setIsEnd(false);
        if(mLoadMoreView != null)
        mLoadMoreView.setEnd(false);
        mFootprintsRV.hideEmptyView();
        getFootprintList();
    }

    private void getFootprintList() {
        // Cancels a still-running request so that a late response for an old page cannot land
        // after the new one.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<PurchaseFootprintGroup>>(this) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mFootprintsRV == null) {
                    return;
                }
                // Stops the spinner on failure; on a later page the items already loaded stay
                // visible.
                if (mFootprintsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mFootprintsRV.setRefreshing(false);
                }
                // Only a failed first page clears the list and shows the error view.
                if (mCurrentPage == 1) {
                    mFootprintsRV.showEmptyView();
                    mPurchaseFootprintAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<PurchaseFootprintGroup> purchaseFootprintGroups) {
                super.onNext(purchaseFootprintGroups);
                if (mCurrentPage == 1) {
                    if (purchaseFootprintGroups == null || purchaseFootprintGroups.isEmpty()) {
                        mFootprintsRV.showEmptyView();
                    } else {
                        mPurchaseFootprintAdapter.setData(purchaseFootprintGroups);
                    }
                } else {
                    // A later page that comes back empty, or arrives after the end was already
                    // marked, finishes the list: the footer switches to its end state and
                    // load-more stops.
                    if (mFootprintsRV.isEnd() || purchaseFootprintGroups == null || purchaseFootprintGroups.isEmpty()) {
                        if(mLoadMoreView == null){
                            mLoadMoreView = (LoadMoreView) mFootprintsRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mFootprintsRV.loadMoreEnd();
                        mPurchaseFootprintAdapter.notifyDataSetChanged();
                    } else {
                        mPurchaseFootprintAdapter.insertData(purchaseFootprintGroups);
                    }
                }
                // Five groups is the full-page threshold. For example, page 1 with 5 groups
                // enables load-more and moves mCurrentPage to 2, page 1 with 3 groups disables
                // load-more, and page 2 with 3 groups marks the end.
                if (purchaseFootprintGroups != null && purchaseFootprintGroups.size() >= 5) {
                    mFootprintsRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 1) {
                        mFootprintsRV.disableLoadmore();
                    } else {
                        mFootprintsRV.setIsEnd(true);
                    }
                }
            }
        };
        // Sends the request for mCurrentPage; the counter advances only inside onNext.
        HttpManager.getInstance().purchaseListInFootprint(mSubscriber, mCurrentPage);
    }
}

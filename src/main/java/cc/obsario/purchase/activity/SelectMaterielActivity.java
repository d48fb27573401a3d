/*
 * Shows a paged list of deliverable materials for one order and returns the adapter's list to the
 * caller on confirm. init reads the intent extras, sets up the UltimateRecyclerView and queues the
 * first requestData; pull-to-refresh, the error view and the confirm button are wired in
 * setListener. Each requestData call makes a new ErrorSubscriber, replacing any running one, and
 * its onNext uses mCurrentPage and the page size of 10 to choose whether to replace the list,
 * append to it or mark the end. refresh resets the paging state before asking for page 1 again.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.DeliverMaterialAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.DeliverMateriel;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Select materials: lists the order's materials that can still be delivered and returns the checked
 * ones to the delivery notice.
 */
public class SelectMaterielActivity extends BaseActivity implements EmptyViewOnShownListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list)
    UltimateRecyclerView mListRV;
    @BindView(R.id.confirm)
    Button mConfirmBtn;

    private DeliverMaterialAdapter mAdapter;
    private Subscriber<ArrayList<DeliverMateriel>> mSubscriber;
    /**
     * Not set in init; onNext takes it from the list view the first time the end is reached, so
     * refresh resets the footer only after that has happened.
     */
    private LoadMoreView mLoadMoreView;
    /**
     * Page number for the next request, starting at 1; onNext advances it only after a full page,
     * and refresh sets it back to 1.
     */
    private int mCurrentPage = 1;
    // Order id, ids of materials already added (comma separated), delivery note id, and the
    // position of the order in the delivery notice (returned as is).
    private String orderId;
    private String ids;
    private String invoiceId;
    private int position;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_select_materiel;
    }

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.select_materiel_title);
        orderId = getIntent().getStringExtra("key");
        ids = getIntent().getStringExtra("key_ext");
        // position is -1 when the extra is absent and is sent back unchanged on confirm.
        position = getIntent().getIntExtra("param_key", -1);
        invoiceId = getIntent().getStringExtra("string_key");
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(layoutManager);
        mListRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build());
        mListRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mListRV.setLoadMoreView(new LoadMoreView(this));
        // Load-more stays off until a full first page arrives and onNext turns it back on.
        mListRV.disableLoadmore();
        mAdapter = new DeliverMaterialAdapter();
        mAdapter.enableLoadMore(false);
        mListRV.setAdapter(mAdapter);
        // Posting moves the first request to a later message on the UI thread, after init has
        // returned.
        mListRV.post(new Runnable() {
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
        mListRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mListRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // A load-more callback that reports one item or none starts no request.
                if (itemsCount > 1) {
                    requestData();
                }
            }
        });
        // Return the checked materials together with the order position.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("key", mAdapter.getList());
                intent.putExtra("param_key", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        // The cast requires view_error's root to be an ErrorView; its image depends on whether the
        // device is connected, and a tap reloads from page 1.
        ErrorView errorView = (ErrorView) emptyView;
        errorView.setImage(NetworkUtil.isConnected(this));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void refresh() {
        // Load-more is switched off first, so no next-page request can start while page 1 reloads;
        // the end flag is cleared on both the list view and the footer, if the footer has been
        // fetched.
        mListRV.disableLoadmore();
        mCurrentPage = 1;
        mListRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mListRV.hideEmptyView();
        requestData();
    }

    private void requestData() {
        // Unsubscribing the previous subscriber means only the newest request's callbacks reach
        // the list, and they read mCurrentPage when they run.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<DeliverMateriel>>(this) {
            @Override
            public void onStart() {
                // Page 1 shows the spinner unless pull-to-refresh is already showing it.
                if (mCurrentPage == 1 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The views may already be unbound when the error arrives, and then nothing is
                // touched.
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page clears the adapter and shows the error view; a failed later
                // page keeps what was loaded.
                if (mCurrentPage == 1) {
                    mListRV.showEmptyView();
                    mAdapter.removeAll();
                }
            }

            @Override
            public void onNext(ArrayList<DeliverMateriel> list) {
                super.onNext(list);
                if (mCurrentPage == 1) {
                    if (list == null || list.isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(list);
                    }
                } else {
                    // A later page that is empty, or that arrives after the end was set, only
                    // switches on the end footer and appends nothing.
                    if (mListRV.isEnd() || list == null || list.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mListRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(list);
                    }
                }
                // Only load the next page if this page was full (10 items).
                if (list == null || list.size() < 10) {
                    if (mCurrentPage == 1) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                } else {
                    mListRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        // The page size of 10 sent here must match the size check in onNext.
        HttpManager.getInstance().getDeliverMaterialList(mSubscriber, orderId, ids, invoiceId, 10, mCurrentPage);
    }
}

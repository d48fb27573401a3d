/*
 * Shows a paged, pull-to-refresh list of source schemes from the server, filtered by the "key"
 * item and "key_ext" status arguments. Loading waits until both the view exists and the fragment
 * has been shown: init and setUserVisibleHint coordinate through mHasVisible and mHasInit. refresh
 * resets the paging state and calls getSchemeList. getSchemeList replaces any running subscriber
 * and requests page mCurrentPage with 10 rows. Its callbacks fill or extend the adapter, update
 * the count header, and either advance the page or mark the end. Tapping a row opens the audit
 * detail screen, and a RESULT_OK return from that screen triggers a refresh.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditingDetailActivity;
import cc.obsario.purchase.adapter.PurchaseSeekSourceAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.SourceScheme;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import rx.Subscriber;

/**
 * Acts as its own empty-view listener, so the error layout gets its image and retry click each
 * time the list shows it.
 */
public class PurchaseSeekSourceFragment extends BaseFragment implements EmptyViewOnShownListener, FilterPeriodable {

    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.list)
    UltimateRecyclerView listRV;

    private PurchaseSeekSourceAdapter mAdapter;
    private LoadMoreView mLoadMoreView;
    /**
     * The request in flight. getSchemeList unsubscribes it before starting another, so only the
     * newest request's callbacks reach the list, and onDestroyView releases it.
     */
    private Subscriber<BaseResult<List<SourceScheme>>> mSubscriber;
    /**
     * Set once the fragment has been shown to the user. It lets init start loading right away when
     * the fragment was already visible.
     */
    private boolean mHasVisible = false;
    /**
     * Set by init when it did not start loading itself. From then on, each visible hint posts a
     * refresh.
     */
    private boolean mHasInit = false;
    /**
     * Zero-based page to request next. At 0, results replace the list and drive the empty view;
     * above 0, they are appended. It advances only after a full page of 10 rows.
     */
    private int mCurrentPage = 0;

    private String item;
    /**
     * Defaults to -1 when absent. A value of 0 selects the to-do count text; any other value,
     * including -1, selects the done text and passes true to the adapter.
     */
    private int status;
    /**
     * Matched in onActivityResult to recognise the return from the detail screen.
     */
    private int REQUEST_CODE = 16;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_purchase_seek_source;
    }

    @Override
    protected void init(View view) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            item = bundle.getString("key", "");
            status = bundle.getInt("key_ext", -1);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(layoutManager);
        // The error layout serves as the empty view, and this fragment receives onEmptyViewShow
        // whenever it appears.
        listRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        listRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more stays off until a first page of at least 10 rows arrives.
        listRV.disableLoadmore();
        mAdapter = new PurchaseSeekSourceAdapter(status != 0);
        mAdapter.enableLoadMore(false);
        listRV.setAdapter(mAdapter);
        // If the fragment is already visible and no request has been made, the first load is
        // posted so it runs after the list is laid out. Otherwise the fragment is flagged so the
        // next visible hint loads it.
        if(mHasVisible && mSubscriber == null) {
            listRV.post(new Runnable() {
                @Override
                public void run() {
                    getSchemeList();
                }
            });
        } else {
            mHasInit = true;
        }
    }

    @Override
    protected void setListener() {
        listRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        listRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // A load-more call is only acted on when the list reports more than one item.
                if(itemsCount > 1) {
                    getSchemeList();
                }
            }
        });
        mAdapter.setOnItemClickListener(new PurchaseSeekSourceAdapter.OnItemCLickListener() {
            @Override
            public void onItemClick(String id) {
                Intent intent = new Intent(getActivity(), AuditingDetailActivity.class);
                intent.putExtra("key", id);
                // Started for a result so that a RESULT_OK return reloads the list.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void filterPeriod(String period) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before init, when the adapter and views do not exist yet,
        // hence the null check.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Every time the fragment becomes visible after init, the list is fully reloaded from page
        // 0.
        if(isVisibleToUser) {
            mHasVisible = true;
            if(mHasInit) {
                listRV.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    }

    @Override
    public void onEmptyViewShow(View contentView) {
        ((ErrorView) contentView).setImage(NetworkUtil.isConnected(getActivity()));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only when a user id is stored.
                if(!TextUtils.isEmpty(App.getInstance().getUsersId())) {
                    refresh();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    /**
     * Resets the state to first-page mode: clears the count, disables load-more, sets the page to
     * 0, clears the end flags on both the list and the footer, and hides the empty view before
     * fetching.
     */
    private void refresh() {
        count.setText("");
        listRV.disableLoadmore();
        mCurrentPage = 0;
        listRV.setIsEnd(false);
        if(mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        listRV.hideEmptyView();
        getSchemeList();
    }

    private void getSchemeList() {
        // Cancels the previous request so a late response cannot overwrite the new page state.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<SourceScheme>>>(getActivity()) {
            @Override
            public void onStart() {
                // The spinner is turned on only for first-page loads. During a pull-to-refresh it
                // is already showing.
                if(mCurrentPage == 0 && !listRV.mSwipeRefreshLayout.isRefreshing()) {
                    listRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The response can arrive after the views are unbound, so the handler stops when
                // listRV is null.
                if(listRV == null) {
                    return;
                }
                if(listRV.mSwipeRefreshLayout.isRefreshing()) {
                    listRV.setRefreshing(false);
                }
                // A failed first page clears the rows and shows the error view. A failed later
                // page keeps the rows already loaded.
                if(mCurrentPage == 0) {
                    listRV.showEmptyView();
                    mAdapter.removeAll();
                }
            }

            @Override
            public void onNext(BaseResult<List<SourceScheme>> schemeBaseResult) {
                super.onNext(schemeBaseResult);
                if(mCurrentPage == 0) {
                    if(schemeBaseResult == null || schemeBaseResult.getList() == null || schemeBaseResult.getList().isEmpty()) {
                        listRV.showEmptyView();
                    } else {
                        listRV.hideEmptyView();
                        mAdapter.setData(schemeBaseResult.getList());
                        // The count is formatted into the status-specific string and recoloured
                        // from index 1 to the digit count plus 1. For example, a count of 25 gives
                        // the range 1 to 3.
                        String info = getString(status == 0 ? R.string.audit_todo : R.string.audit_done, schemeBaseResult.getCount());
                        count.setText(StringUtil.changeTextColor(getActivity(), info, R.color.text_color, 1,
                                String.valueOf(schemeBaseResult.getCount()).length() + 1));
                    }
                } else {
                    // A later page that arrives after the end was marked, or that comes back
                    // empty, shows the end footer and appends nothing. The footer view is fetched
                    // from the list the first time it is needed.
                    if(listRV.isEnd() || schemeBaseResult == null || schemeBaseResult.getList() == null || schemeBaseResult.getList().isEmpty()) {
                        if(mLoadMoreView == null)
                            mLoadMoreView = (LoadMoreView) listRV.getLoadMoreView();
                        mLoadMoreView.setEnd(true);
                        listRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(schemeBaseResult.getList());
                    }
                }
                // A page of at least 10 rows means more may exist. For example, a first page of 10
                // sets mCurrentPage to 1. A second page of 4 is appended and setIsEnd(true) is
                // called, with the page still at 1. The next load-more then takes the end branch
                // above.
                if (schemeBaseResult != null && schemeBaseResult.getList() != null
                        && schemeBaseResult.getList().size() >= 10) {
                    listRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if(mCurrentPage == 0) {
                        // A short first page means everything fits on one page, so load-more is
                        // simply disabled rather than marked as ended.
                        listRV.disableLoadmore();
                    } else {
                        listRV.setIsEnd(true);
                    }
                }
            }
        };
        // Without stored cookies, no request is sent and the empty view is shown instead.
        if(TextUtils.isEmpty(App.getInstance().getCookies())) {
            listRV.showEmptyView();
        } else {
            String supId = App.getInstance().getUsersId();
            String cookies = App.getInstance().getCookies();
            // Requests page mCurrentPage with a fixed page size of 10, matching the size check in
            // onNext.
            HttpManager2.getInstance().getSourceSchemeList(mSubscriber, cookies, supId, item, status, mCurrentPage, 10, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the current subscriber so no callback touches the views after they are
        // destroyed.
        clearSubscriber(mSubscriber);
    }
}

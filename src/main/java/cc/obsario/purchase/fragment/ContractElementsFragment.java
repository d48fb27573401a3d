/*
 * Shows a paged, pull-to-refresh list of contract elements for the current user, filtered by a
 * status taken from the fragment arguments. Pages of ten come from HttpManager2 through one
 * subscriber at a time, whose callbacks drive the adapter, the empty view and the load-more
 * footer. mCurrentPage is the shared cursor: refresh resets it to 0 so the next response replaces
 * the rows, and each full page moves it on so later responses append. Row clicks open detail,
 * entry or material screens with ids as extras. The host activity switches selection mode through
 * onStateChange, and submit opens the entry screen for the selected rows.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ContractElementsActivity;
import cc.obsario.purchase.activity.ContractEntryActivity;
import cc.obsario.purchase.activity.ContractMaterialActivity;
import cc.obsario.purchase.activity.SeeContractDetailActivity;
import cc.obsario.purchase.adapter.ContractElementsAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.ContractElements;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import rx.Subscriber;

public class ContractElementsFragment extends BaseFragment implements EmptyViewOnShownListener, ContractElementsActivity.OnStateChangeListener {
    /**
     * Filled by the generated binding and set to null on unbind, which is why the error callback
     * checks it before use.
     */
    @BindView(R.id.list) UltimateRecyclerView listRV;
    /**
     * Told whether the first page came back empty; later pages never call it.
     */
    private DataEmptyListener dataEmptyListener;

    /**
     * Only the latest request may update the list, so a still-active previous subscriber is
     * unsubscribed before it is replaced.
     */
    private Subscriber<BaseResult<List<ContractElements>>> mSubscriber;
    private ContractElementsAdapter mAdapter;

    /**
     * Set once the fragment has been shown; init uses it to decide whether to load immediately.
     */
    private boolean mHasVisible = false;
    /**
     * True only when init ran before the fragment was shown, and from then on each visible hint
     * triggers a refresh.
     */
    private boolean mHasInit = false;
    /**
     * Zero-based page sent to the server; 0 makes onNext replace the data and show the empty view,
     * anything higher appends.
     */
    private int mCurrentPage = 0;
    /**
     * Stays 0 when there are no arguments and becomes -1 when arguments lack "key_ext"; it picks
     * the adapter mode and filters the request.
     */
    private int mStatus;
    /**
     * Fetched lazily from listRV the first time a later page ends the list, so it is null until
     * then and refresh checks it.
     */
    private LoadMoreView mLoadMoreView;

    @Override
    protected void init(View view) {
        Bundle args = getArguments();
        if (args != null) {
            mStatus = args.getInt("key_ext", -1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(manager);

        // The error layout doubles as the empty view, and passing this makes onEmptyViewShow
        // configure it each time it appears.
        listRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        listRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more starts off and is switched on only after a full page arrives.
        listRV.disableLoadmore();

        // Any status other than 0, including the -1 default, puts the adapter in its true mode.
        mAdapter = new ContractElementsAdapter(mStatus != 0);
        mAdapter.enableLoadMore(false);
        listRV.setAdapter(mAdapter);

        // If the fragment is already visible and nothing has loaded yet, the first page is
        // requested after the current UI message; otherwise loading waits for setUserVisibleHint.
        if (mHasVisible && mSubscriber == null) {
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
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void setListener() {
        listRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture always restarts from page 0.
                refresh();
            }
        });
        listRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Ignores load-more calls with one item or fewer, such as the footer alone on an
                // empty list.
                if (itemsCount > 1) {
                    getSchemeList();
                }
            }
        });
        // Each callback logs an analytics event first and then starts the matching screen with the
        // row's ids as extras.
        mAdapter.setOnItemClickListener(new ContractElementsAdapter.OnItemClickListener() {
            @Override
            public void seeDetail(String id, String users_id) {
                Util.onEvent(getActivity(), getString(R.string.An2018_07_06_01_KEY), getString(R.string.An2018_07_06_01));
                Intent intent = new Intent(getActivity(), SeeContractDetailActivity.class);
                intent.putExtra("key", users_id);
                intent.putExtra("string_key", id);
                startActivity(intent);
            }

            @Override
            public void seeContractDetail(String id, String supplierId) {
                Util.onEvent(getActivity(), getString(R.string.An2018_07_06_03_KEY), getString(R.string.An2018_07_06_03));
                Intent intent = new Intent(getActivity(), ContractEntryActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", supplierId);
                // false here and true in edit and submit, so ContractEntryActivity can tell
                // viewing apart from editing.
                intent.putExtra("string_key_ext", false);
                startActivity(intent);
            }

            @Override
            public void edit(String id, String supplierId, String ids) {
                Util.onEvent(getActivity(), getString(R.string.An2018_07_06_04_KEY), getString(R.string.An2018_07_06_04));
                Intent intent = new Intent(getActivity(), ContractEntryActivity.class);
                intent.putExtra("key", id);
                // A null or empty supplier id is sent as "" so the extra is always a non-null
                // string.
                intent.putExtra("key_ext", TextUtils.isEmpty(supplierId) ? "" : supplierId);
                intent.putExtra("string_key", ids);
                intent.putExtra("string_key_ext", true);
                startActivity(intent);
            }

            @Override
            public void materialDetail(String id) {
                Util.onEvent(getActivity(), getString(R.string.An2018_07_06_02_KEY), getString(R.string.An2018_07_06_02));
                Intent intent = new Intent(getActivity(), ContractMaterialActivity.class);
                intent.putExtra("key", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws rows on every hint, visible or not, once the adapter exists.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        if (isVisibleToUser) {
            mHasVisible = true;
            // Example: init ran first so mHasInit is true; each later switch to this page posts a
            // full refresh.
            if (mHasInit) {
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
    public void onEmptyViewShow(View view) {
        ErrorView mView = (ErrorView) view;
        // The image reflects whether the device is online at the moment the empty view appears.
        mView.setImage(NetworkUtil.isConnected(getActivity()));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view reloads only when a user id is known.
                if (!TextUtils.isEmpty(App.getInstance().getUsersId())) {
                    refresh();
                }
            }
        });
    }

    private void refresh() {
        // Load-more is disabled and the end markers are cleared before the request, so the
        // response is handled as a fresh page 0 with no stale end state.
        listRV.disableLoadmore();
        mCurrentPage = 0;
        listRV.setIsEnd(false);
        if (mLoadMoreView != null) mLoadMoreView.setEnd(false);
        listRV.hideEmptyView();
        getSchemeList();
    }

    private void getSchemeList() {
        // Drops any in-flight page so a late response cannot write into the list after this newer
        // request.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<BaseResult<List<ContractElements>>>(getActivity()) {
            @Override
            public void onStart() {
                // Starts the spinner only for the first page and only if the pull gesture has not
                // already shown it.
                if (mCurrentPage == 0 && !listRV.mSwipeRefreshLayout.isRefreshing())
                    listRV.setRefreshing(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The response may arrive after the view was unbound, when listRV is null.
                if (listRV == null) return;
                if (listRV.mSwipeRefreshLayout.isRefreshing()) listRV.setRefreshing(false);
                // A failed first page clears the rows and shows the error view; a failed later
                // page keeps the rows already shown.
                if (mCurrentPage == 0) {
                    listRV.showEmptyView();
                    mAdapter.removeAll();
                }
            }

            @Override
            public void onNext(BaseResult<List<ContractElements>> baseResult) {
                super.onNext(baseResult);
                if (mCurrentPage == 0) {
                    if (baseResult == null || baseResult.getList() == null || baseResult.getList().isEmpty()) {
                        listRV.showEmptyView();
                        setEmpty(true);
                    } else {
                        listRV.hideEmptyView();
                        mAdapter.setData(baseResult.getList());
                        setEmpty(false);
                    }
                } else {
                    // A later page that is empty, or that arrives after the list was marked ended,
                    // turns the footer into its end state instead of appending.
                    if (listRV.isEnd() || baseResult == null || baseResult.getList() == null || baseResult.getList().isEmpty()) {
                        if (mLoadMoreView == null) mLoadMoreView = (LoadMoreView) listRV.getLoadMoreView();
                        mLoadMoreView.setEnd(true);
                        listRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(baseResult.getList());
                    }
                }
                // A full page of 10 means more pages may follow
                if (baseResult == null || baseResult.getList() == null || baseResult.getList().size() < 10) {
                    if (mCurrentPage == 0) {
                        listRV.disableLoadmore();
                    } else {
                        listRV.setIsEnd(true);
                    }
                } else {
                    listRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        // The session cookie is required; without it no request is made and the empty view is
        // shown.
        String sessionId = App.getInstance().getCookies();
        if (TextUtils.isEmpty(sessionId)) {
            listRV.showEmptyView();
        } else {
            String userId = App.getInstance().getUsersId();
            // Requests page mCurrentPage with page size 10, the same 10 that onNext compares
            // against.
            HttpManager2.getInstance().getContractElementsList(mSubscriber, sessionId, userId, mStatus, mCurrentPage, 10, "");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request so its callbacks do not reach a destroyed view.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onStateChange(boolean state) {
        // Forwards the host activity's selection-mode flag to the adapter.
        mAdapter.setState(state);
    }

    @Override
    public void submit() {
        // An empty id string from the adapter means nothing is selected, so a tip is shown and no
        // screen opens.
        String ids = mAdapter.getIds();
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showShort(getContext(), R.string.select_source_result_tip, Gravity.CENTER);
            return;
        }
        Intent intent = new Intent(getActivity(), ContractEntryActivity.class);
        // Unlike edit, "key" carries the adapter's supplier id and "key_ext" is always empty.
        intent.putExtra("key", mAdapter.getSupplierId());
        intent.putExtra("key_ext", "");
        intent.putExtra("string_key", mAdapter.getIds());
        intent.putExtra("string_key_ext", true);
        startActivity(intent);
    }

    /**
     * Receives true when the first page is missing or empty and false when it has rows.
     */
    public interface DataEmptyListener {
        void isEmpty(boolean isEmpty);
    }

    public void setDataEmptyListener(DataEmptyListener dataEmptyListener) {
        this.dataEmptyListener = dataEmptyListener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void setEmpty(boolean isEmpty) {
        if (dataEmptyListener != null) {
            dataEmptyListener.isEmpty(isEmpty);
        }
    }
}

/*
 * Shows a paged list of the supplier's bid enrollments for the category given by the "key"
 * argument, and loads it only once the fragment is both set up and visible. init and
 * setUserVisibleHint each set one of two flags, and whichever runs second posts the first refresh.
 * refresh resets paging state and calls getEnrollList, which replaces any running request with a
 * new subscriber whose onNext either replaces the list (page 0) or appends to it, then uses the
 * page size to decide whether load-more stays on. Pull-to-refresh, a tap on the error view, a
 * successful return from the enroll screen and a matching EventBus event all lead into refresh.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.NoticeDetailActivity;
import cc.obsario.purchase.activity.TenderEnrollActivity;
import cc.obsario.purchase.adapter.BidEnrollAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Enroll;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SupplierBidEnrollFragment extends BaseFragment implements EmptyViewOnShownListener {
    /**
     * onActivityResult refreshes only when the enroll screen returns with this code and RESULT_OK.
     */
    public static final int REQUEST_CODE = 1;
    @BindView(R.id.list)
    UltimateRecyclerView mListRV;
    @BindView(R.id.top)
    ImageView mTopIV;
    /**
     * Null until a later page comes back empty or the list is already at its end; onNext then
     * takes it from mListRV, so refresh has to null-check it.
     */
    private LoadMoreView mLoadMoreView;
    private BidEnrollAdapter mAdapter;
    /**
     * The one live request; getEnrollList unsubscribes the previous one before replacing it, and
     * onDestroyView passes it to clearSubscriber.
     */
    private Subscriber<BaseResult<List<Enroll>>> mSubscriber;
    /**
     * Set by the first visible hint and never reset, so an init that runs after it loads data
     * itself instead of waiting.
     */
    private boolean mHasVisible = false;
    /**
     * True only when init ran before the fragment was visible or while a request already existed;
     * it then lets every later visible hint start a refresh, while an init that loaded data itself
     * leaves it false.
     */
    private boolean mHasInit = false;
    /**
     * Enrollment category from the "key" argument, 0 when there are no arguments; it is passed to
     * the adapter and to every request.
     */
    private int type;
    /**
     * Zero-based page to request next; it only advances after a full page of 10 rows arrives.
     */
    private int mCurrentPage = 0;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View mainLayout) {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("key", 0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(layoutManager);
        // Passing this as the listener makes onEmptyViewShow run each time the error layout is
        // shown.
        mListRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mListRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more starts off and is switched on only once a full first page has arrived.
        mListRV.disableLoadmore();
        mAdapter = new BidEnrollAdapter(type);
        mAdapter.enableLoadMore(false);
        mListRV.setAdapter(mAdapter);
        // Covers a visible hint that arrived before the view existed: the load starts here and
        // mHasInit stays false.
        if (mHasVisible && mSubscriber == null) {
            requestData();
        } else {
            mHasInit = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before init, when the adapter does not exist yet.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isVisibleToUser) {
            mHasVisible = true;
            // Every visible hint after a deferred init reloads from page 0, not just the first
            // one.
            if (mHasInit) {
                requestData();
            }
        }
    }

    @Override
    protected void setListener() {
        mListRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mListRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // A load-more callback reporting one item or none is ignored.
                if (itemsCount > 1) {
                    getEnrollList();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BidEnrollAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int type, int bidState, int evaluateState) {
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", type);
                intent.putExtra("string_key", bidState);
                intent.putExtra("string_key_ext", evaluateState);
                startActivity(intent);
            }

            @Override
            public void onRightClick(String id, int type, int bidState, int evaluateState) {
                Intent intent = new Intent(getActivity(), TenderEnrollActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", type);
                intent.putExtra("string_key", bidState);
                intent.putExtra("string_key_ext", evaluateState);
                // Started for a result so that a successful enroll reloads the list through
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    private void requestData() {
        // The refresh runs later on the UI thread, not inside init or the visibility callback that
        // asked for it.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onEmptyViewShow(View view) {
        // The cast requires the root of view_error to be an ErrorView; any other root throws
        // ClassCastException.
        ErrorView errorView = (ErrorView) view;
        // The image reflects whether the device is connected at the moment the empty view appears.
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                // A tap retries from page 0 and hides the view; onNext shows it again if the first
                // page is still empty.
                mListRV.hideEmptyView();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        // Only Refresh events whose type is 14 reload this list; other types are ignored.
        if (refresh.getType() == 14) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The counterpart of the registration in init, together with handing the current request
        // to clearSubscriber.
        clearSubscriber(mSubscriber);
    }

    private void refresh() {
        // Resetting to page 0 and clearing both end markers lets a list that had reached its end
        // page again; load-more stays off until a full first page turns it back on.
        mListRV.disableLoadmore();
        mCurrentPage = 0;
        mListRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mListRV.hideEmptyView();
        getEnrollList();
    }

    private void getEnrollList() {
        // Only the newest request may deliver results; an older one still running would otherwise
        // write its page into the list against the updated mCurrentPage.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<Enroll>>>(getActivity()) {
            @Override
            public void onStart() {
                // The spinner is shown only for the first page and only if pull-to-refresh has not
                // already shown it.
                if (mCurrentPage == 0 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The response can arrive after the view bindings were cleared, and then there is
                // nothing left to update.
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseResult<List<Enroll>> result) {
                super.onNext(result);
                // Page 0 replaces the adapter data and later pages append, so a refresh never
                // mixes old rows with new ones.
                if (mCurrentPage == 0) {
                    if (result == null || result.getList() == null || result.getList().isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(result.getList());
                    }
                } else {
                    // A list already marked as ended, or an empty later page, shows the end state
                    // on the load-more view instead of inserting anything.
                    if (mListRV.isEnd() || result == null || result.getList() == null
                            || result.getList().isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mListRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(result.getList());
                    }
                }
                // A full page means more data may follow
                if (result != null && result.getList() != null && result.getList().size() >= 10) {
                    // Example: page 0 returns 10 rows, so load-more is enabled and mCurrentPage
                    // becomes 1; if page 1 then returns 7, those rows are inserted, the page stays
                    // 1 and the list is marked ended, so the next load-more asks for page 1 again
                    // and its response only shows the end state.
                    mListRV.reenableLoadmore();
                    mCurrentPage += 1;
                } else {
                    // A short first page means there is no second page, so load-more is turned off
                    // instead of being marked ended.
                    if (mCurrentPage == 0) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                }
            }
        };
        // Without stored cookies no request is sent and the empty view shows at once; the
        // subscriber just created is never subscribed.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
        } else {
            String userCode = App.getInstance().getUser_2().getCode();
            String cookies = App.getInstance().getCookies();
            // Sends the cookies, the user's code, the category, the page index and a page size of
            // 10, the same size that decides whether another page is requested.
            HttpManager2.getInstance().supplierEnrollList(mSubscriber, cookies, userCode,
                    type, mCurrentPage, 10, "");
        }
    }


}

/*
 * Shows a paged list of bills in a pull-to-refresh recycler view, fetched through
 * HttpManager2.getTodoList with the user id placed in one argument slot for role 1 and in another
 * for role 2. init sets up the list and posts the first request. refresh resets the paging state
 * and then calls requestData, which replaces any request still in flight. Its callbacks either
 * replace the data (page 0) or append to it, and decide whether load-more stays on. The page
 * counter, the period filter and the footer view are shared between these paths, so any full
 * reload must go through refresh to start again at page 0.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AgencyRemindAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import rx.Subscriber;

public class AgencyRemindFragment extends BaseFragment implements
        EmptyViewOnShownListener, FilterPeriodable {
    @BindView(R.id.list)
    UltimateRecyclerView mListRV;
    @BindView(R.id.top)
    ImageView mTopIV;
    /**
     * Zero-based page index sent with each request. It only advances after a response of at least
     * 10 items, so while it is 0 the next response replaces the list instead of appending to it.
     */
    private int mCurrentPage = 0;
    private AgencyRemindAdapter mAdapter;
    private Subscriber<BaseResult<List<Bill>>> mSubscriber;
    /**
     * Period filter sent with role-1 requests. It starts empty, so the first call to filterPeriod
     * with a non-empty value counts as a change and triggers a reload.
     */
    private String mPeriod = "";
    /**
     * Taken from the recycler on the first end-of-list response and kept so that refresh can reset
     * its end marker; it stays null until then, hence the null check in refresh.
     */
    private LoadMoreView mLoadMoreView;
    private int roleType;
    private String userId;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View view) {
        // Role from the arguments, defaulting to 1. Value 1 picks the adapter flag, the detail
        // screen opened by bill id and the role-1 request form; 2 picks the other form; any other
        // value makes requestData send nothing.
        roleType = getArguments().getInt("key", 1);
        userId = App.getInstance().getUsersId();
        mListRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(layoutManager);
        mListRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
                getContext()).colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8).build());
        mListRV.setEmptyView(R.layout.view_error,
                UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mListRV.setLoadMoreView(new LoadMoreView(getContext()));
        // Load-more stays off until a first page arrives with at least 10 items.
        mListRV.disableLoadmore();
        mAdapter = new AgencyRemindAdapter(roleType == 1);
        mAdapter.enableLoadMore(false);
        mListRV.setAdapter(mAdapter);
        // Posting moves the first request out of init and onto the view's message queue.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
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
                // A list holding 0 or 1 items does not trigger paging.
                if (itemsCount > 1) {
                    requestData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new AgencyRemindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, Bill bill) {
                // Role 1 opens a screen chosen by bill type, passes id, type and status, and waits
                // for request code 7 so it can reload. Other roles pass the whole Bill to a screen
                // chosen by getType and expect no result.
                if (roleType == 1) {
                    Intent intent = new Intent(getActivity(),
                            OSUtil.getActivity(bill.getBillType()));
                    intent.putExtra("key", bill.getBillId());
                    intent.putExtra("string_key", bill.getBillType());
                    intent.putExtra("key_ext", bill.getStatus());
                    startActivityForResult(intent, 7);
                } else {
                    Intent intent = new Intent(getActivity(), OSUtil
                            .getActivity(bill.getType()));
                    intent.putExtra("key", bill);
                    intent.putExtra("param_key", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen started with request 7, returning RESULT_OK, reloads the list
        // from page 0.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber();
    }

    // EmptyView的按钮点击事件
    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView view = (ErrorView) emptyView;
        view.setTODOImage(NetworkUtil.isConnected(getContext()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries only when a user id is present; without one,
                // requestData would just show the empty view again.
                if (!TextUtils.isEmpty(userId)) {
                    refresh();
                    mListRV.hideEmptyView();
                }
            }
        });
    }

    @Override
    public void filterPeriod(String period) {
        // Ignores a repeat of the same period and any call made before init has created the
        // adapter. A new period clears the shown bills first, so old rows do not stay visible
        // while the reload runs.
        if (!mPeriod.equals(period) && mAdapter != null) {
            mPeriod = period;
            mAdapter.clearData();
            refresh();
        }
    }

    /**
     * Resets to page 0, clears the end markers on both the recycler and its footer, and hides the
     * empty view, so the next onNext replaces the data.
     */
    private void refresh() {
        mListRV.disableLoadmore();
        mCurrentPage = 0;
        mListRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mListRV.hideEmptyView();
        requestData();
    }

    private void requestData() {
        // Only one request is live at a time. Cancelling the previous one stops a slow older
        // response from overwriting newer results or advancing the page twice.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<Bill>>>(getActivity()) {
            @Override
            public void onStart() {
                // 这里加个判断，防止滑动到底部的时候触发refresh
                if (mCurrentPage == 0 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // 这里mListRV是空的说明页面已关闭，无需继续处理
                if (mListRV == null) return;
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }

                // A failed first page empties the list and shows the error view. A failed later
                // page leaves the loaded items and the page counter as they are, so the next
                // load-more retries that same page.
                if (mCurrentPage == 0) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<List<Bill>> listBaseResult) {
                super.onNext(listBaseResult);
                if (mCurrentPage == 0) {
                    if (listBaseResult != null && listBaseResult.getList() != null && !listBaseResult.getList().isEmpty()) {
                        mListRV.hideEmptyView();
                        mAdapter.setData(listBaseResult.getList());
                    } else {
                        mListRV.showEmptyView();
                    }
                } else {
                    // For later pages, a list already marked as ended, or an empty or null
                    // response, marks the footer as the end instead of appending anything.
                    if (mListRV.isEnd() || listBaseResult == null || listBaseResult.getList() == null || listBaseResult.getList().isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mListRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(listBaseResult.getList());
                    }
                }
                // Page size is 10. A 10-item response turns load-more back on and moves from page
                // 0 to 1. A 7-item first page turns load-more off, while a 7-item later page marks
                // the list as ended.
                if (listBaseResult != null && listBaseResult.getList() != null
                        && listBaseResult.getList().size() >= 10) {
                    mListRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 0) {
                        mListRV.disableLoadmore();
                    } else {
                        // 加载到最后一页
                        mListRV.setIsEnd(true);
                    }
                }

            }
        };

        // With no logged-in user, no request is made and the empty view is shown.
        if (TextUtils.isEmpty(userId)) {
            mListRV.showEmptyView();
        } else {
            String cookies = App.getInstance().getCookies();
            if (roleType == 1) {
                HttpManager2.getInstance().getTodoList(mSubscriber, mCurrentPage, 10, userId, "", mPeriod, cookies);
            } else if (roleType == 2) {
                // Role 2 uses a getTodoList overload that takes no period, so changing the period
                // reloads this role's list without narrowing it.
                HttpManager2.getInstance().getTodoList(mSubscriber, mCurrentPage, 10, "", userId, cookies);
            }
        }
    }

}

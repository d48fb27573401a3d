/*
 * Shows approval bills in a pull-to-refresh list, with a header that shows the total count. When
 * mStatus is false it lists pending bills through getTodoList, 20 per request; when true it lists
 * approved bills through approvedPendingList, 10 per request. The first load depends on both init
 * having run and the fragment being visible. Later reloads come from pull-to-refresh, the empty
 * view, a changed period, a detail or feedback screen that returns, or a type-7 Refresh event on
 * the EventBus. Each reload goes through refresh, which resets paging before requestData;
 * requestData's callbacks replace or append rows and decide whether load-more continues.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AuditFeedBackActivity;
import cc.obsario.purchase.adapter.AuditingAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class AuditingFragment extends BaseFragment implements EmptyViewOnShownListener, FilterPeriodable {

    /**
     * Set once the fragment has been shown to the user; init reads it to decide whether to load at
     * once.
     */
    private boolean mHasVisible = false;
    /**
     * Set when init ran without loading, so the next time the fragment becomes visible it does the
     * first load.
     */
    private boolean mHasInit = false;

    @BindView(R.id.top_layout)
    LinearLayout mTopLL;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    UltimateRecyclerView mAuditingRV;

    private AuditingAdapter mAdapter;
    private Subscriber<BaseResult<List<Bill>>> mSubscriber;
    private int mCurrentPage = 0;
    private LoadMoreView mLoadMoreView;

    private String mFilterPeriod = "";

    /**
     * Read from the "key" argument, defaulting to false. It picks the adapter mode, the header
     * string and the endpoint that requestData calls.
     */
    private boolean mStatus;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_auditing;
    }

    @Override
    protected void init(View view) {
        // Registered here and unregistered in onDestroyView, so Refresh events are only handled
        // while the view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getBoolean("key", false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAuditingRV.setLayoutManager(layoutManager);
        mAuditingRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mAuditingRV.setLoadMoreView(new LoadMoreView(getActivity()));
        mAuditingRV.disableLoadmore();
        mAdapter = new AuditingAdapter(mStatus);
        mAdapter.enableLoadMore(false);
        mAuditingRV.setAdapter(mAdapter);
        // If the fragment is already visible and no request has been made yet, init loads right
        // away. Otherwise it only sets mHasInit, and each later change to visible reloads through
        // refresh.
        if (!(mHasVisible && mSubscriber == null)) {
            mHasInit = true;
        } else {
            mAuditingRV.post(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebinds the rows on every visibility change, whether the fragment is being shown or
        // hidden.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isVisibleToUser) {
            mHasVisible = true;
            if (mHasInit) {
                mAuditingRV.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    }

    @Override
    protected void setListener() {
        mAuditingRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAuditingRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // A list holding 0 or 1 items does not trigger paging.
                if (itemsCount <= 1) {
                    return;
                } else {
                    requestData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new AuditingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, Bill bill) {
                Intent intent = new Intent(getActivity(), OSUtil.getActivity(bill.getBillType()));
                intent.putExtra("key", bill.getBillId());
                intent.putExtra("string_key", bill.getBillType());
                intent.putExtra("key_ext", bill.getStatus());
                startActivityForResult(intent, 7);
            }

            @Override
            public void pass(Bill bill) {
                Intent intent = new Intent(getActivity(), AuditFeedBackActivity.class);
                intent.putExtra("key", bill.getBillId());
                intent.putExtra("string_key", bill.getBillType());
                intent.putExtra("key_ext", "1");
                startActivityForResult(intent, 1);
            }

            @Override
            public void refuse(Bill bill) {
                Intent intent = new Intent(getActivity(), AuditFeedBackActivity.class);
                intent.putExtra("key", bill.getBillId());
                intent.putExtra("string_key", bill.getBillType());
                intent.putExtra("key_ext", "0");
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView view = (ErrorView) emptyView;
        view.setImage(NetworkUtil.isConnected(getActivity()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from App at tap time; without it the tap does nothing.
                if (!TextUtils.isEmpty(App.getInstance().getUsersId())) {
                    refresh();
                }
            }
        });
    }

    private void refresh() {
        mAuditingRV.disableLoadmore();
        mCurrentPage = 0;
        mAuditingRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mAuditingRV.hideEmptyView();
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Refresh refresh) {
        // Only Refresh events of type 7 reload this list; other types are ignored.
        if (refresh.getType() == 7) {
            refresh();
        }
    }

    @Override
    public void filterPeriod(String period) {
        if (!mFilterPeriod.equals(period) && mAdapter != null) {
            mFilterPeriod = period;
            mAdapter.clearData();
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 (feedback) and 7 (detail) reload from page 0 when the screen
        // returns RESULT_OK.
        if ((requestCode == 1 || requestCode == 2 || requestCode == 7) && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        clearSubscriber(mSubscriber);
    }

    private void requestData() {
        // Cancelling the previous request keeps an older response from overwriting newer results
        // or advancing the page twice.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<BaseResult<List<Bill>>>(getActivity()) {
            @Override
            public void onStart() {
                // 这里加个判断，防止滑动到底部的时候触发refresh
                if (mCurrentPage == 0 && !mAuditingRV.mSwipeRefreshLayout.isRefreshing()) {
                    mAuditingRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // 这里mAuditingRV是空的说明页面已关闭，无需继续处理
                if (mAuditingRV == null) return;
                if (mAuditingRV.mSwipeRefreshLayout.isRefreshing()) {
                    mAuditingRV.setRefreshing(false);
                }

                // A failed first page also hides the count title. Later-page failures keep the
                // loaded rows and the page counter.
                if (mCurrentPage == 0) {
                    mAuditingRV.showEmptyView();
                    mAdapter.clearData();
                    mTitleTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(BaseResult<List<Bill>> listBaseResult) {
                super.onNext(listBaseResult);
                if (mCurrentPage == 0) {
                    if (listBaseResult != null && listBaseResult.getList() != null && !listBaseResult.getList().isEmpty()) {
                        mAuditingRV.hideEmptyView();
                        mTitleTV.setText(getString(mStatus ? R.string.audit_done : R.string.audit_todo, listBaseResult.getCount()));
                        //设置部分文字颜色
                        String text = mTitleTV.getText().toString().trim();
                        // The colour range passed to StringUtil.changeTextColor comes from the
                        // number of digits in the total: a count of 25 gives the arguments 1 and
                        // 3.
                        mTitleTV.setText(StringUtil.changeTextColor(getActivity(), text, R.color.audit_count_color, 1, String.valueOf(listBaseResult.getCount()).length() + 1));
                        mTitleTV.setVisibility(View.VISIBLE);
                        mTopLL.setVisibility(View.VISIBLE);
                        mAdapter.setData(listBaseResult.getList());
                    } else {
                        mAuditingRV.showEmptyView();
                        // An empty first page hides the whole header together with the list.
                        mTopLL.setVisibility(View.GONE);
                    }
                } else {
                    if (mAuditingRV.isEnd() || listBaseResult == null || listBaseResult.getList() == null || listBaseResult.getList().isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mAuditingRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mAuditingRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(listBaseResult.getList());
                    }
                }
                // The load-more threshold is 10 whatever size was requested. In pending mode,
                // where 20 are requested, a response of 15 still counts as full and advances the
                // page. Fewer than 10 on a later page marks the end.
                if (listBaseResult != null && listBaseResult.getList() != null
                        && listBaseResult.getList().size() >= 10) {
                    mAuditingRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 0) {
                        mAuditingRV.disableLoadmore();
                    } else {
                        // 加载到最后一页
                        mAuditingRV.setIsEnd(true);
                    }
                }

            }
        };
        // The user id is read at request time; with none, only the empty view is shown.
        if (TextUtils.isEmpty(App.getInstance().getUsersId())) {
            mAuditingRV.showEmptyView();
        } else if (!mStatus) {
            // Pending mode asks for 20 per page and approved mode for 10; both use mFilterPeriod.
            HttpManager2.getInstance().getTodoList(mSubscriber, mCurrentPage, 20,
                    App.getInstance().getUsersId(), "", mFilterPeriod, App.getInstance().getCookies());
        } else {
            HttpManager2.getInstance().approvedPendingList(mSubscriber, mCurrentPage, 10,
                    App.getInstance().getUsersId(), "", mFilterPeriod, App.getInstance().getCookies());
        }
    }

}

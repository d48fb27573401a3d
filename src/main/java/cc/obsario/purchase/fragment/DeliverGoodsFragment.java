/*
 * Shows a paged list of delivery records for one status and loads it from the server only once the
 * fragment is both initialised and visible. init sets up the list and adapter, and setListener
 * wires pull-to-refresh, load-more and item clicks. Every path ends in refresh, which resets
 * paging, or in requestData, which fetches the page held in mCurrentPage. One Subscriber is kept,
 * so each new request cancels the previous one, and its callbacks update the list, the empty view
 * and the exception label. Opening an item for a result removes that row and reloads when the
 * child activity returns OK.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ArrivedGoodsActivity;
import cc.obsario.purchase.activity.DeliverNoticeActivity;
import cc.obsario.purchase.activity.NotDeliverDetailActivity;
import cc.obsario.purchase.activity.SupNotDeliverGoodsActivity;
import cc.obsario.purchase.adapter.DeliverGoodsAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.CRRCBaseResult;
import cc.obsario.purchase.model.Deliver;
import cc.obsario.purchase.util.MyLog;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class DeliverGoodsFragment extends BaseFragment implements EmptyViewOnShownListener, RefreshList {

    /**
     * Request code for the detail screens; a RESULT_OK carrying it triggers row removal and a
     * reload in onActivityResult.
     */
    private static final int REQUEST_REFRESH_CODE = 1;

    @BindView(R.id.list)
    UltimateRecyclerView listRV;
    @BindView(R.id.exception)
    TextView exceptionTV;

    private DeliverGoodsAdapter adapter;
    /**
     * Status read from the arguments (0 if none); it is sent with the list request and passed to
     * the adapter.
     */
    private int mStatus;
    /**
     * Next page to fetch, starting at 1; it advances only after a page of at least five items.
     */
    private int mCurrentPage = 1;
    /**
     * mHasVisible and mHasInit together decide whether the first load happens in init or in
     * setUserVisibleHint, whichever runs second.
     */
    private boolean mHasVisible = false;
    private boolean mHasInit = false;
    /**
     * True when the user's role equals the buyer role string; it picks which activity an item
     * opens and forces the param_key extra to true.
     */
    private boolean isBuyer;

    /**
     * Latest request subscriber; requestData unsubscribes it if it is still active and then
     * replaces it.
     */
    private Subscriber<CRRCBaseResult<ArrayList<Deliver>>> mSubscriber;
    /**
     * Footer view fetched from the list the first time the end is reached, then reused so refresh
     * can reset its end state.
     */
    private LoadMoreView mLoadMoreView;


    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_deliver_goods;
    }

    @Override
    protected void init(View view) {
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("key", 0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(layoutManager);
        listRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build());
        listRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        listRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more starts disabled and is only re-enabled by a full enough page in onNext.
        listRV.disableLoadmore();

        adapter = new DeliverGoodsAdapter(mStatus);
        adapter.enableLoadMore(false);
        listRV.setAdapter(adapter);

        // If the page became visible before the view existed, load now, posted so it runs after
        // init returns; otherwise record that init ran so the next visible hint starts the load.
        if (mHasVisible && mSubscriber == null) {
            listRV.post(new Runnable() {
                @Override
                public void run() {
                    requestData();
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
                // A count of one or fewer does not request another page.
                if (itemsCount > 1) {
                    requestData();
                }
            }
        });

        adapter.setOnItemClickListener(new DeliverGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String id, int type, boolean isShow, String orderNo) {
                Class extraClass = null;
                int requestCode = -1;
                // Only types 2 and 5 open a screen, chosen by role; any other type leaves
                // extraClass null, so the click does nothing.
                switch (type) {
                    case 2:
                        if (isBuyer) {
                            extraClass = ArrivedGoodsActivity.class;
                        } else {
                            extraClass = DeliverNoticeActivity.class;
                        }
                        requestCode = REQUEST_REFRESH_CODE;
                        break;
                    case 5:
                        if (isBuyer) {
                            extraClass = NotDeliverDetailActivity.class;
                        } else {
                            extraClass = SupNotDeliverGoodsActivity.class;
                        }
                        requestCode = REQUEST_REFRESH_CODE;
                        break;
                }
                if (extraClass != null) {
                    Intent intent = new Intent(getActivity(), extraClass);
                    intent.putExtra("key", id);
                    intent.putExtra("key_ext", position);
                    // Buyers always get true; for other roles the item's own isShow value is
                    // passed.
                    intent.putExtra("param_key", isBuyer ? true : isShow);
                    intent.putExtra("string_key", type);
                    intent.putExtra("string_key_ext", orderNo);
                    // The position extra comes back in the result so onActivityResult can drop
                    // that row.
                    startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onCall(String phone) {
                call(phone);
            }
        });
    }

    /**
     * Opens the dialer with a number built from the call_phone format string, which does not place
     * the call; an empty or null phone shows a toast instead.
     */
    private void call(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_phone, phone)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showShort(getActivity(), R.string.phone_empty);
        }
    }

    /**
     * Once init has run, each visible hint posts a full refresh. If visibility came first and init
     * already loaded, mHasInit stays false, so later hints do not reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mHasVisible = true;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row is removed only when the list is longer than the returned position, then the
        // list reloads from page 1. Any exception while reading the result or removing the row is
        // logged, and the reload is then skipped.
        if (requestCode == REQUEST_REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            try {
                int position = data.getIntExtra("key_ext", -1);
                if (adapter.getList().size() > position) {
                    adapter.removeAt(position);
                }
                refresh();
            } catch (Exception e) {
                MyLog.e(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onEmptyViewShow(View view) {
        ErrorView errorView = (ErrorView) view;
        // The error image depends on whether the network is connected, and tapping the empty view
        // retries from page 1.
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    /**
     * Resets paging to page 1 and clears both end markers before fetching, so the new first page
     * replaces the current data instead of being appended.
     */
    private void refresh() {
        listRV.disableLoadmore();
        mCurrentPage = 1;
        listRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        listRV.hideEmptyView();
        requestData();
    }

    private void requestData() {
        // Cancelling the previous subscriber keeps an older response, from an earlier page or
        // refresh, from being applied after this one.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<CRRCBaseResult<ArrayList<Deliver>>>(getActivity()) {

            @Override
            public void onStart() {
                // The spinner is started only for first-page loads that the pull gesture has not
                // already started.
                if (mCurrentPage == 1 && !listRV.mSwipeRefreshLayout.isRefreshing()) {
                    listRV.setRefreshing(true);
                    exceptionTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // listRV is null after the view is unbound, so a late error returns here without
                // touching views.
                if (listRV == null) return;
                if (listRV.mSwipeRefreshLayout.isRefreshing()) {
                    listRV.setRefreshing(false);
                }
                // A failed first page shows the empty view with a cleared list; a failed later
                // page keeps the items already loaded.
                if (mCurrentPage == 1) {
                    listRV.showEmptyView();
                    adapter.clearData();
                }
                exceptionTV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(CRRCBaseResult<ArrayList<Deliver>> datas) {
                super.onNext(datas);
                // For status 5 a positive outNum is shown in the label through the
                // deliver_timeout_tip string; otherwise the label is hidden.
                if (datas.getOutNum() > 0 && mStatus == 5) {
                    exceptionTV.setVisibility(View.VISIBLE);
                    exceptionTV.setText(getString(R.string.deliver_timeout_tip, datas.getOutNum()));
                } else {
                    exceptionTV.setVisibility(View.GONE);
                }
                // Page 1 replaces the adapter data or shows the empty view. Later pages are
                // appended, unless the list is already marked ended or the page came back empty;
                // then the footer switches to its end state.
                if (mCurrentPage == 1) {
                    if (datas == null || datas.getList().isEmpty()) {
                        listRV.showEmptyView();
                    } else {
                        adapter.setData(datas.getList());
                    }
                } else {
                    if (listRV.isEnd() || datas == null || datas.getList().isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) listRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        listRV.loadMoreEnd();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.insert(datas.getList());
                    }
                }
                // Five or more items mean more may follow, so load-more is re-enabled and the page
                // advances. For example, page 1 with 10 items moves to page 2; if page 2 returns
                // 3, the list is marked ended and the next load-more shows the end footer.
                if (datas != null && datas.getList().size() >= 5) {
                    listRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 1) {
                        listRV.disableLoadmore();
                    } else {
                        listRV.setIsEnd(true);
                    }
                }
            }
        };

        // Asks for up to 10 items of the current page, sending the user id and mStatus as strings
        // and the empty string as given.
        int userID = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().deliverList(mSubscriber, String.valueOf(userID), String.valueOf(mStatus), "", 10, mCurrentPage);
    }

    /**
     * Lets the fragment's owner force a reload from page 1.
     */
    @Override
    public void refreshList() {
        refresh();
    }
}

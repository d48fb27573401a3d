/*
 * Shows a paged list of orders awaiting delivery. From it the user can open an order's detail,
 * start a delivery notice for one order, or submit the adapter's selected ids as a notice. The
 * first load follows the same lazy rule as view setup: whichever of init and setUserVisibleHint
 * runs second starts it. Later reloads come from pull-to-refresh, the empty view, a type 2 Refresh
 * event on the EventBus, or any child activity returning OK with request code 163. EventBus
 * registration in init is paired with unregistration in onDestroyView, and a host can listen for
 * whether the first page is empty.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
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
import cc.obsario.purchase.activity.DeliverNoticeActivity;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.SupDeliverGoodsActivity;
import cc.obsario.purchase.adapter.DeliverOrderAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.model.SoonDeliver;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class DeliverOrderFragment extends BaseFragment
        implements EmptyViewOnShownListener, SupDeliverGoodsActivity.OnStateChangeListener {

    @BindView(R.id.list)
    UltimateRecyclerView mOrderRV;

    private DeliverOrderAdapter mOrderAdapter;
    private LoadMoreView mLoadMoreView;
    /**
     * Latest request; each requestData unsubscribes it if it is still active before replacing it.
     */
    private Subscriber<ArrayList<SoonDeliver>> mSubscriber;

    /**
     * Optional host callback, told after every first-page response whether that page was empty.
     */
    private DataEmptyListener dataEmptyListener;

    /**
     * Next page to request, starting at 1; it advances after a page of ten or more orders.
     */
    private int mCurrentPage = 1;
    /**
     * Status from the arguments (0 if none); it configures the adapter and is passed to the detail
     * screen, but it is not sent with the list request.
     */
    private int mStatus;
    /**
     * Together with mHasInit, decides whether init or the first visible hint performs the initial
     * load.
     */
    private boolean mHasVisible = false;
    private boolean mHasInit = false;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View view) {
        // EventBus rejects a second registration of the same subscriber, so this relies on
        // onDestroyView unregistering before init runs again.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("key", 0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderRV.setLayoutManager(layoutManager);
        mOrderRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build());
        mOrderRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mOrderRV.setLoadMoreView(new LoadMoreView(getActivity()));
        mOrderRV.disableLoadmore();

        mOrderAdapter = new DeliverOrderAdapter(mStatus);
        mOrderAdapter.enableLoadMore(false);
        mOrderRV.setAdapter(mOrderAdapter);

        // If the page became visible before the view existed, load now, posted to run after init
        // returns; otherwise record that init ran so setUserVisibleHint starts the load.
        if (mHasVisible && mSubscriber == null) {
            mOrderRV.post(new Runnable() {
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
        mOrderRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mOrderRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // A count of one or fewer does not request another page.
                if (itemsCount > 1) {
                    requestData();
                }
            }
        });

        mOrderAdapter.setOnItemClickLister(new DeliverOrderAdapter.OnItemClickLister() {
            @Override
            public void leftClick(final int position, final SoonDeliver order) {
                Util.onEvent(getActivity(), getString(R.string.An_2018_9_10_1_KEY), getString(R.string.An_2018_9_10_1));
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("key", mStatus);
                intent.putExtra("key_ext", position);
                intent.putExtra("string_key", order.getOrderNo());
                intent.putExtra("string_key_ext", order.getPurCompanyId());
                intent.putExtra("param_key", order.getInvoiceNoticeId());
                // Both item clicks use request code 163, so an OK result from either screen
                // reloads the list.
                startActivityForResult(intent, 163);
            }

            @Override
            public void rightClick(final int position, final SoonDeliver deliver) {
                Intent intent = new Intent(getActivity(), DeliverNoticeActivity.class);
                // Here the single order's invoice notice id goes under key, whereas submit puts
                // the adapter's selected ids there.
                intent.putExtra("key", deliver.getInvoiceNoticeId());
                intent.putExtra("key_ext", position);
                intent.putExtra("string_key_ext", deliver.getPurCompanyId());
                startActivityForResult(intent, 163);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mHasVisible = true;
            if (mHasInit) {
                mOrderRV.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    }

    /**
     * Delivered on the main thread, so refresh can touch views; only Refresh events of type 2
     * reload this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        if (refresh.getType() == 2) {
            refresh();
        }
    }

    @Override
    public void onEmptyViewShow(View view) {
        ErrorView errorView = (ErrorView) view;
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 163) {
            refresh();
        }
    }

    /**
     * Unregisters from EventBus, matching init, and passes the current subscriber to
     * clearSubscriber when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        clearSubscriber(mSubscriber);
    }

    /**
     * Returns to page 1 with the end markers cleared and the empty view hidden, so the next
     * response replaces the list.
     */
    private void refresh() {
        mOrderRV.disableLoadmore();
        mCurrentPage = 1;
        mOrderRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mOrderRV.hideEmptyView();
        requestData();
    }

    private void requestData() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<SoonDeliver>>(getActivity()) {

            @Override
            public void onStart() {
                // The spinner is started only for first-page loads that the pull gesture has not
                // already started.
                if (mCurrentPage == 1 && !mOrderRV.mSwipeRefreshLayout.isRefreshing()) {
                    mOrderRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After unbind mOrderRV is null, so a late error stops here.
                if (mOrderRV == null) return;
                if (mOrderRV.mSwipeRefreshLayout.isRefreshing()) {
                    mOrderRV.setRefreshing(false);
                }
                // Only a failed first page clears the list and shows the empty view.
                if (mCurrentPage == 1) {
                    mOrderRV.showEmptyView();
                    mOrderAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<SoonDeliver> data) {
                super.onNext(data);

                if (mCurrentPage == 1) {
                    // The host listener hears about emptiness only for page 1 responses.
                    setEmpty(data == null || data.isEmpty());
                    if (data == null || data.isEmpty()) {
                        mOrderRV.showEmptyView();
                    } else {
                        mOrderRV.hideEmptyView();
                        mOrderAdapter.setData(data);
                    }
                } else {
                    // Later pages are appended unless the list was already marked ended or the
                    // page is empty; then the footer is fetched once, set to its end state, and
                    // load-more stops.
                    if (mOrderRV.isEnd() || data == null || data.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mOrderRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mOrderRV.loadMoreEnd();
                        mOrderAdapter.notifyDataSetChanged();
                    } else {
                        mOrderAdapter.insert(data);
                    }
                }
                // A full page of 10, the requested size, re-enables load-more and moves to the
                // next page. A short page disables load-more on page 1 and marks the list ended on
                // later pages. For example, 10 and then 4 orders: the page becomes 2, then
                // setIsEnd(true), and the next load-more shows the end footer.
                if (data != null && data.size() >= 10) {
                    mOrderRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 1) {
                        mOrderRV.disableLoadmore();
                    } else {
                        mOrderRV.setIsEnd(true);
                    }
                }
            }
        };

        int userID = App.getInstance().getUser_2().getId();
        // Sends the user id, a null filter, a page size of 10 and the current page.
        HttpManager.getInstance().soonDeliverList(mSubscriber, String.valueOf(userID), null, 10, mCurrentPage);
    }

    @Override
    public void onStateChange(boolean isReady) {
        mOrderAdapter.setState(isReady);
    }

    /**
     * With no selected ids in the adapter this shows a centred toast. Otherwise it opens the
     * notice screen with the ids and purchase company id under request 163, so a successful notice
     * reloads the list.
     */
    @Override
    public void submit() {
        if (TextUtils.isEmpty(mOrderAdapter.getIds())) {
            ToastUtil.showShort(getContext(), R.string.select_deliver_order_tip, Gravity.CENTER);
        } else {
            Intent intent = new Intent(getActivity(), DeliverNoticeActivity.class);
            intent.putExtra("key", mOrderAdapter.getIds());
            intent.putExtra("string_key_ext", mOrderAdapter.getPurId());
            startActivityForResult(intent, 163);
        }
    }

    /**
     * Implemented by a host to react to whether the first page of orders is empty.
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

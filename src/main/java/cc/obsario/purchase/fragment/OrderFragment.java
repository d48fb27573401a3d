/*
 * Shows a paged, pull-to-refresh list of purchase orders for one status tab, loading 10 at a time.
 * The first load waits until the fragment is both set up and visible. After that, a swipe, a type
 * 1 Refresh event, a changed period filter or a tap on the error view reloads from page 1.
 * Load-more fetches later pages while full pages keep arriving. Tapping a row opens the detail
 * screen and drops that row when it returns RESULT_OK. Sending an order removes its row and
 * reloads once five or fewer remain. The chat action opens a conversation carrying an order
 * summary as JSON.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.adapter.OrderAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 功能描述：采购单页面
 */
public class OrderFragment extends BaseFragment implements
        FilterPeriodable,
        EmptyViewOnShownListener {

    @BindView(R.id.list)
    UltimateRecyclerView mOrderRV;
    private OrderAdapter mOrderAdapter;
    /**
     * Next page to request. It starts at 1, refresh resets it, and onNext increments it only after
     * a full page of 10.
     */
    private int mCurrentPage = 1;
    /**
     * Starts empty and is sent with every list request. filterPeriod reloads only when a different
     * value arrives.
     */
    private String mFilterPeriod = "";

    private Subscriber<List<Order>> mSubscriber;
    private Subscriber mSendOrderSubscriber;
    /**
     * Stays null until a later page hits the end; it is then taken from the recycler. refresh
     * resets its end flag only once it has been cached.
     */
    private LoadMoreView mLoadMoreView;

    /**
     * The tab's status from argument "key", 0 if absent. It sets the adapter mode, the status sent
     * to the server and whether opening chat also sends the order.
     */
    private int mStatus;

    @BindView(R.id.top)
    ImageView mTopIV;

    /**
     * Together with mHasInit it makes the first load wait for both setup and visibility. Whichever
     * of init and setUserVisibleHint(true) comes second starts the load.
     */
    private boolean mHasVisible = false;
    private boolean mHasInit = false;

    @Override
    protected void init(View view) {
        // Registered here and unregistered in onDestroyView, so Refresh events reach only a
        // fragment whose view exists.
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
        // The error layout serves as the empty view, and this fragment receives onEmptyViewShow to
        // configure it.
        mOrderRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mOrderRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more starts off; only a full first page turns it on in onNext.
        mOrderRV.disableLoadmore();

        mOrderAdapter = new OrderAdapter(mStatus);
        mOrderAdapter.enableLoadMore(false);
        mOrderRV.setAdapter(mOrderAdapter);

        // If the fragment is already visible, the load starts here and mHasInit stays false, so
        // later visibility changes do not reload. Otherwise mHasInit lets the next
        // setUserVisibleHint(true) start it.
        if (mHasVisible && mSubscriber == null) {
            mOrderRV.post(new Runnable() {
                @Override
                public void run() {
                    getOrderList();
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
                // Load-more fetches only when the list reports more than one item.
                if (itemsCount > 1) {
                    getOrderList();
                }
            }
        });

        // 返回顶部
        mTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderRV.mRecyclerView.smoothScrollToPosition(0);
            }
        });

        mOrderRV.setScrollViewCallbacks(new MyObservableScrollViewCallbacks(mTopIV));

        mOrderAdapter.setOnItemClickLister(new OrderAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(int position, Order order) {
                // Request code 163 and the row position sent as key_ext come back to
                // onActivityResult, which removes that row.
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("key", mStatus);
                intent.putExtra("key_ext", position);
                intent.putExtra("string_key", order.getOrderNo());
                startActivityForResult(intent, 163);
            }

            @Override
            public void sendOrderById(String orderId, int position) {
                Util.onEvent(getActivity(), getString(R.string.An5_key), getString(R.string.An5_content));
                sendOrder(orderId, position);
            }

            @Override
            public void onChatClick(int position, Order order) {
                // On the status 0 tab, opening chat also sends the order first.
                if (mStatus == 0) {
                    sendOrder(order.getId(), position);
                }
                // Order summary sent with the chat: number, amount, signing date, supplier contact
                // and phone. txt_orderType carries the literal string "orderType".
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("orderNo", order.getOrderNo());
                jsonObject.put("orderAmount", order.getOrderAmount());
                jsonObject.put("dateSigned", order.getDateSigned());
                jsonObject.put("txt_orderType", "orderType");
                jsonObject.put("supplierContact", order.getSupplierContact());
                jsonObject.put("supplierContactPhone", order.getSupplierContactPhone());
                CCPAppManager.startChattingAction(getActivity(),
                        order.getSupplierCode(),
                        order.getSupplierName(),
                        jsonObject.toJSONString(), true);

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mHasVisible = true;
            // Only after init has marked mHasInit does each visible hint trigger a full reload.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 163) {
            // Removes the row whose position the detail screen returned as key_ext.
            mOrderAdapter.removeAt(data.getIntExtra("key_ext", -1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh event) {
        // Events of any type other than 1 are ignored.
        if (event.getType() == 1) {
            refresh();
        }
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView errorView = (ErrorView) emptyView;
        // The error image depends on whether the network is connected, and tapping the view
        // reloads from page 1.
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void filterPeriod(String filterPeriod) {
        if (!mFilterPeriod.equals(filterPeriod)) {
            mFilterPeriod = filterPeriod;
            refresh();
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        clearSubscriber(mSendOrderSubscriber, mSubscriber);
    }

    private void refresh() {
        // Cancels a load still in flight so that its result cannot land after the page counter is
        // reset.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mOrderRV.disableLoadmore();
        mCurrentPage = 1;
        mOrderRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mOrderRV.hideEmptyView();
        getOrderList();
    }

    private void getOrderList() {
        mSubscriber = new ErrorSubscriber<List<Order>>(getActivity()) {
            @Override
            public void onStart() {
                // The spinner is turned on only for page 1, and only if a swipe has not already
                // started it.
                if (mCurrentPage == 1 && !mOrderRV.mSwipeRefreshLayout.isRefreshing()) {
                    mOrderRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Returns early if the list view field is null.
                if (mOrderRV == null) {
                    return;
                }
                if (mOrderRV.mSwipeRefreshLayout.isRefreshing()) {
                    mOrderRV.setRefreshing(false);
                }
                // A failed first page clears the rows and shows the error view, while a failed
                // later page keeps the rows already loaded.
                if (mCurrentPage == 1) {
                    mOrderRV.showEmptyView();
                    mOrderAdapter.clearData();
                }
            }

            @Override
            public void onNext(List<Order> list) {
                super.onNext(list);
                if (mCurrentPage == 1) {
                    if (list == null || list.isEmpty()) {
                        mOrderRV.showEmptyView();
                    } else {
                        mOrderRV.hideEmptyView();
                        mOrderAdapter.setData(list);
                    }
                } else {
                    // A later page ends the list if the end was already flagged or nothing came
                    // back. The footer is marked as ended instead of appending anything.
                    if (mOrderRV.isEnd() || list == null || list.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mOrderRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mOrderRV.loadMoreEnd();
                        mOrderAdapter.notifyDataSetChanged();
                    } else {
                        mOrderAdapter.insert(list);
                    }
                }
                // a full page of 10 means more may follow
                if (list == null || list.size() < 10) {
                    // For example, page 1 returning 10 rows turns load-more on and moves to page
                    // 2. If page 2 then returns 4 rows, they are appended and isEnd is set. If
                    // page 1 returns 7 rows, load-more stays off and the page stays 1.
                    if (mCurrentPage == 1) {
                        mOrderRV.disableLoadmore();
                    } else {
                        mOrderRV.setIsEnd(true);
                    }
                } else {
                    mOrderRV.reenableLoadmore();
                    mCurrentPage++;
                }

            }

        };
        // mStatus 0 and 1 pass through unchanged, and any other value, such as 3, is sent as 2.
        int status = 1;
        if (mStatus == 0) {
            status = 0;
        } else if (mStatus == 1) {
            status = 1;
        } else {
            status = 2;
        }
        String companyCode = App.getInstance().getUser_2().getCode();
        String purchaseOperateCode = App.getInstance().getUser_2().getUsername();//采购操作人Code
        // Requests page mCurrentPage with the user's code, the mapped status, the period filter
        // and the username as operator code.
        HttpManager.getInstance().orderList(mSubscriber, mCurrentPage, companyCode, status, null, mFilterPeriod, purchaseOperateCode);
    }


    private void sendOrder(String orderId, final int position) {
        if (mSendOrderSubscriber != null && mSendOrderSubscriber.isUnsubscribed()) {
            mSendOrderSubscriber.unsubscribe();
        }
        mSendOrderSubscriber = new CommonSubscriber<String>(getActivity(), true, false) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                ToastUtil.showShort(getActivity(), R.string.send_success);
                // position was captured when the send was requested, and the row at that index is
                // the one removed.
                mOrderAdapter.removeAt(position);
                mOrderAdapter.notifyDataSetChanged();
                // For example, 6 rows drop to 5 after removal, which reloads from page 1. With 7
                // rows, 6 remain and nothing reloads.
                if (mOrderAdapter.getAdapterItemCount() <= 5) {
                    refresh();
                }
            }
        };
        // The current user's id is sent with the order id.
        int supplierId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().sendOrder(mSendOrderSubscriber, orderId, supplierId);
    }
}

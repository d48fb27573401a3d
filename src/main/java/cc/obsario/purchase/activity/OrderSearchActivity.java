/*
 * Searches the user's orders for one status and shows them in a paged, pull-to-refresh list, with
 * the order-specific parts plugged into the hooks of CommonSearchActivity. The status comes from
 * the launching intent and drives the adapter, the search type sent to the server and the detail
 * screen opened on a tap. getData asks HttpManager for one page at a time. Its subscriber uses the
 * page number and the size of the result to decide whether to replace rows, append them, show the
 * empty view or stop load-more. Sending an order removes its row, posts a Refresh event and
 * reloads the list when few rows remain.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.OrderAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.LoadMoreView;

import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class OrderSearchActivity extends CommonSearchActivity {

    private OrderAdapter mAdapter;
    /**
     * Request for the current page, kept so that a new getData call can cancel a request that is
     * still running.
     */
    private Subscriber<List<Order>> mSubscriber;
    private Subscriber mSendOrderSubscriber;
    /**
     * Order status from the intent extra "key", or -1 when that extra is absent.
     */
    private int mStatus;

    @Override
    protected void init() {
        // Read before super.init() so that mStatus is already set if the base initialisation calls
        // back into getAdapter or getType.
        mStatus = getIntent().getIntExtra("key", -1);
        super.init();
        mSearchInputET.setHint(R.string.search_order);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // mAdapter must exist by this point, and only getAdapter creates it.
        mAdapter.setOnItemClickLister(new OrderAdapter.OnItemClickLister() {

            @Override
            public void onItemClick(int position, Order order) {
                // The detail screen receives the same status, the tapped position and the order
                // number.
                Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
                intent.putExtra("key", mStatus);
                intent.putExtra("key_ext", position);
                intent.putExtra("string_key", order.getOrderNo());
                startActivity(intent);
            }

            @Override
            public void sendOrderById(String id, int position) {
                Util.onEvent(OrderSearchActivity.this, getString(R.string.An5_key), getString(R.string.An5_content));
                sendOrder(id, position);
            }

            @Override
            public void onChatClick(int position, Order order) {
                // For status 0 the order is sent before chatting, but the chat opens for every
                // status.
                if (mStatus == 0) {
                    sendOrder(order.getId(), position);
                }
                String name = order.getSupplierName();
                // An order summary is passed as a JSON string to the chat screen, which is opened
                // with the supplier code as the contact.
                JSONObject data = new JSONObject();
                data.put("orderNo", order.getOrderNo());
                data.put("orderAmount", order.getOrderAmount());
                data.put("dateSigned", order.getDateSigned());
                data.put("txt_orderType", "orderType");
                data.put("supplierContact", order.getSupplierContact());
                data.put("supplierContactPhone", order.getSupplierContactPhone());
                CCPAppManager.startChattingAction(
                        OrderSearchActivity.this,
                        order.getSupplierCode(),
                        name,
                        data.toJSONString(),
                        true);
            }
        });
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new OrderAdapter(mStatus);
        return mAdapter;
    }

    @Override
    public void setHidden() {
    }

    @Override
    public void clearList() {
        mAdapter.clearData();
    }

    @Override
    public String getType() {
        return String.valueOf(mStatus);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Draws an 8dp divider in the divider colour between rows.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8).build();
    }

    @Override
    public int pageStart() {
        // Paging is 1-based, and page 1 is the page that replaces the list instead of appending to
        // it.
        return 1;
    }

    @Override
    public void getData() {
        // Cancels an earlier page request so that a late response cannot overwrite newer results.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<List<Order>>(this) {
            @Override
            public void onStart() {
                // 如果没有被swipelayout下拉，就swipelayout显示加载
                if (getPage() == 1 && mListRV != null) {
                    if (!mListRV.mSwipeRefreshLayout.isRefreshing()) {
                        mListRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mListRV == null) {
                    return;
                }
                // 如果swipelayout 正在显示加载，隐藏loading
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // Only a failed first page empties the list. A failed later page keeps the rows
                // already shown.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(List<Order> orderList) {
                super.onNext(orderList);
                if (getPage() == 1) {
                    // list为空，显示emptyview
                    if (orderList == null || orderList.isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(orderList);
                    }
                } else {
                    // A later page that comes back empty, or that arrives after the list was
                    // marked at its end, shows the end footer instead of adding rows.
                    if (mListRV.isEnd() || (orderList == null || orderList.isEmpty())) {
                        if (getLoadMoreView() == null) setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(orderList);
                    }
                }
                // 没到底，而且大于等于count，开启上拉加载
                if (orderList == null || orderList.size() < 10) {
                    // A full page is 10 rows. For example, page 1 with 10 rows re-enables
                    // load-more and moves to page 2. If page 2 then returns 4 rows, they are
                    // inserted and the list is marked at its end, so the next load-more takes the
                    // end branch above. If page 1 returns fewer than 10 rows, load-more is simply
                    // disabled.
                    if (getPage() == 1) {
                        mListRV.disableLoadmore();
                    } else {
                        // 到底了
                        mListRV.setIsEnd(true);
                    }
                } else {
                    mListRV.reenableLoadmore();
                    setPage(getPage() + 1);
                }
            }

            // Nothing happens on completion, because all list updates are made in onNext and
            // onError.
            @Override
            public void onCompleted() {
            }
        };
        // The request carries the current user's code and username.
        String code = App.getInstance().getUser_2().getCode();
        String user=App.getInstance().getUser_2().getUsername();
        // Status is mapped to 0, 1 or 2. Values 0 and 1 pass through, and any other value,
        // including the -1 default, becomes 2.
        HttpManager.getInstance().orderList(mSubscriber, getPage(), code,
                mStatus == 0 ? 0 : (mStatus == 1 ? 1 : 2), getKey(), null,user);
    }


    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    public String getSearchType() {
        return "order_search";
    }

    /**
     * Callers pass the order's id as orderNo. position is the adapter row to remove once the
     * server confirms the send.
     */
    private void sendOrder(String orderNo, final int position) {
        if (mSendOrderSubscriber != null && mSendOrderSubscriber.isUnsubscribed()) {
            mSendOrderSubscriber.unsubscribe();
        }
        mSendOrderSubscriber = new CommonSubscriber(this, true, false) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtil.showShort(OrderSearchActivity.this, R.string.send_success);
                // Refresh(1) is posted on the default EventBus for other subscribers.
                EventBus.getDefault().post(new Refresh(1));
                mAdapter.removeAt(position);
                mAdapter.notifyDataSetChanged();
                // 剩余条数较少时重新加载
                if (mAdapter.getAdapterItemCount() <= 5) {
                    // For example, with 6 rows, removing one leaves 5, so refresh() is called.
                    refresh();
                }
            }
        };
        // The current user's numeric id is sent along with the order.
        int id=App.getInstance().getUser_2().getId();
        HttpManager.getInstance().sendOrder(mSendOrderSubscriber, orderNo,id);
    }
}

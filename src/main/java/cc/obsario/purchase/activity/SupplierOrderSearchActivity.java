/*
 * Searches a supplier's orders by keyword and loads the results a page at a time, filling the
 * list, refresh and load-more hooks that CommonSearchActivity calls. The status passed in the
 * launching intent sets the adapter mode, the list type sent to the server and the mode of the
 * detail screen. Tapping an order opens OrderDetailActivity for a result, and an OK result removes
 * that row. Confirming an order, directly or (in status 0) before a chat starts, calls sendOrder,
 * drops the row and reloads when few rows remain.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SupplierOrderAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class SupplierOrderSearchActivity extends CommonSearchActivity {
    private int mStatus;
    private SupplierOrderAdapter mAdapter;

    @Override
    protected void init() {
        // mStatus is assigned before super.init() so that any overridden hook it calls, such as
        // getAdapter() or getType(), sees the real status. It is -1 when the intent has no "key"
        // extra.
        mStatus = getIntent().getIntExtra("key", -1);
        super.init();
        setPage(pageStart());
        TAG = getString(R.string.supplier_order_search);
        mSearchInputET.setHint(R.string.supplier_search_order);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void setHidden() {

    }

    @Override
    public easyRegularAdapter getAdapter() {
        // Besides returning the adapter, this stores it in mAdapter. clearList, setListener,
        // onActivityResult and the subscribers all dereference that field, so this must run before
        // any of them.
        return mAdapter = new SupplierOrderAdapter(mStatus);
    }

    @Override
    public void clearList() {
        mAdapter.clearData();
    }

    @Override
    public int pageStart() {
        return 1;
    }

    @Override
    public String getType() {
        return String.valueOf(mStatus);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // One listener handles three actions: opening details, confirming the order, and chatting.
        mAdapter.setOnItemClickLister(new SupplierOrderAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(int i, Order order) {
                Intent intent = new Intent(SupplierOrderSearchActivity.this, OrderDetailActivity.class);
                intent.putExtra("key", mStatus);
                intent.putExtra("key_ext", i);
                intent.putExtra("string_key", order.getOrderNo());
                // The detail screen gets back the row position as "key_ext", and onActivityResult
                // uses it to find the row to remove.
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void sendOrder(final int position, Order bean) {
                confirmOrder(position, bean.getId());
            }

            @Override
            public void onChatClick(final int position, Order bean) {
                // In status 0, opening a chat also confirms the order. The confirmation is
                // asynchronous, so the chat opens whether or not it succeeds.
                if (mStatus == 0) confirmOrder(position, bean.getId());
                String customerServiceMobile = bean.getBuyerName();
                // The order summary is sent to the chat screen as a JSON string, with the buyer's
                // name and contact stored under the supplierContact keys.
                JSONObject msgContent = new JSONObject();
                msgContent.put("orderNo", bean.getOrderNo());
                msgContent.put("orderAmount", bean.getOrderAmount());
                msgContent.put("dateSigned", bean.getDateSigned());
                msgContent.put("txt_orderType", "orderType");
                msgContent.put("supplierContact", bean.getBuyerName());
                msgContent.put("supplierContactPhone", bean.getBuyerContactInformation());
                boolean supplier = true;
                CCPAppManager.startChattingAction(SupplierOrderSearchActivity.this, bean.getName(), customerServiceMobile, msgContent.toJSONString(), supplier);

            }
        });
    }

    /**
     * Identifies results that come back from OrderDetailActivity.
     */
    private static final int REQUEST_CODE = 0x0000a3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Removes the row at the position the detail screen echoed back; -1 if the extra is
            // missing.
            mAdapter.removeAt(data.getIntExtra("key_ext", -1));
            mAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Subscriber<List<Order>> mSubscriber;
    private Subscriber<String> mSendSubscriber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the search and the confirm subscribers are handed to clearSubscriber when the
        // screen goes away.
        clearSubscriber(mSubscriber, mSendSubscriber);
    }

    @Override
    public String getSearchType() {
        return "order_search";
    }

    @Override
    public void getData() {
        // Cancels a search still in flight, so a stale page cannot land on top of the new one.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<List<Order>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The list view may already be gone when a late error arrives.
                if (mListRV == null) return;
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) mListRV.setRefreshing(false);
                // Only a failure on the first page empties the list; a failure on a later page
                // keeps the rows already loaded.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }

            }

            @Override
            public void onNext(List<Order> orderList) {
                super.onNext(orderList);
                if (getPage() == 1) {
                    if (orderList == null || orderList.isEmpty()) mListRV.showEmptyView();
                    else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(orderList);
                    }
                } else {
                    // A later page is appended unless the list is already marked as ended or the
                    // batch is empty. In that case the load-more footer is switched to its end
                    // state.
                    if (!mListRV.isEnd() && orderList != null && !orderList.isEmpty()) {
                        mAdapter.insert(orderList);
                    } else {
                        if (getLoadMoreView() == null) setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // A batch of 10 or more is taken to mean more pages may follow. For example, 10
                // rows on page 1 move the page to 2. Seven rows on page 1 disable load-more, and a
                // short batch on page 3 marks the list as ended.
                if (orderList != null && orderList.size() >= 10) {
                    mListRV.reenableLoadmore();
                    int page = getPage();
                    setPage(++page);
                } else {
                    if (getPage() == 1) mListRV.disableLoadmore();
                    else mListRV.setIsEnd(true);
                }

            }
        };
        String supplierCode = App.getInstance().getUser_2().getCode();
        // Status 0 asks for list type 5 and any other status asks for 6. The keyword from the
        // search box filters the results.
        HttpManager.getInstance().supplierOrderList(mSubscriber, getPage(), supplierCode, mStatus == 0 ? 5 : 6, getKey(), null);
    }

    public void confirmOrder(final int position, String orderId) {
        if (mSendSubscriber != null && mSendSubscriber.isUnsubscribed())
            mSendSubscriber.unsubscribe();
        mSendSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.showShort(SupplierOrderSearchActivity.this, R.string.upload_image_success);
                mAdapter.removeAt(position);
                mAdapter.notifyDataSetChanged();
                // Once five or fewer rows remain after a removal, the list reloads so it does not
                // run nearly empty.
                if (mAdapter.getAdapterItemCount() <= 5) refresh();
            }
        };
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().sendOrder(mSendSubscriber, userId, orderId);
    }
}

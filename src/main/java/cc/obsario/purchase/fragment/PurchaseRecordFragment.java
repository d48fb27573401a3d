/*
 * Shows one supplier's order records as a paged list, with the supplier code read from the
 * "string_key" argument. init sets up the list with load-more off, and initData posts the first
 * request for page 1. Each call to getPurchaseOrderList drops any request still running before it
 * starts a new one. The response fills or appends to the adapter, or shows the empty view, and
 * whether the page was full decides if load-more stays on. The host must be
 * SupplierDetailActivity, because its app bar height is used to lay out the empty view.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.adapter.PurchaseRecordAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 供应商详情- 询比价记录
 */
public class PurchaseRecordFragment extends BaseLazyFragment implements
        EmptyViewOnShownListener {

    /**
     * Assigned by PurchaseRecordFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.list)UltimateRecyclerView mRecordRV;
    /**
     * 1-based page sent with each request; it moves forward only after a full page of 10 or more
     * arrives.
     */
    private int mCurrentPage = 1;
    private String supplierCode; //供应商编码
    private PurchaseRecordAdapter adapter;
    private Subscriber<ArrayList<Order>> mSubscriber;
    private AppBarLayout mAppBarLayout;

    public PurchaseRecordFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException under any other host activity; the app bar is kept
        // for sizing the empty view.
        mAppBarLayout = ((SupplierDetailActivity)activity).mAppBarLayout;
    }

    @Override
    protected void init(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null){
            // Without arguments supplierCode stays null and is sent with the request that way.
            supplierCode = bundle.getString("string_key");
        }
        mRecordRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL,this);
        mRecordRV.setLoadMoreView(R.layout.load_more_default);
        // Load-more stays off until the first page comes back full.
        mRecordRV.disableLoadmore();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecordRV.setLayoutManager(manager);
        mRecordRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8)
                .build());
        adapter = new PurchaseRecordAdapter(getActivity());
        mRecordRV.setAdapter(adapter);
        mRecordRV.enableDefaultSwipeRefresh(false);
    }

    @Override
    protected void initData() {
        // Posting runs the first request on a later pass of the main thread, after this setup
        // returns.
        mRecordRV.post(new Runnable() {
            @Override
            public void run() {
                getPurchaseOrderList();
            }
        });
    }

    @Override
    protected void setListener() {
        mRecordRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // No request is made while the list reports one item or none.
                if (itemsCount > 1) getPurchaseOrderList();
            }
        });
        adapter.setOnItemClickListener(new PurchaseRecordAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String order_code, int status) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // Status goes under "key" and the order code under "string_key".
                intent.putExtra("key", status);
                intent.putExtra("string_key",order_code);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEmptyViewShow(final View contentView) {
        if (mAppBarLayout != null){
            mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so the image is set once for each time the
                    // empty view is shown. It runs after layout, when the app bar height can be
                    // read.
                    mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ((ErrorView)contentView).setImage(NetworkUtil.isConnected(getActivity()),mAppBarLayout.getHeight());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the current subscriber to clearSubscriber while the views are torn down.
        clearSubscriber(mSubscriber);
    }

/********************************Data**************************************************/
    private void getPurchaseOrderList(){
        // Unsubscribing the running request keeps two responses from both acting on mCurrentPage.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<ArrayList<Order>>(getActivity()){

            @Override
            public void onStart() {
                // The dialog appears only for the first page; later pages load behind the
                // load-more footer.
                if (mCurrentPage == 1) showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onNext(ArrayList<Order> orders) {
                super.onNext(orders);
                // On page 1 a null or empty result shows the empty view and anything else replaces
                // the adapter data; later pages are appended.
                if (mCurrentPage == 1) {
                    if (orders == null || orders.isEmpty())
                        mRecordRV.showEmptyView();
                    else
                        adapter.setData(orders);
                } else
                    adapter.insert(orders);
                // Example: page 1 returns 10 orders, so load-more is turned back on and
                // mCurrentPage becomes 2. Page 2 then returns 4, so load-more is turned off and
                // the page stays 2.
                if (orders != null && orders.size() >= 10){
                    mRecordRV.reenableLoadmore();
                    mCurrentPage ++;
                }else {
                    mRecordRV.disableLoadmore();
                }
            }
        };
        // The request carries the page, the current user's code and the supplier code.
        String user_code = App.getInstance().getUser_2().getCode();
        HttpManager.getInstance().purchasingRecord(mSubscriber,mCurrentPage,user_code,
                supplierCode);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }
}

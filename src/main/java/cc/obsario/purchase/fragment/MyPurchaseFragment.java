/*
 * Shows the signed-in user's purchase categories as a three-column grid and opens a category's
 * source-seeking screen when one is tapped. init builds the list and posts the first load;
 * getPurchaseList replaces any running request with a new subscriber that drives the refresh
 * spinner, the adapter data and the error/empty view. The swipe-refresh listener, the empty view's
 * click handler and the first load all go through getPurchaseList. mSubscriber is shared between
 * these paths and cancelled again in onDestroyView.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.PurchaseSeekSourceActivity;
import cc.obsario.purchase.adapter.MyPurchaseAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.PurchaseItem;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.SpacesItemDecoration;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class MyPurchaseFragment extends BaseFragment implements EmptyViewOnShownListener {

    private MyPurchaseAdapter mAdapter;
    @BindView(R.id.list)
    UltimateRecyclerView mPurchaseRV;
    private String userId;
    private Subscriber<BaseResult<ArrayList<PurchaseItem>>> mSubscriber;
    /**
     * Icons handed to the loaded items by list position, so the first item gets the first icon,
     * the second item the second, and so on.
     */
    private int[] imageIcon = {
            R.drawable.icon_environmental_control, R.drawable.icon_equipment_development, R.drawable
            .icon_purchase_price_seeking_ratio, R.drawable.icon_production_facility, R.drawable
            .icon_purchase_single_source, R.drawable.icon_process_equipment, R.drawable
            .icon_crcc_authentication, R.drawable.icon_quality_control, R.drawable.icon_production_infrastructure};

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_my_purchase;
    }

    @Override
    protected void init(View rootView) {
        TAG = getString(R.string.mypurchase);
        // Converts the dimension resource to whole pixels for the gap between grid cells.
        int spacing = (int) getContext().getResources().getDimension(R.dimen.DIP_4);
        userId = App.getInstance().getUsersId();
        mAdapter = new MyPurchaseAdapter();
        BasicGridLayoutManager layoutManager = new BasicGridLayoutManager(getActivity().getApplicationContext(), 3,
                mAdapter);
        mPurchaseRV.setLayoutManager(layoutManager);
        mPurchaseRV.addItemDecoration(new SpacesItemDecoration(spacing));
        // Registers this fragment as the listener, so onEmptyViewShow configures the error view
        // every time it appears.
        mPurchaseRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mPurchaseRV.setAdapter(mAdapter);
        mPurchaseRV.setRefreshing(false);
        // Posting defers the first load until the view has been attached and laid out, so the
        // spinner and empty view it touches already exist.
        mPurchaseRV.post(new Runnable() {
            @Override
            public void run() {
                getPurchaseList();
            }
        });
    }

    @Override
    protected void setListener() {
        mPurchaseRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a user id no request is sent from a swipe.
                if (!TextUtils.isEmpty(userId)) {
                    getPurchaseList();
                }
            }
        });
        mAdapter.setOnItemClickLister(new MyPurchaseAdapter.OnItemClickLister() {
            @Override
            public void onEnterPurchase(String key) {
                startActivity(new Intent(getActivity(), PurchaseSeekSourceActivity.class).putExtra("key", key));
            }
        });
    }

    @Override
    public void onEmptyViewShow(View view) {
        ErrorView errorView = (ErrorView) view;
        // The error image depends on whether the device currently has a network connection.
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view retries the load and hides the view again.
                getPurchaseList();
                mPurchaseRV.hideEmptyView();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight request so its callbacks do not update views that are being
        // destroyed.
        clearSubscriber(mSubscriber);
    }

    private void getPurchaseList() {
        // cancel a request that is still running before starting a new one
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<ArrayList<PurchaseItem>>>(getActivity()) {

            @Override
            public void onStart() {
                super.onStart();
                // Turns the spinner on for loads not started by a swipe, such as the first load or
                // a retry.
                if (!mPurchaseRV.mSwipeRefreshLayout.isRefreshing()) {
                    mPurchaseRV.setRefreshing(true);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The null check covers a callback arriving after the view binding has cleared the
                // list field.
                if (mPurchaseRV != null) {
                    if (mPurchaseRV.mSwipeRefreshLayout.isRefreshing()) {
                        mPurchaseRV.setRefreshing(false);
                    }
                    mPurchaseRV.showEmptyView();
                    // Clearing the adapter keeps stale items from showing behind the error view.
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<ArrayList<PurchaseItem>> result) {
                super.onNext(result);
                // A null result or an empty list both end on the empty view, and the adapter keeps
                // whatever it held before.
                if (result == null || result.getList().isEmpty()) {
                    mPurchaseRV.showEmptyView();
                } else {
                    for (int i = 0; i < result.getList().size(); i++) {
                        result.getList().get(i).setIcon(imageIcon[i]);
                    }
                    mAdapter.setData(result.getList());
                }

            }
        };
        // The stored cookies are sent with the user id as the request's credential.
        String code = App.getInstance().getCookies();
        // With no user id the subscriber is built but never subscribed, so only the empty view
        // appears.
        if (TextUtils.isEmpty(userId)) {
            mPurchaseRV.showEmptyView();
        } else {
            HttpManager2.getInstance().buyerList(mSubscriber, code, userId);
        }

    }
}

/*
 * Shows purchase entries as a three-column grid, gives each entry a local icon by its position,
 * and opens PurchaseSeekSourceActivity for a tapped entry. With a stored user id, getPurchaseList
 * fetches the list through HttpManager2.buyerList using the saved cookies, and pull-to-refresh
 * repeats that fetch. Without a user id, a default list parsed from a string resource is shown and
 * no refresh listener is attached. The first fetch is posted from init. An empty or failed result
 * shows the error view, and tapping it retries. One subscriber is kept, replaced on each fetch and
 * cleared in onDestroy.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MyPurchaseAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.PurchaseItem;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.SpacesItemDecoration;

import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description :  采购-我的采购
 */
public class MyPurchaseActivity extends BaseActivity implements EmptyViewOnShownListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list)
    UltimateRecyclerView mPurchaseRV;

    private MyPurchaseAdapter mAdapter;
    private String userId;
    /**
     * Icons are assigned by list position: the item at index i gets imageIcon[i], for both fetched
     * and default data.
     */
    private int[] imageIcon = {
            R.drawable.icon_environmental_control,
            R.drawable.icon_equipment_development,
            R.drawable.icon_purchase_price_seeking_ratio,
            R.drawable.icon_production_facility,
            R.drawable.icon_purchase_single_source,
            R.drawable.icon_process_equipment,
            R.drawable.icon_crcc_authentication,
            R.drawable.icon_quality_control,
            R.drawable.icon_production_infrastructure};

    /**
     * The single in-flight request; getPurchaseList unsubscribes the previous one before replacing
     * it, and onDestroy clears it.
     */
    private Subscriber<BaseResult<ArrayList<PurchaseItem>>> mSubscriber;

    @Override
    protected void init() {
        TAG = getString(R.string.mypurchase);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        // The DIP_4 dimension in pixels, truncated to int, used as the gap between grid cells.
        int spacingInPixels = (int) getResources().getDimension(R.dimen.DIP_4);

        userId = App.getInstance().getUsersId();

        mAdapter = new MyPurchaseAdapter();
        // The 3 is the column count of the grid.
        BasicGridLayoutManager manager = new BasicGridLayoutManager(getApplicationContext(), 3, mAdapter);

        mPurchaseRV.setLayoutManager(manager);
        mPurchaseRV.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
                    //当列表为空时显示空出提示页面
        mPurchaseRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mPurchaseRV.setAdapter(mAdapter);
        // Starts with no spinner; the subscriber's onStart turns it on when a request begins.
        mPurchaseRV.setRefreshing(false);
        // Posting defers the first fetch until after init has returned, instead of running it
        // inside init.
        mPurchaseRV.post(new Runnable() {
            @Override
            public void run() {
                getPurchaseList();
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_my_purchase;
    }

    @Override
    protected void setListener() {
        // Refresh is wired only for a logged-in user; the default-data path has nothing to
        // refresh.
        if (!TextUtils.isEmpty(userId))
            mPurchaseRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPurchaseList();
                }
            });

        mAdapter.setOnItemClickLister(new MyPurchaseAdapter.OnItemClickLister() {
            //采购寻源-详情
            @Override
            public void onEnterPurchase(String planningProjectId) {
                startActivity(new Intent(MyPurchaseActivity.this, PurchaseSeekSourceActivity.class).putExtra("key", planningProjectId));
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onEmptyViewShow(View view) {
        // The error image depends on connectivity. A tap on the view fetches again and hides the
        // empty view at once.
        boolean isShow = NetworkUtil.isConnected(MyPurchaseActivity.this);
        ErrorView errorView = (ErrorView) view;
        errorView.setImage(isShow);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPurchaseList();
                mPurchaseRV.hideEmptyView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    //采购寻源-列表
    private void getPurchaseList() {
        // Drops a still-running request so that only the newest one's callbacks update the list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<BaseResult<ArrayList<PurchaseItem>>>(MyPurchaseActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                // The spinner may already be running from a swipe, so it is only switched on when
                // it is off.
                if (!mPurchaseRV.mSwipeRefreshLayout.isRefreshing()) mPurchaseRV.setRefreshing(true);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops before touching the list if the bound view is null.
                if (mPurchaseRV == null) return;
                if (mPurchaseRV.mSwipeRefreshLayout.isRefreshing()) mPurchaseRV.setRefreshing(false);
                mPurchaseRV.showEmptyView();

                // Clears old rows so the empty view is not left behind stale data.
                mAdapter.clearData();
            }

            @Override
            public void onNext(BaseResult<ArrayList<PurchaseItem>> result) {
                super.onNext(result);
                // A null result, or one with no items, shows the empty view and leaves the
                // adapter's current data as it is.
                if (result == null || result.getList().isEmpty()) {
                    mPurchaseRV.showEmptyView();
                    return;
                }
                for (int num = 0; num < result.getList().size(); num++) {
                    result.getList().get(num).setIcon(imageIcon[num]);
                }
                mAdapter.setData(result.getList());
            }
        };

        // The cookies are only used by the network branch below.
        String cookies = App.getInstance().getCookies();
        if (TextUtils.isEmpty(userId)) {
            try {
                // A parse failure, or any other exception while building the default list, falls
                // back to the empty view.
                List<PurchaseItem> list = JSONObject.parseArray(getString(R.string.mypurchase_default_data), PurchaseItem.class);
                for (int num = 0; num < list.size(); num++) {
                    list.get(num).setIcon(imageIcon[num]);
                }
                mAdapter.setData(list);
            } catch (Exception e) {
                mPurchaseRV.showEmptyView();
            }
        } else
            HttpManager2.getInstance().buyerList(mSubscriber, cookies, userId);
    }
}

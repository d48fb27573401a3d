/*
 * Lazily loads a paged list of one supplier's materials into an UltimateRecyclerView. The supplier
 * is given by the "string_key" argument, and the current user's code is sent with it. The first
 * page is requested after the list is laid out, and later pages come from the load-more listener.
 * mCurrentPage is shared between the request and its onNext. Page 1 replaces the adapter data or
 * shows the error view, later pages are appended, and the counter advances only after a page of at
 * least 10 items, which is also when load-more is turned back on.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.adapter.SupplierGoodsAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.SupplierMaterial;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class SupplyGoodsFragment extends BaseLazyFragment implements EmptyViewOnShownListener {

    @BindView(R.id.list)
    UltimateRecyclerView mRecordRV;

    /**
     * One-based number of the next page to request.
     */
    private int mCurrentPage = 1;
    private AppBarLayout mAppBarLayout;
    private SupplierGoodsAdapter mSupplierGoodsAdapter;

    private Subscriber<ArrayList<SupplierMaterial>> mSubscriber;

    private String supplierCode;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host to SupplierDetailActivity, so attaching to any other activity throws
        // ClassCastException.
        mAppBarLayout = ((SupplierDetailActivity) activity).mAppBarLayout;
    }

    @Override
    protected void init(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            supplierCode = bundle.getString("string_key");
        }

        // This fragment is the listener, so onEmptyViewShow runs whenever the error layout
        // appears.
        mRecordRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mRecordRV.setLoadMoreView(R.layout.load_more_default);
        // Load-more starts off and is only re-enabled in onNext after a full page.
        mRecordRV.disableLoadmore();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecordRV.setLayoutManager(layoutManager);

        mSupplierGoodsAdapter = new SupplierGoodsAdapter();
        mRecordRV.setAdapter(mSupplierGoodsAdapter);
        // Pull-to-refresh is off, so the only requests are the first load in initData and the
        // load-more callback.
        mRecordRV.enableDefaultSwipeRefresh(false);
    }

    @Override
    protected void initData() {
        mRecordRV.post(new Runnable() {
            @Override
            public void run() {
                getPurchaseMaterialList();
            }
        });
    }

    @Override
    protected void setListener() {
        mRecordRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // With 0 or 1 items no next page is requested; for example, itemsCount 10 triggers
                // a request for mCurrentPage.
                if (itemsCount > 1) {
                    getPurchaseMaterialList();
                }
            }
        });
    }

    @Override
    public void onEmptyViewShow(final View mView) {
        if (mAppBarLayout != null) {
            mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the image setup run once, on the next
                    // layout, when the app bar has a real height.
                    mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ErrorView errorView = (ErrorView) mView;
                    // The image depends on whether the network is connected, and the app bar
                    // height is passed along with it.
                    errorView.setImage(NetworkUtil.isConnected(getActivity()),
                            mAppBarLayout.getHeight());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    private void getPurchaseMaterialList() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<SupplierMaterial>>(getActivity()) {
            @Override
            public void onStart() {
                /*Only the first page shows the progress dialog*/
                if (mCurrentPage == 1) {
                    showDialog();
                }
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
            public void onNext(ArrayList<SupplierMaterial> list) {
                super.onNext(list);
                // Trace: page 1 returns 10 items, so setData runs, load-more is enabled and
                // mCurrentPage becomes 2. Page 2 then returns 4 items, so they are inserted,
                // load-more is disabled and mCurrentPage stays 2.
                if (mCurrentPage == 1) {
                    if (list == null || list.isEmpty()) {
                        mRecordRV.showEmptyView();
                    } else {
                        mSupplierGoodsAdapter.setData(list);
                    }
                } else {
                    mSupplierGoodsAdapter.insert(list);
                }
                /*满页的时候, 才启用加载更多, 不满页的时候是不启用的*/
                if (list != null && list.size() >= 10) {
                    mRecordRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    mRecordRV.disableLoadmore();
                }
            }
        };
        // The request pairs the page number with the user's code and the supplier code taken from
        // the arguments.
        String code = App.getInstance().getUser_2().getCode();
        HttpManager.getInstance().purchasingMaterial(mSubscriber, mCurrentPage, code,
                supplierCode);

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }
}

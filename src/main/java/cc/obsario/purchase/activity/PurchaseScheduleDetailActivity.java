/*
 * Shows one purchase schedule, identified by the int "key" extra, as a header of material rows
 * above a list of recommended suppliers. getPurchaseDetailList sends a paged request, and its
 * subscriber fills both adapters: page 1 replaces the materials and later pages append. A page
 * with 10 or more materials moves mCurrentPage on and turns load-more back on. When there are more
 * than three materials, only the first three show until the expand toggle swaps in the full list
 * kept in list. Tapping a supplier copies its contact fields into a Supplier and opens
 * SupplierDetailActivity.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PurchaseMaterialAdapter;
import cc.obsario.purchase.adapter.RecommendSupplierAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.MyObservableScrollViewCallbacks;
import cc.obsario.purchase.model.PurchaseSchedule;
import cc.obsario.purchase.model.PurchaseScheduleProduct;
import cc.obsario.purchase.model.RecommendedSupplier;
import cc.obsario.purchase.model.Supplier;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 采购计划详情
 */
public class PurchaseScheduleDetailActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    UltimateRecyclerView mPurchaseRV;
    @BindView(R.id.top)
    ImageView mTopIV;

    /**
     * Material list inside the header view, separate from the outer supplier list; its adapter
     * never loads more.
     */
    private RecyclerView mMaterialRV;

    private PurchaseMaterialAdapter mMaterialAdapter;
    private LinearLayout supplierLayout;
    private Subscriber<PurchaseSchedule> mSubscriber;
    private RecommendSupplierAdapter mRecommendSupplierAdapter;
    /**
     * Page number for the next request: starts at 1, goes up only after a response with 10 or more
     * materials, and refresh resets it.
     */
    private int mCurrentPage = 1;

    private TextView recommendText;
    private TextView mExpandTV;
    /**
     * True while the full material list is shown; the expand label switches between spread and
     * fold to match.
     */
    private boolean isSpread = false;


    /**
     * Full material list from the last response with more than three items, which the expand
     * toggle shows whole or cut to its first three.
     */
    private ArrayList<PurchaseScheduleProduct> list = new ArrayList<>(0);

    /**
     * -1 means the "key" extra was missing; the posted loader then finishes the activity instead
     * of requesting.
     */
    private int schemeId;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_schedule_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.purchase_schedule);
        mTitleTV.setText(R.string.purchase_schedule);
        schemeId = getIntent().getIntExtra("key", -1);
        // Inflated without a parent and then set as the outer list's normal header, so the
        // material rows scroll together with the suppliers.
        View headerView = LayoutInflater.from(this).inflate(R.layout.purchase_schedule_detail_header, null);
        mMaterialRV = (RecyclerView) headerView.findViewById(R.id.recommend_list);
        supplierLayout = (LinearLayout) headerView.findViewById(R.id.supplier_layout);
        recommendText = (TextView) headerView.findViewById(R.id.recommend_text);
        mExpandTV = (TextView) headerView.findViewById(R.id.expand);
        mMaterialRV.setHasFixedSize(false);
        LinearLayoutManager materialLayoutManager = new LinearLayoutManager(this);
        materialLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mMaterialRV.setLayoutManager(materialLayoutManager);
        mMaterialAdapter = new PurchaseMaterialAdapter();
        mMaterialAdapter.enableLoadMore(false);
        mMaterialRV.setAdapter(mMaterialAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mPurchaseRV.setLayoutManager(layoutManager);
        mPurchaseRV.setNormalHeader(headerView);
        mPurchaseRV.setHasFixedSize(false);
        // EMPTY_KEEP_HEADER leaves the material header in place while the empty view is shown.
        mPurchaseRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_KEEP_HEADER);
        mPurchaseRV.setLoadMoreView(R.layout.load_more_default);
        mRecommendSupplierAdapter = new RecommendSupplierAdapter();
        mPurchaseRV.setAdapter(mRecommendSupplierAdapter);
        mPurchaseRV.setRefreshing(false);
        mPurchaseRV.disableLoadmore();
        // Posted to the list's queue, so the first request starts only after init and the rest of
        // the view setup have finished.
        mPurchaseRV.post(new Runnable() {
            @Override
            public void run() {
                if (schemeId != -1) {//防止意外
                    getPurchaseDetailList(schemeId);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {

        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPurchaseRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PurchaseScheduleDetailActivity.this.refresh();
            }
        });
        mPurchaseRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                if (itemsCount > 1) {
                    getPurchaseDetailList(schemeId);
                }
            }
        });
        mRecommendSupplierAdapter.setOnItemClickListener(new RecommendSupplierAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecommendedSupplier item) {
                // Only contact, name and code are copied from the recommendation; the Supplier is
                // sent under "string_key".
                Supplier supplier = new Supplier();
                supplier.setSupplierContactEmail(item.getEmail());
                supplier.setSupplierContactPhone(item.getPhone());
                supplier.setSupplierContact(item.getContact());
                supplier.setSupplierName(item.getSupplierName());
                supplier.setSupplierCode(item.getSupplierCode());
                Intent intent = new Intent(PurchaseScheduleDetailActivity.this, SupplierDetailActivity.class);
                intent.putExtra("string_key", supplier);
                startActivity(intent);
            }
        });
        mExpandTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Folding puts items 0 to 2 of list back into the adapter; expanding shows all of
                // list, so this relies on setData having stored it.
                if (isSpread) {
                    mExpandTV.setText(R.string.spread);
                    mMaterialAdapter.setData(PurchaseScheduleDetailActivity.this.list.subList(0, 3));
                } else {
                    mExpandTV.setText(R.string.fold);
                    mMaterialAdapter.setData(PurchaseScheduleDetailActivity.this.list);
                }
                isSpread = !isSpread;
            }
        });

        mTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRecyclerView is the inner RecyclerView of the UltimateRecyclerView; position 0
                // is its first row.
                mPurchaseRV.mRecyclerView.smoothScrollToPosition(0);
            }
        });

        mPurchaseRV.setScrollViewCallbacks(new MyObservableScrollViewCallbacks(mTopIV));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * Resets the page to 1 and the label to spread before reloading, so onNext takes the page-1
     * branch and clears the old materials.
     */
    private void refresh() {
        mPurchaseRV.disableLoadmore();
        mCurrentPage = 1;
        mExpandTV.setText(R.string.spread);
        isSpread = false;
        getPurchaseDetailList(schemeId);
    }

    private void setData(ArrayList<PurchaseScheduleProduct> material) {
        // For example, 7 materials put items 0 to 2 in the adapter and keep all 7 in list for
        // expanding; 3 or fewer are inserted as they are.
        if (material != null && material.size() > 3) {
            mMaterialAdapter.insert(material.subList(0, 3));
            list = material;
        } else {
            mMaterialAdapter.insert(material);
        }

    }

    private void getPurchaseDetailList(int id) {
        // Cancels a request still in flight, so an older response cannot overwrite newer data or
        // move the page on twice.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<PurchaseSchedule>(this) {
            @Override
            public void onStart() {
                // Only a first-page load shows the pull-to-refresh spinner, and only if it isn't
                // already spinning.
                if (mCurrentPage == 1) {
                    if (!mPurchaseRV.mSwipeRefreshLayout.isRefreshing()) {
                        mPurchaseRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mPurchaseRV == null) {
                    return;
                }

            }


            @Override
            public void onNext(PurchaseSchedule purchaseSchedule) {
                super.onNext(purchaseSchedule);

                // The empty view shows only when both the materials and the suppliers are empty.
                if (purchaseSchedule.getPurchaseApplies().isEmpty() && purchaseSchedule.getRecommendedSupplierArrayList().isEmpty()) {
                    mPurchaseRV.showEmptyView();
                } else {
                    // Page 1 clears the materials first. With materials present, the expand
                    // control is hidden when there are three or fewer, since there is nothing to
                    // fold. With none, the supplier layout is hidden.
                    if (mCurrentPage == 1) {
                        mMaterialAdapter.clearData();
                        if (purchaseSchedule.getPurchaseApplies() != null && purchaseSchedule.getPurchaseApplies().size() > 0) {
                            mPurchaseRV.hideEmptyView();
                            if (purchaseSchedule.getPurchaseApplies().size() <= 3) {
                                mExpandTV.setVisibility(View.GONE);
                            }
                            setData(purchaseSchedule.getPurchaseApplies());
                        } else {
                            supplierLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (purchaseSchedule.getPurchaseApplies() != null && purchaseSchedule.getPurchaseApplies().size() > 0) {
                            mMaterialAdapter.insert(purchaseSchedule.getPurchaseApplies());
                        }

                    }
                    // Ten or more counts as a full page: 10 materials on page 1 turn load-more on
                    // and set mCurrentPage to 2, while 9 turn it off.
                    if (purchaseSchedule.getPurchaseApplies() != null && purchaseSchedule.getPurchaseApplies().size() >= 10) {
                        mPurchaseRV.reenableLoadmore();
                        mCurrentPage++;
                    } else {
                        mPurchaseRV.disableLoadmore();
                    }

                    // The recommendation heading is hidden when there are no suppliers; the
                    // adapter still receives the list.
                    if (purchaseSchedule.getRecommendedSupplierArrayList() == null || purchaseSchedule.getRecommendedSupplierArrayList().size() == 0) {
                        recommendText.setVisibility(View.GONE);
                    }
                    mRecommendSupplierAdapter.setData(purchaseSchedule.getRecommendedSupplierArrayList());
                }


            }

        };

        // Requests the page held in mCurrentPage at the time of the call.
        HttpManager.getInstance().purchaseScheduleDetail(mSubscriber, id, mCurrentPage);
    }


}

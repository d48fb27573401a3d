/*
 * Lists the products of one category passed in the intent, loading them page by page with
 * pull-to-refresh and load-more. init reads the category and posts the first request. Refresh and
 * load-more both call getProductList, which cancels any running request and asks HttpManager for
 * page mCurrentPage of that category. onNext replaces or extends the adapter and uses the page
 * size to decide whether more pages exist. onDestroy hands the last request to clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SpotProductAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.model.ProductCategory;
import cc.obsario.purchase.util.ToastUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class ProductListByCategoryActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.category)
    TextView mCategoryTV;
    @BindView(R.id.list)
    UltimateRecyclerView mProductsRV;

    /**
     * Next page to request; refresh sets it back to 1, and it rises by one after each page of ten
     * or more products.
     */
    private int mCurrentPage = 1;
    private ProductCategory mProductCategory;
    private SpotProductAdapter mSpotProductAdapter;
    private Subscriber<ArrayList<Product>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_product_list_by_category;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.goods_category_list);
        // The category arrives as a parcelable extra under "key". Without it a toast is shown and
        // init returns before the list is set up or any load is posted.
        mProductCategory = getIntent().getParcelableExtra("key");
        if (mProductCategory == null) {
            ToastUtil.showShort(getApplicationContext(),
                    R.string.error_data);
            return;
        }
        mCategoryTV.setText(mProductCategory.getName());

        mProductsRV.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductsRV.setLayoutManager(linearLayoutManager);
        mProductsRV.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getApplicationContext())
                .colorResId(R.color.colorDivider)
                .marginResId(R.dimen.divider_margin_left_product, R.dimen.DIP_0)
                .sizeResId(R.dimen.DIP_0_5)
                .build());
        mProductsRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView
                .EMPTY_KEEP_HEADER_AND_LOARMORE);
        mProductsRV.setLoadMoreView(R.layout.load_more_default);
        // Load-more starts off; only onNext turns it on, after a full first page.
        mProductsRV.disableLoadmore();
        mSpotProductAdapter = new SpotProductAdapter();
        mSpotProductAdapter.enableLoadMore(false);
        mProductsRV.setAdapter(mSpotProductAdapter);
        mProductsRV.post(new Runnable() {
            @Override
            public void run() {
                getProductList();
            }
        });
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mProductsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, with load-more off until the new first page
                // arrives.
                mProductsRV.disableLoadmore();
                mCurrentPage = 1;
                getProductList();
            }
        });
        mProductsRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int bottomPosition, int lastVisibleItemPosition) {
                if (bottomPosition > 1) {
                    getProductList();
                }
            }
        });
        mSpotProductAdapter.setOnItemClickListener(new SpotProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int position) {
                Intent intent = new Intent(ProductListByCategoryActivity.this, ProductDetailActivity.class);
                // Only the position within its group is sent under "key"; groupPosition is not
                // passed on.
                intent.putExtra("key", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void getProductList() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Product>>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // The spinner is switched on as each request starts, for refreshes and for
                // load-more pages alike.
                mProductsRV.setRefreshing(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mProductsRV == null) {
                    return;
                }
                if (mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mProductsRV.setRefreshing(false);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ArrayList<Product> productList) {
                super.onNext(productList);
                // Page 1 either fills the adapter or shows the empty view; later pages are handed
                // to insert whatever their size.
                if (mCurrentPage == 1) {
                    if (productList == null || productList.isEmpty()) {
                        mProductsRV.showEmptyView();
                    } else {
                        mSpotProductAdapter.setData(productList);
                    }
                } else {
                    mSpotProductAdapter.insert(productList);
                }
                // Ten is the full page size here. A first page of 10 products turns load-more on
                // and moves mCurrentPage to 2. A page of 7 products counts as the last page, so
                // load-more is turned off.
                if (productList == null || productList.size() < 10) {
                    mProductsRV.disableLoadmore();
                } else {
                    mProductsRV.reenableLoadmore();
                    ++mCurrentPage;
                }
            }
        };
        // Requests page mCurrentPage for this category's id, with null as the third argument.
        HttpManager.getInstance().productList(mSubscriber,
                mCurrentPage, null, Integer.valueOf(mProductCategory.getId()));
    }
}

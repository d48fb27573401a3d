/*
 * Shows the quotes received for one purchase product passed as a Parcelable under "key". With no
 * product it toasts an error and closes. Otherwise it loads the quote list after init and again on
 * each pull-to-refresh. Every load cancels the previous one, and its result or failure goes
 * through refreshUI. refreshUI fills the product header and list, sets the list up on its first
 * run, and always stops the refresh spinner.
 */
package cc.obsario.purchase.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PurchaseQuoteAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.PurchaseProduct;
import cc.obsario.purchase.model.PurchaseQuoteResult;
import cc.obsario.purchase.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import rx.Subscriber;

public class PurchaseViewQuotesActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.picture)
    SimpleDraweeView mPictureSDV;
    @BindView(R.id.name)
    TextView mNameTV;
    @BindView(R.id.product_code)
    TextView mProductCodeTV;
    @BindView(R.id.product_quantity)
    TextView mProductQuantityTV;
    @BindView(R.id.delivery_date)
    TextView mDeliveryDateTV;
    @BindView(R.id.quote_times)
    TextView mQuoteTimesTV;
    @BindView(R.id.list)
    UltimateRecyclerView mProductsRV;

    /**
     * Holds the single in-flight quote request; replaced on every load and released in onDestroy.
     */
    private Subscriber<PurchaseQuoteResult> mSubscriber;
    private PurchaseProduct mPurchaseProduct;
    private PurchaseQuoteAdapter mPurchaseQuoteAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_view_quotes;
    }

    @Override
    protected void init() {
        // The product supplies the purchase id and product id used by every request; the header
        // fields come from the server result.
        mPurchaseProduct = (PurchaseProduct) getIntent().getParcelableExtra("key");
        if (mPurchaseProduct != null) {
            mTitleTV.setText(R.string.view_quotes);
            // Posting defers the first request until after init returns, so the list view is in
            // place when onStart shows the spinner.
            mProductsRV.post(new Runnable() {
                @Override
                public void run() {
                    getQuoteList();
                }
            });
        } else {
            ToastUtil.showShort(getApplicationContext(), R.string.error_data);
            // Nothing can be loaded without the product, so the screen closes at once.
            finish();
        }
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh repeats the full load, replacing header and list data.
        mProductsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getQuoteList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void refreshUI(PurchaseQuoteResult purchaseQuoteResult) {
        if (purchaseQuoteResult != null) {
            // Image address is the result's prefix joined directly to the product's picture path.
            mPictureSDV.setImageURI(purchaseQuoteResult.getPicturePrefix() + purchaseQuoteResult.getPurchaseProduct().getProductPicture());
            mNameTV.setText(purchaseQuoteResult.getPurchaseProduct().getProductName());
            mProductCodeTV.setText(getString(R.string.label_product_code, purchaseQuoteResult.getPurchaseProduct().getProductCode()));
            mProductQuantityTV.setText(getString(R.string.label_product_quantity, purchaseQuoteResult.getPurchaseProduct().getQuantity(), purchaseQuoteResult.getPurchaseProduct().getUnit()));
            // Keeps at most the first 10 characters of the delivery date; e.g. a 19-character
            // timestamp becomes 10 and shorter strings stay whole, while null shows as empty.
            mDeliveryDateTV.setText(getString(R.string.label_delivery_date, purchaseQuoteResult.getPurchaseProduct().getDeliveryDate() == null ? "" : purchaseQuoteResult.getPurchaseProduct().getDeliveryDate().substring(0, Math.min(10, purchaseQuoteResult.getPurchaseProduct().getDeliveryDate().length()))));
            // INVISIBLE hides the quote-times count when it is 0 or less but keeps its space in
            // the layout.
            if (purchaseQuoteResult.getPurchaseProduct().getQuoteTimes() > 0) {
                mQuoteTimesTV.setText(getString(R.string.quote_times, purchaseQuoteResult.getPurchaseProduct().getQuoteTimes()));
                mQuoteTimesTV.setVisibility(View.VISIBLE);
            } else {
                mQuoteTimesTV.setVisibility(View.INVISIBLE);
            }
            // 列表数据赋值
            if (mPurchaseQuoteAdapter == null) {
                mProductsRV.setHasFixedSize(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直
                mProductsRV.setLayoutManager(linearLayoutManager);
                mProductsRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext()).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).showLastDivider().build());
                mProductsRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_CLEAR_ALL);
                mPurchaseQuoteAdapter = new PurchaseQuoteAdapter(purchaseQuoteResult.getPurchaseQuoteList());
                mProductsRV.setAdapter(mPurchaseQuoteAdapter);
            } else {
                mPurchaseQuoteAdapter.setData(purchaseQuoteResult.getPurchaseQuoteList());
            }
            // A null or empty quote list shows the empty view; any other hides it.
            if (purchaseQuoteResult.getPurchaseQuoteList() == null || purchaseQuoteResult.getPurchaseQuoteList().isEmpty()) {
                mProductsRV.showEmptyView();
            } else {
                mProductsRV.hideEmptyView();
            }
        } else {
            // A null result comes from onError or a null response, and only shows a failure toast.
            ToastUtil.showShort(getApplicationContext(), R.string.failed_get_purchase_quotes);
        }
        // Runs on both success and failure so the spinner never stays on.
        if (mProductsRV != null && mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
            mProductsRV.setRefreshing(false);
        }
    }

    private void getQuoteList() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<PurchaseQuoteResult>(this) {

            @Override
            public void onStart() {
                // Shows the spinner for loads not started by a pull, such as the first one from
                // init.
                if (!mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mProductsRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mProductsRV == null) return;
                if (mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mProductsRV.setRefreshing(false);
                }

                // Routes failure through refreshUI to show the failure toast; existing list data
                // stays.
                refreshUI(null);
            }

            @Override
            public void onNext(PurchaseQuoteResult purchaseQuoteResult) {
                super.onNext(purchaseQuoteResult);
                refreshUI(purchaseQuoteResult);
            }
        };

        // Quotes are requested by the product's purchase id together with its own id.
        HttpManager.getInstance().purchaseProductQuoteList(mSubscriber, mPurchaseProduct.getPurchaseId(), mPurchaseProduct.getId());
    }
}

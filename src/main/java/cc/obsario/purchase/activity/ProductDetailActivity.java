/*
 * Shows one product with an image banner, name, publisher, release time and spec, and lets the
 * user open its shop or toggle whether it is collected. init checks the int id from the intent,
 * sizes the banner and calls getDetail. getDetail's subscriber stores the result and runs
 * updateUI, which only then registers the shop and collect click handlers, so those handlers
 * always have a result to read. When the "key_ext" flag is true and the product ends up
 * uncollected, leaving the screen sets RESULT_OK with the incoming "string_key" value.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.model.ProductDetailResult;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.BannerStringImageHolder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 产品详情页面
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView mBackIV;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.name)
    TextView mNameTV;
    @BindView(R.id.release_enterprise)
    TextView mReleaseEnterpriseTV;
    @BindView(R.id.release_time)
    TextView mReleaseTimeTV;
    @BindView(R.id.type)
    TextView mTypeTV;
    @BindView(R.id.enter_shop)
    TextView mEnterShopTV;
    @BindView(R.id.collect_product)
    TextView mCollectProductTV;

    /**
     * The detail load and the collect toggle each keep their own subscriber, and onDestroy clears
     * both.
     */
    private Subscriber<ProductDetailResult> mSubscriber;
    private Subscriber<Object> mCollectSubscriber;

    /**
     * Set from the "key_ext" boolean extra; together with the collected state it decides whether
     * leaving sets a result.
     */
    private boolean isFromCollect;
    private ProductDetailResult mProductDetailResult;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.product_detail);
        // -1 is the default for a missing "key" and is treated below as invalid: an error toast is
        // shown and the screen closes.
        int id = getIntent().getIntExtra("key", -1);
        // Only the presence of "string_key" is checked here; when it is present, the product with
        // this id is marked read.
        if (getIntent().hasExtra("string_key")) {
            MessageDaoService.getInstance().setProductRead(id);
        }
        if (getIntent().hasExtra("key_ext")) {
            isFromCollect = getIntent().getBooleanExtra("key_ext", false);
        }
        if (id == -1) {
            ToastUtil.showShort(getApplicationContext(), R.string.error_data);
            finish();
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            // Makes the banner 80% as tall as the screen is wide, cast down to an int; for
            // example, 1080 px wide gives 864 px.
            lp.height = (int) (0.8f * dm.widthPixels);
            getDetail(id);
        }
    }

    @Override
    protected void setListener() {
        mBackIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The result is set first, and finish then closes the screen in every case.
                if (isFromCollect && mProductDetailResult != null && !mProductDetailResult.isCollected()) {
                    back();
                }
                finish();
                break;
            // This case and enter_shop only fire after updateUI registered their listeners, so
            // mProductDetailResult is set by then. The request asks for the inverse of the current
            // state.
            case R.id.collect_product:
                updateCollect(!mProductDetailResult.isCollected());
                break;
            case R.id.enter_shop:
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtra("key", mProductDetailResult.getProduct().getShopId());
                intent.putExtra("shop_name", mProductDetailResult.getProduct().getShopName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the on-screen back button, so both ways of leaving return the same result.
        if (isFromCollect && mProductDetailResult != null && !mProductDetailResult.isCollected()) {
            back();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber, mCollectSubscriber);
    }

    /**
     * Sets RESULT_OK with the int under "string_key" from the launch intent, or -1 if it is
     * absent; it does not close the screen itself.
     */
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("string_key", getIntent().getIntExtra("string_key", -1));
        setResult(RESULT_OK, intent);
    }

    private void updateUI() {
        // With no pictures, the banner gets no pages.
        ArrayList<String> list = mProductDetailResult.getPicList();
        if (list != null && !list.isEmpty()) {
            mBanner.setPages(new CBViewHolderCreator<BannerStringImageHolder>() {
                @Override
                public BannerStringImageHolder createHolder() {
                    return new BannerStringImageHolder();
                }
            }, mProductDetailResult.getPicList());

            // Several pictures get indicator dots and turn automatically every 5000 ms.
            if (list.size() > 1) {
                mBanner.setPageIndicator(new int[]{R.drawable.indicator_nor_shape, R.drawable.indicator_focused_shape})
                        .startTurning(5000);
            } else {
                mBanner.setManualPageable(false);  //设置不能手动影响
            }
        }

        Product product = mProductDetailResult.getProduct();
        mNameTV.setText(product.getName());
        mReleaseEnterpriseTV.setText(getString(R.string.label_release_enterprise, product.getShopName()));
        // Keeps only the first ten characters of the release time; a null time shows as an empty
        // string.
        mReleaseTimeTV.setText(getString(R.string.label_release_time, product.getReleaseTime() == null ? "" : product.getReleaseTime().substring(0, 10)));
        // Blank spec info is shown as an empty string.
        mTypeTV.setText(getString(R.string.label_type, StringUtil.isBlank(product.getSpecInfo()) ? "" :
                product.getSpecInfo()));
        mEnterShopTV.setOnClickListener(this);
        mCollectProductTV.setOnClickListener(this);
        // Only the collected label is set here; otherwise the view keeps its current text.
        if (mProductDetailResult.isCollected()) {
            mCollectProductTV.setText(R.string.product_collected);
        }
    }

    private void getDetail(int id) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // On error the screen closes; a null result leaves the views unfilled.
        mSubscriber = new CommonSubscriber<ProductDetailResult>(this, false, true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }

            @Override
            public void onNext(ProductDetailResult productDetailResult) {
                super.onNext(productDetailResult);
                if (productDetailResult != null) {
                    mProductDetailResult = productDetailResult;
                    updateUI();
                }
            }
        };
        HttpManager.getInstance().productDetail(mSubscriber, id);
    }

    private void updateCollect(final boolean isCollect) {
        // onStart disables the collect button and shows a dialog, and both onCompleted and onError
        // undo that, so the button is blocked only while a request is running.
        mCollectSubscriber = new ErrorSubscriber<Object>(this) {
            @Override
            public void onStart() {
                mCollectProductTV.setClickable(false);
                ProductDetailActivity.this.showDialog();
            }

            @Override
            public void onCompleted() {
                ProductDetailActivity.this.dismissDialog();
                mCollectProductTV.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                ProductDetailActivity.this.dismissDialog();
                mCollectProductTV.setClickable(true);
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // The label and the local flag change only on a successful response, and they
                // change to the state that was requested.
                if (isCollect) {
                    mCollectProductTV.setText(R.string.product_collected);
                    mProductDetailResult.setCollected(true);
                } else {
                    mCollectProductTV.setText(R.string.product_collect);
                    mProductDetailResult.setCollected(false);
                }
            }
        };
        // Sends the product id and the requested collected state.
        HttpManager.getInstance().productUpdateCollect(mCollectSubscriber, mProductDetailResult.getProduct().getId(), isCollect);
    }
}

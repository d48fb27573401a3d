/*
 * Shows the detail of one recommendation in a read-only screen. init reads two ids from the
 * launching intent and queues getRecommendDetail on the title view's message queue.
 * getRecommendDetail sends the request with those ids and the current user's id. Its subscriber
 * hands a non-null result to setData, which fills each label from the base record and from the
 * first entry of the list. A null result closes the screen. The subscriber field is shared by
 * getRecommendDetail, which replaces it on every call, and onDestroy, which clears it.
 */
package cc.obsario.purchase.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.RecommendDetail;

import rx.Subscriber;

public class RequireRecommendDetailActivity extends BaseActivity {

    /**
     * The subscriber of the latest detail request; getRecommendDetail cancels the old one before
     * replacing it, so only one response can reach setData.
     */
    private Subscriber<RecommendDetail> mOrderDetailSubscriber;

    /**
     * Both ids come from the intent extras "key" and "string_key" and are sent unchanged with the
     * request; -1 means the extra was absent.
     */
    private int schemeId;
    private int appId;

    @BindView(R.id.back)
    ImageButton backIBtn;

    @BindView(R.id.title)
    TextView titleTV;


    @BindView(R.id.recommend_name)
    TextView recommendNameTV;
    @BindView(R.id.recommend_company)
    TextView recommendCompanyTV;
    @BindView(R.id.recommend_date)
    TextView recommendDateTV;
    @BindView(R.id.recommend_contract)
    TextView recommendContractTV;
    @BindView(R.id.recommend_price_type)
    TextView recommendPriceTypeTV;
    @BindView(R.id.recommend_tax)
    TextView recommendTaxTV;
    @BindView(R.id.recommend_tax_rate)
    TextView recommendTaxRateTV;
    @BindView(R.id.recommend_model)
    TextView recommendModelTV;
    @BindView(R.id.recommend_end_date)
    TextView recommendEndDateTV;
    @BindView(R.id.recommend_type)
    TextView recommendTypeTV;
    @BindView(R.id.recommend_purchase_contract)
    TextView recommendPurchaseContractTV;


    @BindView(R.id.recommend_material_name)
    TextView recommendMaterialNameTV;
    @BindView(R.id.recommend_num)
    TextView recommendNumTV;
    @BindView(R.id.recommend_model_space)
    TextView recommendModelSpaceTV;
    @BindView(R.id.recommend_material)
    TextView recommendMaterialTV;
    @BindView(R.id.recommend_product_date)
    TextView recommendProductDateTV;



    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_require_recommend_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.recommend_detail_title);
        titleTV.setText(R.string.recommend_detail_title);
        schemeId = getIntent().getIntExtra("key", -1);
        appId = getIntent().getIntExtra("string_key", -1);
        // Posting defers the request until after init returns, so it starts from the main thread's
        // queue once setup has finished.
        titleTV.post(new Runnable() {
            @Override
            public void run() {
                getRecommendDetail();
            }
        });
    }

    @Override
    protected void setListener() {
        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the subscriber currently in the field is handed over, which is the latest one
        // getRecommendDetail created.
        clearSubscriber(mOrderDetailSubscriber);
    }

    /**
     * Every label gets its text from a format string with a single argument, so a missing value
     * shows the label's prefix with an empty or null part.
     */
    private void setData(RecommendDetail mRecommendDetail) {
        recommendNameTV.setText(getString(R.string.recommend_name,mRecommendDetail.getRecommendBase().getProjTopic()));
        recommendCompanyTV.setText(getString(R.string.recommend_company,mRecommendDetail.getRecommendBase().getCreateComp()));
        // TextUtils.isEmpty covers both null and "", which give an empty date; otherwise only the
        // first 10 characters are kept, so a longer timestamp loses its time part.
        recommendDateTV.setText(getString(R.string.recommend_date, TextUtils.isEmpty(mRecommendDetail.getRecommendBase().getCreateDate()) ? "" : mRecommendDetail.getRecommendBase().getCreateDate().substring(0, 10)));
        recommendContractTV.setText(getString(R.string.recommend_contract,mRecommendDetail.getRecommendBase().getCreateUser()));
        // Price type and tax are always filled with an empty argument and are not read from the
        // result.
        recommendPriceTypeTV.setText(getString(R.string.recommend_price_type,""));
        recommendTaxTV.setText(getString(R.string.recommend_tax,""));
        recommendTaxRateTV.setText(getString(R.string.recommend_tax_rate,mRecommendDetail.getRecommendBase().getTaxCode()));
        recommendModelTV.setText(getString(R.string.recommend_model,mRecommendDetail.getRecommendBase().getStockType()));
        // Unlike the creation date, this value is shown whole, with no trimming.
        recommendEndDateTV.setText(getString(R.string.recommend_end_date,TextUtils.isEmpty(mRecommendDetail.getRecommendBase().getTechenquEnd()) ? "" : mRecommendDetail.getRecommendBase().getTechenquEnd()));
        recommendTypeTV.setText(getString(R.string.recommend_type,mRecommendDetail.getRecommendBase().getAttrType()));
        recommendPurchaseContractTV.setText(getString(R.string.recommend_purchase_contract,mRecommendDetail.getRecommendBase().getContractType()));

        // Only the first list entry is shown; with an empty list these five labels keep whatever
        // text the layout gave them.
        if (!mRecommendDetail.getList().isEmpty()) {
            recommendMaterialNameTV.setText(getString(R.string.recommend_material_name,TextUtils.isEmpty(mRecommendDetail.getList().get(0).getCompanyProductDesc()) ? "" : mRecommendDetail.getList().get(0).getCompanyProductDesc()));
            recommendNumTV.setText(getString(R.string.recommend_num,mRecommendDetail.getList().get(0).getNumber()));
            recommendModelSpaceTV.setText(getString(R.string.recommend_model_space,mRecommendDetail.getList().get(0).getSpecModel()));
            recommendMaterialTV.setText(getString(R.string.recommend_material,mRecommendDetail.getList().get(0).getMaterialQuality()));
            recommendProductDateTV.setText(getString(R.string.recommend_product_date,TextUtils.isEmpty(mRecommendDetail.getList().get(0).getNeedDate()) ? "" : mRecommendDetail.getList().get(0).getNeedDate().substring(0, 10)));
        }
    }

    /**
     * 获取推荐详情
     */
    public void getRecommendDetail() {
        // Cancels a request still in flight so that a repeated call cannot have two responses
        // writing to the same views.
        if (mOrderDetailSubscriber != null && !mOrderDetailSubscriber.isUnsubscribed()) {
            mOrderDetailSubscriber.unsubscribe();
        }
        // Passes the activity and two true flags to CommonSubscriber; only onNext is overridden
        // here.
        mOrderDetailSubscriber = new CommonSubscriber<RecommendDetail>(this, true, true) {
            @Override
            public void onNext(RecommendDetail recommendDetail) {
                super.onNext(recommendDetail);
                // A null body is treated as "nothing to show", and the screen closes instead of
                // showing empty labels.
                if (recommendDetail != null) {
                    setData(recommendDetail);
                } else {
                    finish();
                }
            }
        };

        // The user id comes from the app's second stored user and is sent along with the two
        // intent ids.
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().supplierRecommendDetail(mOrderDetailSubscriber,schemeId,appId,userId);
    }
}

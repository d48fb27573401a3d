/*
 * Shows the details of one purchase request, using the id passed under the "key" extra. init sets
 * the title and a non-scrolling vertical attachment list, then posts the fetch to that list.
 * getQuotation sends the request through HttpManager2 with the stored cookie. The subscriber's
 * onNext fills the text fields and attachment list through setData, or closes the screen when the
 * body is null. The subscriber is kept in a field so onDestroy can clear it.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.QuotationAttachAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.QuotationPurchase;
import cc.obsario.purchase.view.MyLayoutManager;

import rx.Subscriber;

public class QuotationPurchaseActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.wlbm)
    TextView wlbmTV;
    @BindView(R.id.wlms)
    TextView wlmsTV;
    @BindView(R.id.cz)
    TextView czTV;
    @BindView(R.id.th)
    TextView thTV;
    @BindView(R.id.cgsl)
    TextView cgslTV;
    @BindView(R.id.jldw)
    TextView jldwTV;
    @BindView(R.id.jgdw)
    TextView jgdwTV;
    @BindView(R.id.date)
    TextView dateTV;
    @BindView(R.id.jsbz)
    TextView jsbzTV;
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.remark)
    TextView remarkTV;

    /**
     * Holds the attachment URLs shown in listRV; it is filled from the response in setData.
     */
    private QuotationAttachAdapter adapter;
    private String orderId;

    private Subscriber<QuotationPurchase> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_quotation_purchase;
    }

    @Override
    protected void init() {
        super.init();
        titleTV.setText(R.string.purchase_request_title);
        orderId = getIntent().getStringExtra("key");
        MyLayoutManager myLayoutManager=new MyLayoutManager(this);
        myLayoutManager.setScrollEnabled(false);
        myLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listRV.setLayoutManager(myLayoutManager);
        adapter = new QuotationAttachAdapter();
        listRV.setAdapter(adapter);
        // Posting defers the request until the list's message queue runs the runnable, so the
        // fetch starts after init returns, on the UI thread.
        listRV.post(new Runnable() {
            @Override
            public void run() {
                getQuotation(orderId);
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
        // Hands the request's subscriber to BaseActivity's clearSubscriber when the screen is
        // destroyed.
        clearSubscriber(mSubscriber);
    }

    private void setData(QuotationPurchase quotationPurchase) {
        // The adapter receives the URL list as returned. The other fields go to their text views
        // unchanged, except the date.
        adapter.setData(quotationPurchase.getFileUrls());
        wlbmTV.setText(quotationPurchase.getStrprodCode());
        wlmsTV.setText(quotationPurchase.getStrprodName());
        czTV.setText(quotationPurchase.getCz());
        thTV.setText(quotationPurchase.getTucode());
        cgslTV.setText(quotationPurchase.getNumber());
        jldwTV.setText(quotationPurchase.getDw());
        // Keeps only the first ten characters of the need date, and a null or empty value shows as
        // blank. A non-empty value is expected to hold at least ten characters, or substring
        // throws.
        dateTV.setText(TextUtils.isEmpty(quotationPurchase.getNeeddate())?"":quotationPurchase.getNeeddate().substring(0,10));
        jsbzTV.setText(quotationPurchase.getTech());
        jgdwTV.setText(quotationPurchase.getPricedw());
        remarkTV.setText(quotationPurchase.getRemark());
    }

    private void getQuotation(String id) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // onNext runs the base handler first. After that, a null body closes the screen instead of
        // filling it.
        mSubscriber = new CommonSubscriber<QuotationPurchase>(this,true,true) {
            @Override
            public void onNext(QuotationPurchase quotationPurchase) {
                super.onNext(quotationPurchase);
                if (quotationPurchase!=null){
                    setData(quotationPurchase);
                }else {
                    finish();
                }
            }
        };
        // The cookie string held by the App instance goes with the request, together with the
        // order id.
        String cookie = App.getInstance().getCookies();
        HttpManager2.getInstance().getQuotationPurchase(mSubscriber, cookie, id);
    }
}

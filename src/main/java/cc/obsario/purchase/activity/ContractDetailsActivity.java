/*
 * Shows one contract's fields and material table, and can confirm the contract. init reads the
 * extras and posts requestData. requestData fetches the detail through HttpManager2, using the
 * stored cookies and the user's code, and setData fills the views. saveContract confirms the
 * contract and returns the list position with RESULT_OK. Both requests keep their subscriber in a
 * field: a new request unsubscribes the pending one of its kind, and onDestroy cancels both.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ContractDetail;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import rx.Subscriber;

/**
 * Contract details in contract execution: contract fields and the material table. A contract
 * waiting for confirmation can be confirmed here. Extras: key contract id, string_key_ext tab type
 * (0 waiting for confirmation), key_ext position of the contract in the list (returned as is after
 * confirming).
 */
public class ContractDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.contract_no)
    TextView mContractNoTV;
    @BindView(R.id.subject)
    TextView mSubjectTV;
    @BindView(R.id.buyer)
    TextView mBuyerTV;
    @BindView(R.id.seller)
    TextView mSellerTV;
    @BindView(R.id.visa_date)
    TextView mVisaDateTV;
    @BindView(R.id.currency)
    TextView mCurrencyTV;
    @BindView(R.id.amount)
    TextView mAmountTV;
    @BindView(R.id.untax_amount)
    TextView mUntaxAmountTV;
    @BindView(R.id.start_date)
    TextView mStartDateTV;
    @BindView(R.id.end_date)
    TextView mEndDateTV;
    @BindView(R.id.tab)
    VHTableView2 mTab;
    @BindView(R.id.confirm)
    TextView mConfirmTV;

    /**
     * The contract id from the key extra, used by both the detail request and the confirm request.
     */
    private String contractId;
    /**
     * The row index that the caller passed in, echoed back unchanged in the result so the caller
     * can update that row.
     */
    private int position;
    private Subscriber<ContractDetail> mSubscriber;
    private Subscriber<String> mSaveSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contract_details;
    }

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.contract_details_title);
        mTitleTV.setText(R.string.contract_details_title);
        contractId = getIntent().getStringExtra("key");
        // Defaults to -1 when the caller passed no position, and that -1 is then what saveContract
        // returns.
        position = getIntent().getIntExtra("key_ext", -1);
        // Only contracts on the waiting-for-confirmation tab can be confirmed.
        mConfirmTV.setVisibility(getIntent().getIntExtra("string_key_ext", -1) == 0 ? View.VISIBLE : View.GONE);
        // The request is queued on the tab view's handler rather than run inline, so it starts
        // after init returns.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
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
        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveContract();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops late responses from calling setData or finish on a destroyed screen.
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    private void setData(ContractDetail detail) {
        mContractNoTV.setText(getString(R.string.contract_details_no, detail.getContractNo()));
        mSubjectTV.setText(getString(R.string.contract_details_subject, detail.getContractSubjectMatter()));
        mBuyerTV.setText(getString(R.string.contract_details_buyer, detail.getCompName()));
        mSellerTV.setText(getString(R.string.contract_details_seller, detail.getSuppName()));
        mVisaDateTV.setText(getString(R.string.contract_details_visa_date, detail.getVisaDate()));
        mCurrencyTV.setText(getString(R.string.contract_details_currency, detail.getCurrencyType()));
        mAmountTV.setText(getString(R.string.contract_details_amount, detail.getAmountSum()));
        mUntaxAmountTV.setText(getString(R.string.contract_details_untax_amount, detail.getUnTaxAmount()));
        mStartDateTV.setText(getString(R.string.contract_details_start_date, detail.getStartdate()));
        mEndDateTV.setText(getString(R.string.contract_details_end_date, detail.getEnddate()));
        // The table is built only when the response carries column names. The header titles follow
        // the map's value order, and OSUtil.getList builds the rows from the same map and the
        // detail's list, so headers and cells come from one source.
        if (detail.getColumName() != null) {
            String[] titles = detail.getColumName().values().toArray(new String[0]);
            mTab.setAdapter(new VHTableAdapter(this, titles, OSUtil.getList(detail.getColumName(), detail.getList())));
            // Called after setAdapter so that OSUtil works on the table's list view with its data
            // already set.
            OSUtil.setListViewHeight(mTab.getListView(this));
        }
    }

    private void requestData() {
        // Cancels an earlier detail request that is still running, so at most one response can
        // reach setData.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<ContractDetail>(this, true, true) {
            @Override
            public void onNext(ContractDetail detail) {
                super.onNext(detail);
                // A null detail closes the screen instead of leaving empty fields.
                if (detail != null) {
                    setData(detail);
                } else {
                    finish();
                }
            }
        };
        String cookies = App.getInstance().getCookies();
        // Uses the stored user's code together with the cookies for the request.
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getContractInfo(mSubscriber, cookies, code, contractId);
    }

    /**
     * Confirms the contract; on success returns the list position to the list screen.
     */
    private void saveContract() {
        // Same guard as requestData: a second tap cancels the earlier confirm request before
        // starting a new one.
        if (mSaveSubscriber != null && !mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        // Created with different CommonSubscriber flags than the detail request (true, false).
        mSaveSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                ToastUtil.showShort(ContractDetailsActivity.this, R.string.save_contract_tip);
                Intent intent = new Intent();
                // Sends back the list position, not the contract id, so the caller can locate the
                // confirmed row directly.
                intent.putExtra("key", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().saveContract(mSaveSubscriber, cookies, code, contractId);
    }
}

/*
 * Shows the header details of one inquiry bill, read-only. init reads the bill id ("key") and an
 * int type ("key_ext") from the arguments, sets up a vertical attachment list, then posts a single
 * request through HttpManager2 using the app cookie and the current user's code. The subscriber's
 * onNext passes each non-null result to setData, which fills the text views and the attachment
 * list and also forwards company, contact, phone and type to an optional OnDataListener. Only one
 * request is tracked, in mSubscriber: a new request unsubscribes the old one, and onDestroyView
 * clears it so no result arrives after the views are unbound.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.InquireBaseInfo;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

public class InquirePriceBaseFragment extends BaseFragment {
    /**
     * Holds the in-flight request so getProduct can cancel it and onDestroyView can clear it.
     */
    private Subscriber<InquireBaseInfo> mSubscriber;
    private OnDataListener onDataListener;
    private String billId;
    private int type;
    @BindView(R.id.name)
    PercentTextView mNameTV;
    @BindView(R.id.start_date)
    PercentTextView mStartDateTV;
    @BindView(R.id.end_date)
    PercentTextView mEndDateTV;
    @BindView(R.id.stock_mode)
    PercentTextView mStockModeTV;
    @BindView(R.id.price_type)
    PercentTextView mPriceTypeTV;
    @BindView(R.id.is_tax)
    PercentTextView mIsTaxTV;
    @BindView(R.id.tax_rate)
    PercentTextView mTaxRateTV;
    @BindView(R.id.currency_type)
    PercentTextView mCurrencyTypeTV;
    @BindView(R.id.settlement_conditions)
    PercentTextView mSettlementConditionsTV;
    @BindView(R.id.settlement_type)
    PercentTextView mSettlementTypeTV;
    @BindView(R.id.instructions)
    PercentTextView mInstructionsTV;
    @BindView(R.id.list)
    RecyclerView mListRV;
    private AttachmentAdapter mAttachmentAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_inquire_price_base;
    }

    @Override
    protected void init(View contentView) {
        // Arguments are used without a null check, so the fragment must be created with a bundle
        // that holds at least the bill id.
        Bundle bundle = getArguments();
        billId = bundle.getString("key");
        // If "key_ext" is absent, -1 is sent to the server as the type, unchanged.
        type = bundle.getInt("key_ext", -1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(layoutManager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mListRV.setAdapter(mAttachmentAdapter);

        // The load is posted to the list's message queue, so it runs after init and setListener
        // have returned and the adapter is in place.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                getProduct();
            }
        });
    }

    @Override
    protected void setListener() {
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(getActivity(), true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    private void setData(InquireBaseInfo data) {
        // The listener is optional and receives data only if it is set before the response
        // arrives; a listener set afterwards gets nothing until another load.
        if (onDataListener != null)
            onDataListener.setData(data.getComp(), data.getLxr(), data.getPhone(), data.getType());
        mNameTV.setText(data.getEnqName());
        // An empty or null time shows as blank. Otherwise only the first ten characters are shown,
        // so a non-empty value shorter than ten characters makes substring throw.
        mStartDateTV.setText(TextUtils.isEmpty(data.getEnqTime()) ? "" : data.getEnqTime().substring(0, 10));
        mEndDateTV.setText(TextUtils.isEmpty(data.getEndTime()) ? "" : data.getEndTime().substring(0, 10));
        mStockModeTV.setText(data.getStocktype());
        mPriceTypeTV.setText(data.getJgtype());
        mIsTaxTV.setText(data.getIstax());
        mTaxRateTV.setText(data.getTax());
        mCurrencyTypeTV.setText(data.getJsbz());
        mSettlementConditionsTV.setText(data.getJstj());
        mSettlementTypeTV.setText(data.getJsfs());
        mInstructionsTV.setText(data.getRemark());

        mAttachmentAdapter.setData(data.getFileUrls());
    }

    private void getProduct() {
        // Drops a still-running earlier request so its late result cannot overwrite the fields.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<InquireBaseInfo>(getActivity(), true, true) {
            @Override
            public void onNext(InquireBaseInfo data) {
                super.onNext(data);
                // A null result leaves every field as it was.
                if (data != null) {
                    setData(data);
                }
            }
        };
        String cookie = App.getInstance().getCookies();
        String vendor = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getInquireBaseInfo(mSubscriber, cookie, vendor, billId, type);
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    /**
     * Callback through which a host receives the counterpart fields that this fragment does not
     * display itself.
     */
    public interface OnDataListener {
        void setData(String comp, String lxr, String phone, int type);
    }
}

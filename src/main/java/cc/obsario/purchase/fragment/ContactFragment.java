/*
 * Shows the contact details of the inquiring company and of the supplier for one bill. init reads
 * the bill id ("key") and a type ("key_ext"), then posts getProduct. The response is kept in
 * baseInfo, and setData copies it into twelve text views. The four phone and mobile views open the
 * dialer with the matching stored number when tapped. onDestroyView clears the pending subscriber.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.InquireBaseInfo;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

public class ContactFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.inquire_company)
    PercentTextView inquireCompanyTV;

    @BindView(R.id.contact1)
    PercentTextView contact1TV;

    @BindView(R.id.phone1)
    PercentTextView phone1TV;

    @BindView(R.id.fax1)
    PercentTextView fax1TV;

    @BindView(R.id.email1)
    PercentTextView email1TV;

    @BindView(R.id.cell_phone1)
    PercentTextView cellPhone1TV;

    @BindView(R.id.company_name)
    PercentTextView companyNameTV;

    @BindView(R.id.contact2)
    PercentTextView contact2TV;

    @BindView(R.id.phone2)
    PercentTextView phone2TV;

    @BindView(R.id.fax2)
    PercentTextView fax2TV;

    @BindView(R.id.email2)
    PercentTextView email2TV;

    @BindView(R.id.cell_phone2)
    PercentTextView cellPhone2TV;

    private Subscriber<InquireBaseInfo> mSubscriber;
    private String billId;
    /**
     * Stays null until the first non-null response, so taps on a phone view before loading do
     * nothing.
     */
    private InquireBaseInfo baseInfo;
    /**
     * Set to -1 when the arguments carry no "key_ext", and passed unchanged to getInquireBaseInfo.
     */
    private int type;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void setListener() {
        // Only the four number views react to taps; the fax and email views are display-only.
        phone1TV.setOnClickListener(this);
        phone2TV.setOnClickListener(this);
        cellPhone1TV.setOnClickListener(this);
        cellPhone2TV.setOnClickListener(this);
    }

    @Override
    protected void init(View rootView) {
        Bundle args = getArguments();
        billId = args.getString("key");
        type = args.getInt("key_ext", -1);

        // Posting to a bound view defers the request until a later pass of the UI thread's queue.
        cellPhone2TV.post(new Runnable() {
            @Override
            public void run() {
                getProduct();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone1:
                // Each case needs loaded data and a non-empty number, so an empty field never
                // opens the dialer with a blank entry.
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getPhone())) {
                    call(baseInfo.getPhone());
                }
                break;
            case R.id.phone2:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getSuppphone())) {
                    call(baseInfo.getSuppphone());
                }
                break;
            case R.id.cell_phone1:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getMobile())) {
                    call(baseInfo.getMobile());
                }
                break;
            case R.id.cell_phone2:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getSuppmobile())) {
                    call(baseInfo.getSuppmobile());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    /**
     * Getters without the "supp" prefix fill the first group of views; the "supp" getters fill the
     * second group.
     */
    private void setData(InquireBaseInfo baseInfo) {
        inquireCompanyTV.setText(baseInfo.getComp());
        contact1TV.setText(baseInfo.getLxr());
        phone1TV.setText(baseInfo.getPhone());
        fax1TV.setText(baseInfo.getFax());
        email1TV.setText(baseInfo.getEmail());
        cellPhone1TV.setText(baseInfo.getMobile());

        companyNameTV.setText(baseInfo.getSupp());
        contact2TV.setText(baseInfo.getSupplxr());
        phone2TV.setText(baseInfo.getSuppphone());
        fax2TV.setText(baseInfo.getSuppfax());
        email2TV.setText(baseInfo.getSuppemail());
        cellPhone2TV.setText(baseInfo.getSuppmobile());
    }

    private void getProduct() {
        // Cancelling the previous request stops an older response from replacing newer data.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<InquireBaseInfo>(getActivity(), true, true) {
            @Override
            public void onNext(InquireBaseInfo baseInfo) {
                super.onNext(baseInfo);
                // A null result leaves both the stored info and the shown text unchanged.
                if (baseInfo != null) {
                    ContactFragment.this.baseInfo = baseInfo;
                    ContactFragment.this.setData(baseInfo);
                }
            }
        };
        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getInquireBaseInfo(mSubscriber, cookies, code, billId, type);
    }

    private void call(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is inserted into the call_phone string resource to build the dial URI.
        // ACTION_DIAL only opens the dialer prefilled, so no call starts without the user.
        // startActivity throws ActivityNotFoundException if no app handles the intent.
        Uri data = Uri.parse(getString(R.string.call_phone, phoneNum));
        intent.setData(data);
        startActivity(intent);
    }

}

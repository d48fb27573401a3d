/*
 * Shows a bid notice for the bill id in the "key" extra and lets the supplier enroll from it. init
 * posts requestData, which fetches a BidNotify, and setData then fills the texts and either hides
 * the table or builds it through setTable. The enroll view is shown only for type 0, and a tap
 * runs enRoll, which on success reports RESULT_OK to the caller and finishes. Both requests are
 * kept in fields so onDestroy can release them.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidNotify;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class BidNotifyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.name)
    TextView nameTV;
    @BindView(R.id.content)
    TextView mTopContentTV;
    @BindView(R.id.content1)
    TextView mBottomContentTV;

    @BindView(R.id.tab)
    VHTableView tab;

    @BindView(R.id.company_name)
    TextView companyNameTV;
    @BindView(R.id.data)
    TextView dataTV;
    @BindView(R.id.enroll)
    TextView enRollTV;

    /**
     * Request for the notice itself.
     */
    private Subscriber<BidNotify> mSubscriber;
    /**
     * Request started by the enroll tap.
     */
    private Subscriber<String> mEnrollSubscriber;

    private String billId;

    @Override
    protected void init() {
        super.init();
        this.billId = getIntent().getStringExtra("key");
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        // Queued on the table view so the request starts after init returns.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enRollTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enRoll();

                // Reports the tap through Util.onEvent with two string resources, after the enroll
                // request has been started.
                Util.onEvent(BidNotifyActivity.this, getString(R.string.An2018_03_15_13_KEY), getString(R.string.An2018_03_15_13));
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bid_notify;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both requests so neither callback reaches a destroyed activity.
        clearSubscriber(mSubscriber, mEnrollSubscriber);
    }

    private void setData(BidNotify data) {
        // Only type 0 offers enrolment; any other type hides the enroll view.
        enRollTV.setVisibility(data.getType() == 0 ? View.VISIBLE : View.GONE);
        // Status 0 selects the unbid wording here and in the branch below; any other status uses
        // the bid wording.
        mTitleTV.setText(getString(data.getStatus() == 0 ? R.string.unbid_notify_title : R.string.bid_notify_title));
        nameTV.setText(Html.fromHtml(getString(R.string.u_label, data.getSuppname())));
        companyNameTV.setText(data.getCompName());
        // Keeps the first ten characters of the start date, so a date followed by a time shows
        // only the date; a string shorter than ten characters throws.
        String date = data.getStartdate().substring(0, 10);
        dataTV.setText(date);
        if (data.getStatus() == 0) {
            String contentStr = getString(R.string.notify_unbid_content, data.getBidName(), data.getBidNo());
            mTopContentTV.setText(Html.fromHtml(contentStr));
            mBottomContentTV.setText(R.string.thanks);
            // The unbid notice shows no table.
            tab.setVisibility(View.GONE);
        } else {
            StringBuilder positionStr = new StringBuilder();
            // Joins the packages with a full-width comma between them and none at the end, so
            // packs A, B and C give "A，B，C"; an empty array gives an empty string.
            for (int i = 0; i < data.getStrbidpacks().length; i++) {
                positionStr.append(data.getStrbidpacks()[i]);
                if (i != data.getStrbidpacks().length - 1) {
                    positionStr.append("，");
                }
            }

            String contentStr = getString(R.string.notify_top_content, data.getBidName(), data.getBidNo(),
                    positionStr.toString());
            mTopContentTV.setText(Html.fromHtml(contentStr));
            String contentStr1 = getString(R.string.notify_bottom_content, data.getEnddate());
            mBottomContentTV.setText(Html.fromHtml(contentStr1));

            // An empty row list hides the table instead of showing headers with no rows.
            if (!data.getList().isEmpty()) {
                setTable(data);
            } else {
                tab.setVisibility(View.GONE);
            }
        }
    }

    private void setTable(BidNotify data) {
        LinkedHashMap headers = data.getColumName();
        ArrayList<HashMap<String, String>> list = data.getList();

        // Row headers are the column map's values in its iteration order, matching what
        // OSUtil.getList receives.
        String[] leftHeaders = (String[]) headers.values().toArray(new String[0]);


        VHTableAdapter adapter = new
                VHTableAdapter(this, leftHeaders, OSUtil.getList(headers, list));
        tab.setAdapter(adapter);

        // Done after setAdapter so it works on the list view once its rows are set.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void requestData() {
        if (null != mSubscriber && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<BidNotify>(this, true, true) {
            @Override
            public void onNext(BidNotify bidNotifies) {
                super.onNext(bidNotifies);
                // A null result closes the screen.
                if (null != bidNotifies) {
                    setData(bidNotifies);
                } else {
                    finish();
                }
            }
        };

        String cookies = App.getInstance().getCookies();
        String loginName = App.getInstance().getUser_2().getCode();
        // Sends cookies, the user's code, the bill id and the constant 2.
        HttpManager2.getInstance()
                .getBidNotify(mSubscriber, cookies, loginName, billId, 2);
    }

    private void enRoll() {
        if (null != mEnrollSubscriber && mEnrollSubscriber.isUnsubscribed()) {
            mEnrollSubscriber.unsubscribe();
        }
        // Unlike the notice request, this subscriber is built with false as its last flag.
        mEnrollSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String bidNotifies) {
                super.onNext(bidNotifies);
                ToastUtil.show(BidNotifyActivity.this, R.string.visa_success, Toast.LENGTH_LONG);
                Intent data = new Intent();
                // The result intent carries no extras; only RESULT_OK tells the caller the
                // enrolment succeeded.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        };

        String cookies = App.getInstance().getCookies();
        String loginName = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance()
                .enRoll(mEnrollSubscriber, cookies, loginName, billId);
    }

}

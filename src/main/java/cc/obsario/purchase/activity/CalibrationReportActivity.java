/*
 * Shows one bid-calibration report for audit. init reads the bill id and type from the launching
 * Intent, then a posted request to HttpManager2 delivers a BidReportList to setData, which fills
 * the header fields, the horizontal package-title strip and the table of the first package.
 * Tapping a title rebuilds the table for that package through setTable, which reads the same
 * stored bidReportList. The bottom buttons open detail screens or the pass/refuse feedback screen,
 * and an OK result from that screen closes this one with RESULT_OK.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidReport;
import cc.obsario.purchase.model.BidReportList;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 校标报告
 */
public class CalibrationReportActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back) ImageButton backIBtn;
    @BindView(R.id.title) TextView titleTV;
    @BindView(R.id.stamp) ImageView stampIV;
    @BindView(R.id.name) PercentTextView nameTV;
    @BindView(R.id.file_no) PercentTextView fileNoTV;
    @BindView(R.id.buyer) PercentTextView buyerTV;
    @BindView(R.id.purchase_model) PercentTextView purchaseModelTV;
    @BindView(R.id.score_method) PercentTextView scoreMethodTV;
    @BindView(R.id.contract_type) PercentTextView contractTypeTV;
    @BindView(R.id.list) RecyclerView listRV;
    @BindView(R.id.tab) VHTableView2 tab;
    @BindView(R.id.decision) TextView decisionTV;
    @BindView(R.id.attach_info) TextView attachInfoTV;
    @BindView(R.id.audit_info) TextView auditInfoTV;
    @BindView(R.id.pass) TextView passTV;
    @BindView(R.id.refuse) TextView refuseTV;
    @BindView(R.id.footer) LinearLayout footerLL;

    /**
     * Bill id and type come from the Intent extras "key" and "string_key"; both are passed
     * unchanged to the request and to the audit screens.
     */
    private String billId;
    private String billType;
    private TitleAdapter titleAdapter;
    /**
     * Kept so a new request can replace it and so onDestroy can hand it to clearSubscriber.
     */
    private Subscriber<BidReportList> mSubscriber;
    /**
     * Stays null until the first non-null response arrives; the decision and attachment buttons
     * and setTable check it before use.
     */
    private BidReportList bidReportList;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_calibration_report;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        titleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // The horizontal orientation lays the package titles out as a single scrolling strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(layoutManager);
        titleAdapter = new TitleAdapter(this);
        listRV.setAdapter(titleAdapter);
        // post queues requestData on the UI thread, so it runs after init returns rather than
        // during it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });

    }

    @Override
    protected void setListener() {
        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        decisionTV.setOnClickListener(this);
        attachInfoTV.setOnClickListener(this);
        auditInfoTV.setOnClickListener(this);
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);
        // Selecting a title scrolls it into view, marks it selected and swaps the table to that
        // package; position indexes the same list that setData built the titles from.
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OSUtil.moveToPosition((LinearLayoutManager) listRV.getLayoutManager(), listRV, position);
                titleAdapter.setSelection(position);
                setTable(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.decision: //定标依据
                // Both branches need fields of the loaded report, so taps made before the response
                // arrives do nothing.
                if (bidReportList != null) {
                    intent = new Intent(CalibrationReportActivity.this, DecisionBasisActivity.class);
                    intent.putExtra("key", billId);
                    intent.putExtra("string_key", bidReportList.getBidFileType());
                    intent.putExtra("string_key_ext", bidReportList.getProjectType());
                    intent.putExtra("key_ext", "1");
                    startActivity(intent);
                }
                break;
            case R.id.attach_info: //描述与附件
                if (bidReportList != null) {
                    intent = new Intent(this, OtherAuditActivity.class);
                    intent.putParcelableArrayListExtra("key", bidReportList.getFileUrls());
                    intent.putExtra("string_key", bidReportList.getRemark());
                    intent.putExtra("key_ext", getString(R.string.calibration_description_and_attachment));
                    intent.putExtra("string_key_ext", true);
                    startActivity(intent);
                }
                break;
            // Audit info needs only the bill id and type from the Intent, so it works before the
            // report loads.
            case R.id.audit_info: //审核信息
                intent = new Intent(CalibrationReportActivity.this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass: //通过
                // Pass and refuse open the same feedback screen and differ in the "1"/"0" flag and
                // the final argument 1 or 2, the same values onActivityResult checks as request
                // codes.
                Util.startActivity(CalibrationReportActivity.this, AuditFeedBackActivity.class, billId,
                        billType, "1", 1);
                break;
            case R.id.refuse: //驳回
                Util.startActivity(CalibrationReportActivity.this, AuditFeedBackActivity.class, billId,
                        billType, "0", 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 or 2 closes this screen, passing RESULT_OK back to
        // the activity that started it; any other result leaves the report open.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * Stores the report for later clicks, then fills the views. A state of "1" shows the
     * unapproved stamp and the pass/refuse footer; any other state, including null because
     * "1".equals(null) is false, shows the approved stamp and hides the footer. Titles are added
     * in the order of data.getList(), so title index i matches report i.
     */
    private void setData(BidReportList data) {
        bidReportList = data;
        stampIV.setImageResource("1".equals(data.getState()) ? R.drawable.icon_unapproved
                : R.drawable.icon_approved);
        footerLL.setVisibility("1".equals(data.getState()) ? View.VISIBLE : View.GONE);
        nameTV.setText(data.getBidFileName());
        fileNoTV.setText(data.getBidFileCode());
        buyerTV.setText(data.getCgyName());
        scoreMethodTV.setText(data.getPbbf());
        contractTypeTV.setText(data.getFrmType());
        purchaseModelTV.setText(data.getStockType());
        ArrayList<String> titles = new ArrayList<>(0);
        for (BidReport report : data.getList()) {
            titles.add(report.getPackName());
        }
        titleAdapter.setData(titles);
        // The first package is shown by default; an empty report list makes get(0) in setTable
        // throw IndexOutOfBoundsException.
        setTable(0);
    }

    /**
     * Builds the table for one package. The headers are the values of getColumName() in that map's
     * iteration order, and OSUtil.getList receives the same map with the row list, so header order
     * and cell order come from one map. Each call replaces the old adapter with a new
     * VHTableAdapter.
     */
    private void setTable(int position) {
        if (bidReportList != null) {
            BidReport report = bidReportList.getList().get(position);
            String[] heads = report.getColumName().values().toArray(new String[]{});
            VHTableAdapter adapter = new VHTableAdapter(this, heads,
                    OSUtil.getList(report.getColumName(), report.getList()));
            tab.setAdapter(adapter);
            OSUtil.setListViewHeight(tab.getListView(this));
        }
    }

    /**
     * Each call creates a fresh subscriber and stores it in mSubscriber before starting the
     * request, so onDestroy sees the latest one.
     */
    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<BidReportList>(this, true, true) {

            @Override
            public void onNext(BidReportList bidReportList) {
                super.onNext(bidReportList);
                // A null response closes the screen instead of leaving the fields empty; the
                // parameter shadows the field, which setData assigns.
                if (bidReportList != null) {
                    setData(bidReportList);
                } else {
                    finish();
                }
            }
        };
        HttpManager2.getInstance().bidReport(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }
}

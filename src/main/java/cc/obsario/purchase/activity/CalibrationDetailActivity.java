/*
 * Shows a bid award detail for a Bill passed in the launching intent: header fields, a remark,
 * attachments, approval records and one table per package. init sets up a horizontal title list, a
 * vertical attachment list and the approval list, then posts requestData. The subscriber in
 * requestData passes the response to setData, or closes the screen when the response is null.
 * setData stores the response in data, fills the title list with package names and shows package
 * 0. Tapping a title scrolls to it, marks it selected and rebuilds the table through setTable for
 * that index.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.AuditOpinionAdapter;
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidReport;
import cc.obsario.purchase.model.BidReportList;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.MyListView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 定标详情
 */

public class CalibrationDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.file_no)
    PercentTextView fileNoTV;
    @BindView(R.id.buyer)
    PercentTextView buyerTV;
    @BindView(R.id.purchase_model)
    PercentTextView purchaseModelTV;
    @BindView(R.id.score_method)
    PercentTextView scoreMethodTV;
    @BindView(R.id.contract_type)
    PercentTextView contractTypeTV;
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.content)
    PercentTextView mRemarkTV;
    @BindView(R.id.attach_list)
    RecyclerView mAttachRV;
    /**
     * Adapter for the attachment list; setListener sends its item clicks to an
     * AttachmentOnItemClickListener.
     */
    private AttachmentAdapter mAttachmentAdapter;
    //审批记录
    @BindView(R.id.appr_list)
    MyListView apprListLV;
    private AuditOpinionAdapter mAuditOpinionAdapter;

    /**
     * Package titles, whose positions match the indexes of data.getList().
     */
    private TitleAdapter titleAdapter;
    private Subscriber<BidReportList> mSubscriber;
    /**
     * The last response received; setTable reads it and does nothing while it is null.
     */
    private BidReportList data;
    private Bill bill;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_calibration_detail;
    }
    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.calibration_detail_title);
        titleTV.setText(R.string.calibration_detail_title);
        // The intent must carry a Bill under "key", because requestData reads its id, stock type
        // and type.
        bill = getIntent().getParcelableExtra("key");

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(llm);
        titleAdapter = new TitleAdapter(this);
        listRV.setAdapter(titleAdapter);

        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        mAttachRV.setLayoutManager(llm2);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);//附件列表

        mAuditOpinionAdapter = new AuditOpinionAdapter(this);
        apprListLV.setAdapter(mAuditOpinionAdapter);

        // Posting runs the request on the UI thread after init returns, rather than inside it.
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
            public void onClick(View v) {
                finish();
            }
        });

        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Scroll position, highlight and table are updated together, so the selected title
                // and the package shown keep the same index.
                OSUtil.moveToPosition((LinearLayoutManager) listRV.getLayoutManager(), listRV, position);
                titleAdapter.setSelection(position);
                setTable(position);
            }
        });
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void setData(BidReportList data) {
        this.data = data;
        nameTV.setText(data.getBidFileName());
        fileNoTV.setText(data.getBidFileCode());
        buyerTV.setText(data.getCgyName());
        scoreMethodTV.setText(data.getPbbf());
        contractTypeTV.setText(data.getFrmType());
        purchaseModelTV.setText(data.getStockType());
        // The remark is parsed as HTML, so any tags in it are rendered rather than shown as text.
        mRemarkTV.setText(Html.fromHtml(data.getRemark()));//说明
        mAttachmentAdapter.setData(data.getFileUrls());//附件
        mAuditOpinionAdapter.setData(data.getAppList());

        // Titles are added in list order, so title i stands for package i.
        ArrayList<String> list = new ArrayList<>(0);
        for (BidReport bidReport : data.getList()) {
            list.add(bidReport.getPackName());
        }
        titleAdapter.setData(list);
        // Shows the first package; this expects the response to hold at least one package.
        setTable(0);
    }

    private void setTable(int position) {
        if (data != null) {
            BidReport bidReportt = data.getList().get(position);
            // The column headers are the values of the package's column-name map, in the map's
            // iteration order. The same map goes to OSUtil.getList together with the rows.
            String[] attr = bidReportt.getColumName().values().toArray(new String[0]);
            VHTableAdapter adapter = new VHTableAdapter(this, attr, OSUtil.getList(bidReportt.getColumName(), bidReportt.getList()));

            // Each selection builds a new adapter that replaces the previous package's table.
            tab.setAdapter(adapter);
            OSUtil.setListViewHeight(tab.getListView(this));
        }
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<BidReportList>(this, true, true) {
            @Override
            public void onNext(BidReportList data) {
                super.onNext(data);
                if (data != null) {
                    setData(data);
                } else {
                    finish();
                }
            }
        };
        String userId = App.getInstance().getUsersId();
        // The fixed numeric argument is sent unchanged with every request, together with the bill
        // fields and the current user id.
        HttpManager2.getInstance().getBidDetail(mSubscriber, bill.getBillId(), "7741072278", bill.getStockType(), bill.getType(), userId);
    }

}

/*
 * Shows a supplier audit for the Bill passed in the intent: a passed stamp, an HTML remark with
 * clickable links, an attachment list, a data table and a list of approval opinions. init builds
 * empty adapters and posts requestData to the opinion list, so the request starts after setup
 * returns; the response flows through onNext into setData, which fills every part at once.
 * onDestroy hands the request's subscriber to clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.AuditOpinionAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter2;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.SupplierAudit;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.MyListView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class AuditDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.content)
    PercentTextView mRemarkTV;
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    @BindView(R.id.appr_list)
    MyListView apprListLV;

    private Bill bill;
    private AttachmentAdapter mAttachmentAdapter;
    private Subscriber<SupplierAudit> mSubscriber;
    private AuditOpinionAdapter mAuditOpinionAdapter;

    @Override
    protected void init() {
        super.init();
        title.setText(R.string.audit_detail_title);
        bill = getIntent().getParcelableExtra("key");
        // LinkMovementMethod makes links inside the HTML remark respond to taps.
        mRemarkTV.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mAttachRV.setLayoutManager(llm);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);
        mAuditOpinionAdapter = new AuditOpinionAdapter(this);
        apprListLV.setAdapter(mAuditOpinionAdapter);
        // Posting defers the request to a later main-thread message, after init and setListener
        // have both returned.
        apprListLV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Uses mAttachmentAdapter created in init, so init has to run before setListener.
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(AuditDetailActivity.this, true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void setData(SupplierAudit supplierAudit) {
        // Only the exact string "1" shows the stamp; any other value, null included, hides it.
        mStampIV.setVisibility("1".equals(supplierAudit.getIsPass()) ? View.VISIBLE : View.GONE);
        mRemarkTV.setText(Html.fromHtml(supplierAudit.getRemark()));
        mAttachmentAdapter.setData(supplierAudit.getFileUrls());

        setTable(supplierAudit);
        mAuditOpinionAdapter.setData(supplierAudit.getApprovedList());
    }

    private void setTable(SupplierAudit response) {
        LinkedHashMap columNames = response.getColumName();
        ArrayList<HashMap<String, String>> list = response.getList();
        // LinkedHashMap keeps insertion order, so the header array follows the column order from
        // the response.
        String[] array = (String[]) columNames.values().toArray(new String[0]);
        // The rows handed to the adapter come from OSUtil.getList applied to the column map and
        // the raw row list.
        VHTableAdapter2 adapter = new VHTableAdapter2(this, array, OSUtil.getList(columNames, list));
        tab.setAdapter(adapter);
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<SupplierAudit>(this, true, true) {
            @Override
            public void onNext(SupplierAudit supplierAudit) {
                super.onNext(supplierAudit);
                // A null response leaves the screen as built in init rather than failing inside
                // setData.
                if (supplierAudit != null) {
                    setData(supplierAudit);
                }
            }
        };
        String uid = App.getInstance().getUsersId();
        // bill comes from the "key" extra read in init; without that extra this call throws a
        // NullPointerException.
        HttpManager2.getInstance().getSupplierAudit(mSubscriber, bill.getBillId(), "7741072276", bill.getStockType(), bill.getType(), uid);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_audit_detail;
    }
}

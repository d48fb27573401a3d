/*
 * Shows one supplier accreditation audit and lets the user pass or refuse it. init reads the bill
 * id and type from the launching intent, sets up the attachment list and queues getAccreditation.
 * Its subscriber hands the response to setData, which fills the stamp, footer, table, remark and
 * attachments. The pass and refuse buttons open AuditFeedBackActivity, and a RESULT_OK coming back
 * from either closes this screen with RESULT_OK too. mSubscriber is shared between the request and
 * onDestroy, which clears it.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.VHTableAdapter2;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.SupplierAudit;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

/**
 * 合格供应商准入考核界面
 */
public class SupplierAccreditationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.stamp)
    ImageView stampIV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.audit_process)
    TextView auditProcessTV;
    @BindView(R.id.page_title)
    TextView pageTitleTV;
    @BindView(R.id.remark_title)
    TextView remarkTitleTV;
    @BindView(R.id.remark)
    TextView mRemarkTV;
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    @BindView(R.id.pass)
    TextView passTV;
    @BindView(R.id.refuse)
    TextView refuseTV;
    @BindView(R.id.footer)
    LinearLayout mFooterLL;

    /**
     * Bill id from the "key" extra; forwarded unchanged to the audit-process screen, the feedback
     * screen and the accreditation request.
     */
    private String billId;
    /**
     * Bill type from the "string_key" extra, always forwarded together with billId.
     */
    private String billType;
    /**
     * The only request in flight; each getAccreditation call replaces it and onDestroy clears it.
     */
    private Subscriber<SupplierAudit> mSubscriber;
    private AttachmentAdapter mAttachmentAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_supplier_accreditation;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);

        mTitleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // LinkMovementMethod makes links inside the HTML remark set in setData clickable.
        mRemarkTV.setMovementMethod(LinkMovementMethod.getInstance());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mAttachRV.setLayoutManager(linearLayoutManager);
        // setListener dereferences mAttachmentAdapter to attach its click listener, so the adapter
        // must be created before that method runs.
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);

        // Posting to the table view queues the request on the UI thread, so it starts only after
        // init has returned.
        tab.post(new Runnable() {
            @Override
            public void run() {
                getAccreditation();
            }
        });
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(this);
        auditProcessTV.setOnClickListener(this);
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the approval history for the same bill, passing billId and billType under the
            // same extra keys this screen reads.
            case R.id.audit_process: {
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            }

            // Pass and refuse differ only in the "1" or "0" flag and in the number 1 or 2;
            // onActivityResult handles request codes 1 and 2.
            case R.id.pass:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed feedback screen leaves this screen open and unchanged.
        if (resultCode != RESULT_OK) return;
        // Both request codes are handled the same way: this screen reports RESULT_OK to its own
        // caller and closes.
        if (requestCode == 1) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (requestCode == 2) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void getAccreditation() {
        // Cancels a still-running earlier request, so only one response can reach setData.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<SupplierAudit>(this, true, true) {
            @Override
            public void onNext(SupplierAudit supplierAudit) {
                super.onNext(supplierAudit);
                // A null body closes the screen instead of showing empty fields.
                if (supplierAudit != null) {
                    setData(supplierAudit);
                } else {
                    finish();
                }
            }

        };
        String usersId = App.getInstance().getUsersId();
        HttpManager2.getInstance().accreditation(mSubscriber, billId, billType, usersId);
    }

    private void setData(SupplierAudit audit) {
        // State "1" gets the icon_unapproved stamp and keeps the pass/refuse footer visible. Any
        // other state, including null because "1".equals(null) is false, gets the approved stamp
        // and hides the footer.
        stampIV.setImageResource("1".equals(audit.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        mFooterLL.setVisibility("1".equals(audit.getState()) ? View.VISIBLE : View.GONE);
        setTable(audit);

        // fromHtml turns the remark's markup into styled text, and its links respond to taps
        // through the movement method set in init.
        mRemarkTV.setText(Html.fromHtml(audit.getRemark()));

        mAttachmentAdapter.setData(audit.getFileUrls());

        pageTitleTV.setText(R.string.qualification_examination_and_attachment);
        remarkTitleTV.setText(R.string.content);

    }

    private void setTable(SupplierAudit audit) {
        // The column names come from a LinkedHashMap, so values() yields the header labels in
        // insertion order.
        LinkedHashMap<String, String> columnsName = audit.getColumName();
        ArrayList<HashMap<String, String>> tableContent = audit.getList();

        String[] columns = columnsName.values().toArray(new String[0]);
        // The header array and the rows that OSUtil.getList builds from the column map and the raw
        // row maps are given to the table adapter together.
        VHTableAdapter2 tableAdapter2 = new VHTableAdapter2(this, columns, OSUtil.getList(columnsName, tableContent));
        tab.setAdapter(tableAdapter2);
        // Runs after setAdapter, so the list passed in already holds the new rows.
        OSUtil.setListViewHeight(tab.getListView(this));
    }
}

/*
 * Shows one change notice fetched from the server and lets the user act on it through a footer
 * with two buttons. init reads the bill id and type from the launching intent. It takes them from
 * a parcelable Bill when "param_key" is present, or otherwise from two string extras. requestData
 * then loads the notice and setData fills the views. An empty bill type turns the footer into a
 * report/cancel pair, where pass opens SelectApprovalFlowActivity; otherwise both buttons open
 * AuditFeedBackActivity. onActivityResult passes RESULT_OK back to the caller, closing after
 * feedback but staying open and reloading after a flow is chosen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.TenderAlterationInfo;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

/**
 * description: 变更通知书详情界面
 */

public class TenderAlterationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.confirmed)
    TextView mConfirmed;
    @BindView(R.id.stamp)
    ImageView mStamp;
    @BindView(R.id.tender_number)
    PercentTextView mTenderNumber;
    @BindView(R.id.tender_name)
    PercentTextView mTenderName;

    @BindView(R.id.alteration_reason)
    TextView mAlterationReason;

    @BindView(R.id.alteration_time)
    TextView mAlterationTime;

    @BindView(R.id.tender_text)
    TextView mTenderText;
    @BindView(R.id.list)
    RecyclerView mAttachRV;

    @BindView(R.id.audit_process)
    TextView audit_process;

    @BindView(R.id.refuse)
    TextView mRefuse;
    @BindView(R.id.pass)
    TextView mPass;
    @BindView(R.id.footer)
    LinearLayout mFooter;

    private AttachmentAdapter mAttachmentAdapter;

    /**
     * Kept so onDestroy can clear a request that is still in flight when the screen goes away.
     */
    private Subscriber<TenderAlterationInfo> mSubscriber;
    private boolean toBe = false;
    private Bill bill;
    /**
     * Both come from the intent in init and are sent with every request and to every screen opened
     * from here; an empty billType selects the report flow throughout.
     */
    private String billId;
    private String billType;

    /**
     * Three distinct request codes let onActivityResult tell apart feedback on pass (1), feedback
     * on refuse (16) and flow selection (257).
     */
    private int PASS_REQUEST_CODE = 1;
    private int REFUSE_REQUEST_CODE = 16;
    private int REQUEST_CODE = 257;
    /**
     * Set only when flow selection returns RESULT_OK; back() then reports RESULT_OK to the caller.
     */
    private boolean is_submit = false;//是否点提交审核


    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_tender_alteration;
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.tender_alteration_detail);
        // With "param_key", the "key" extra is a Bill that supplies both id and type; without it,
        // "key" and "string_key" are plain strings.
        if (getIntent().hasExtra("param_key")) {
            toBe = true;
            bill = getIntent().getParcelableExtra("key");
            billId = bill.getBillId();
            billType = bill.getBillType();
        } else {
            billId = getIntent().getStringExtra("key");
            billType = getIntent().getStringExtra("string_key");
        }
        // Shown until a response arrives; setData hides it again unless the state is "1".
        mFooter.setVisibility(View.VISIBLE);
        // setData fills mAttachmentAdapter, so the adapter created below must exist by the time a
        // response is delivered.
        requestData();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAttachRV.setLayoutManager(manager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);

    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // Each response is shown through setData, so the same path serves the first load and the
        // reload after a flow is chosen.
        mSubscriber = new CommonSubscriber<TenderAlterationInfo>(this, true, true) {
            @Override
            public void onNext(TenderAlterationInfo tenderAlerationInfo) {
                super.onNext(tenderAlerationInfo);
                setData(tenderAlerationInfo);
            }
        };
        // The current user's id from App is sent alongside the bill id and type.
        String mobile = App.getInstance().getUsersId();
        HttpManager2.getInstance().getTenderAlerationData(mSubscriber, billId, billType, mobile);
    }

    private void setData(TenderAlterationInfo data) {
        // There are two stamp sets, one for an empty bill type and one otherwise; in both, state
        // "1" picks the first icon and any other state, including null, picks the second.
        if (TextUtils.isEmpty(billType)) {
            mStamp.setImageResource("1".equals(data.getState()) ? R.drawable.icon_unapproval : R.drawable.icon_has_approval);
        }else{
            mStamp.setImageResource("1".equals(data.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        }
        mFooter.setVisibility("1".equals(data.getState()) ? View.VISIBLE : View.GONE);

        // Only an empty bill type with state "1" relabels the buttons to report and cancel,
        // matching the branches in onClick.
        if (TextUtils.isEmpty(billType)&&"1".equals(data.getState()) ){
            mPass.setText(R.string.report);
            mRefuse.setText(R.string.cancel);
        }

        mTenderNumber.setText(data.getFileNo());
        mTenderName.setText(data.getFileName());
        mAlterationReason.setText(data.getReason());//变更原由
        mAlterationTime.setText(data.getCreateDate());//变更时间
        mTenderText.setText(data.getContext());//变更内容

        mAttachmentAdapter.setData(data.getFileUrls());
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mRefuse.setOnClickListener(this);
        mPass.setOnClickListener(this);

        audit_process.setOnClickListener(this);
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.refuse:
                // Cancel just closes the screen; otherwise the feedback screen opens with "0" and
                // REFUSE_REQUEST_CODE.
                if (TextUtils.isEmpty(billType)) {
                    finish();
                } else {
                    Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", REFUSE_REQUEST_CODE);
                }
                break;
            case R.id.pass:
                // Report opens flow selection for this bill; otherwise the feedback screen gets
                // "1" and PASS_REQUEST_CODE.
                if (TextUtils.isEmpty(billType)) {
                    Intent intent = new Intent(this, SelectApprovalFlowActivity.class);
                    intent.putExtra("key", billId);
                    startActivityForResult(intent, REQUEST_CODE);

                } else {
                    Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", PASS_REQUEST_CODE);
                }
                break;
            case R.id.audit_process:
                // With an empty bill type, a fixed code is sent as "string_key" in place of
                // billType.
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                //判断从哪跳转过来,传的 approvalCode
                intent.putExtra("string_key", TextUtils.isEmpty(billType) ? "7861862432" : billType);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any other request codes are ignored.
        if (resultCode == RESULT_OK && (requestCode == PASS_REQUEST_CODE || requestCode == REFUSE_REQUEST_CODE || requestCode == REQUEST_CODE)) {
            // Example: flow selection returns OK with 257, so is_submit becomes true, the footer
            // is hidden, the notice reloads, RESULT_OK is set and the method returns without
            // finishing; with 1 or 16 it only sets RESULT_OK and finishes.
            if (requestCode == REQUEST_CODE) {
                is_submit = true;
                mFooter.setVisibility(View.GONE);
                requestData();
            }
            setResult(RESULT_OK, new Intent());
            if (requestCode == REQUEST_CODE)
                return;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last request created by requestData.
        clearSubscriber(mSubscriber);
    }

    @Override
    public void onBackPressed() {
        // the result has to be set before finishing, or it is lost
        back();
        super.onBackPressed();
    }

    private void back() {
        // RESULT_OK is set here only after a flow was chosen on this screen.
        if (is_submit) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }
}

/*
 * Shows one bill's supplier comparison and lets the user pass or refuse it. init reads the bill id
 * and type from the intent, then posts requestData, whose subscriber hands the response to setData
 * to fill the stamp, source fields, attachments and a per-supplier table. Whether billType is
 * empty decides the stamp icons and what the pass, refuse and audit-process buttons open. On an OK
 * result from one of the three request codes, onActivityResult either closes with RESULT_OK or,
 * after the approval-flow screen, hides the footer and reloads.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.PriceConsultantTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.model.MarkToMarkInfo;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

public class MarkToMarkActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.confirmed)
    TextView mConfirmed;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.source_num)
    PercentTextView mSourceNum;
    @BindView(R.id.source_name)
    PercentTextView mSourceName;
    @BindView(R.id.turn)
    PercentTextView mTurn;
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.audit_process)
    TextView auditInfoTV;
    @BindView(R.id.refuse)
    TextView mRefuse;
    @BindView(R.id.pass)
    TextView mPass;
    @BindView(R.id.footer)
    LinearLayout mFooter;

    @BindView(R.id.attachment)
    TextView mAttachment;

    private AttachmentAdapter mAttachmentAdapter;

    /**
     * Both are set once in init from the intent; an empty or null billType selects the alternate
     * stamps and button targets throughout the class.
     */
    private String billId;
    private String billType;
    /**
     * Holds the subscriber of the latest load; requestData replaces it on each call.
     */
    private Subscriber<MarkToMarkInfo> mSubscriber;

    /**
     * Distinct values (1, 16 and 257) let onActivityResult tell which screen returned; all three
     * lead to RESULT_OK being passed on.
     */
    private int PASS_REQUEST_CODE = 1;
    private int REFUSE_REQUEST_CODE = 1 << 4;
    private int REQUEST_CODE = 257;


    @Override
    protected void init() {
        mTitle.setText("\u6309\u6807\u8f6c\u6807");
        // With "param_key", "key" carries the whole Bill. Otherwise "key" carries the bill id and
        // "string_key" the bill type. A missing extra gives null, which TextUtils.isEmpty treats
        // the same as empty.
        if (getIntent().hasExtra("param_key")) {
            Bill bill = getIntent().getParcelableExtra("key");
            billId = bill.getBillId();
            billType = bill.getBillType();
        } else {
            billId = getIntent().getStringExtra("key");
            billType = getIntent().getStringExtra("string_key");
        }
        // The footer is shown at start; setData later keeps it only when the loaded state is "1".
        mFooter.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAttachRV.setLayoutManager(layoutManager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);
        // Posted to the table view's queue, so the load starts after init returns instead of
        // inside it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }


    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // The CommonSubscriber base handles onNext first, then setData fills the screen with the
        // response.
        mSubscriber = new CommonSubscriber<MarkToMarkInfo>(this, true, true) {
            @Override
            public void onNext(MarkToMarkInfo markToMarkInfo) {
                super.onNext(markToMarkInfo);
                setData(markToMarkInfo);
            }
        };

        String usersId = App.getInstance().getUsersId();
        HttpManager2.getInstance().getMarkToMarkData(mSubscriber, billId, billType, usersId);
    }

    private void setData(MarkToMarkInfo markToMarkInfo) {
        // State "1" picks icon_unapproval or icon_unapproved, any other value the matching
        // approved icon; an empty billType selects the first pair. For example, an empty billType
        // with state "2" shows icon_has_approval.
        if (TextUtils.isEmpty(billType)) {
            mStampIV.setImageResource("1".equals(markToMarkInfo.getState()) ? R.drawable.icon_unapproval : R.drawable.icon_has_approval);
        } else {
            mStampIV.setImageResource("1".equals(markToMarkInfo.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        }
        // The pass/refuse footer stays visible only while the state is "1".
        mFooter.setVisibility("1".equals(markToMarkInfo.getState()) ? View.VISIBLE : View.GONE);

        mSourceNum.setText(markToMarkInfo.getProjectId());
        mSourceName.setText(markToMarkInfo.getProjectName());
        mTurn.setText(markToMarkInfo.getType());

        // With at least one file URL the list is shown and filled; with none, mAttachment is shown
        // in its place.
        if (markToMarkInfo.getFileUrls().size() > 0) {
            mAttachment.setVisibility(View.GONE);
            mAttachRV.setVisibility(View.VISIBLE);
            mAttachmentAdapter.setData(markToMarkInfo.getFileUrls());
        } else {
            mAttachment.setVisibility(View.VISIBLE);
            mAttachRV.setVisibility(View.GONE);
        }


        // Each supplier row below adds six cells in a fixed order, and the adapter receives them
        // together with these titles.
        String[] title = getResources().getStringArray(R.array.table_title_mark_to_mark);

        ArrayList<ArrayList<ComparisonItem>> allCellsData = new ArrayList<>();

        for (int i = 0; i < markToMarkInfo.getSuppliers().size(); i++) {

            ArrayList<ComparisonItem> cellsData = new ArrayList<>();

            // 供应商标识
            cellsData.add(OSUtil.getTableCell(markToMarkInfo.getSuppliers().get(i).getSupplierName(), false, false));

            // 评价
            cellsData.add(OSUtil.getTableCell(markToMarkInfo.getSuppliers().get(i).getStatus(), false, false));

            // 付款条件
            cellsData.add(OSUtil.getTableCell(markToMarkInfo.getSuppliers().get(i).getTersm(), false, false));

            //是否中标
            String pass = markToMarkInfo.getSuppliers().get(i).getIsPass();
            // Codes "1" and "2" become localized labels; any other value is shown as received. For
            // example, isPass "2" shows the not_through string.
            if (pass.equals("1")) {
                pass = getString(R.string.adopt);
            } else if (pass.equals("2")) {
                pass = getString(R.string.not_through);
            }
            cellsData.add(OSUtil.getTableCell(pass, false, false));
            //选择合同
            cellsData.add(OSUtil.getTableCell(markToMarkInfo.getSuppliers().get(i).getContract(), false, false));
            //供应商联系方式
            cellsData.add(OSUtil.getTableCell(markToMarkInfo.getSuppliers().get(i).getPhone(), false, false));

            allCellsData.add(cellsData);

        }

        PriceConsultantTableAdapter tableAdapter = new PriceConsultantTableAdapter(this, title, allCellsData);
        tab.setAdapter(tableAdapter);
        // Called after setAdapter, so OSUtil works on a list that already holds the new rows.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_mark_to_mark;
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        auditInfoTV.setOnClickListener(this);
        mPass.setOnClickListener(this);
        mRefuse.setOnClickListener(this);
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.audit_process:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                // When billType is empty, a fixed literal is passed as the type in its place.
                intent.putExtra("string_key", TextUtils.isEmpty(billType) ? "7744066844" : billType);
                startActivity(intent);
                break;
            case R.id.refuse:
                // Without a bill type, refuse just closes the screen and sets no result; otherwise
                // AuditFeedBackActivity is opened with "0" and REFUSE_REQUEST_CODE.
                if (TextUtils.isEmpty(billType)) {
                    finish();
                } else {
                    Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", REFUSE_REQUEST_CODE);
                }

                break;
            case R.id.pass:

                // Without a bill type, pass opens SelectApprovalFlowActivity for a result under
                // REQUEST_CODE; otherwise AuditFeedBackActivity is opened with "1" and
                // PASS_REQUEST_CODE.
                if (TextUtils.isEmpty(billType)) {
                    Intent intent1 = new Intent(this, SelectApprovalFlowActivity.class);
                    intent1.putExtra("key", billId);
                    startActivityForResult(intent1, REQUEST_CODE);
                } else {
                    Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", PASS_REQUEST_CODE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes after a pass or refusal; after a report it stays and reloads.
        if (resultCode == RESULT_OK && (requestCode == PASS_REQUEST_CODE || requestCode == REFUSE_REQUEST_CODE || requestCode == REQUEST_CODE)) {
            // Set before either branch, so the caller sees RESULT_OK whether this screen closes
            // now or later.
            setResult(RESULT_OK, new Intent());
            if (requestCode == REQUEST_CODE) {
                // Hidden at once; the reload's setData shows it again only if the state is still
                // "1".
                mFooter.setVisibility(View.GONE);
                requestData();
                return;
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout through the generated
        // MarkToMarkActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}

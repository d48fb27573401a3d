/*
 * Shows a tender file with its packages: a horizontal strip of package names above a table of the
 * selected package's rows, plus a stamp, file fields and an approve/refuse footer. init picks a
 * mode from the intent. With "param_key", a Bill supplies the id, type and extra query values, and
 * the salesman section with audit opinions, remark and attachments is shown. Otherwise plain id
 * and type strings are read and the purchase section is shown. requestData queries one of two
 * endpoints by mode, setData keeps the response in data, and setTable rebuilds the table whenever
 * a package tab is chosen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import cc.obsario.purchase.adapter.AuditOpinionAdapter;
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter2;
import cc.obsario.purchase.adapter.VHTableAdapter3;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.Tender;
import cc.obsario.purchase.model.TenderList;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.MyListView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

public class TenderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.header_list)
    RecyclerView listRV;

    /* ---------- 询价文件资料 ---------- */

    @BindView(R.id.page_title)
    TextView pageTitleTV;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.file_no)
    PercentTextView fileNoTV;
    @BindView(R.id.end_data)
    PercentTextView endDataTV;
    @BindView(R.id.bid_evaluation_method)
    PercentTextView bidEvaluationMethodTV;
    @BindView(R.id.package_method)
    PercentTextView packageMethodTV;
    @BindView(R.id.tender_requirements)
    PercentTextView tenderRequirementsTV;
    @BindView(R.id.bid_bond_amount)
    PercentTextView bidBondAmountTV;
    @BindView(R.id.tax)
    PercentTextView taxTV;

    @BindView(R.id.salesman_layout)
    LinearLayout salesmanLL;
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    @BindView(R.id.appr_list)
    MyListView mListLV;
    @BindView(R.id.remark)
    TextView mRemarkTV;
    @BindView(R.id.purchase_layout)
    LinearLayout purchaseLL;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.attach_info)
    TextView attachInfoTV;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;
    @BindView(R.id.pass)
    TextView passTV;
    @BindView(R.id.refuse)
    TextView refuseTV;

    private TitleAdapter titleAdapter;
    /**
     * Kept so onDestroy can clear a request still in flight.
     */
    private Subscriber<TenderList> mSubscriber;
    private String billId;
    private String billType;
    /**
     * True only in the Bill mode; decides which endpoint is queried, which table adapter is used
     * and whether the salesman views are filled.
     */
    private boolean toBe = false;

    private Bill bill;
    /**
     * Latest response, null until the first one arrives, so the attachment button does nothing
     * before then; setTable reads packages from it.
     */
    private TenderList data;
    private AuditOpinionAdapter mAuditOpinionAdapter;
    private AttachmentAdapter mAttachmentAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_tender_detail;
    }

    @Override
    protected void init() {
        // The screen title and TAG both follow the chosen mode.
        if (getIntent().hasExtra("param_key")) {
            TAG = getString(R.string.tender_file_title);
            titleTV.setText(R.string.tender_file_title);
            toBe = true;
            bill = getIntent().getParcelableExtra("key");
            billId = bill.getBillId();
            billType = bill.getBillType();

            salesmanLL.setVisibility(View.VISIBLE);
            pageTitleTV.setText(R.string.tender_remark_attachment);

            // These adapters are created only in this mode and stay null otherwise, which is why
            // setListener and setData check toBe before touching them.
            mAuditOpinionAdapter = new AuditOpinionAdapter(this);
            mListLV.setAdapter(mAuditOpinionAdapter);
            mRemarkTV.setMovementMethod(LinkMovementMethod.getInstance());

            // Vertical scrolling is turned off on the attachment list, so it does not scroll by
            // itself inside the page.
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mAttachRV.setLayoutManager(manager);
            mAttachmentAdapter = new AttachmentAdapter(true);
            mAttachRV.setAdapter(mAttachmentAdapter);
        } else {
            TAG = getString(R.string.audit_detail);
            titleTV.setText(R.string.audit_detail);
            billId = getIntent().getStringExtra("key");
            billType = getIntent().getStringExtra("string_key");

            purchaseLL.setVisibility(View.VISIBLE);
        }

        // Package names run across one horizontal list, and its positions are indexes into the
        // response's package list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(manager);
        titleAdapter = new TitleAdapter(this);
        listRV.setAdapter(titleAdapter);

        // The first request is posted to the tab view's queue, so it runs after init has returned
        // rather than inside it.
        tab.post(new Runnable() {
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
            public void onClick(View v) {
                finish();
            }
        });
        attachInfoTV.setOnClickListener(this);
        auditInfoTV.setOnClickListener(this);
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);

        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Highlights the tapped package and redraws the table for it; the position indexes
                // data.getList(), which is set before any titles appear.
                titleAdapter.setSelection(position);
                setTable(position);
            }
        });

        // Same condition as the Bill branch of init, where mAttachmentAdapter is created; in the
        // other mode it is null.
        if (toBe && bill != null) {
            mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.attach_info:
                // Opens the attachment screen with the file list, the remark and a title; clicks
                // are ignored before the first response.
                if (data != null) {
                    intent = new Intent(this, OtherAuditActivity.class);
                    intent.putParcelableArrayListExtra("key", data.getFileUrls());
                    intent.putExtra("string_key", data.getRemark());
                    intent.putExtra("key_ext", getString(R.string.tender_attachment));
                    startActivity(intent);
                }
                break;
            case R.id.audit_info:
                intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // "1" goes with request code 1 and "0" with request code 2; onActivityResult
                // accepts exactly these two codes.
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
        // Either feedback result closes this screen and reports RESULT_OK to the caller; a
        // cancelled result keeps it open.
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

    private void setData(TenderList data) {
        // A null response closes the screen.
        if (data != null) {
            this.data = data;

            // State "1" shows the icon_unapproved stamp and the footer; any other state, including
            // null, shows icon_approved and hides the footer.
            mStampIV.setImageResource("1".equals(data.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
            footerLL.setVisibility("1".equals(data.getState()) ? View.VISIBLE : View.GONE);

            nameTV.setText(data.getBidFileName());
            fileNoTV.setText(data.getBidFileCode());
            endDataTV.setText(data.getEndDate());
            bidEvaluationMethodTV.setText(data.getPbbf());
            packageMethodTV.setText(data.getBidPackType());

            // bsType holds comma-separated entries, each passed through Util.strToImg and joined.
            // So "a,b" becomes strToImg("a") followed by strToImg("b"), rendered as HTML with
            // OSUtil's image getter. An empty or null bsType leaves the field unchanged.
            if (!TextUtils.isEmpty(data.getBsType())) {
                String[] arr = data.getBsType().split(",");
                StringBuilder cs = new StringBuilder();
                for (String s : arr) {
                    cs.append(Util.strToImg(s));
                }
                tenderRequirementsTV.setText(Html.fromHtml(cs.toString(),
                        OSUtil.getImageGetterInstance(this), null));
            }
            bidBondAmountTV.setText(data.getDepositMoney());
            // Appends a percent sign, so a tax code of 13 displays as "13%".
            taxTV.setText(data.getTaxcode() + "%");

            // One title per package in list order, so tab position i matches
            // data.getList().get(i).
            ArrayList<String> titles = new ArrayList<>(0);
            for (Tender tdd : data.getList()) {
                titles.add(tdd.getPackName());
            }
            titleAdapter.setData(titles);

            // Shows the first package by default, which requires the response to hold at least one
            // package.
            setTable(0);

            // Audit opinions, attachments and the HTML remark are filled only in the Bill mode,
            // where their adapters exist.
            if (toBe && mAuditOpinionAdapter != null) {
                mAuditOpinionAdapter.setData(data.getAppList());
                OSUtil.setListViewHeight(mListLV);

                mAttachmentAdapter.setData(data.getFileUrls());
                mRemarkTV.setText(Html.fromHtml(data.getRemark()));
            }
        } else {
            finish();
        }
    }

    private void setTable(int which) {
        // which must be a valid index into data.getList(), and data must already be set by
        // setData.
        Tender tdd = data.getList().get(which);
        // Column headers are the values of the package's column-name map in its iteration order;
        // the same map and the package rows go to OSUtil.getList to build the table rows.
        String[] titles = tdd.getColumName().values().toArray(new String[0]);
        // The Bill mode uses VHTableAdapter2 and the other mode VHTableAdapter3; both get the same
        // headers and rows.
        if (toBe) {
            VHTableAdapter2 tableAdapter2 = new VHTableAdapter2(this, titles,
                    OSUtil.getList(tdd.getColumName(), tdd.getList()));
            tab.setAdapter(tableAdapter2);
        } else {
            VHTableAdapter3 tableAdapter3 = new VHTableAdapter3(this, titles,
                    OSUtil.getList(tdd.getColumName(), tdd.getList()));
            tab.setAdapter(tableAdapter3);
        }
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // A null response closes the screen; otherwise setData shows it.
        mSubscriber = new CommonSubscriber<TenderList>(this, true, true) {
            @Override
            public void onNext(TenderList tenderList) {
                super.onNext(tenderList);
                if (tenderList != null) {
                    setData(tenderList);
                } else {
                    finish();
                }
            }
        };
        String mobile = App.getInstance().getUsersId();
        // The Bill mode also sends the bill's stock type and type; both branches send the current
        // user id from App.
        if (toBe && bill != null) {
            HttpManager2.getInstance().getTenderFile(mSubscriber, billId, billType,
                    bill.getStockType(), bill.getType(), mobile);
        } else {
            HttpManager2.getInstance().tenderList(mSubscriber, billId, billType,
                    App.getInstance().getUsersId());
        }
    }


}

/*
 * Shows the details of a price comparison for approval and lets the user approve or reject it.
 * init reads the launch intent into one of two modes, then posts requestData. requestData's
 * subscriber hands the loaded ComparisonPrice to setData, which fills the header fields and a
 * supplier table, and in the bill mode also the approval list, attachments and remark. Clicks open
 * detail screens or the feedback screen, and a successful feedback result closes this screen with
 * RESULT_OK. The request subscriber is kept in a field so onDestroy can clear it.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.AuditProcessAdapter;
import cc.obsario.purchase.adapter.PriceConsultantTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.model.ComparisonPrice;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

public class PriceConsultantActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.confirmed)
    TextView confirmedTV;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.end_data)
    PercentTextView mEndDataTV;
    @BindView(R.id.money)
    PercentTextView moneyTV;
    @BindView(R.id.purchase_money)
    PercentTextView mPurchaseMoneyTV;
    @BindView(R.id.manager)
    PercentTextView managerTV;
    @BindView(R.id.type)
    PercentTextView typeTV;
    @BindView(R.id.style)
    PercentTextView styleTV;

    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.material_info)
    TextView materialInfoTV;
    @BindView(R.id.remark_label)
    TextView remarkTV;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.pass)
    TextView passTV;
    @BindView(R.id.refuse)
    TextView refuseTV;
    @BindView(R.id.footer)
    LinearLayout mFooterLL;
    @BindView(R.id.stamp)
    ImageView mStampIV;

    @BindView(R.id.appr_list)
    ListView mListLV;
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    @BindView(R.id.remark)
    TextView mRemarkTV;

    @BindView(R.id.purchase_layout)
    LinearLayout purchaseLL;
    @BindView(R.id.salesman_layout)
    LinearLayout salesmanLL;

    @BindView(R.id.page_title)
    TextView pageTitleTV;

    /**
     * Current request subscriber; it is replaced on each requestData call and released in
     * onDestroy.
     */
    private Subscriber<ComparisonPrice> mSubscriber;

    /**
     * Last loaded data; it stays null until the first non-null response, so the material and
     * remark clicks do nothing before then.
     */
    private ComparisonPrice comparisonPrice;
    private Bill bill;

    private String billId;
    private String billType;
    /**
     * True when the intent carries "param_key"; it decides which layout section is shown, which
     * request variant is sent and whether the approval and attachment views are filled.
     */
    private boolean toBe = false;
    /**
     * Both adapters are created only in the bill mode and stay null in the other mode.
     */
    private AuditProcessAdapter mAdapter;
    private AttachmentAdapter mAttachmentAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_price_consultat;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);

        // Only the presence of "param_key" selects the mode; its value is not read. In this mode
        // "key" holds a Bill parcelable; otherwise "key" and "string_key" hold the bill id and
        // type as strings.
        if (getIntent().hasExtra("param_key")) {
            toBe = true;
            bill = getIntent().getParcelableExtra("key");
            billId = bill.getBillId();
            billType = bill.getBillType();
            salesmanLL.setVisibility(View.VISIBLE);
            pageTitleTV.setText(R.string.remark_and_attachment);

            mAdapter = new AuditProcessAdapter(this);
            mListLV.setAdapter(mAdapter);
            mRemarkTV.setMovementMethod(LinkMovementMethod.getInstance());

            // Vertical scrolling is turned off so the attachment list does not scroll by itself
            // inside the page's ScrollView, which scrolls the whole page instead.
            LinearLayoutManager llm = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            mAttachRV.setLayoutManager(llm);
            mAttachmentAdapter = new AttachmentAdapter(true);
            mAttachRV.setAdapter(mAttachmentAdapter);
        } else {
            billId = getIntent().getStringExtra("key");
            billType = getIntent().getStringExtra("string_key");
            purchaseLL.setVisibility(View.VISIBLE);
        }

        mTitleTV.setText(R.string.audit_detail);
        // The request is posted to the table view's queue, so it starts after init returns rather
        // than during it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        materialInfoTV.setOnClickListener(this);
        remarkTV.setOnClickListener(this);
        auditInfoTV.setOnClickListener(this);
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);

        // The attachment listener is set only in the bill mode because mAttachmentAdapter is
        // created only there and is null otherwise.
        if (toBe && bill != null) {
            mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.material_info:
                // Needs the loaded data for the ids it passes; a click before the response arrives
                // is ignored.
                if (comparisonPrice != null) {
                    Intent intent = new Intent(this, MaterialDetailActivity.class);
                    intent.putExtra("key", comparisonPrice.getEnquireId());
                    intent.putExtra("string_key", comparisonPrice.getStockAffirmId());
                    startActivity(intent);
                }
                break;
            case R.id.remark_label:
                if (comparisonPrice != null) {
                    Intent intent = new Intent(this, OtherAuditActivity.class);
                    intent.putParcelableArrayListExtra("key", comparisonPrice.getFileUrls());
                    intent.putExtra("string_key", comparisonPrice.getRemark());
                    intent.putExtra("key_ext", getString(R.string.remark_and_attachment));
                    startActivity(intent);
                }
                break;
            // Uses only the ids read in init, so it works even before the data has loaded.
            case R.id.audit_info:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            // Passes "1" for approve and "0" for reject, with request codes 1 and 2, which are the
            // codes onActivityResult checks. Both buttons sit in the footer, which setData shows
            // only for state "1".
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
        // Any other request code, or a result other than RESULT_OK, leaves this screen open.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            // 审批通过或者审批拒绝，关闭当前页面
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
     * Called by the request subscriber, only with a non-null price.
     */
    public void setData(ComparisonPrice price) {
        comparisonPrice = price;
        // State "1" shows the unapproved stamp and the footer with the pass and refuse buttons;
        // any other value, null included, shows the approved stamp and hides the footer.
        mStampIV.setImageResource("1".equals(price.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        mFooterLL.setVisibility("1".equals(price.getState()) ? View.VISIBLE : View.GONE);

        nameTV.setText(price.getStockAfirmName());
        mEndDataTV.setText(price.getEndTime());
        moneyTV.setText(price.getEstimateAmount());
        mPurchaseMoneyTV.setText(price.getTotalAll());
        managerTV.setText(price.getSubUserName());
        typeTV.setText(price.getAttrType());
        styleTV.setText(price.getDecisionType());

        // Builds one table row per entry in price.getList(), each with eight cells in a fixed
        // order from supplier name to number; the header comes from the table_title array. A list
        // of three entries gives three rows of eight cells.
        String title[] = getResources().getStringArray(R.array.table_title);
        final ArrayList<ArrayList<ComparisonItem>> data = new ArrayList<>();
        for (int j = 0; j < price.getList().size(); j++) {
            ArrayList<ComparisonItem> tempList = new ArrayList<>();
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getSupplierName(), false, false));
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getTotalAll(), false, false));
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getQutoTotal(), false, false));
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getDistNo(), false, false));
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getDistAmount(), false, false));
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getFreeTotal(), false, false));
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getOtherTotal(), false, false));
            tempList.add(OSUtil.getTableCell(price.getList().get(j).getNumber(), false, false));
            data.add(tempList);
        }

        PriceConsultantTableAdapter tadapter = new PriceConsultantTableAdapter(this, title, data);
        tab.setAdapter(tadapter);
        // Sizes the table's inner list to its content once the adapter is set, since the page
        // scrolls as a whole.
        OSUtil.setListViewHeight(tab.getListView(this));

        // The mAdapter check keeps this block out of the other mode, where the approval and
        // attachment adapters were never created.
        if (toBe && mAdapter != null) {
            mAdapter.setData(price.getApprovedList());
            OSUtil.setListViewHeight(mListLV);
            mAttachmentAdapter.setData(price.getFileUrls());
            // The remark is parsed as HTML, and its links can be clicked because init set
            // LinkMovementMethod on this view.
            mRemarkTV.setText(Html.fromHtml(price.getRemark()));
        }
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<ComparisonPrice>(this, true, true) {
            @Override
            public void onNext(ComparisonPrice comparisonPrice) {
                super.onNext(comparisonPrice);
                // A null result closes the screen instead of showing an empty page.
                if (comparisonPrice != null) {
                    PriceConsultantActivity.this.setData(comparisonPrice);
                } else {
                    PriceConsultantActivity.this.finish();
                }
            }
        };
        String accountId = App.getInstance().getUsersId();
        // The bill mode sends the bill's id, stock type and type, with a fixed string literal as
        // the second argument. The other mode sends the id and type strings from the intent. Both
        // also send the current user's id from App.
        if (toBe && bill != null) {
            HttpManager2.getInstance().comparisonPrice(mSubscriber, bill.getBillId(), "3665366", bill.getStockType(), bill.getType(), accountId);
        } else {
            HttpManager2.getInstance().comparisonPrice(mSubscriber, billId, billType, accountId);
        }
    }
}

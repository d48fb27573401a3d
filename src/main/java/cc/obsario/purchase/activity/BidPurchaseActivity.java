/*
 * Shows one bid purchase contract for audit. init reads the bill id and type from the intent, and
 * once the view queue runs, requestData fetches the record and setData fills the header fields and
 * a horizontal strip of supplier names. Picking a supplier in that strip rebuilds the detail table
 * from that supplier's column map and rows through setTable. Scrolling moves the table header into
 * a fixed header layout once the scroll passes mTop, which is recorded when the window gains
 * focus. The pass and refuse buttons open a feedback screen for a result, and a confirmed result
 * closes this screen with RESULT_OK.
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
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidPurchase;
import cc.obsario.purchase.model.ProtocolSupplier;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.MyScrollView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

/*投标购货合同*/
public class BidPurchaseActivity extends BaseActivity implements View.OnClickListener,MyScrollView.OnScrollListener{

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.stamp)
    ImageView stampIV;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.purchase_money)
    PercentTextView purchaseMoneyTV;
    @BindView(R.id.person)
    PercentTextView personTV;
    @BindView(R.id.submit_date)
    PercentTextView submitDateTV;
    @BindView(R.id.estimate_money)
    PercentTextView estimateMoneyTV;
    @BindView(R.id.purchase_type)
    PercentTextView purchaseTypeTV;
    @BindView(R.id.attach_info)
    TextView attachInfoTV;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.contract)
    TextView contractTV;
    @BindView(R.id.table_header)
    TextView tableHeaderTV;
    @BindView(R.id.table_layout)
    LinearLayout tableLL;
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.header_layout)
    LinearLayout headerLL;
    @BindView(R.id.pass)
    TextView passTV;
    @BindView(R.id.refuse)
    TextView refuseTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;

    /**
     * Holds the supplier names shown in the strip; the selected position is the index passed to
     * setTable, so positions must match indexes in bidPurchase.getList().
     */
    private TitleAdapter titleAdapter;
    /**
     * Bill id and type come from the intent extras "key" and "string_key"; both go to the detail
     * request and are forwarded to the audit-process and feedback screens.
     */
    private String billId;
    private String billType;
    /**
     * Null until the request delivers a record; until then the contract button sends a null extra,
     * the attachment button does nothing and setTable returns without touching the table.
     */
    private BidPurchase bidPurchase;
    private Subscriber<BidPurchase> mSubscriber;

    private int mTop;//Table距离顶部距离

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bid_purchase;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        titleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // The title strip scrolls sideways, one supplier name per item.
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(mManager);
        titleAdapter = new TitleAdapter(this);
        listRV.setAdapter(titleAdapter);

        // Posting to tab's queue runs requestData on the UI thread after init has returned, not
        // inside it.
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
        attachInfoTV.setOnClickListener(this);
        auditInfoTV.setOnClickListener(this);
        contractTV.setOnClickListener(this);
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        // A supplier tap scrolls the strip to that item, highlights it and swaps the table to that
        // supplier's columns and rows.
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OSUtil.moveToPosition((LinearLayoutManager)listRV.getLayoutManager(),listRV,position);
                titleAdapter.setSelection(position);
                setTable(position);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Records the table block's top offset within its parent each time the window gains focus;
        // before the first focus mTop is 0.
        if (hasFocus) {
            mTop = tableLL.getTop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contract://合同
                Intent intent = new Intent(this,ContractDetailActivity.class);
                intent.putExtra("key", bidPurchase == null ? null : bidPurchase.getContractInfo());
                startActivity(intent);
                break;
            case R.id.attach_info:// 备注和附件
                if (bidPurchase != null) {
                    Intent mIntent4 = new Intent(this, OtherAuditActivity.class);
                    mIntent4.putParcelableArrayListExtra("key",bidPurchase.getFileUrls());
                    mIntent4.putExtra("string_key", bidPurchase.getRemark());
                    mIntent4.putExtra("key_ext",getString(R.string.remark_and_attachment));
                    startActivity(mIntent4);
                }
                break;
            case R.id.audit_info:// 其他信息
                Intent mIntent5 = new Intent(this, AuditProcessActivity.class);
                mIntent5.putExtra("key", billId);
                mIntent5.putExtra("string_key", billType);
                startActivity(mIntent5);
                break;
            // Pass sends "1" with request code 1 and refuse sends "0" with request code 2;
            // onActivityResult treats both codes the same way.
            case R.id.pass://审批通过
                Util.startActivity(this,AuditFeedBackActivity.class,billId,billType,"1",1);
                break;
            case R.id.refuse://退回
                Util.startActivity(this,AuditFeedBackActivity.class,billId,billType,"0",2);
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pass (1) or refusal (2) that the feedback screen confirmed with RESULT_OK ends this
        // screen and hands RESULT_OK back to its caller; other codes or a cancel leave it open.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the request subscriber to clearSubscriber when the screen is destroyed.
        clearSubscriber(mSubscriber);
    }

    private void setData(BidPurchase bidPurchase) {
        this.bidPurchase = bidPurchase;
        // State "1" marks a record still awaiting audit: it gets the unapproved stamp and a
        // visible pass/refuse footer; any other state, including null, gets the approved stamp and
        // a hidden footer.
        stampIV.setImageResource("1".equals(bidPurchase.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        footerLL.setVisibility("1".equals(bidPurchase.getState()) ? View.VISIBLE : View.GONE);
        nameTV.setText(bidPurchase.getName());//标题
        purchaseMoneyTV.setText(bidPurchase.getAmount());//采购金额
        personTV.setText(bidPurchase.getSubuser());//申请人
        // Keeps the first ten characters of a non-empty date, so such a date must be at least ten
        // characters long; an empty or null date shows blank.
        submitDateTV.setText(TextUtils.isEmpty(bidPurchase.getSubdate()) ? "" : bidPurchase.getSubdate().substring(0,10));//申请日期

        estimateMoneyTV.setText(bidPurchase.getEstimateAmount());// 预计总金额
        purchaseTypeTV.setText(bidPurchase.getStocktype());//采购类型
        contractTV.setText(bidPurchase.getContractNo());//合同编号

        // One ProtocolSupplier per supplier; its name becomes the strip title at the same index,
        // and the table starts on index 0, so the list is expected to hold at least one entry.
        List<ProtocolSupplier> list = bidPurchase.getList();
        ArrayList<String> titles = new ArrayList<>(0);
        for (ProtocolSupplier bean : list) {
            titles.add(bean.getSupplierName());
        }

        titleAdapter.setData(titles);
        setTable(0);

    }

    private void setTable(int index) {
        if (bidPurchase != null) {
            // Header labels are the map's values in insertion order, since it is a LinkedHashMap;
            // the same map and the raw row maps go to OSUtil.getList to build the table body.
            LinkedHashMap<String, String> columName = bidPurchase.getList().get(index).getColumName();
            ArrayList<HashMap<String, String>> mList = bidPurchase.getList().get(index).getList();
            String[] title = columName.values().toArray(new String[0]);
            VHTableAdapter adapter = new VHTableAdapter(this, title, OSUtil.getList(columName, mList));
            tab.setAdapter(adapter);
            OSUtil.setListViewHeight(tab.getListView(this));
        }

    }

    @Override
    public void onScroll(int scrollY) {
        // Once the scroll reaches the table's top, the header text moves from tableLL into
        // headerLL with DIP_8 vertical padding; scrolling back above moves it home and keeps that
        // padding. For example with mTop 300, scrollY 320 moves it up and 250 moves it back. The
        // parent checks limit each move to one per crossing, since adding a view that already has
        // a parent throws.
        if (scrollY >= mTop) {
            if (tableHeaderTV.getParent() != headerLL) {
                tableLL.removeView(tableHeaderTV);
                int a = (int) getResources().getDimension(R.dimen.DIP_8);
                tableHeaderTV.setPadding(0,a,0,a);
                headerLL.addView(tableHeaderTV);
            }

        } else {
            if (tableHeaderTV.getParent() != tableLL) {
                headerLL.removeView(tableHeaderTV);
                tableLL.addView(tableHeaderTV);
            }
        }
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        // The subscriber is kept in mSubscriber so onDestroy can release it; a null record closes
        // the screen instead of leaving the fields empty.
        mSubscriber = new CommonSubscriber<BidPurchase>(this,true,true){
            @Override
            public void onNext(BidPurchase s) {
                super.onNext(s);
                if (s != null) {
                    setData(s);
                }
                else
                    finish();
            }
        };

        // Requests the record for this bill and type on behalf of the signed-in user id held by
        // App.
        HttpManager2.getInstance().bidPurchase(mSubscriber,billId,billType, App.getInstance().getUsersId());

    }
}

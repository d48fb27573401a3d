/*
 * Shows the audit details of one protocol purchase bill, with one table per supplier. The bill id
 * and type come from the launching intent, and the fetch through HttpManager2 is posted to the
 * table view. setData then fills the header fields, turns the suppliers into a horizontal tab list
 * and shows the first supplier's table. Tapping a tab rebuilds the table for that index through
 * setTable. Pass and refuse open AuditFeedBackActivity with request codes 1 and 2, and a RESULT_OK
 * from either closes this screen with RESULT_OK. While the page scrolls, the table header view
 * moves between the table layout and the top header layout.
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
import cc.obsario.purchase.model.ProtocolPurchase;
import cc.obsario.purchase.model.ProtocolSupplier;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.MyScrollView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class ProtocolPurchaseActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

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
     * Read from the "key" and "string_key" intent extras and passed unchanged to the fetch and to
     * both audit screens.
     */
    private String billId;
    private String billType;
    /**
     * Stays null until the fetch delivers data, so onClick and setTable check it and do nothing
     * when tapped before loading.
     */
    private ProtocolPurchase protocolPurchase;
    private TitleAdapter titleAdapter;
    private Subscriber<ProtocolPurchase> mSubscriber;
    /**
     * Top of tableLL within its parent, recorded when the window gains focus; until then it is 0,
     * so onScroll treats every scroll position, 0 included, as past the table.
     */
    private int mTop;

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        titleTV.setText(R.string.audit_detail);

        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(layoutManager);
        titleAdapter = new TitleAdapter(this);
        listRV.setAdapter(titleAdapter);

        // Posting to tab runs the fetch from the view's message queue after init returns, instead
        // of inside init itself.
        tab.post(new Runnable() {
            @Override
            public void run() {
                getFrameWorkList();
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
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);
        scrollView.setOnScrollListener(this);

        // The tapped position indexes protocolPurchase.getList() directly, because setData added
        // the supplier names to the adapter in that same list order.
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) listRV.getLayoutManager();
                OSUtil.moveToPosition(layoutManager, listRV, position);
                titleAdapter.setSelection(position);
                setTable(position);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The offset is refreshed only on gaining focus, when layout has normally run and getTop
        // returns a measured value rather than 0.
        if (hasFocus) {
            mTop = tableLL.getTop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attach_info:
                // Before the bill has loaded there are no attachments or remark to pass on, so the
                // tap is ignored.
                if (protocolPurchase != null) {
                    Intent intent = new Intent(this, OtherAuditActivity.class);
                    intent.putParcelableArrayListExtra("key", protocolPurchase.getFileUrls());
                    intent.putExtra("string_key", protocolPurchase.getRemark());
                    intent.putExtra("key_ext", getString(R.string.remark_and_attachment));
                    startActivity(intent);
                }
                break;
            case R.id.audit_info:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // "1" with request code 1 passes and "0" with request code 2 refuses;
                // onActivityResult relies on exactly these two codes.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Pin the table header to the top header layout once the table has scrolled past it
        if (scrollY >= mTop) {
            // The parent check moves the header once per crossing; without it every scroll event
            // would re-add a view that already has a parent, which Android rejects with an
            // IllegalStateException.
            if (tableHeaderTV.getParent() != headerLL) {
                tableLL.removeView(tableHeaderTV);
                // Pinned, the header gets DIP_8 padding above and below; moving back does not
                // reset it, so the padding stays from the first pin on.
                int padding = (int) getResources().getDimension(R.dimen.DIP_8);
                tableHeaderTV.setPadding(0, padding, 0, padding);
                headerLL.addView(tableHeaderTV);
            }
        } else {
            if (tableHeaderTV.getParent() != tableLL) {
                headerLL.removeView(tableHeaderTV);
                // addView without an index appends, so the header returns as the last child of
                // tableLL.
                tableLL.addView(tableHeaderTV);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK from the feedback screens closes this one, and it hands RESULT_OK on
            // to its own caller.
            if (requestCode == 1 || requestCode == 2) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_protocol_purchase;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void setData(ProtocolPurchase protocolPurchase) {
        this.protocolPurchase = protocolPurchase;
        // State "1" shows the icon_unapproved stamp and the pass/refuse footer; any other value,
        // null included since "1".equals accepts null, shows icon_approved and hides the footer.
        stampIV.setImageResource("1".equals(protocolPurchase.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        footerLL.setVisibility("1".equals(protocolPurchase.getState()) ? View.VISIBLE : View.GONE);
        nameTV.setText(protocolPurchase.getName());
        purchaseMoneyTV.setText(protocolPurchase.getAmount());
        personTV.setText(protocolPurchase.getSubuser());
        // Keeps the first 10 characters, so a 19-character timestamp shows only its first 10; a
        // non-empty value shorter than 10 characters throws StringIndexOutOfBoundsException.
        submitDateTV.setText(TextUtils.isEmpty(protocolPurchase.getSubdate()) ? "" : protocolPurchase.getSubdate().substring(0, 10));
        estimateMoneyTV.setText(protocolPurchase.getEstimateAmount());
        purchaseTypeTV.setText(protocolPurchase.getStocktype());

        // Tab i shows the name of getList().get(i), which keeps tab positions aligned with
        // setTable's index.
        ArrayList<String> strings = new ArrayList<>(0);
        for (ProtocolSupplier supplier : protocolPurchase.getList()) {
            strings.add(supplier.getSupplierName());
        }
        titleAdapter.setData(strings);
        // Assumes at least one supplier, since setTable reads get(0) without a size check.
        setTable(0);
    }

    private void setTable(int position) {
        if (protocolPurchase != null) {
            // columName is a raw LinkedHashMap, so its insertion order sets the column order of
            // the titles built below.
            LinkedHashMap columName = protocolPurchase.getList().get(position).getColumName();
            ArrayList<HashMap<String, String>> list = protocolPurchase.getList().get(position).getList();
            // Values in insertion order become the headers, e.g. {code:"Code", price:"Price"}
            // gives ["Code", "Price"], and OSUtil.getList builds the rows from the same map.
            String[] title = (String[]) columName.values().toArray(new String[0]);
            VHTableAdapter adapter = new VHTableAdapter(this, title, OSUtil.getList(columName, list));
            tab.setAdapter(adapter);
            // Runs after each new adapter so the inner list's height is set again for the new row
            // count.
            OSUtil.setListViewHeight(tab.getListView(this));
        }
    }

    private void getFrameWorkList() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // super.onNext runs first; a null result closes the screen instead of leaving it empty.
        mSubscriber = new CommonSubscriber<ProtocolPurchase>(this, true, true) {
            @Override
            public void onNext(ProtocolPurchase protocolPurchase) {
                super.onNext(protocolPurchase);
                if (protocolPurchase != null) {
                    setData(protocolPurchase);
                } else {
                    finish();
                }
            }
        };
        // Sends the bill id, the bill type and the current user id from App, with mSubscriber
        // receiving the result.
        HttpManager2.getInstance().protocolPurchase(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }
}

/*
 * Shows the audit details of one purchase application bill: its text fields and a single item
 * table. The bill id and type come from the launching intent, and the fetch is posted to the table
 * view. It sends the stored cookie together with the bill id, type and user id through
 * HttpManager2, and setData fills every field and the table from the result. Pass and refuse open
 * AuditFeedBackActivity with request codes 1 and 2, and a RESULT_OK from either closes this screen
 * with RESULT_OK for its caller.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.PurchaseApply;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class PurchaseApplyDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.number)
    PercentTextView mNumberTV;
    @BindView(R.id.project_name)
    PercentTextView mProjectNameTV;
    @BindView(R.id.project_num)
    PercentTextView mProjectNumTV;
    @BindView(R.id.creator)
    PercentTextView mCreatorTV;
    @BindView(R.id.create_time)
    PercentTextView mCreateTimeTV;
    @BindView(R.id.remark)
    PercentTextView mRemarkTV;

    @BindView(R.id.tab)
    VHTableView2 tab;

    @BindView(R.id.audit_info)
    TextView mAuditInfoTV;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;


    /**
     * Read from the "key" and "string_key" intent extras and passed unchanged to the fetch, the
     * audit process screen and the feedback screen.
     */
    private String billId;
    private String billType;
    private Subscriber<PurchaseApply> mSubscriber;

    @Override
    protected void init() {
        // Runs the base class's init before this screen's setup, then reads the extras that the
        // posted fetch needs.
        super.init();
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        // Posting to tab runs the fetch from the view's message queue after init returns, not
        // during it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                getPurchaseApply(billId, billType);
            }
        });
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mAuditInfoTV.setOnClickListener(this);
        mPassTV.setOnClickListener(this);
        mRefuseTV.setOnClickListener(this);
    }

    /**
     * Every tap, the back button included, goes through this one switch, keyed by view id.
     */
    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.audit_info:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // "1" with request code 1 passes and "0" with request code 2 refuses;
                // onActivityResult checks for exactly these codes.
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
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK from those two requests closes this screen, and it hands RESULT_OK on
            // to its own caller.
            if (requestCode == 1 || requestCode == 2) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_apply_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void setData(PurchaseApply purchaseApply) {
        // State "1" shows the icon_unapproved stamp and the pass/refuse footer; any other value,
        // null included, shows icon_approved and hides the footer.
        mStampIV.setImageResource("1".equals(purchaseApply.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        footerLL.setVisibility("1".equals(purchaseApply.getState()) ? View.VISIBLE : View.GONE);
        nameTV.setText(purchaseApply.getStockorderName());
        mNumberTV.setText(purchaseApply.getOrderCode());
        mProjectNameTV.setText(purchaseApply.getXmname());
        mProjectNumTV.setText(purchaseApply.getXmbh());
        mCreatorTV.setText(purchaseApply.getUserName());
        // The create time is shown unchanged, with no cut to its first characters.
        mCreateTimeTV.setText(purchaseApply.getCreateTime());
        mRemarkTV.setText(purchaseApply.getRemark());
        setTable(purchaseApply);
    }

    private void setTable(PurchaseApply purchaseApply) {
        // Raw LinkedHashMap whose insertion order gives the column order of the table headers.
        LinkedHashMap columName = purchaseApply.getColumName();
        ArrayList<HashMap<String, String>> list = purchaseApply.getList();
        // Values in insertion order become the titles, e.g. {qty:"Qty", unit:"Unit"} gives ["Qty",
        // "Unit"].
        String[] title = (String[]) columName.values().toArray(new String[0]);
        VHTableAdapter adapter = new VHTableAdapter(this, title, OSUtil.getList(columName, list));
        tab.setAdapter(adapter);
        // Sets the inner list's height again after the new adapter so the table matches its row
        // count.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void getPurchaseApply(String billId, String billType) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // super.onNext runs first; a null result closes the screen.
        mSubscriber = new CommonSubscriber<PurchaseApply>(this, true, true) {
            @Override
            public void onNext(PurchaseApply purchaseApply) {
                super.onNext(purchaseApply);
                if (purchaseApply != null) {
                    setData(purchaseApply);
                } else {
                    finish();
                }
            }
        };
        // The cookie stored in App goes with this request, along with the bill id, the bill type
        // and the user id.
        String cookie = App.getInstance().getCookies();
        HttpManager2.getInstance().getPurchaseApply(mSubscriber, cookie, billId, billType, App.getInstance().getUsersId());
    }
}

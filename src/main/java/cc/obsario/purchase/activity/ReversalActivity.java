/*
 * Shows one reversal bill for audit. init reads the bill ID and type from the launching intent and
 * defers getSourceChange, which fetches a Reversal through HttpManager2 using the session cookie
 * and the user ID. setData then fills the stamp, the header fields and the table from that reply.
 * Pass and refuse open AuditFeedBackActivity, and when it returns RESULT_OK for request code 1 or
 * 2, this screen reports RESULT_OK to its caller and closes. billId and billType are set once in
 * init, and every request and click handler reuses them.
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
import cc.obsario.purchase.model.Reversal;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class ReversalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBackIV;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.num)
    PercentTextView numTV;
    @BindView(R.id.creator)
    PercentTextView creatorTV;
    @BindView(R.id.date)
    PercentTextView dateTV;
    @BindView(R.id.type)
    PercentTextView typeTV;
    @BindView(R.id.reason)
    PercentTextView reasonTV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    @BindView(R.id.footer)
    LinearLayout mFooterLL;
    /**
     * Both are read from the "string_key" and "key" extras in init and forwarded unchanged; each
     * is null if the caller omitted that extra.
     */
    private String billType;
    private String billId;
    /**
     * Holds the subscriber of the latest request, so that getSourceChange can replace it with a
     * new one.
     */
    private Subscriber<Reversal> mSubscriber;

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // Posting to the table view queues the fetch on the UI thread after the current work, so
        // it starts only after init and the rest of the setup have returned.
        tab.post(new Runnable() {
            @Override
            public void run() {
                getSourceChange(billId, billType);
            }
        });
    }

    @Override
    protected void setListener() {
        mBackIV.setOnClickListener(this);
        auditInfoTV.setOnClickListener(this);
        mPassTV.setOnClickListener(this);
        mRefuseTV.setOnClickListener(this);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_reversal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.audit_info:
                // The process screen receives the same two values under the same keys that this
                // screen read them from.
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // Pass sends "1" with 1 as the last argument, and refuse sends "0" with 2; those
                // two numbers are the request codes that onActivityResult accepts.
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
        // A cancelled result, or any other request code, leaves this screen open and sets no
        // result.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void setData(Reversal reversal) {
        // "1".equals is null-safe. State "1" shows the unapproved stamp together with the
        // pass/refuse footer, while a null state or any other value shows the approved stamp and
        // hides the footer.
        mStampIV.setImageResource("1".equals(reversal.getState())
                ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        mFooterLL.setVisibility("1".equals(reversal.getState()) ? View.VISIBLE : View.GONE);
        numTV.setText(reversal.getRejectCode());
        creatorTV.setText(reversal.getUserName());
        dateTV.setText(reversal.getSubTime());
        typeTV.setText(reversal.getRejectType());
        reasonTV.setText(reversal.getRejectReason());
        setTable(reversal);
    }

    private void setTable(Reversal reversal) {
        LinkedHashMap<String, String> columName = reversal.getColumName();
        ArrayList<HashMap<String, String>> list = reversal.getList();
        // LinkedHashMap keeps insertion order, so the header titles follow the order of
        // getColumName, and OSUtil.getList receives the same map to lay out the rows.
        String[] columns = columName.values().toArray(new String[0]);
        VHTableAdapter adapter = new VHTableAdapter(this, columns, OSUtil.getList(columName, list));
        tab.setAdapter(adapter);
        // Runs after setAdapter, so the list view being sized already holds the new adapter.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void getSourceChange(String billId, String billType) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<Reversal>(this, true, true) {
            @Override
            public void onNext(Reversal reversal) {
                super.onNext(reversal);
                // A null reply closes the screen rather than leaving the fields empty.
                if (reversal != null) {
                    setData(reversal);
                } else {
                    finish();
                }
            }
        };
        // This request sends the stored cookie along with the bill and user IDs.
        String cookie = App.getInstance().getCookies();
        HttpManager2.getInstance().getReversal(mSubscriber, cookie, billId, billType, App.getInstance().getUsersId());
    }
}

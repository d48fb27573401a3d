/*
 * Shows one bill for audit and lets the user open its related document. init reads the bill ID and
 * type from the intent and queues getScrapBid on the footer view. The reply is stored in scrapBid
 * and shown by setData. The related-documents click uses that stored reply, so it does nothing
 * until a reply arrives. Pass and refuse open AuditFeedBackActivity, and an OK result for request
 * code 1 or 2 is passed up before this screen closes. onDestroy passes the subscriber to
 * clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ScrapBid;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

public class ScrapBidActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.person)
    PercentTextView personTV;
    @BindView(R.id.date)
    PercentTextView dateTV;
    @BindView(R.id.reason)
    PercentTextView reasonTV;
    @BindView(R.id.related_documents)
    TextView relatedDocumentsTV;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;
    private String billType;
    private String billId;
    private Subscriber<ScrapBid> mSubscriber;
    /**
     * Starts null and is set only in setData. The related-documents click reads it to build its
     * intent.
     */
    private ScrapBid scrapBid;

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // Queued on the UI thread, so the request starts after init and the listener setup have
        // returned.
        footerLL.post(new Runnable() {
            @Override
            public void run() {
                getScrapBid();
            }
        });
    }

    @Override
    protected void setListener() {
        auditInfoTV.setOnClickListener(this);
        mPassTV.setOnClickListener(this);
        mRefuseTV.setOnClickListener(this);
        relatedDocumentsTV.setOnClickListener(this);
        mBackIBtn.setOnClickListener(this);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_scrap_bid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audit_info:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.related_documents:
                if (scrapBid != null) {
                    // The target activity comes from the bill type in the reply, not from this
                    // screen's billType. The project ID is sent under "key", together with
                    // "key_ext" set to "1".
                    Intent intent2 = new Intent(this, OSUtil.getActivity(scrapBid.getBillType()));
                    intent2.putExtra("key", scrapBid.getProjectId());
                    intent2.putExtra("string_key", scrapBid.getBillType());
                    intent2.putExtra("key_ext", "1");
                    startActivity(intent2);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.pass:
                // The last argument, 1 for pass and 2 for refuse, is the request code that
                // onActivityResult checks.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
        }
    }

    private void setData(ScrapBid scrapBid) {
        this.scrapBid = scrapBid;
        // Only state "1" shows the unapproved stamp and the footer. A null state or any other
        // value shows the approved stamp and hides the footer.
        mStampIV.setImageResource("1".equals(scrapBid.getState())
                ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        footerLL.setVisibility("1".equals(scrapBid.getState()) ? View.VISIBLE : View.GONE);
        nameTV.setText(scrapBid.getName());
        personTV.setText(scrapBid.getSubUser());
        // TextUtils.isEmpty covers both null and "", and either shows empty text. A non-empty date
        // shows only its leading ten characters.
        dateTV.setText(TextUtils.isEmpty(scrapBid.getSubDate()) ? "" : scrapBid.getSubDate().substring(0, 10));
        reasonTV.setText(scrapBid.getReason());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OK result goes back to the caller only for the two feedback request codes. Anything
        // else leaves this screen open.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, so the pending request is released when the screen is
        // destroyed.
        clearSubscriber(mSubscriber);
    }

    private void getScrapBid() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<ScrapBid>(this, true, true) {
            @Override
            public void onNext(ScrapBid scrapBid) {
                super.onNext(scrapBid);
                // A null reply closes the screen, and scrapBid keeps its previous value.
                if (scrapBid != null) {
                    setData(scrapBid);
                } else {
                    finish();
                }
            }
        };
        // Unlike the reversal request, this one passes no cookie, only the bill ID, the bill type
        // and the user ID.
        HttpManager2.getInstance().scrapBid(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }
}

/*
 * Shows one rollback audit record, fetched by a bill id and a bill type read from the launching
 * intent, and lets the user open its attachments, its audit process or its related document, or
 * pass or refuse it. init stores the ids and posts requestData. The subscriber in requestData
 * either fills the views through setData or closes the screen when no record arrives. setData
 * keeps the record in rollBack; the attachment and related-document clicks use it and do nothing
 * while it is still null. When the pass or refuse screen returns RESULT_OK, this screen also
 * returns RESULT_OK and closes.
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
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.RollBack;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

public class BusinessRollbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.person)
    PercentTextView personTV;
    @BindView(R.id.rollback)
    PercentTextView rollbackTV;
    @BindView(R.id.reason)
    PercentTextView reasonTV;
    @BindView(R.id.related_documents)
    TextView relatedDocumentsTV;
    @BindView(R.id.attach_info)
    TextView attachInfoTV;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;

    /**
     * Subscriber for the current request; requestData replaces it on each call and onDestroy hands
     * it to clearSubscriber.
     */
    private Subscriber<RollBack> mSubscriber;
    /**
     * Null until the first non-null response arrives, so any handler that reads it must check it
     * first.
     */
    private RollBack rollBack;
    private String billId;
    private String billType;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_business_rollback;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        titleTV.setText(R.string.audit_detail);
        // Either extra is null when absent; both are sent unchanged to the request and to the
        // audit and feedback screens.
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // Posting runs the request on the UI thread after init returns, rather than inside it.
        auditInfoTV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        auditInfoTV.setOnClickListener(this);
        attachInfoTV.setOnClickListener(this);
        mPassTV.setOnClickListener(this);
        mRefuseTV.setOnClickListener(this);
        relatedDocumentsTV.setOnClickListener(this);
        mBackIBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attach_info:
                if (rollBack != null) {
                    Intent intent = new Intent(this, OtherAuditActivity.class);
                    intent.putParcelableArrayListExtra("key", rollBack.getFileUrls());
                    intent.putExtra("string_key", rollBack.getRemark());
                    intent.putExtra("key_ext", getString(R.string.remark_and_attachment));
                    startActivity(intent);
                }
                break;
            case R.id.audit_info:
                Intent it = new Intent(this, AuditProcessActivity.class);
                it.putExtra("key", billId);
                it.putExtra("string_key", billType);
                startActivity(it);
                break;
            case R.id.pass:
                // Pass and refuse differ only in the "1" or "0" argument and the trailing 1 or 2;
                // onActivityResult checks for the same 1 and 2.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
            case R.id.related_documents:
                if (rollBack != null) {
                    // OSUtil picks the screen from the entity type, and the type is also passed
                    // along as an extra.
                    Intent intent = new Intent(this, OSUtil.getActivity(rollBack.getEntityType()));
                    intent.putExtra("key", rollBack.getEntity());
                    intent.putExtra("string_key", rollBack.getEntityType());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK coming back under 1 or 2 (pass or refuse) closes this screen, and it
        // passes RESULT_OK on to its own caller; any other result leaves the screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void setData(RollBack data) {
        rollBack = data;
        // State "1" shows the pass/refuse footer and the unapproved stamp. Any other state,
        // including null because "1".equals(null) is false, hides the footer and shows the
        // approved stamp.
        footerLL.setVisibility("1".equals(data.getState()) ? View.VISIBLE : View.GONE);
        mStampIV.setImageResource("1".equals(data.getState()) ?
                R.drawable.icon_unapproved : R.drawable.icon_approved);
        nameTV.setText(data.getName());
        personTV.setText(data.getSubuser());
        rollbackTV.setText(data.getBackNode());
        reasonTV.setText(data.getReason());
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<RollBack>(this, true, true) {
            @Override
            public void onNext(RollBack data) {
                super.onNext(data);
                // A null response closes the screen instead of leaving the fields empty.
                if (data != null) {
                    setData(data);
                } else {
                    finish();
                }
            }
        };
        HttpManager2.getInstance().getRollBack(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }


}

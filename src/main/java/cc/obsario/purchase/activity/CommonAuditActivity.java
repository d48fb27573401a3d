/*
 * Read-only screen for an AuditInfo passed in the "key" extra. It shows the attribute type,
 * contract type, project pass number and estimated amount, and the back button closes it.
 */
package cc.obsario.purchase.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.AuditInfo;
import cc.obsario.purchase.view.PercentTextView;

public class CommonAuditActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.attr_type)
    PercentTextView attrTypeTV;
    @BindView(R.id.contract_type)
    PercentTextView contractTypeTV;
    @BindView(R.id.project_no)
    PercentTextView projectNoTV;
    @BindView(R.id.money)
    PercentTextView moneyTV;

    private AuditInfo mAuditInfo;

    /**
     * Fills the four fields once from the parcel read at launch, so later changes to that object
     * are not shown. The extra must be present, because its getters are called directly.
     */
    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        titleTV.setText(R.string.audit_detail);
        mAuditInfo = getIntent().getParcelableExtra("key");
        attrTypeTV.setText(mAuditInfo.getAttrType());
        contractTypeTV.setText(mAuditInfo.getContractType());
        projectNoTV.setText(mAuditInfo.getProjPassNo());
        moneyTV.setText(mAuditInfo.getEstimateAmount());
    }

    @Override
    protected void setListener() {
        // The only interaction is the back button, which finishes the activity.
        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_common_audit;
    }
}

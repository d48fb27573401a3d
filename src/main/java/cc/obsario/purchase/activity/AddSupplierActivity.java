/*
 * Shows the audit detail for one bill. It reads the bill id and type from the launching intent,
 * fetches an AddSupplier record through HttpManager2 and fills a stamp, a column-keyed table, a
 * list and four text fields from it. The footer with pass and refuse actions is visible only while
 * the record's state is "1". Both actions open AuditFeedBackActivity for a result, and an OK
 * result is passed back to this screen's caller before it closes. The subscriber is kept in a
 * field so that onDestroy can hand it to clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AddSupplierAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.AddSupplier;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class AddSupplierActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton backIBtn;

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.stamp)
    ImageView stampIV;

    @BindView(R.id.name)
    PercentTextView nameTV;

    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.tab)
    VHTableView2 tab;

    @BindView(R.id.audit_process)
    TextView auditProcessTV;

    @BindView(R.id.pass)
    TextView passTV;

    @BindView(R.id.refuse)
    TextView refuseTV;

    @BindView(R.id.footer)
    LinearLayout mFooterLL;

    @BindView(R.id.number)
    PercentTextView numberTV;

    @BindView(R.id.project_name)
    PercentTextView projectNameTV;

    @BindView(R.id.add_reason)
    PercentTextView addReasonTV;

    private AddSupplierAdapter adapter;
    /**
     * Taken from the "key" extra and used unchanged in the data request, the audit process screen
     * and the feedback screen.
     */
    private String billId;
    /**
     * Taken from the "string_key" extra and always sent alongside billId.
     */
    private String billType;
    /**
     * Kept so that a later request can inspect the previous one and onDestroy can release it.
     */
    private Subscriber<AddSupplier> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_add_supplier;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);

        // getStringExtra returns null when an extra is absent, and that null is passed on as it
        // is.
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        adapter = new AddSupplierAdapter(this);
        list.setAdapter(adapter);
        // Posting to the table view moves the request out of init and onto a later turn of the
        // main thread's queue.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        backIBtn.setOnClickListener(this);
        auditProcessTV.setOnClickListener(this);
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.audit_process:
                startToAuditProcess(billId, billType);
                break;
            case R.id.pass:
                // The trailing 1 here and the 2 in the refuse branch are the request codes that
                // onActivityResult checks. "1" marks a pass and "0" marks a refusal.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result ends this screen. A cancelled feedback screen leaves the detail open
        // so the user can act again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                    // Success is reported to the caller with an empty intent, then this screen
                    // closes.
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void startToAuditProcess(String key, String stringKey) {
        Intent i = new Intent(this, AuditProcessActivity.class);
        i.putExtra("key", key);
        i.putExtra("string_key", stringKey);
        startActivity(i);
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<AddSupplier>(this, true, true) {

            @Override
            public void onNext(AddSupplier o) {
                super.onNext(o);
                // A null record is ignored, so the views keep whatever they showed before.
                // super.onNext runs first either way.
                if (o != null) {
                    setData(o);
                }
            }
        };

        // The current user's id from App travels with the bill id and type.
        HttpManager2.getInstance().addSupplier(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }

    private void setData(AddSupplier o) {
        // State "1" selects the unapproved stamp and shows the footer. Any other value, null
        // included, selects the approved stamp and hides the footer, because "1".equals(null) is
        // false.
        stampIV.setImageResource("1".equals(o.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        mFooterLL.setVisibility("1".equals(o.getState()) ? View.VISIBLE : View.GONE);
        setTable(o);
        adapter.setData(o.getList());
        // This runs after the adapter has its data, so the height is measured with the new rows.
        OSUtil.setListViewHeight(list);
        nameTV.setText(o.getFileName());
        numberTV.setText(o.getFileNo());
        projectNameTV.setText(o.getProjectName());
        addReasonTV.setText(o.getReason());
    }

    private void setTable(AddSupplier o) {
        LinkedHashMap columName = o.getColumName();
        ArrayList<HashMap<String, String>> list = o.getOrders();
        // Header keys are the column map's values in insertion order. For example, a map {a=Name,
        // b=Qty} gives ["Name","Qty"]. A null map, or a value that is not a String, throws at this
        // line.
        String[] keys = (String[]) columName.values().toArray(new String[]{});
        VHTableAdapter adapter = new VHTableAdapter(this, keys, OSUtil.getList(columName, list));
        tab.setAdapter(adapter);
        OSUtil.setListViewHeight(tab.getListView(this));
    }
}

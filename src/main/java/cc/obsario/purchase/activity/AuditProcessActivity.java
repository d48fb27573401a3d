/*
 * Shows the approval history of one bill as a list. init reads the bill id and type from the
 * intent, attaches an adapter and an empty view, and posts requestData to the list's message
 * queue, so the request starts after init has returned on the UI thread. requestData fetches the
 * history for the current user and hands it to the adapter. onDestroy passes the subscriber to the
 * base class's clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AuditProcessAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Approved;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public class AuditProcessActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView mAuditProcessLV;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    private AuditProcessAdapter mAdapter;
    private Subscriber<Map<String, ArrayList<Approved>>> mSubscriber;
    private String billId;
    private String billType;

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_audit_process;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.approve_process);
        titleTV.setText(R.string.approve_process);

        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        mAdapter = new AuditProcessAdapter(this);
        mAuditProcessLV.setAdapter(mAdapter);
        // Until rows arrive, or if none do, the list shows mEmptyView in their place.
        mAuditProcessLV.setEmptyView(mEmptyView);
        mAuditProcessLV.post(new Runnable() {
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
                AuditProcessActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<Map<String, ArrayList<Approved>>>(this, true, true) {
            @Override
            public void onNext(Map<String, ArrayList<Approved>> data) {
                super.onNext(data);
                ArrayList<Approved> approveds = data.get("approvedInfoList");
                // A missing or empty "approvedInfoList" leaves the adapter untouched, so the empty
                // view stays visible.
                if (approveds != null && approveds.size() > 0) {
                    mAdapter.setData(approveds);
                }
            }
        };
        HttpManager2.getInstance().approvedInfoList(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }
}

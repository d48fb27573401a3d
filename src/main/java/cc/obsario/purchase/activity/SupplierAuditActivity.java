/*
 * Lists the enrollment audit entries of one bill. init reads a Bill parcel from the "key" extra,
 * builds a vertical list with 8dp dividers and an empty view, then queues requestData. requestData
 * asks getAuditList for the bill's entries and either fills AuditAdapter or shows the empty view.
 * The single subscriber is replaced on each request and cleared in onDestroy.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AuditAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.EnrollInfo;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class SupplierAuditActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    UltimateRecyclerView listRV;

    private AuditAdapter mAdapter;
    /**
     * Bill from the "key" extra; requestData reads its id, stock type and type, so the extra must
     * be present when the posted request runs.
     */
    private Bill bill;
    /**
     * Current request; requestData cancels it if it is still active before creating the next one.
     */
    private Subscriber<ArrayList<EnrollInfo>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_supplier_audit;
    }

    @Override
    protected void init() {
        super.init();
        title.setText(R.string.enroll_detail_title);
        bill = getIntent().getParcelableExtra("key");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        listRV.setLayoutManager(linearLayoutManager);
        listRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build());
        mAdapter = new AuditAdapter();
        listRV.setAdapter(mAdapter);

        // Registers the layout that showEmptyView in requestData displays, using the library's
        // EMPTY_CLEAR_ALL mode.
        listRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_CLEAR_ALL);

        // Queued on the list's UI thread, so the request starts only after init finishes.
        listRV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void requestData() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<ArrayList<EnrollInfo>>(this, true, true) {
            @Override
            public void onNext(ArrayList<EnrollInfo> list) {
                super.onNext(list);
                // Null and empty responses are treated alike: both show the empty view and leave
                // the adapter untouched.
                if (list == null || list.isEmpty()) {
                    listRV.showEmptyView();
                } else {
                    mAdapter.setData(list);
                }
            }
        };
        String usersId = App.getInstance().getUsersId();
        // The fixed literal is sent unchanged with every request; the user id comes from the
        // application instance.
        HttpManager2.getInstance().getAuditList(mSubscriber, bill.getBillId(), "165566",
                bill.getStockType(), bill.getType(), usersId);
    }

}

/*
 * Shows the details of one contract: header fields, a line-item table, a remark and an attachment
 * list, all loaded over the network once setup is done. init picks one of two modes from the
 * launching Intent. In bill mode the "param_key" extra is present and the footer is hidden; in the
 * other mode contract and supplier ids are read and edit and back buttons are shown. The toBe flag
 * and the bill field then decide which request overload requestData sends and whether setData
 * fills the attachments. Clicks either open the audit process screen or the contract entry screen,
 * passing the contract id along, or close the screen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.SeeContract;
import cc.obsario.purchase.model.Table;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class SeeContractDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Contract id that is sent with the request and passed to both follow-up screens; it comes
     * from the bill in bill mode and from the "string_key" extra otherwise.
     */
    private String stockaffirmId;
    @BindView(R.id.title)
    TextView mTitleTV;
    private Subscriber<SeeContract> mSubscriber;
    @BindView(R.id.name)
    PercentTextView mNameTV;
    @BindView(R.id.end_date)
    PercentTextView mEndDateTV;
    @BindView(R.id.amount)
    PercentTextView mAmountTV;
    @BindView(R.id.purchase_amount)
    PercentTextView mPurchaseAmountTV;
    @BindView(R.id.contract_operator)
    PercentTextView mContractOperatorTV;
    @BindView(R.id.purchase_type)
    PercentTextView mPurchaseTypeTV;
    @BindView(R.id.purchase_style)
    PercentTextView mPurchaseStyleTV;
    @BindView(R.id.tab)
    VHTableView2 mTab;
    @BindView(R.id.remark)
    PercentTextView mRemarkTV;
    @BindView(R.id.list)
    RecyclerView mListRV;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.audit_process)
    TextView mAuditProcessTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.footer)
    LinearLayout mFooterLL;
    /**
     * Set only in the id-based mode; in bill mode it stays null, and there the footer that holds
     * the pass button is hidden.
     */
    private String supplierId;
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * True only when the Intent carries "param_key"; it selects the bill-based request and enables
     * the attachment list.
     */
    private boolean toBe = false;
    private Bill bill;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_see_contract_detail;
    }

    @Override
    protected void init() {
        super.init();
        mTitleTV.setText(R.string.see_contract_details_title);
        if (getIntent().hasExtra("param_key")) {
            toBe = true;
            // In this mode a parcelable bill is expected under "key", because its id is read on
            // the next line.
            bill = getIntent().getParcelableExtra("key");
            stockaffirmId = bill.getBillId();
            mFooterLL.setVisibility(View.GONE);
        } else {
            stockaffirmId = getIntent().getStringExtra("string_key");
            supplierId = getIntent().getStringExtra("key");
            mFooterLL.setVisibility(View.VISIBLE);
            // In this mode the pass and refuse buttons are relabelled as edit and back; onClick
            // opens the contract entry screen for the first and finishes for the second.
            mPassTV.setText(R.string.list_item_contract_edit);
            mRefuseTV.setText(R.string.back);
        }

        // Attachment list does not scroll on its own
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mListRV.setLayoutManager(layoutManager);
        mListRV.setHasFixedSize(true);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachmentAdapter.setEditable(false);
        mListRV.setAdapter(mAttachmentAdapter);
        // Posting defers the first request until the current setup pass has returned, so the
        // request does not start while the views and the adapter are still being configured.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mPassTV.setOnClickListener(this);
        mRefuseTV.setOnClickListener(this);
        mAuditProcessTV.setOnClickListener(this);
        // This relies on init having already created the attachment adapter.
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.audit_process:
                Util.onEvent(this, getString(R.string.An2018_07_06_01_KEY), getString(R.string.An2018_07_06_01));
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", stockaffirmId);
                // Bill mode forwards the bill's own type; the id-based mode always sends the same
                // fixed type code.
                if (toBe && bill != null) {
                    intent.putExtra("string_key", bill.getBillType());
                } else {
                    intent.putExtra("string_key", "7741072630");
                }
                startActivity(intent);
                break;
            case R.id.refuse:
                finish();
                break;
            case R.id.pass:
                Util.onEvent(this, getString(R.string.An2018_07_06_05_KEY), getString(R.string.An2018_07_06_05));
                Intent intent2 = new Intent(this, ContractEntryActivity.class);
                intent2.putExtra("key", supplierId);
                intent2.putExtra("key_ext", "");
                intent2.putExtra("string_key", stockaffirmId);
                // The contract id goes along with an empty "key_ext" and a true "string_key_ext";
                // ContractEntryActivity decides what they mean.
                intent2.putExtra("string_key_ext", true);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Column names come from a LinkedHashMap, so the header labels keep the map's insertion order.
     * OSUtil.getList then receives that same map together with the row maps to build the rows. The
     * list view's height is set only after the adapter is attached.
     */
    private void setTable(Table table) {
        LinkedHashMap<String, String> nameMap = table.getColumName();
        ArrayList<HashMap<String, String>> list = table.getList();
        String[] lineNames = nameMap.values().toArray(new String[0]);
        VHTableAdapter adapter = new VHTableAdapter(this, lineNames, OSUtil.getList(nameMap, list));
        mTab.setAdapter(adapter);
        OSUtil.setListViewHeight(mTab.getListView(this));
    }

    private void setData(SeeContract seeContract) {
        // A SeeContract is passed where a Table is expected, so its column map and rows feed the
        // table directly.
        setTable(seeContract);
        mNameTV.setText(seeContract.getApprovalName());
        mEndDateTV.setText(seeContract.getEndTime());
        mAmountTV.setText(seeContract.getPreAmount());
        mPurchaseAmountTV.setText(seeContract.getTotalAll());
        mContractOperatorTV.setText(seeContract.getContractManager());
        mPurchaseTypeTV.setText(seeContract.getAttrType());
        mPurchaseStyleTV.setText(seeContract.getDecisionType());
        mRemarkTV.setText(seeContract.getRemark());
        // Attachments are filled only in bill mode; in the id-based mode the list stays empty.
        if (toBe && bill != null) {
            mAttachmentAdapter.setData(seeContract.getFileUrls());
        }
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<SeeContract>(this, true, true) {
            @Override
            public void onNext(SeeContract seeContract) {
                // The base CommonSubscriber handling runs first, before the screen is filled or
                // closed.
                super.onNext(seeContract);
                // A null payload closes the screen instead of leaving the fields empty.
                if (seeContract != null) {
                    setData(seeContract);
                } else {
                    finish();
                }
            }
        };
        String usersId = App.getInstance().getUsersId();
        // Bill mode sends the bill's id, bill type, stock type and type together with the user id;
        // the other mode sends only the user id and the contract id.
        if (toBe && bill != null) {
            HttpManager2.getInstance().getSeeContractDetail(mSubscriber, bill.getBillId(), bill.getBillType(), bill.getStockType(), bill.getType(), usersId);
        } else {
            HttpManager2.getInstance().getSeeContractDetail(mSubscriber, usersId, stockaffirmId);
        }
    }
}

/*
 * Shows one audit record that moves a package to a bid. requestData fetches the record for the
 * bill id and type from the launching intent, plus the current user's id, and setData fills the
 * header fields, the stamp and a horizontal strip of package names. Tapping a name in that strip
 * rebuilds the table below for the matching tender; the first tender is shown on load. The pass
 * and refuse buttons open a feedback screen for a result, and when either returns RESULT_OK this
 * screen passes RESULT_OK back to its own caller and closes.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter3;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BasisPackToBid;
import cc.obsario.purchase.model.Tender;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

public class BasisPackageToBidActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.old_bid_num)
    PercentTextView oldBidNumTV;
    @BindView(R.id.old_bid_name)
    PercentTextView oldBidNameTV;
    @BindView(R.id.new_bid_num)
    PercentTextView newBidNumTV;
    @BindView(R.id.new_bid_name)
    PercentTextView newBidNameTV;
    @BindView(R.id.new_source_num)
    PercentTextView newSourceNumTV;
    @BindView(R.id.new_source_name)
    PercentTextView newSourceNameTV;
    @BindView(R.id.to)
    PercentTextView toTV;
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.related_documents)
    TextView relatedDocumentsTV;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    private String billId;
    private String billType;
    private Subscriber<BasisPackToBid> mSubscriber;
    private TitleAdapter titleAdapter;
    /**
     * Null until the first response arrives; the related-documents click checks it, and setTable
     * reads its tender list.
     */
    private BasisPackToBid mBasisPageToBid;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_basis_package_to_bid;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // The list needs a LinearLayoutManager because the item click listener casts the layout
        // manager to that class when it scrolls to the tapped name.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(manager);
        titleAdapter = new TitleAdapter(this);
        listRV.setAdapter(titleAdapter);

        // The request is posted to the table view rather than run directly, so it starts from the
        // view's message queue after init has returned.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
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
        // titleAdapter is created in init, so this listener can only be attached after init has
        // run.
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OSUtil.moveToPosition((LinearLayoutManager) listRV.getLayoutManager(), listRV, position);
                titleAdapter.setSelection(position);
                setTable(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are the values onClick gives with the pass and refuse launches.
        // Any other code or result leaves this screen open.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audit_info:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // The pass button sends "1" and the refuse button sends "0"; the last arguments, 1
                // and 2, are the codes that onActivityResult checks for.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
            case R.id.related_documents:
                // Does nothing until data has loaded. The target screen is chosen by
                // OSUtil.getActivity from the loaded record's bill type, not from this screen's
                // billType, and key_ext "1" is sent along with the bid file id.
                if (mBasisPageToBid != null) {
                    intent = new Intent(this, OSUtil.getActivity(mBasisPageToBid.getBillType()));
                    intent.putExtra("key", mBasisPageToBid.getBidfileId());
                    intent.putExtra("string_key", mBasisPageToBid.getBillType());
                    intent.putExtra("key_ext", "1");
                    startActivity(intent);
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void setData(BasisPackToBid basisPageToBid) {
        mBasisPageToBid = basisPageToBid;
        // State "1" shows the unapproved stamp and the pass/refuse footer. Any other value,
        // including null because equals is called on the literal, shows the approved stamp and
        // hides the footer.
        mStampIV.setImageResource("1".equals(basisPageToBid.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        footerLL.setVisibility("1".equals(basisPageToBid.getState()) ? View.VISIBLE : View.GONE);
        // Names are collected in tender order, so a name's position in the strip is the same index
        // setTable uses to pick its tender.
        ArrayList<String> packNameList = new ArrayList<>(0);
        for (Tender tender : mBasisPageToBid.getList()) {
            packNameList.add(tender.getPackName());
        }
        titleAdapter.setData(packNameList);
        // The first tender's table is shown by default, which needs the list to hold at least one
        // tender.
        setTable(0);
        oldBidNumTV.setText(mBasisPageToBid.getObidfileno());
        newBidNumTV.setText(mBasisPageToBid.getNbidfileno());
        newSourceNumTV.setText(mBasisPageToBid.getNprojectno());
        toTV.setText(mBasisPageToBid.getStocktype());
        oldBidNameTV.setText(basisPageToBid.getObidfilename());
        newBidNameTV.setText(basisPageToBid.getNbidfilename());
        newSourceNameTV.setText(basisPageToBid.getNprojectname());
    }

    /**
     * position must be a valid index into the loaded tender list. Column titles are the values of
     * the tender's column-name map in its iteration order, and OSUtil.getList builds the rows from
     * that same map and the tender's data. A new adapter is made on each call, and
     * OSUtil.setListViewHeight runs only after it is attached, so it sees the new rows.
     */
    private void setTable(int position) {
        Tender tender = mBasisPageToBid.getList().get(position);
        String titles[] = tender.getColumName().values().toArray(new String[0]);
        VHTableAdapter3 adapter2 = new VHTableAdapter3(this,
                titles, OSUtil.getList(tender.getColumName(), tender.getList()));
        tab.setAdapter(adapter2);
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<BasisPackToBid>(this, true, true) {
            @Override
            public void onNext(BasisPackToBid basisPageToBid) {
                super.onNext(basisPageToBid);
                // A null result closes the screen instead of leaving it empty.
                if (basisPageToBid != null) setData(basisPageToBid);
                else finish();
            }
        };
        HttpManager2.getInstance().basisPageToBid(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }

}

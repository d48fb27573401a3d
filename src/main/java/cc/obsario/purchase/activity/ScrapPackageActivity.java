/*
 * Shows one bill with a table of rows and a link to a related document. init reads the bill ID and
 * type from the intent, hides the stamp and queues getScrapPackage on the table view. The reply is
 * stored in scrapPackage, and setData fills the footer, the table and the text fields from it. The
 * related-documents click reads that stored reply, so it does nothing before a reply arrives. Pass
 * and refuse go to AuditFeedBackActivity, and an OK result for request code 1 or 2 is passed up
 * before this screen closes. onDestroy releases the subscriber.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.VHTableAdapter3;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ScrapPackage;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class ScrapPackageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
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
    @BindView(R.id.file_no)
    PercentTextView fileNoTV;
    @BindView(R.id.project_name)
    PercentTextView projectNameTV;
    @BindView(R.id.purchase_company)
    PercentTextView purchaseCompanyTV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.related_documents)
    TextView relatedDocumentsTV;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;
    @BindView(R.id.package_name)
    TextView packageNameTV;
    private String billType;
    /**
     * Both are read from the intent in init and passed unchanged to the request and to every click
     * target.
     */
    private String billId;
    private Subscriber<ScrapPackage> mSubscriber;
    /**
     * Starts null and is set only in setData. The related-documents click depends on it.
     */
    private ScrapPackage scrapPackage;

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");

        // setData later changes only the stamp's image and never its visibility, so the stamp
        // stays hidden on this screen.
        mStampIV.setVisibility(View.GONE);

        // Queued on the UI thread, so the fetch starts after init and setListener have returned.
        tab.post(new Runnable() {
            @Override
            public void run() {
                getScrapPackage();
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
        return R.layout.activity_scrap_package;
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
                if (scrapPackage != null) {
                    // The target activity comes from the reply's bill type. The bid-file ID is
                    // sent under "key" and "key_ext" is set to "1", the same pattern used by the
                    // other related-documents links.
                    Intent intent2 = new Intent(this, OSUtil.getActivity(scrapPackage.getBillType()));
                    intent2.putExtra("key", scrapPackage.getBidfileId());
                    intent2.putExtra("string_key", scrapPackage.getBillType());
                    intent2.putExtra("key_ext", "1");
                    startActivity(intent2);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.pass:
                // 1 for pass and 2 for refuse are the request codes that onActivityResult accepts.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscriber is passed to clearSubscriber after the base teardown, so a reply that
        // arrives late is not handled by a destroyed screen.
        clearSubscriber(mSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for one of the two feedback codes is passed up and closes this screen.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void getScrapPackage() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<ScrapPackage>(this, true, true) {
            @Override
            public void onNext(ScrapPackage scrapPackage) {
                super.onNext(scrapPackage);
                // A null reply closes the screen, and scrapPackage keeps its previous value.
                if (scrapPackage != null) {
                    setData(scrapPackage);
                } else {
                    finish();
                }
            }
        };
        // Like the scrap bid request, this sends no cookie, only the bill ID, the bill type and
        // the user ID.
        HttpManager2.getInstance().scrapPackage(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }

    private void setData(ScrapPackage scrapPackage) {
        this.scrapPackage = scrapPackage;
        // Only state "1" shows the pass/refuse footer. A null state or any other value hides it,
        // because "1".equals is null-safe.
        footerLL.setVisibility("1".equals(scrapPackage.getState()) ? View.VISIBLE : View.GONE);
        mStampIV.setImageResource("1".equals(scrapPackage.getState())
                ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        setTable(scrapPackage);

        // The view bound to package_name shows the supplier name from the reply.
        packageNameTV.setText(scrapPackage.getSupplierName());
        nameTV.setText(scrapPackage.getBidfilename());
        fileNoTV.setText(scrapPackage.getBidfileno());
        projectNameTV.setText(scrapPackage.getProject());
        purchaseCompanyTV.setText(scrapPackage.getComp());
    }

    private void setTable(ScrapPackage scrapPackage) {
        LinkedHashMap<String, String> columName = scrapPackage.getColumName();
        // LinkedHashMap values keep insertion order, so the header titles follow the order of
        // getColumName. For example, if the map was built with two columns, the header has those
        // two titles in the same order.
        String[] columns = columName.values().toArray(new String[0]);
        ArrayList<HashMap<String, String>> list = scrapPackage.getList();
        // The same ordered map and the row list go to OSUtil.getList, which builds the data this
        // adapter displays.
        VHTableAdapter3 adapter = new VHTableAdapter3(this, columns, OSUtil.getList(columName, list));
        tab.setAdapter(adapter);

        // Called after setAdapter, so the list view being sized already holds the new rows.
        OSUtil.setListViewHeight(tab.getListView(this));
    }
}

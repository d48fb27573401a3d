/*
 * Shows the audit detail of one change record, identified by the bill id and bill type from the
 * intent and fetched through HttpManager2 with the stored cookie and user id. Once the record
 * loads, setData fills the header fields and the stamp, and setTable builds the grid from the
 * record's column map and rows. Pass and refuse open a feedback screen. An OK result from either
 * screen makes this screen return OK to its own caller and close.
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
import cc.obsario.purchase.model.SourceChange;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class SourceResultChangeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back) ImageButton mBack;
    @BindView(R.id.title) TextView mTitleTV;
    @BindView(R.id.stamp) ImageView mStampIV;


    @BindView(R.id.name) PercentTextView nameTV;
    @BindView(R.id.money) PercentTextView moneyTV;
    @BindView(R.id.stock_type) PercentTextView stockTypeTV;
    @BindView(R.id.user) PercentTextView userTV;
    @BindView(R.id.attach_info) TextView attachInfoTV;
    @BindView(R.id.tab) VHTableView2 tab;
    @BindView(R.id.audit_info) TextView mAuditInfoTV;
    @BindView(R.id.pass) TextView mPassTV;
    @BindView(R.id.refuse) TextView mRefuseTV;
    @BindView(R.id.footer) LinearLayout mFooterLL;
    private Subscriber<SourceChange> mSubscriber;
    private String billId;
    private String billType;
    private SourceChange data;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_source_result_change;
    }

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        // The fetch is posted to the table view's queue rather than run inline, so it starts on a
        // later main-thread turn, after init and the rest of the current setup have finished.
        tab.post(new Runnable() {
            @Override
            public void run() {
                getSourceChange(billId, billType);
            }
        });

    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mAuditInfoTV.setOnClickListener(this);
        mPassTV.setOnClickListener(this);
        mRefuseTV.setOnClickListener(this);
        attachInfoTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attach_info:
                // data stays null until a fetch succeeds, so taps before then are ignored.
                if (data != null) {
                    Intent intent = new Intent(this, OtherAuditActivity.class);
                    intent.putParcelableArrayListExtra("key", data.getFileUrls());
                    intent.putExtra("string_key", data.getBgRemark());
                    intent.putExtra("key_ext", getString(R.string.remark_and_attachment));
                    startActivity(intent);
                }
                break;
            case R.id.audit_info:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // The last argument, 1 here and 2 for refuse, matches the two request codes that
                // onActivityResult accepts.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, 
                        billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, 
                        billType, "0", 2);
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from either feedback screen is passed on to this screen's caller as OK, and this
        // screen closes.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }
    private void setData(SourceChange mData) {
        this.data = mData;
        // State "1" shows the unapproved stamp and the pass/refuse footer. Any other state,
        // including null, shows the approved stamp and hides the footer.
        mStampIV.setImageResource("1".equals(mData.getState()) ? 
                R.drawable.icon_unapproved : R.drawable.icon_approved);
        mFooterLL.setVisibility("1".equals(mData.getState()) ? View.VISIBLE : View.GONE);
        nameTV.setText(mData.getApprovalName());
        BigDecimal money = BigDecimal.valueOf(mData.getTotalAll());
        // toPlainString never uses exponent notation, so large totals print as full digits rather
        // than in E form.
        moneyTV.setText(money.toPlainString());
        stockTypeTV.setText(mData.getStockType());
        userTV.setText(mData.getContractUser());
        setTable(mData);
    }
    private void setTable(SourceChange mData) {
        LinkedHashMap<String, String> columName = mData.getColumName();
        ArrayList<HashMap<String, String>> list = mData.getList();
        // Column titles are the map values in insertion order, which LinkedHashMap preserves, so
        // headers appear in the order the map was filled.
        String[] titleArray = columName.values().toArray(new String[]{});
        VHTableAdapter adapter = new VHTableAdapter(this, titleArray, 
                OSUtil.getList(columName, list));
        tab.setAdapter(adapter);
        OSUtil.setListViewHeight(tab.getListView(this));
    }
    private void getSourceChange(String changeId, String billType) {
        // Any previous request is cancelled first, so only the latest response reaches setData.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<SourceChange>(
                this, true, true) {
            @Override
            public void onNext(SourceChange data) {
                super.onNext(data);
                // A null record leaves nothing to show, so the screen closes.
                if (data != null) {
                    setData(data);
                }else {
                    finish();
                }
            }
        };
        String cookie = App.getInstance().getCookies();
        HttpManager2.getInstance().getSourceChange(mSubscriber, cookie, changeId, billType,
                App.getInstance().getUsersId());
    }

}

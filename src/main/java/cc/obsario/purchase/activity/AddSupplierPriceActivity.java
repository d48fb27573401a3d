/*
 * Shows the audit detail for a supplier-price bill and works like the plain supplier detail: it
 * takes the same intent extras, offers the same pass, refuse and audit-process actions and passes
 * a result back the same way. Its data comes from addPriceSupplier, and a null record closes the
 * screen. The list shows two groups built by getList, added suppliers first and then previously
 * selected ones. The table rows come from the record's getList. The end, created and send dates
 * are cut to their first ten characters.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AddPriceSupplierAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.AddSupplierPrice;
import cc.obsario.purchase.model.BidPacks;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

public class AddSupplierPriceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton backIBtn;

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.stamp)
    ImageView stampIV;

    @BindView(R.id.name)
    PercentTextView nameTV;

    @BindView(R.id.end_time)
    PercentTextView endTimeTV;

    @BindView(R.id.plait_date)
    PercentTextView plaitDateTV;

    @BindView(R.id.send_date)
    PercentTextView sendDateTV;

    @BindView(R.id.list)
    ListView listRV;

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

    /**
     * Fed the two-group list from getList, not the raw record.
     */
    private AddPriceSupplierAdapter adapter;
    /**
     * Taken from the "key" extra and sent with the request and both follow-up screens.
     */
    private String billId;
    /**
     * Taken from the "string_key" extra and always paired with billId.
     */
    private String billType;
    /**
     * Kept so that requestData can inspect the previous subscriber and onDestroy can release it.
     */
    private Subscriber<AddSupplierPrice> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_add_supplier_price;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        mTitleTV.setText(R.string.audit_detail);

        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        adapter = new AddPriceSupplierAdapter(this);
        listRV.setAdapter(adapter);
        // The request is posted to the table view's queue, so it runs after init returns.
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
                // Request codes 1 and 2 match the cases in onActivityResult. The "1" and "0"
                // strings distinguish a pass from a refusal.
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
        // Only an OK result from the feedback screen ends this one, and a cancelled one leaves the
        // detail open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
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
        mSubscriber = new CommonSubscriber<AddSupplierPrice>(this, true, true) {

            @Override
            public void onNext(AddSupplierPrice o) {
                super.onNext(o);
                // A null record closes the screen, unlike the plain supplier screen, which stays
                // open with empty views.
                if (o != null) {
                    setData(o);
                } else {
                    finish();
                }
            }
        };

        // The current user's id from App travels with the bill id and type.
        HttpManager2.getInstance().addPriceSupplier(mSubscriber, billId, billType, App.getInstance().getUsersId());
    }

    private void setData(AddSupplierPrice o) {
        // State "1" means the bill is still awaiting a decision: it shows the unapproved stamp and
        // the footer. Any other value, null included, hides the footer.
        stampIV.setImageResource("1".equals(o.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        mFooterLL.setVisibility("1".equals(o.getState()) ? View.VISIBLE : View.GONE);
        setTable(o);
        adapter.setData(getList(o));
        OSUtil.setListViewHeight(listRV);
        nameTV.setText(o.getEnquireName());
        // An empty or null date shows as blank. Otherwise characters 0 to 9 are kept, so
        // "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd". A non-empty value shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        endTimeTV.setText(TextUtils.isEmpty(o.getEndDate())?"":o.getEndDate().substring(0,10));
        plaitDateTV.setText(TextUtils.isEmpty(o.getCreateDate())?"":o.getCreateDate().substring(0,10));
        sendDateTV.setText(TextUtils.isEmpty(o.getSendDate())?"":o.getSendDate().substring(0,10));
    }

    /**
     * Always returns two groups in fixed order: added suppliers labelled add_supplier, then
     * existing ones labelled selected_supplier. The initial capacity of 2 matches that count.
     */
    private List<BidPacks> getList(AddSupplierPrice o) {
        List<BidPacks> data = new ArrayList<>(2);
        BidPacks bp = new BidPacks();
        bp.setList(o.getAddSuppliers());
        bp.setPackName(getString(R.string.add_supplier));

        data.add(bp);

        // A new BidPacks is required here. Reusing bp would put the same object in the list twice,
        // both entries showing the old suppliers.
        bp = new BidPacks();
        bp.setList(o.getOldSuppliers());
        bp.setPackName(getString(R.string.selected_supplier));

        data.add(bp);

        return data;
    }

    private void setTable(AddSupplierPrice o) {
        LinkedHashMap columName = o.getColumName();
        ArrayList<HashMap<String, String>> list = o.getList();
        // Header keys are the map's values in insertion order. A null map, or a value that is not
        // a String, throws here.
        String[] keys = (String[]) columName.values().toArray(new String[]{});
        VHTableAdapter adapter = new VHTableAdapter(this, keys, OSUtil.getList(columName, list));
        tab.setAdapter(adapter);
        // Measured after setAdapter so that the height covers the rows just supplied.
        OSUtil.setListViewHeight(tab.getListView(this));
    }
}

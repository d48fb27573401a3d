/*
 * Shows one contract record fetched from the server, lets the reviewer pass or refuse it, and
 * opens side screens for extra details and the audit trail. init reads the bill id and type from
 * the launching Intent and defers requestData until the table view has been posted to; the
 * response is kept in data and rendered by setData. start2OtherInfo copies seven fields of data
 * into a list for ContractOtherInfoActivity, and setOtherInfo writes an edited list back in the
 * same order. A pass or refuse result closes this screen with RESULT_OK, so the caller learns the
 * bill was handled.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PriceConsultantTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.model.LoyoutContractInfo;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 查看合同
 */
public class ViewTheContractActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes are how onActivityResult tells the child screens apart, so
     * OTHER_INFO_REQUEST_CODE, PASS_REQUEST_CODE and REFUSE_REQUEST_CODE must stay distinct (2, 1
     * and 16 here).
     */
    private static final int OTHER_INFO_REQUEST_CODE = 2;
    /**
     * Bill identifier read from the "key" extra; it is passed unchanged to the data request, the
     * audit-process screen and the feedback screen.
     */
    private String billId;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.confirmed)
    TextView mConfirmed;
    @BindView(R.id.content_change)
    PercentTextView mContentChange;
    @BindView(R.id.ec_contract_detail_num)
    PercentTextView mEcContractDetailNum;
    @BindView(R.id.contract_subject_matter)
    PercentTextView mContractSubjectMatter;
    @BindView(R.id.ec_contract_detail_name)
    PercentTextView mEcContractDetailName;
    @BindView(R.id.contract_archive_number)
    PercentTextView mContractArchiveNumber;
    @BindView(R.id.contract_summary_number)
    PercentTextView mContractSummaryNumber;
    @BindView(R.id.ec_contract_detail_buy_company)
    PercentTextView mEcContractDetailBuyCompany;
    @BindView(R.id.ec_contract_detail_seller)
    PercentTextView mEcContractDetailSeller;
    @BindView(R.id.ec_contract_detail_visa_date)
    PercentTextView mEcContractDetailVisaDate;
    @BindView(R.id.ec_contract_detail_currency)
    PercentTextView mEcContractDetailCurrency;
    @BindView(R.id.ec_contract_detail_sum_money)
    PercentTextView mEcContractDetailSumMoney;
    @BindView(R.id.ec_contract_detail_without_money)
    PercentTextView mEcContractDetailWithoutMoney;
    @BindView(R.id.total_quality_purchase)
    PercentTextView mTotalQualityPurchase;
    @BindView(R.id.ec_contract_detail_start_date)
    PercentTextView mEcContractDetailStartDate;
    @BindView(R.id.ec_contract_detail_end_date)
    PercentTextView mEcContractDetailEndDate;
    @BindView(R.id.other_audit)
    TextView mOtherAudit;
    @BindView(R.id.audit_process)
    TextView mAuditProcess;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.refuse)
    TextView mRefuse;
    @BindView(R.id.pass)
    TextView mPass;
    @BindView(R.id.footer)
    LinearLayout mFooter;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    /**
     * Read from the "string_key" extra; an empty or missing value selects the other pair of stamp
     * icons in setData, and the value is still forwarded to the request and to every child screen.
     */
    private String billType;
    private int PASS_REQUEST_CODE = 1;
    private int REFUSE_REQUEST_CODE = 16;
    private int REQUEST_CODE = 257;
    /**
     * Subscription for the latest data request; requestData replaces it each time it runs.
     */
    private Subscriber<LoyoutContractInfo> mSubscriber;
    /**
     * Last record received; it stays null until the first response, which is why start2OtherInfo
     * and setOtherInfo do nothing before then.
     */
    private LoyoutContractInfo data;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_view_the_contract;
    }

    @Override
    protected void init() {
        mTitle.setText("合同注销详情");
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        //审核页面展示底部审核按钮
        mFooter.setVisibility(View.VISIBLE);
        // View.post queues the request on the main thread to run once the table view is attached,
        // so the table exists and can be measured when setData fills it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mOtherAudit.setOnClickListener(this);
        mAuditProcess.setOnClickListener(this);
        mRefuse.setOnClickListener(this);
        mPass.setOnClickListener(this);
    }

    /**
     * Builds a fresh CommonSubscriber whose onNext stores the record before rendering it, then
     * asks HttpManager2 for the bill by bill id, bill type and the current user id.
     */
    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<LoyoutContractInfo>(this, true, true) {
            @Override
            public void onNext(LoyoutContractInfo info) {
                // The superclass handling runs first, before this screen stores or draws anything.
                super.onNext(info);
                // Stored before setData, so the other-info button has the record even if rendering
                // throws partway through.
                data = info;
                setData(info);
            }
        };
        String usersId = App.getInstance().getUsersId();
        HttpManager2.getInstance().getLogoutContractData(mSubscriber, billId, billType, usersId);
    }

    private void setData(LoyoutContractInfo info) {
        // State "1" picks the unapproved-style icon and any other value the approved-style one;
        // billType being empty only decides which pair of drawables is used.
        if (TextUtils.isEmpty(billType)) {
            mStampIV.setImageResource("1".equals(info.getState()) ? R.drawable.icon_unapproval : R.drawable.icon_has_approval);
        }else {
            mStampIV.setImageResource("1".equals(info.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        }
        // Overrides the footer shown in init: the pass and refuse buttons stay only when state is
        // "1", so a record in any other state cannot be passed or refused from this screen.
        mFooter.setVisibility("1".equals(info.getState()) ? View.VISIBLE : View.GONE);
        mContentChange.setText(info.getReason());
        mEcContractDetailNum.setText(info.getContractNo());
        mContractSubjectMatter.setText(info.getMainMater());
        mEcContractDetailName.setText(info.getContractName());
        mContractArchiveNumber.setText(info.getCsaveno());
        mContractSummaryNumber.setText(info.getContractHZNo());
        mEcContractDetailBuyCompany.setText(info.getPurchaser());
        mEcContractDetailSeller.setText(info.getBargainor());
        // Keeps the first ten characters of the signed date; the string must be at least that long
        // or substring throws, and the same holds for the start and end dates below.
        mEcContractDetailVisaDate.setText(info.getSignedDate().substring(0, 10));
        mEcContractDetailCurrency.setText(info.getCurrencySpeciesName());
        // Amounts go through StringUtil.E7ToString before display, as do the per-part total and
        // untaxed amounts in the table.
        mEcContractDetailSumMoney.setText(StringUtil.E7ToString(info.getAmountSum()));
        mEcContractDetailWithoutMoney.setText(StringUtil.E7ToString(info.getUntaxamount()));
        mTotalQualityPurchase.setText(info.getNumber());
        mEcContractDetailStartDate.setText(info.getValiStart().substring(0, 10));
        mEcContractDetailEndDate.setText(info.getValiEnd().substring(0, 10));
        // Column headers come from a string-array resource; the adapter pairs them with the row
        // lists by position.
        String[] stringArray = getResources().getStringArray(R.array.table_title_logout_contract);
        ArrayList<ArrayList<ComparisonItem>> list = new ArrayList<>();
        // One row per entry of getParts(); an empty parts list leaves a table with headers only.
        // Each row holds 27 cells in a fixed order, so inserting or moving a cell shifts every
        // later column against its header.
        for (int i = 0; i < info.getParts().size(); i++) {
            ArrayList<ComparisonItem> list1 = new ArrayList<>();
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getStrprodname(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getStrprodcode(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getStrprodname(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getBzcode(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getBzname(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getEndContime(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getPricedw(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getMeassunit(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getGgxh(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getQty(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getPrice(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getNetprice(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getTax(), false, false));
            list1.add(OSUtil.getTableCell(StringUtil.E7ToString(info.getParts().get(i).getTotalprice()), false, false));
            list1.add(OSUtil.getTableCell(StringUtil.E7ToString(info.getParts().get(i).getUntaxmoney()), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getFree(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getOther(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getCompName(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getFactory(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getErpgrp(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getErpcgzz(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getReceive(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getConAddr(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getRemark(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getStockRemark(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getBrand(), false, false));
            list1.add(OSUtil.getTableCell(info.getParts().get(i).getChildcompname(), false, false));
            list.add(list1);
        }
        PriceConsultantTableAdapter adapter = new PriceConsultantTableAdapter(this, stringArray, list);
        tab.setAdapter(adapter);
        // Recomputes the list view's height from its rows, so it has to stay after setAdapter.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    @Override
    public void onClick(View view) {
        // Pass and refuse both open AuditFeedBackActivity for a result, sending "1" or "0" as the
        // decision, while the audit-process screen is started without expecting a result.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.other_audit:
                start2OtherInfo();
                break;
            case R.id.audit_process:
                Intent intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", PASS_REQUEST_CODE);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", REFUSE_REQUEST_CODE);
                break;
        }
    }
    /**
     * Packs seven fields in a fixed order; setOtherInfo reads them back by the same indexes, so
     * the two methods must change together. The "key_ext" extra is sent as false.
     */
    private void start2OtherInfo() {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(this, ContractOtherInfoActivity.class);
        // The capacity of 0 is only a starting size; the list grows as the seven entries are
        // added.
        ArrayList<String> list = new ArrayList<>(0);
        list.add(data.getPayClause());
        list.add(data.getRemark());
        list.add(data.getWfck());
        list.add(data.getQdhtsy());
        list.add(data.getDjcg());
        list.add(data.getDlcg());
        list.add(data.getNbptcg());
        intent.putStringArrayListExtra("key", list);
        intent.putExtra("key_ext", false);
        startActivityForResult(intent, OTHER_INFO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or a request code not listed here, is ignored and
        // leaves the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == OTHER_INFO_REQUEST_CODE) {
            setOtherInfo(data.getStringArrayListExtra("key"));
        } else if (resultCode == Activity.RESULT_OK && (requestCode == PASS_REQUEST_CODE || requestCode == REFUSE_REQUEST_CODE)) {
            // Closes after a pass or refusal.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Accepts only a list of exactly seven entries and only after a record has loaded; anything
     * else is dropped silently. Edits change the in-memory record only and nothing on screen is
     * redrawn, so they show up the next time start2OtherInfo sends the record out.
     */
    private void setOtherInfo(ArrayList<String> list) {
        if (list == null || list.size() != 7 || this.data == null) {
            return;
        }
        this.data.setPayClause(list.get(0));
        this.data.setRemark(list.get(1));
        this.data.setWfck(list.get(2));
        this.data.setQdhtsy(list.get(3));
        this.data.setDjcg(list.get(4));
        this.data.setDlcg(list.get(5));
        this.data.setNbptcg(list.get(6));
    }
}

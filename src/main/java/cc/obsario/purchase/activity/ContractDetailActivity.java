/*
 * Shows one ContractInfo passed in the launching Intent under "key". It fills labelled text fields
 * and a table built from the contract's column map and row list. As the user scrolls, the table's
 * header row moves into a fixed header container once the scroll passes the table's top, and moves
 * back above the table when scrolled above it. That threshold, mTop, is measured when the window
 * gains focus, because the layout positions are known by then.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.model.ContractInfo;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.MyScrollView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Receives scroll positions from MyScrollView through onScroll.
 */
public class ContractDetailActivity extends BaseActivity implements MyScrollView.OnScrollListener {

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.number)//合同号
            TextView numberTV;
    @BindView(R.id.name)//合同名称
            TextView nameTV;
    @BindView(R.id.contract_thing)//签约物资
            TextView contractThingTV;
    @BindView(R.id.seller)//签约公司
            TextView sellerTV;
    @BindView(R.id.visa_date)//签约日期
            TextView visaDateTV;
    @BindView(R.id.contract_money)//合同金额
            TextView contractMoneyTV;
    @BindView(R.id.start_date)//生效日期
            TextView startDateTV;
    @BindView(R.id.winthout_monty)//合同不含金额
            TextView sumMoneyTV;
    @BindView(R.id.end_data)//终止日期
            TextView endDataTV;
    @BindView(R.id.sole_purchase)//独家采购
            TextView solePurchaseTV;
    @BindView(R.id.proxy_purchase)//代理采购
            TextView proxyPurchaseTV;
    @BindView(R.id.inner_purchase)//内部派生采购
            TextView innerPurchaseTV;
    @BindView(R.id.table_header)
    TextView tableHeaderTV;
    @BindView(R.id.table_layout)
    LinearLayout tableLL;
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.tab)
    VHTableView2 tab;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;//滚动view
    @BindView(R.id.header_layout)
    LinearLayout headerLL;//header的容器

    /**
     * The contract being shown, read once in init.
     */
    private ContractInfo contractInfo;


    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.contract_detail_title);
        titleTV.setText(R.string.contract_detail_title);
        // Without a parcelable extra under "key", the screen closes without filling any field.
        contractInfo = getIntent().getParcelableExtra("key");
        if (contractInfo != null)
            setData(contractInfo);
        else finish();

    }

    @Override
    protected void setListener() {
        scrollView.setOnScrollListener(this);

        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Top of the table layout within its parent. It is 0 until the window first gains focus, so
     * before then every scroll position counts as past the table.
     */
    private int mTop;

    @Override
    public void onScroll(int y) {
        // At or below the table's top the header joins headerLL with DIP_8 vertical padding. Above
        // it, the header goes back to the end of tableLL.
        if (y >= mTop) {
            // The parent checks stop the view from being added again while it already sits in the
            // target container. Android rejects adding a view that still has a parent.
            if (tableHeaderTV.getParent() != headerLL) {
                tableLL.removeView(tableHeaderTV);
                int paddingV = (int) getResources().getDimension(R.dimen.DIP_8);
                tableHeaderTV.setPadding(0, paddingV, 0, paddingV);
                headerLL.addView(tableHeaderTV);
            }
        } else {
            if (tableHeaderTV.getParent() != tableLL) {
                headerLL.removeView(tableHeaderTV);
                tableLL.addView(tableHeaderTV);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Measured on each focus gain, so the threshold follows any layout change that
            // happened before it.
            mTop = tableLL.getTop();
        }
    }

    private void setData(ContractInfo contractInfo) {
        // The table is filled before the text fields.
        setTable(contractInfo);


        String textContent = getString(R.string.ec_contract_num, contractInfo.getContractNo());
        // The colour spans start at fixed character offsets of 6, 8 or 12 into each formatted
        // string, to skip that resource's label. Changing a label's length in the string resources
        // moves the coloured range.
        numberTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, textContent, R.color.textColor,
                6, textContent.length()));
        String contractName = getString(R.string.ec_contract_name, contractInfo.getContractName());
        nameTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, contractName, R.color.colorPrimary,
                6, contractName.length()));
        contractThingTV.setText(contractInfo.getMainMater());
        String seller = getString(R.string.ec_contract_seller, contractInfo.getSupplier());
        sellerTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, seller, R.color.textColor,
                6, seller.length()));
        // Keeps only the first ten characters of a non-empty date string. An empty or null value
        // shows as blank, and a non-empty value shorter than ten characters makes substring throw.
        String visaDate = TextUtils.isEmpty(contractInfo.getSigndate()) ? "" :
                contractInfo.getSigndate().substring(0, 10);
        String visaDateText = getString(R.string.ec_contract_visa_date, visaDate);
        visaDateTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, visaDateText, R.color.textColor,
                8, visaDateText.length()));
        String contractMoney = getString(R.string.contract_sum_money, contractInfo.getAmount());
        contractMoneyTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, contractMoney, R.color.colorPrimary,
                12, contractMoney.length()));
        String sumMoney = getString(R.string.contract_name_without_money, contractInfo.getAmountNofax());
        sumMoneyTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, sumMoney, R.color.textColor,
                12, sumMoney.length()));
        String startDate = TextUtils.isEmpty(contractInfo.getStartdate()) ? "" :
                contractInfo.getStartdate().substring(0, 10);
        String startDateText = getString(R.string.ec_contract_start_date, startDate);
        startDateTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, startDateText, R.color.textColor,
                8, startDateText.length()));
        String endDate = TextUtils.isEmpty(contractInfo.getEnddate()) ? "" :
                contractInfo.getEnddate().substring(0, 10);
        String endDateText = getString(R.string.ec_contract_end_date, endDate);
        endDataTV.setText(StringUtil.changeTextColor(ContractDetailActivity.this, endDateText, R.color.textColor,
                8, endDateText.length()));

        // Each of the three purchase fields is run through Util.descString and rendered as HTML,
        // with images loaded by Util's image getter.
        solePurchaseTV.setText(Html.fromHtml(Util.descString(contractInfo.getDjcg()), Util.getImageGetterInstance(this), null));
        proxyPurchaseTV.setText(Html.fromHtml(Util.descString(contractInfo.getDlcg()), Util.getImageGetterInstance(this), null));
        innerPurchaseTV.setText(Html.fromHtml(Util.descString(contractInfo.getNbptcg()), Util.getImageGetterInstance(this), null));
    }

    private void setTable(ContractInfo contractInfo) {

        final LinkedHashMap<String, String> columName = contractInfo.getColumName();
        final ArrayList<HashMap<String, String>> list = contractInfo.getList();
        // Column titles follow the column map's insertion order, because it is a LinkedHashMap.
        // OSUtil.getList receives both the column map and the rows to build the table data.
        String[] titles = columName.values().toArray(new String[0]);
        VHTableAdapter vhTableAdapter = new VHTableAdapter(this, titles, OSUtil.getList(columName, list));
        tab.setAdapter(vhTableAdapter);
        // After the adapter is set, the table's list view is passed to OSUtil.setListViewHeight.
        OSUtil.setListViewHeight(tab.getListView(ContractDetailActivity.this));
    }


}

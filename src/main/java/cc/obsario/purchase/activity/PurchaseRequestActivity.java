/*
 * Shows a purchase request as a scrollable table whose columns are products and whose rows are
 * fixed fields. init reads the request from the intent, either as a to-do Bill when "param_key" is
 * present or as a bill id, type and project id, then posts requestData. requestData picks one of
 * three HttpManager2 calls. On success, setData takes column titles from each product's
 * strProdName and row labels from the first ColumName entry. It fills each cell by looking up that
 * row's key from table_purchase_key in each product map. A scroll listener keeps a floating header
 * in step with the first visible row.
 */
package cc.obsario.purchase.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PurchaseRequestTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.ColumName;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.model.StockOrderList;
import cc.obsario.purchase.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class PurchaseRequestActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.tab)
    VHTableView tab;

    private String billId;
    private String billType;
    /**
     * The first entry is a hidden blank above the row-label column, followed by one title per
     * product.
     */
    private ArrayList<String> titleList = new ArrayList<>(0);
    /**
     * Row labels; their order must match the keys in orders, because row i reads orders[i] from
     * each product.
     */
    private ArrayList<String> leftTitle = new ArrayList<>(0);
    /**
     * Per-row map keys from table_purchase_key, set by addLeftTitle before any cell is built.
     */
    private String[] orders;
    private Subscriber<StockOrderList> mSubscriber;
    /**
     * True when the intent carried "param_key", in which case bill holds the whole request.
     */
    private boolean toBe = false;
    private Bill bill;
    private String projectId;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_request;
    }

    @Override
    protected void init() {
        titleTV.setText(R.string.purchase_request_detail);
        TAG = getString(R.string.purchase_request_detail);
        // Only the presence of "param_key" matters here; its value is never read.
        if (getIntent().hasExtra("param_key")) {
            toBe = true;
            bill = (Bill) getIntent().getParcelableExtra("key");
        } else {
            billId = getIntent().getStringExtra("key");
            billType = getIntent().getStringExtra("string_key");
            projectId = getIntent().getStringExtra("projectId");
        }
        // Posts the request so it starts after the table view is attached.
        tab.post(new Runnable() {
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
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<StockOrderList>(this, true, true) {
            @Override
            public void onNext(StockOrderList stockOrderList) {
                super.onNext(stockOrderList);
                // A null result closes the screen instead of showing an empty table.
                if (stockOrderList != null) {
                    setData(stockOrderList);
                } else {
                    finish();
                }
            }
        };
        String uid = App.getInstance().getUsersId();
        // The to-do path sends bill id, bill type, stock type and type. Otherwise a project id,
        // when present, takes the place of the bill id, and the same bill type is sent.
        if (toBe && bill != null) {//待办
            HttpManager2.getInstance()
                    .stockOrderListInfo(mSubscriber, bill.getBillId(), bill.getBillType(), bill.getStockType(),
                            bill.getType(), uid);
        } else if (projectId != null) {
            HttpManager2.getInstance().stockOrderListInfo(mSubscriber, projectId, billType, uid);
        } else {
            HttpManager2.getInstance().stockOrderListInfo(mSubscriber, billId, billType, uid);
        }
    }

    private void setData(StockOrderList stockOrderList) {
        // Example: products A and B give the titles [blank, A, B].
        titleList.add(getString(R.string.table_hidden_blank));
        for (int i = 0; i < stockOrderList.getList().size(); i++) {
            ((ArrayList) titleList).add(((HashMap) stockOrderList.getList().get(i)).get("strProdName"));
        }
        // Must run before the cell loop, because it fills orders as well as leftTitle.
        addLeftTitle(stockOrderList);
        ArrayList<ArrayList<ComparisonItem>> comparisonItems = new ArrayList<>();
        // Builds one row per label. Cell 0 holds the label itself, and then there is one cell per
        // product holding that product's value for orders[i].
        for (int i = 0; i < leftTitle.size(); i++) {
            ArrayList<ComparisonItem> items = new ArrayList<>();
            ComparisonItem comparisonItem = new ComparisonItem();

            comparisonItem.setName(leftTitle.get(i));
            comparisonItem.setSame(false);
            // Only the first row's label cell is flagged as a header.
            comparisonItem.setHeader(i == 0 ? true : false);
            // Every row carries the same row title, which the scroll listener shows in the
            // floating header.
            comparisonItem.setRowTitle(getString(R.string.purchase_request_detail));
            items.add(comparisonItem);
            for (int j = 0; j < stockOrderList.getList().size(); j++) {
                ComparisonItem item = new ComparisonItem();
                // Example: row i = 2 and product j = 1 give the second product's value under key
                // orders[2], cast to String.
                item.setName((String) ((HashMap) stockOrderList.getList().get(j)).get(orders[i]));
                item.setSame(false);
                item.setHeader(false);
                item.setRowTitle(getString(R.string.purchase_request_detail));
                items.add(item);
            }
            comparisonItems.add(items);
        }
        PurchaseRequestTableAdapter mTableAdapter = new PurchaseRequestTableAdapter(this,titleList, comparisonItems);
        tab.setAdapter(mTableAdapter);//内容
        View titleView = LayoutInflater.from(this).inflate(R.layout.layout_comparison_cell_header, null);
        TextView mTvnum = (TextView) titleView.findViewById(R.id.tv_title);
        // The header view is added to the table, and its text view is handed to the scroll
        // listener, which updates it.
        tab.addTitleLayout(titleView);
        tab.getListView(this).setOnScrollListener(new OnScrollListener(comparisonItems, mTvnum));
    }


    /**
     * Reads every label from the first ColumName only, in a fixed order of 19 fields, so
     * table_purchase_key must have at least 19 entries for setData's lookups.
     */
    private void addLeftTitle(StockOrderList stockOrderList) {
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getStrProdCode());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getBzCode());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getBzName());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getQty());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getPriceDw());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getMeasUnit());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getGgxh());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getWlcz());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getDingE());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getXmbh());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getXmName());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getAvgPrice());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getHisNewPrice());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getPlanTime());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getNeedDate());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getSubTime());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getQuality());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getCompanyNo());
        leftTitle.add(((ColumName) stockOrderList.getColumNames().get(0)).getSupplierNo());
        orders = getResources().getStringArray(R.array.table_purchase_key);
    }


    /**
     * Drives a floating column header over the table's list. It shows the first visible row's
     * title and pushes the header up when the next row has a different title.
     */
    private class OnScrollListener implements AbsListView.OnScrollListener {

        ArrayList<ArrayList<ComparisonItem>> contentData;
        TextView tvSuspension;

        public OnScrollListener(ArrayList<ArrayList<ComparisonItem>> contentData, TextView tvSuspension) {
            super();
            this.contentData = contentData;
            this.tvSuspension = tvSuspension;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scroll positions past the built rows are ignored, so the lookups below stay in
            // range.
            if (firstVisibleItem >= contentData.size()) {
                return;
            }
            String titleName = contentData.get(firstVisibleItem).get(0).getRowTitle();
            // For the last row, nextName falls back to titleName, so no push effect applies.
            String nextName = firstVisibleItem + 1 < contentData.size()
                    ? contentData.get(firstVisibleItem + 1).get(0).getRowTitle() : titleName;
            tvSuspension.setText(titleName);
            tvSuspension.setGravity(Gravity.CENTER_VERTICAL);
            // When both rows report the same title object, the header is pinned at top margin 0.
            if (titleName == nextName) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getTitleLayout().getLayoutParams();
                layoutParams.topMargin = 0;
                tab.getTitleLayout().setLayoutParams(layoutParams);
            }
            //滚动时修改列标题View的位置，形成一个挤压向上效果
            //view.getChildAt(0)就是ListView的第一个子View，如果有一个不见了，这个值就会变为负数
            if (titleName != nextName) {
                View firstVisibileView = view.getChildAt(0);
                if (null != firstVisibileView) {
                    int titleHeight = tab.getTitleLayout().getHeight();
                    int bottom = firstVisibileView.getBottom();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getTitleLayout().getLayoutParams();
                    // Example: a header 40 tall and a first row whose bottom is at 25 give
                    // topMargin -15, sliding the header up as the row leaves; once the bottom
                    // reaches 40, the margin goes back to 0.
                    if (bottom < titleHeight) {
                        layoutParams.topMargin = bottom - titleHeight;
                        tab.getTitleLayout().setLayoutParams(layoutParams);
                    } else {
                        // Resets only when needed, which avoids a layout request on every scroll
                        // frame.
                        if (layoutParams.topMargin != 0) {
                            layoutParams.topMargin = 0;
                            tab.getTitleLayout().setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a supplier price table for each product of an enquiry, with a popup list that jumps to a
 * chosen product. init reads two ids from the intent, builds the popup, then posts two requests:
 * getMaterialDetail feeds setData, which builds the rows and a floating header, and getFilter
 * feeds setFilter, which fills and sizes the popup list. rowsPerProduct, set in setData, links the
 * two, because the popup's item click scrolls to the first row of that product. While the table
 * scrolls, OnScrollListener keeps the floating header on the product of the top row and pushes it
 * up as the next product arrives.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MaterialDetailTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.model.MaterialPrice;
import cc.obsario.purchase.model.ProductName;
import cc.obsario.purchase.model.SupplierOrderList;
import cc.obsario.purchase.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

public class MaterialDetailActivity extends BaseActivity {
    private Subscriber<MaterialPrice> mSubscriber;

    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.filter)
    TextView mFilterTV;
    @BindView(R.id.tab)
    VHTableView mTab;

    private PopupWindow mPopupWindow;
    private ListView mFilterLV;
    /**
     * enquireId keys the detail request and stockAffirmId the product-name request; both come from
     * the intent in init.
     */
    private String enquireId;
    private String stockAffirmId;
    private Subscriber<ProductName> productSubscriber;
    /**
     * Column titles for the table; setData appends to it, giving one blank cell followed by one
     * name per supplier.
     */
    private ArrayList<String> titleList = new ArrayList<>(0);
    /**
     * Rows emitted per product, equal to the number of columName keys; the filter's item click
     * reads it.
     */
    private int rowsPerProduct;

    @Override
    protected void init() {
        TAG = getString(R.string.material_detail_title);
        enquireId = getIntent().getStringExtra("key");
        stockAffirmId = getIntent().getStringExtra("string_key");
        mTitleTV.setText(getString(R.string.material_detail_title));
        initPopuWindow();

        // Posted to the table's queue so both requests start after init returns; they run
        // independently and may finish in either order.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                getMaterialDetail();
                getFilter();

            }
        });
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFilterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPopupWindow.isShowing()) {
                    // The popup's right edge lands on the filter's left edge and its bottom on the
                    // filter's vertical middle. For example, a filter at (700, 1200) that is 80 px
                    // tall, with a 600x400 popup, gives (100, 840), so the bottom sits at 1240.
                    int[] location = new int[2];
                    mFilterTV.getLocationOnScreen(location);
                    // Dims the window before showing; the dismiss listener below restores full
                    // alpha however the popup closes.
                    backgroundAlpaha(MaterialDetailActivity.this, 0.5f);
                    mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - mPopupWindow.getWidth(), location[1] - mPopupWindow.getHeight() + mFilterTV.getHeight() / 2);
                } else {
                    mPopupWindow.dismiss();
                }

            }
        });

        mFilterLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row = position * rowsPerProduct, so with ten keys the third product (position 2)
                // starts at row 20. This lines up with the columName size used in setData.
                mTab.setSelection(position * rowsPerProduct);
                mPopupWindow.dismiss();

            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpaha(MaterialDetailActivity.this,1.0f);
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_material_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the detail request's subscriber through the inherited clearSubscriber.
        clearSubscriber(mSubscriber);
    }

    private void initPopuWindow() {
        mPopupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.list_view, null, false);
        mFilterLV = (ListView) view.findViewById(R.id.list);
        mPopupWindow.setContentView(view);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // With focusable and outside-touchable set, a background drawable lets a touch outside the
        // popup or the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * For each product, emits one row per columName key, in insertion order. A row is the key's
     * label cell followed by one value cell per supplier. For example, 3 products with 10 keys
     * give 30 rows. Supplier titles come from the first product only, so every product must
     * list its suppliers in the same order.
     */
    private void setData(MaterialPrice materialPrice) {
        // A blank title goes over the fixed label column, then supplier names from the first
        // product; an empty product list leaves only the blank title.
        titleList.add(getString(R.string.table_hidden_blank));
        if (!materialPrice.getList().isEmpty()) {
            for (int i = 0; i < materialPrice.getList().get(0).getList().size(); i++) {
                titleList.add(materialPrice.getList().get(0).getList().get(i).get("supplierName"));
            }
        }

        LinkedHashMap<String, String> columName = materialPrice.getColumName();
        rowsPerProduct = columName.size();
        // LinkedHashMap keeps insertion order, so key[j] gives the same column order for every
        // product.
        String[] key = columName.keySet().toArray(new String[]{});
        List<SupplierOrderList> list = materialPrice.getList();

        ArrayList<ArrayList<ComparisonItem>> listArrayList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < columName.size(); j++) {
                ArrayList<ComparisonItem> listCell = new ArrayList<>();
                //固定第一列
                ComparisonItem firstCell = new ComparisonItem();
                // Label cell: the header flag is set only on each product's first row, and the
                // product name becomes the row title that OnScrollListener reads for the floating
                // header.
                firstCell.setName(columName.get(key[j]));
                firstCell.setSame(false);
                firstCell.setHeader(j == 0);
                firstCell.setRowTitle(list.get(i).getProdName());
                listCell.add(firstCell);

                List<HashMap<String, String>> list1 = list.get(i).getList();
                for (int k = 0; k < list1.size(); k++) {
                    ComparisonItem comparisonItem = new ComparisonItem();
                    // Each supplier's value for this key; a key missing from a supplier's map
                    // gives a null name.
                    comparisonItem.setName(list1.get(k).get(key[j]));
                    comparisonItem.setSame(false);
                    comparisonItem.setHeader(false);
                    comparisonItem.setRowTitle(columName.get(key[j]));
                    listCell.add(comparisonItem);
                }

                listArrayList.add(listCell);
            }

        }

        MaterialDetailTableAdapter adapter = new MaterialDetailTableAdapter(this, titleList, listArrayList);
        mTab.setAdapter(adapter);

        // The inflated header becomes the table's title layout, and its TextView is the floating
        // product label that the scroll listener updates.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_comparison_cell_header, null);

        final TextView textView = (TextView) header.findViewById(R.id.tv_title);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        mTab.addTitleLayout(header);
        mTab.getListView(this).setOnScrollListener(new OnScrollListener(listArrayList, textView));
    }

    /**
     * Keeps the floating header on the product of the top visible row and slides it up as the next
     * product's first row reaches the top.
     */
    private class OnScrollListener implements AbsListView.OnScrollListener {
        ArrayList<ArrayList<ComparisonItem>> contentData;
        TextView tvSuspension;

        public OnScrollListener(ArrayList<ArrayList<ComparisonItem>> contentData, TextView textView) {
            this.contentData = contentData;
            tvSuspension = textView;

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // An empty table, or a position past the built rows, leaves the header unchanged.
            if (firstVisibleItem >= contentData.size()) {
                return;
            }
            String firstColumn = contentData.get(firstVisibleItem).get(0).getRowTitle();
            // On the last row the next title falls back to the current one, so no push-up is
            // computed.
            String secondColumn = firstVisibleItem + 1 < contentData.size()
                    ? contentData.get(firstVisibleItem + 1).get(0).getRowTitle() : firstColumn;
            tvSuspension.setText(firstColumn);
            tvSuspension.setGravity(Gravity.CENTER_VERTICAL);

            // Titles are compared with ==, so they match only when both rows hold the same String
            // reference; a match puts the header back at its resting place.
            if (firstColumn == secondColumn) {
                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) mTab.getTitleLayout().getLayoutParams();
                lp2.topMargin = 0;
                mTab.getTitleLayout().setLayoutParams(lp2);
            }

            if (firstColumn != secondColumn) {
                View firstVisibleView = view.getChildAt(0);

                if (firstVisibleView != null) {

                    int titleHeight = mTab.getTitleLayout().getHeight();
                    int bottom = firstVisibleView.getBottom();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTab.getTitleLayout().getLayoutParams();

                    // When the top row's bottom is higher than the header's height, the header is
                    // shifted up by the difference. For example, a 60 px header with the row
                    // bottom at 20 gets topMargin -40; at 60 or more it returns to 0.
                    if (bottom < titleHeight) {
                        lp.topMargin = bottom - titleHeight;
                        mTab.getTitleLayout().setLayoutParams(lp);
                    } else {
                        // Only a non-zero margin is reset, which avoids a layout request on every
                        // scroll event.
                        if (lp.topMargin != 0) {
                            lp.topMargin = 0;
                            mTab.getTitleLayout().setLayoutParams(lp);
                        }
                    }

                }

            }

        }

    }

    private void setFilter(ProductName productName) {
        // With no names, mFilterTV is never made visible and the popup list stays unfilled.
        if (productName == null || productName.getList() == null || productName.getList().isEmpty()) {
            return;
        }
        mFilterTV.setVisibility(View.VISIBLE);

        String[] productNames = new String[productName.getList().size()];
        for (int i = 0; i < productName.getList().size(); i++) {
            // Each entry's "prodName" value is cast to String; popup position i later serves as
            // product index i in the table.
            productNames[i] = (String) productName.getList().get(i).get("prodName");
        }

        mFilterLV.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, productNames));
        // Fixed width in pixels; the popup's height is set below from the measured list.
        mPopupWindow.setWidth(600);

        int height = getListViewHeightBasedOnChildren(mFilterLV);
        ViewGroup.LayoutParams layoutParams = mFilterLV.getLayoutParams();
        layoutParams.height = height;
        mFilterLV.setLayoutParams(layoutParams);
        // The list and the popup get the same height, and the filter's click handler uses it to
        // place the popup above the filter.
        mPopupWindow.setHeight(height);


    }

    public void backgroundAlpaha(Activity context,float bgAlpha){
        // Sets the window alpha and adds FLAG_DIM_BEHIND on every call; between calls only the
        // alpha changes, from 0.5 to 1.0 and back.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha =bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public int getListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;

        // Measures at most five items with unspecified size and adds up their heights, so the
        // popup shows up to five rows and scrolls for more.
        for (int i = 0; i < ((adapter.getCount() <= 5) ? adapter.getCount() : 5); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // Adds count-1 dividers for five or fewer items, otherwise five. For example, 3 items of
        // 100 px with 2 px dividers give 304, and 8 items give 500 + 10 = 510; setFilter calls
        // this only with at least one name.
        totalHeight += listView.getDividerHeight() * ((adapter.getCount() <= 5) ? adapter.getCount() - 1 : 5);

        return totalHeight;
    }

    private void getFilter() {
        // Each call makes a new subscriber, and a non-null result goes to setFilter.
        if (productSubscriber != null && productSubscriber.isUnsubscribed()) {
            productSubscriber.unsubscribe();
        }
        productSubscriber = new CommonSubscriber<ProductName>(this, true, false) {
            @Override
            public void onNext(ProductName productName) {
                super.onNext(productName);
                if (productName != null) {
                    setFilter(productName);
                }
            }
        };
        HttpManager2.getInstance().getProdNames(productSubscriber, stockAffirmId);
    }

    private void getMaterialDetail() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<MaterialPrice>(this, true, true) {
            @Override
            public void onNext(MaterialPrice materialPrice) {
                super.onNext(materialPrice);
                // A null result closes the screen instead of showing an empty table.
                if (materialPrice != null) {
                    setData(materialPrice);
                } else {
                    finish();
                }

            }
        };
        HttpManager2.getInstance().xbjProdInfo(mSubscriber, enquireId);
    }


}

/*
 * Fetches the products of one bill and lays them out in a VHTableView table whose column headings
 * are product names. init reads the bill id and type from the arguments and posts getProduct,
 * whose subscriber passes any non-null result to setData. setData builds one row per data column,
 * skipping the first column, with the column's display name followed by one cell per product. It
 * then adds a header view above the list, and OnScrollListener keeps that floating label in step
 * with the rows as they scroll.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ProductTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.model.InquireProduct;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 产品 Fragment
 */

public class ProductFragment extends BaseFragment {
    @BindView(R.id.tab)
    VHTableView mTab;
    @BindView(R.id.title)
    TextView mTitleTV;

    private String billId;
    private int type;

    /**
     * Table headings: a blank first entry above the row-title column, then one product name per
     * list entry.
     */
    private ArrayList<String> titleList = new ArrayList<>(0);
    private Subscriber<InquireProduct> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_product;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init(View view) {
        Bundle bundle = getArguments();
        // getArguments is used without a null check here; type defaults to -1 when "key_ext" is
        // absent.
        billId = bundle.getString("key");
        type = bundle.getInt("key_ext", -1);
        // The request is posted so that it starts after the table view is attached.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                getProduct();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    private void setData(InquireProduct inquireProduct) {
        mTitleTV.setText(getString(R.string.product_sum, inquireProduct.getOrdercount()));
        String s = mTitleTV.getText().toString().trim();
        // Recolors the count inside the formatted text, from index 2 to its digit count plus 2;
        // for example, an order count of 15 gives 2 and 4.
        mTitleTV.setText(StringUtil.changeTextColor(getActivity(), s, R.color.colorPrimary, 2, String.valueOf(inquireProduct.getOrdercount()).length() + 2));

        titleList.add(getString(R.string.table_hidden_blank));
        for (int i = 0; i < inquireProduct.getList().size(); i++) {
            // Each list entry is read as a HashMap, and its "strprodname" value becomes that
            // product's heading.
            titleList.add((String) ((HashMap) inquireProduct.getList().get(i)).get("strprodname"));
        }

        LinkedHashMap<String, String> columnMap = inquireProduct.getColumName();
        // Keys come out in LinkedHashMap insertion order, so columnName[i] is the key whose
        // display name is columnMap.get of that key.
        Object[] columnName = columnMap.keySet().toArray();
        List contentMap = inquireProduct.getList();

        ArrayList<ArrayList<ComparisonItem>> contentData = new ArrayList<>();
        // Starts at 1, so the first column is never a row; five columns give four rows, and only
        // the first of them is flagged as header.
        for (int i = 1; i < columnMap.size(); i++) {
            ArrayList<ComparisonItem> row = new ArrayList<>();
            ComparisonItem rowTitle = new ComparisonItem();
            rowTitle.setName(columnMap.get(columnName[i].toString()));
            rowTitle.setSame(false);
            rowTitle.setHeader(i == 1 ? true : false);
            rowTitle.setRowTitle(getString(R.string.table_purchase_request));
            row.add(rowTitle);
            for (int j = 0; j < contentMap.size(); j++) {
                ComparisonItem comparisonItem = new ComparisonItem();
                // Each product's cell holds its value under the same column key; a product without
                // that key gets a null name.
                comparisonItem.setName((String) ((HashMap) contentMap.get(j)).get(columnName[i].toString()));
                comparisonItem.setSame(false);
                comparisonItem.setHeader(false);
                comparisonItem.setRowTitle(columnMap.get(columnName[i].toString()));
                row.add(comparisonItem);
            }
            contentData.add(row);
        }

        ProductTableAdapter adapter = new ProductTableAdapter(getActivity(), titleList, contentData);
        mTab.setAdapter(adapter);

        // The header is inflated without a parent and becomes the table's title layout; its
        // TextView is the floating label driven by the scroll listener.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comparison_cell_header, null);
        TextView tvSuspension = (TextView) header.findViewById(R.id.tv_title);
        tvSuspension.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
        mTab.addTitleLayout(header);

        mTab.getListView(getContext()).setOnScrollListener(new OnScrollListener(contentData, tvSuspension));
    }

    private void getProduct() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<InquireProduct>(getActivity(), true, true) {
            @Override
            public void onNext(InquireProduct inquireProduct) {
                super.onNext(inquireProduct);
                // A null result is dropped, leaving the table empty.
                if (inquireProduct != null) {
                    setData(inquireProduct);
                }
            }
        };
        String token = App.getInstance().getCookies();
        String id = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getInquireProduct(mSubscriber, token, id, billId, type);
    }

    private class OnScrollListener implements AbsListView.OnScrollListener {
        TextView tvSuspension;
        ArrayList<ArrayList<ComparisonItem>> contentData;

        public OnScrollListener(ArrayList<ArrayList<ComparisonItem>> contentData, TextView tvSuspension) {
            this.contentData = contentData;
            this.tvSuspension = tvSuspension;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Positions past the last content row have no row title to show.
            if (firstVisibleItem >= contentData.size()) {
                return;
            }
            // 分类名称
            String firstCategoryName = contentData.get(firstVisibleItem).get(0).getRowTitle();
            // The floating header shows the row title of the first visible row, which is compared
            // with the row below it; the last row is compared with itself.
            String secondCategoryName = firstVisibleItem + 1 < contentData.size() ? contentData.get(firstVisibleItem + 1).get(0).getRowTitle() : firstCategoryName;
            tvSuspension.setText(firstCategoryName);
            tvSuspension.setGravity(Gravity.CENTER_VERTICAL);
            // When the first visible row and the next one share a title, the label is returned to
            // its resting position.
            if (firstCategoryName == secondCategoryName) {
                // 同一分类时悬浮标题归位
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTab.getTitleLayout().getLayoutParams();
                lp.topMargin = 0;
                mTab.getTitleLayout().setLayoutParams(lp);
            }
            if (firstCategoryName != secondCategoryName) {
                View firstVisibleItemView = view.getChildAt(0);

                if (firstVisibleItemView != null) {
                    // 获取View的高度
                    int suspensionHeight = mTab.getTitleLayout().getHeight();
                    int bottom = firstVisibleItemView.getBottom();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTab.getTitleLayout().getLayoutParams();
                    // 第一个可见item的底部小于悬浮标题高度时上移悬浮标题
                    if (bottom < suspensionHeight) {
                        // As the first visible row scrolls out, the label is pushed up by the
                        // shortfall; for example, a label height of 40 and a row bottom of 25 give
                        // a top margin of -15.
                        layoutParams.topMargin = (bottom - suspensionHeight);
                        mTab.getTitleLayout().setLayoutParams(layoutParams);
                    } else {
                        // The margin is reset only when it is not already 0, so layout params are
                        // not set again on every scroll event.
                        if (layoutParams.topMargin != 0) {
                            layoutParams.topMargin = 0;
                            mTab.getTitleLayout().setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }
    }
}

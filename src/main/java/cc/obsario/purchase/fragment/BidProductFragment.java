/*
 * Fetches the product list of one bid package, whose id arrives as the "key" argument, and shows
 * it in a VHTableView. setData builds a header list, made of a blank cell and then each product's
 * "strprodName", and one row per attribute column; each row starts with a label cell followed by
 * one value cell per product. A floating header view is added to the table, and OnScrollListener
 * sets its text from the first visible row and pushes it up as the next row's top reaches it.
 * getProduct cancels any running request before it starts a new one, and onDestroyView releases
 * the subscription.
 */
package cc.obsario.purchase.fragment;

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
import cc.obsario.purchase.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

public class BidProductFragment extends BaseLazyFragment {
    private Subscriber<InquireProduct> mSubscriber;
    @BindView(R.id.tab)
    VHTableView mTab;
    @BindView(R.id.title)
    TextView mTitleTV;
    /**
     * Header labels for the table, filled in setData.
     */
    private ArrayList<String> titleList = new ArrayList<>(0);
    private String packId;

    @Override
    protected void setListener() {

    }

    @Override
    protected void init(View view) {
        packId = getArguments().getString("key");
        // The title view from the shared layout is not used on this screen.
        mTitleTV.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mTab.post(new Runnable() {
            @Override
            public void run() {
                getProduct();
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_product;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    private void setData(InquireProduct mInfo) {
        // The first header entry is a blank label that sits above the column of row labels.
        titleList.add(getString(R.string.table_hidden_blank));
        for (int j = 0; j < mInfo.getList().size(); j++) {
            // One header entry is added per product, in the order the server's list gives them.
            titleList.add( mInfo.getList().get(j).get("strprodName"));
        }
        LinkedHashMap<String, String> titles = mInfo.getColumName();
        // A LinkedHashMap keeps insertion order, so tit[i] is the i-th column key and lines up
        // with titles.size().
        Object[] tit = titles.keySet().toArray();
        List<HashMap<String, String>> contents = mInfo.getList();

        ArrayList<ArrayList<ComparisonItem>> mData = new ArrayList<ArrayList<ComparisonItem>>();
        // The loop starts at 1, so the first column key gets no row, and the row for i == 1 is
        // flagged as the header. For example, the keys {k0, k1:"Price", k2:"Qty"} give two rows,
        // Price (header) and Qty.
        for (int i = 1; i < titles.size(); i++) {
            ArrayList<ComparisonItem> item = new ArrayList<>();
            ComparisonItem titleItem = new ComparisonItem();
            // The leading cell shows the column's display name and carries the purchase-request
            // label as its row title.
            titleItem.setName(titles.get(tit[i].toString()));
            titleItem.setSame(false);
            titleItem.setHeader(i == 1);
            titleItem.setRowTitle(getString(R.string.table_purchase_request));
            item.add(titleItem);
            for (int j = 0; j < contents.size(); j++) {
                ComparisonItem data = new ComparisonItem();
                // Each product's value is looked up by the column key, so a product without that
                // key gives a cell with a null name.
                data.setName(contents.get(j).get(tit[i].toString()));
                data.setSame(false);
                data.setHeader(false);
                // The value cells use the column's display name as their row title.
                data.setRowTitle(titles.get(tit[i].toString()));
                item.add(data);

            }
            mData.add(item);
        }
        ProductTableAdapter mAdapter = new ProductTableAdapter(getActivity(), titleList, mData);
        mTab.setAdapter(mAdapter);
        // Inflated without a parent view, so the layout params on its XML root are not applied.
        View suspensionView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comparison_cell_header, null);
        TextView tvSuspension = (TextView) suspensionView.findViewById(R.id.tv_title);
        tvSuspension.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
        mTab.addTitleLayout(suspensionView);
        // The listener is attached to the table's inner list view, whose positions line up with
        // the rows of mData.
        mTab.getListView(getContext()).setOnScrollListener(new OnScrollListener(mData, tvSuspension));
    }

    // Keeps the floating row header in sync and pushes it up when the next row group reaches it.
    private class OnScrollListener implements AbsListView.OnScrollListener {
        ArrayList<ArrayList<ComparisonItem>> mData;
        TextView tvSuspension;

        public OnScrollListener(ArrayList<ArrayList<ComparisonItem>> mData, TextView tvSuspension) {
            this.mData = mData;
            this.tvSuspension = tvSuspension;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // A first visible position with no matching row leaves the floating header as it is.
            if (firstVisibleItem >= mData.size()) {
                return;
            }
            String firstRowTitle = mData.get(firstVisibleItem).get(0).getRowTitle();
            // The last row has no row below it, so its header stays pinned.
            String secondRowTitle = firstVisibleItem + 1 < mData.size() ? mData.get(firstVisibleItem + 1).get(0).getRowTitle() : firstRowTitle;
            tvSuspension.setText(firstRowTitle);
            tvSuspension.setGravity(Gravity.CENTER_VERTICAL);
            // When the first two visible rows share a title, the header stays pinned at the top
            // with no offset.
            if (firstRowTitle == secondRowTitle) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTab.getTitleLayout().getLayoutParams();
                marginLayoutParams.topMargin = 0;
                mTab.getTitleLayout().setLayoutParams(marginLayoutParams);
            }
            if (firstRowTitle != secondRowTitle) {
                View childView = view.getChildAt(0);
                if (childView != null) {
                    int titleHeight = mTab.getTitleLayout().getHeight();
                    int childViewBottom = childView.getBottom();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTab.getTitleLayout().getLayoutParams();
                    // When the first row's bottom is above the header's height, the header moves
                    // up by the difference. For example, a height of 60 and a bottom of 25 give
                    // topMargin -35, so the header slides out with that row.
                    if (childViewBottom < titleHeight) {
                        marginLayoutParams.topMargin = childViewBottom - titleHeight;
                        mTab.getTitleLayout().setLayoutParams(marginLayoutParams);
                    } else {
                        // Layout params are reset only when an offset remains, which avoids a new
                        // layout pass on every scroll event.
                        if (marginLayoutParams.topMargin != 0) {
                            marginLayoutParams.topMargin = 0;
                            mTab.getTitleLayout().setLayoutParams(marginLayoutParams);
                        }
                    }
                }
            }
        }
    }

    private void getProduct() {
        // A request that is still running is cancelled, so only the latest reply builds the table.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<InquireProduct>(getActivity(), true, true) {

            @Override
            public void onNext(InquireProduct mInfo) {
                super.onNext(mInfo);

                if (mInfo != null) {
                    setData(mInfo);
                }
            }
        };
        String cookie = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        // The cookie and user code come from the App singleton, and the reply reaches setData
        // through onNext.
        HttpManager2.getInstance().getBidProduct(mSubscriber, cookie, code, packId, 2);
    }
}

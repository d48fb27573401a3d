/*
 * Shows one inquiry sheet as a header with its number, status, counterpart and expiry date, above
 * a list of the sheet's entries. The inquiry number comes from the "key" extra, and when a
 * "string_key" extra is present the inquiry is also marked read through MessageDaoService.
 * getInquiryList runs once after init through post and again on every pull-to-refresh. It replaces
 * any pending request, and on success uses only the first sheet returned: its list feeds the
 * adapter and the sheet itself fills the header. Load-more stays disabled, since the whole detail
 * arrives in one response.
 */
package cc.obsario.purchase.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.InquirySheetDetailAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.InquiryBuyerSheet;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class InquirySheetDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    UltimateRecyclerView mInquiriesRV;

    /**
     * These header views are not annotation-bound because they live in the header inflated in
     * init, where they are looked up by hand.
     */
    TextView mInquiryNumberTV;
    TextView mInquiryStatusTV;
    TextView mBuyerTV;
    TextView mExpiryDateTV;

    private String inquiryNumber;
    private InquirySheetDetailAdapter mAdapter;
    private Subscriber<ArrayList<InquiryBuyerSheet>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_inquiry_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.inquiry_order_detail);
        mTitleTV.setText(R.string.inquiry_order_detail);
        // If the extra is missing this is null, and it is still passed unchanged to the request.
        inquiryNumber = getIntent().getStringExtra("key");
        if (getIntent().hasExtra("string_key")) {
            MessageDaoService.getInstance().setInquiryMarkRead(inquiryNumber);
        }
        // Inflated with no parent and then handed to setNormalHeader, so it scrolls as the list's
        // header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.inquiry_sheet_detail_header, null);
        mInquiryNumberTV = (TextView) headerView.findViewById(R.id.inquiry_number);
        mInquiryStatusTV = (TextView) headerView.findViewById(R.id.inquiry_status);
        mBuyerTV = (TextView) headerView.findViewById(R.id.buyer);
        mExpiryDateTV = (TextView) headerView.findViewById(R.id.expiry_date);
        mInquiriesRV.setNormalHeader(headerView);
        mInquiriesRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mInquiriesRV.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build();
        mInquiriesRV.addItemDecoration(divider);
        // This empty layout is what showEmptyView displays when a response carries no sheets.
        mInquiriesRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mInquiriesRV.setLoadMoreView(R.layout.load_more_default);
        // A load-more view is set but then disabled, and onNext disables it again on each
        // response.
        mInquiriesRV.disableLoadmore();
        mAdapter = new InquirySheetDetailAdapter();
        mInquiriesRV.setAdapter(mAdapter);
        mInquiriesRV.post(new Runnable() {
            @Override
            public void run() {
                getInquiryList();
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

        mInquiriesRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInquiryList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * When the current user's role equals "CRRCPUR_BUYER", the third line uses the supplier label
     * with the seller name, otherwise the buyer label with the purchaser name. The expiry keeps
     * its first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd"; null shows
     * as empty, and a string shorter than 10 characters makes substring throw.
     */
    private void refreshUI(InquiryBuyerSheet s) {
        if (s == null) {
            return;
        }
        mInquiryNumberTV.setText(getString(R.string.label_inquiry_number, s.getSheetSn()));
        mInquiryStatusTV.setText(getString(R.string.inquiry_status, s.getType()));
        boolean isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        mBuyerTV.setText(getString(isBuyer ? R.string.label_supplier : R.string.label_buyer, isBuyer ? s.getSellerName() : s.getPurName()));
        mExpiryDateTV.setText(getString(R.string.label_expiry_date, s.getExpiryDate() == null ? "" : s.getExpiryDate().substring(0, 10)));
    }

    private void getInquiryList() {
        //取消掉之前的网络订阅
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<InquiryBuyerSheet>>(this) {
            @Override
            public void onStart() {
                // A user pull has already started the spinner, so it is switched on here only when
                // it isn't showing, as on the first posted load.
                if (!mInquiriesRV.mSwipeRefreshLayout.isRefreshing()) {
                    mInquiriesRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Returns early if the bound view field has already been cleared.
                if (mInquiriesRV == null) {
                    return;
                }
                if (mInquiriesRV.mSwipeRefreshLayout.isRefreshing()) {
                    mInquiriesRV.setRefreshing(false);
                }
            }

            @Override
            public void onNext(ArrayList<InquiryBuyerSheet> inquiries) {
                super.onNext(inquiries);
                mInquiriesRV.disableLoadmore();
                // Only the first sheet of the list is used; a null or empty list shows the empty
                // view and leaves the header untouched.
                if (inquiries != null && !inquiries.isEmpty()) {
                    mAdapter.setData(inquiries.get(0).getList());
                    refreshUI(inquiries.get(0));
                } else {
                    mInquiriesRV.showEmptyView();
                }
            }
        };
        HttpManager.getInstance().inquirySheetDetail(mSubscriber, inquiryNumber);
    }
}

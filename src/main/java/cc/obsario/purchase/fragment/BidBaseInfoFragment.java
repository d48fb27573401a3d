/*
 * Loads and shows the base details of one bid package, whose id arrives as the "key" string
 * argument. init reads that id and prepares the attachment list, and initData posts getProduct so
 * the request runs later on the main thread. A non-null reply goes to setData, which first informs
 * an optional DataChangeListener and then fills the text fields and the attachment adapter. The
 * current subscriber is kept in a field so that a new request cancels the one still running and
 * onDestroyView can release it.
 */
package cc.obsario.purchase.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.DataChangeListener;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidQuoteInfo;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.MyLayoutManager;
import cc.obsario.purchase.view.MyTextView;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

public class BidBaseInfoFragment extends BaseLazyFragment {
    /**
     * The subscription of the latest request; getProduct replaces it each time it runs.
     */
    private Subscriber<BidQuoteInfo> mSubscriber;
    @BindView(R.id.bid_name)
    PercentTextView bidNameTV;
    @BindView(R.id.bid_no)
    PercentTextView bidNoTV;
    @BindView(R.id.end_date)
    PercentTextView endDateTV;
    @BindView(R.id.bid_method)
    PercentTextView bidMethodTV;
    @BindView(R.id.tender_require)
    TextView tenderRequireTV;
    @BindView(R.id.bond)
    PercentTextView bondTV;
    @BindView(R.id.settlement_method)
    PercentTextView settlementMethodTV;
    @BindView(R.id.transport_mode)
    PercentTextView transportModeTV;
    @BindView(R.id.address)
    PercentTextView addressTV;
    @BindView(R.id.content)
    MyTextView contentTV;
    @BindView(R.id.list)
    RecyclerView mListRV;
    private String packId;
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Optional receiver of summary fields; it stays null unless setOnDataChangeListener is called.
     */
    private DataChangeListener onDataListener;

    @Override
    protected void init(View view) {
        // The fragment must be created with arguments that hold the "key" string; with no
        // arguments getArguments() returns null and this line throws.
        packId = getArguments().getString("key");
        MyLayoutManager mManager = new MyLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(mManager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mListRV.setAdapter(mAttachmentAdapter);

    }

    @Override
    protected void setListener() {
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(getActivity(), true));
    }

    @Override
    protected void initData() {
        // Posting to the list view runs getProduct from the main thread's queue instead of inside
        // initData itself.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                getProduct();
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_bid_base_info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is handed to clearSubscriber once the views go away, because onNext
        // writes into those views.
        clearSubscriber(mSubscriber);
    }

    private void setData(BidQuoteInfo mInfo) {
        // The listener gets the package id plus company, contract, status, quote flag and type
        // before the fields are filled.
        if (onDataListener != null) {
            onDataListener.setData(packId, mInfo.getCompName(), mInfo.getContract(), mInfo.getStatus(), mInfo.getYibaojia(), mInfo.getType());
        }
        bidNameTV.setText(mInfo.getBidName());
        bidNoTV.setText(mInfo.getBidNo());
        endDateTV.setText(mInfo.getEnddate());
        bidMethodTV.setText(mInfo.getPbbf());
        // The field is a comma-separated list, and each part goes through Util.strToImg before the
        // parts are joined into one HTML string, so "a,b" yields two converted pieces. When it is
        // empty the view keeps its previous text.
        if (!TextUtils.isEmpty(mInfo.getBsyq())) {
            String[] imagIds = mInfo.getBsyq().split(",");
            StringBuilder sb = new StringBuilder();
            for (String i : imagIds) {
                sb.append(Util.strToImg(i));
            }
            // The image getter lets the HTML built above load its images into the text.
            tenderRequireTV.setText(Html.fromHtml(sb.toString(), OSUtil.getImageGetterInstance(getActivity()), null));
        }
        bondTV.setText(mInfo.getDepositmoney());
        settlementMethodTV.setText(mInfo.getJsfs());
        transportModeTV.setText(mInfo.getYsfs());
        addressTV.setText(mInfo.getPlace());
        contentTV.setText(Html.fromHtml(mInfo.getRemark()));
        // With this movement method the remark text scrolls inside its own view.
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAttachmentAdapter.setData(mInfo.getList());
    }

    private void getProduct() {
        // A request that is still running is cancelled, so an older reply cannot overwrite a newer
        // one.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<BidQuoteInfo>(getActivity(), true, true) {

            @Override
            public void onNext(BidQuoteInfo mInfo) {
                super.onNext(mInfo);
                // A null reply is ignored and the views keep their content.
                if (mInfo != null) {
                    setData(mInfo);
                }
            }
        };
        String cookie = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        // The session cookie and user code come from the App singleton, so getUser_2() must return
        // a user at this point.
        HttpManager2.getInstance().bidBaseInfo(mSubscriber, cookie, code, packId, 1);
    }

    /**
     * Must be set before the reply arrives, or setData skips the listener for that load.
     */
    public void setOnDataChangeListener(DataChangeListener onDataListener) {
        this.onDataListener = onDataListener;
    }
}

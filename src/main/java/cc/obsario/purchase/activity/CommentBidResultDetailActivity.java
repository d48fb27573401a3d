/*
 * Shows the bid result detail for a Bill passed in the "key" extra. After layout, requestData
 * calls getBidResultDetail, shows the file name and number, and lists each package name in a
 * horizontal title strip. setTable renders the chosen package's grid in a VHTableView2. Tapping a
 * title selects it and rebuilds the table from the stored response, so setTable relies on data set
 * by setData.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidTable;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.CommentBid;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommentBidResultDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView titleTV;

    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.file_no)
    PercentTextView fileNoTV;
    @BindView(R.id.header_list)
    RecyclerView listRV;
    @BindView(R.id.tab)
    VHTableView2 tab;

    /**
     * Subscriber for the detail request, replaced on each requestData call.
     */
    private Subscriber<CommentBid<ArrayList<BidTable>>> mSubscriber;

    /**
     * Bill from the intent; its id, stock type and type are sent with the request.
     */
    private Bill bill;
    private TitleAdapter titleAdapter;
    /**
     * Last loaded response, which setTable reads when the user switches packages.
     */
    private CommentBid<ArrayList<BidTable>> data;

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.comment_bid_detail_title);
        titleTV.setText(R.string.comment_bid_detail_title);

        bill = getIntent().getParcelableExtra("key");

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(llm);
        titleAdapter = new TitleAdapter(this);
        listRV.setAdapter(titleAdapter);

        // The request is posted to the table view's queue, so it starts after init returns.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
        // Lets the first column scroll with the others.
        tab.setFirstColumnIsMove(true);
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Highlights the tapped title, then rebuilds the table for that package.
                titleAdapter.setSelection(pos);
                setTable(pos);
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_comment_bill_result_detail;
    }

    /**
     * Titles are added in the same order as data.getList(), so a title position is also the
     * package index used by setTable. The first package is shown first.
     */
    private void setData(CommentBid<ArrayList<BidTable>> data) {
        this.data = data;
        nameTV.setText(data.getBidfileName());
        fileNoTV.setText(data.getBidNo());

        ArrayList<String> strings = new ArrayList<>(0);
        for (int i = 0; i < data.getList().size(); i++) {
            strings.add(data.getList().get(i).getPackName());
        }

        titleAdapter.setData(strings);

        setTable(0);
    }

    /**
     * getPbList() holds columns, and each column's element 0 is its header. Rows 1 to maxSize-1
     * become table rows. For example, columns [[Name,A,B],[Price,10]] with maxSize 3 give the
     * headers Name and Price and the rows [A,10] and [B,""].
     */
    private void setTable(int pos) {
        int totalLine = data.getList().get(pos).getMaxSize();
        List<List<String>> tableFields = data.getList().get(pos).getPbList();

        ArrayList<ArrayList<ComparisonItem>> contents = new ArrayList<ArrayList<ComparisonItem>>();

        String[] titleString = new String[tableFields.size()];
        for (int i = 0; i < totalLine; i++) {
            ArrayList<ComparisonItem> rows = new ArrayList<>();
            for (int j = 0; j < tableFields.size(); j++) {
                if (i == 0) {
                    titleString[j] = tableFields.get(j).get(i);
                } else {
                    String title = "";

                    // A column shorter than maxSize leaves its missing cells as empty strings.
                    try {
                        title = tableFields.get(j).get(i);
                    } catch (IndexOutOfBoundsException e) {
                        // shorter columns leave the cell empty
                    }
                    rows.add(OSUtil.getTableCell(title, false, false));
                }
            }

            // Row 0 only fills the headers, so it is not added to the contents.
            if (i != 0) {
                contents.add(rows);
            }
        }
        VHTableAdapter adapter = new VHTableAdapter(this, titleString, contents);
        tab.setAdapter(adapter);

        // Adjusts the table's list height after the new adapter is set.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    /**
     * A null response is ignored, which leaves the screen empty.
     */
    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<CommentBid<ArrayList<BidTable>>>(this, true, true) {
            @Override
            public void onNext(CommentBid<ArrayList<BidTable>> commentBid) {
                super.onNext(commentBid);
                if (commentBid != null) {
                    setData(commentBid);
                }
            }
        };

        // Sends the Bill's id, stock type and type and the user id, along with a fixed numeric
        // argument.
        String usersId = App.getInstance().getUsersId();
        HttpManager2.getInstance().getBidResultDetail(mSubscriber, bill.getBillId(), "7741072276",
                bill.getStockType(), bill.getType(), usersId);
    }
}

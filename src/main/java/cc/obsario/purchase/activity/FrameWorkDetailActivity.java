/*
 * Shows one framework agreement fetched from the server and lets the user open its extra info or
 * its audit trail, or approve or reject it. init reads the bill id and type from the launching
 * intent and posts the request. The response reaches setData, which fills the header fields,
 * builds one title per list entry and shows the first entry's table through setTable. Tapping a
 * title rebuilds the table for that index, and scrolling moves the table header between the table
 * and a pinned header bar. A pass or refuse screen that returns RESULT_OK closes this screen with
 * RESULT_OK as well.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.FrameWorkList;
import cc.obsario.purchase.model.FrameWorkProtocol;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.MyScrollView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;

import rx.Subscriber;

public class FrameWorkDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.stamp)
    ImageView stampIV;
    @BindView(R.id.name)
    PercentTextView nameTV;
    @BindView(R.id.supplier)
    PercentTextView supplierTV;
    @BindView(R.id.end_date)
    PercentTextView endDateTV;
    @BindView(R.id.choice_type)
    PercentTextView choiceTypeTV;
    @BindView(R.id.person)
    PercentTextView personTV;
    @BindView(R.id.visa_date)
    PercentTextView visaDateTV;
    @BindView(R.id.visa_type)
    PercentTextView visaTypeTV;
    @BindView(R.id.protocol_code)
    PercentTextView protocolCodeTV;
    @BindView(R.id.protocol_type)
    PercentTextView protocolTypeTV;
    @BindView(R.id.protocol_state)
    PercentTextView protocolStateTV;
    @BindView(R.id.attach_info)
    TextView attachInfoTV;
    @BindView(R.id.audit_info)
    TextView auditInfoTV;
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.pass)
    TextView passTV;
    @BindView(R.id.refuse)
    TextView refuseTV;
    @BindView(R.id.footer)
    LinearLayout footerLL;
    @BindView(R.id.table_header)
    TextView tableHeaderTV;
    @BindView(R.id.header_layout)
    LinearLayout headerLL;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.table_layout)
    LinearLayout tableLL;

    /**
     * Top of tableLL within its parent, taken once the window has focus; onScroll compares the
     * scroll offset with it to decide where the table header sits.
     */
    private int mTop;

    /**
     * Extras "string_key" and "key" from the launching intent. They are sent with the request and
     * passed on unchanged to the audit process screen and both feedback screens.
     */
    private String billType;
    private String billId;

    /**
     * Latest response, set only in setData; it stays null until the first response arrives. The
     * title click handler and the attach_info click read it.
     */
    private FrameWorkProtocol frameWorkProtocol;
    private TitleAdapter titleAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_frame_work_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.audit_detail);
        titleTV.setText(R.string.audit_detail);
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        // Horizontal, so the entry titles form a scrollable row of tabs above the table.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listRV.setLayoutManager(manager);
        titleAdapter = new TitleAdapter(this);

        listRV.setAdapter(titleAdapter);
        // The request is posted to the table view's queue, so it runs after init returns instead
        // of inside it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                getFrameWorkList();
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
        attachInfoTV.setOnClickListener(this);
        auditInfoTV.setOnClickListener(this);
        passTV.setOnClickListener(this);
        refuseTV.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        // Titles exist only after setData has run, so frameWorkProtocol is set by the time this
        // fires. The position is the same index setData used when it built the title list.
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OSUtil.moveToPosition((LinearLayoutManager) listRV.getLayoutManager(), listRV, position);
                titleAdapter.setSelection(position);
                setTable(frameWorkProtocol, position);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Layout is finished once the window has focus, so getTop returns a real value; before
        // that it would read 0.
        if (hasFocus) {
            mTop = tableLL.getTop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attach_info:
                Intent intent = new Intent(this, FrameWorkMailActivity.class);
                intent.putExtra("key", frameWorkProtocol);
                startActivity(intent);
                break;
            case R.id.audit_info:
                intent = new Intent(this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("string_key", billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // Request codes 1 (pass, flag "1") and 2 (refuse, flag "0") are the only codes
                // onActivityResult acts on.
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", 1);
                break;
            case R.id.refuse:
                Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", 2);
                break;
        }
    }

    @Override
    public void onScroll(int top) {
        // Example: with mTop at 600, any offset of 600 or more pins the header in headerLL with
        // DIP_8 padding above and below, and smaller offsets put it back at the end of tableLL.
        // The parent checks make each move happen once per crossing rather than on every scroll
        // event.
        if (top >= mTop) {
            if (tableHeaderTV.getParent() != headerLL) {
                tableLL.removeView(tableHeaderTV);
                int padding = (int) getResources().getDimension(R.dimen.DIP_8);
                tableHeaderTV.setPadding(0, padding, 0, padding);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pass or refuse ends the review here, so the caller also gets RESULT_OK.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pending request so its onNext cannot touch views after the screen is gone.
        clearSubscriber(mSubscriber);
    }

    private void setData(FrameWorkProtocol wrap) {
        frameWorkProtocol = wrap;
        // State "1" shows the unapproved stamp and the pass/refuse footer. Any other value,
        // including null, shows the approved stamp and hides the footer.
        stampIV.setImageResource("1".equals(wrap.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
        footerLL.setVisibility("1".equals(wrap.getState()) ? View.VISIBLE : View.GONE);
        nameTV.setText(wrap.getAgreementName());
        supplierTV.setText(wrap.getSupplier().getSupplierName());
        endDateTV.setText(wrap.getDate());
        choiceTypeTV.setText(wrap.getStocktype());
        personTV.setText(wrap.getCreateuser());
        visaDateTV.setText(wrap.getCreatedate());
        visaTypeTV.setText(wrap.getSigntype());
        protocolCodeTV.setText(wrap.getXycode());
        protocolTypeTV.setText(wrap.getXytype());
        protocolStateTV.setText(wrap.getXystatus());
        // Title i is the supplier name of list entry i, so a title position can be used directly
        // as an index into wrap.getList().
        ArrayList<String> list = new ArrayList<>(0);
        for (FrameWorkList workList : wrap.getList()) {
            list.add(workList.getSupplierName());
        }
        titleAdapter.setData(list);
        // Opens on entry 0; an empty list makes get(0) in setTable throw
        // IndexOutOfBoundsException.
        setTable(wrap, 0);
    }

    private void setTable(FrameWorkProtocol wrap, int index) {
        FrameWorkList frameWorkList = wrap.getList().get(index);
        //设置Adapter
        String[] columnNames = frameWorkList.getColumName().values().toArray(new String[0]);
        VHTableAdapter adapter = new VHTableAdapter(this, columnNames, OSUtil.getList(frameWorkList.getColumName(), frameWorkList.getList()));
        tab.setAdapter(adapter);
        //设置TableView高度
        ListView mListView = tab.getListView(this);
        // Run after every adapter swap, because each entry can have a different number of rows.
        OSUtil.setListViewHeight(mListView);
    }

    /**
     * Subscription for the detail request; onDestroy clears it.
     */
    private Subscriber<FrameWorkProtocol> mSubscriber;

    private void getFrameWorkList() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        // onNext calls super first and then either fills the screen or, on a null body, closes it.
        mSubscriber = new CommonSubscriber<FrameWorkProtocol>(this, true, true) {
            @Override
            public void onNext(FrameWorkProtocol frameWorkProtocol) {
                super.onNext(frameWorkProtocol);
                if (frameWorkProtocol != null) {
                    setData(frameWorkProtocol);
                } else {
                    finish();
                }
            }
        };
        // The request also carries the signed-in user's id from App.
        HttpManager2.getInstance().frameWork(mSubscriber, billId, billType, App.getInstance().getUsersId());

    }
}

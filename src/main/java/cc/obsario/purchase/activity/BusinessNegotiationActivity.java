/*
 * Lists the negotiation records of the project whose id arrives in the intent extra "key", under a
 * header that shows the record count. init builds the list and its header, then queues one
 * request. Its subscriber fills the adapter or shows the empty layout. Tapping a record opens
 * RecordDetailActivity with that record's id.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.RecordAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.RecordList;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import rx.Subscriber;

public class BusinessNegotiationActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.list)
    UltimateRecyclerView listRV;

    private Subscriber<RecordList> mSubscriber;
    private RecordAdapter adapter;
    /**
     * Project id from the launching intent, sent with the request.
     */
    private String projectId;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bid_business;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.business_negotiation);
        titleTV.setText(R.string.business_negotiation);
        projectId = getIntent().getStringExtra("key");
        listRV.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(manager);
        // headerViewTV must be assigned here before the posted requestData runs, since onNext
        // writes the count into it.
        headerViewTV = new TextView(this);
        headerViewTV.setBackgroundResource(R.color.windowBackgroundGrey);
        int padding = (int) getResources().getDimension(R.dimen.DIP_12);
        headerViewTV.setPadding(padding, padding, padding, padding);
        // Set as the list's parallax header, so the count text sits above the records.
        listRV.setParallaxHeader(headerViewTV);
        adapter = new RecordAdapter();
        listRV.setAdapter(adapter);
        // No listener is passed, so the common empty layout is shown without extra setup.
        listRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        listRV.post(new Runnable() {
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
        adapter.setOnItemClickListener(new RecordAdapter.OnItemCLickListener() {
            @Override
            public void onItemCLick(String id) {
                Intent intent = new Intent(BusinessNegotiationActivity.this, RecordDetailActivity.class);
                intent.putExtra("key", id);
                startActivity(intent);
            }
        });
    }

    private TextView headerViewTV;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void requestData() {
        // cancel a still-running request before starting a new one
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<RecordList>(this,true,true) {
            @Override
            public void onNext(RecordList recordList) {
                super.onNext(recordList);
                // A null result or an empty list shows the empty layout and leaves the header text
                // unset.
                if (recordList == null || recordList.getList().isEmpty()) {
                    listRV.showEmptyView();
                } else {
                    // The count is formatted into the header, then the trimmed text is recoloured
                    // with colorPrimary over the span from index 1 to the count's digit length
                    // plus 1; for a count of 25 that is 1 to 3, two characters.
                    headerViewTV.setText(getString(R.string.business_negotiation_record_count, recordList.getCount()));
                    String config = headerViewTV.getText().toString().trim();
                    headerViewTV.setText(StringUtil.changeTextColor(BusinessNegotiationActivity.this, config, R.color.colorPrimary,
                            1, String.valueOf(recordList.getCount()).length() + 1));
                    adapter.setData(recordList.getList());
                }
            }
        };
       // The project id is the only query parameter.
       HttpManager2.getInstance().recordList(mSubscriber,projectId);
    }
}

/*
 * Loads the bid packages of one project, whose id arrives in the "key" extra, and lists them
 * through BidDetailAdapter. init sets up the list and posts requestData to it, the response fills
 * the adapter, and the subscriber is handed to clearSubscriber when the screen is destroyed.
 */
package cc.obsario.purchase.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.BidDetailAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidList;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

/**
 * 标段
 */
public class BidDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.list)
    ListView listLV;
    /**
     * Read once in init from the "key" extra and reused for each request.
     */
    private String projectId;
    private BidDetailAdapter adapter;
    private Subscriber<Map<String, ArrayList<BidList>>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bid_details;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.bid_detail_title);
        titleTV.setText(R.string.bid_detail_title);
        projectId = getIntent().getStringExtra("key");
        adapter = new BidDetailAdapter(this);
        listLV.setAdapter(adapter);
        // Posting defers the request to the list view's message queue, so it starts after init has
        // returned.
        listLV.post(new Runnable() {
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
            public void onClick(View view) {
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
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<Map<String, ArrayList<BidList>>>(this, true, true) {
            @Override
            public void onNext(Map<String, ArrayList<BidList>> map) {
                super.onNext(map);
                // Only the "bidpacks" entry of the response is used. When that entry is missing or
                // empty, the adapter keeps whatever it already holds.
                ArrayList<BidList> mDatas = map.get("bidpacks");
                if (mDatas != null && !mDatas.isEmpty()) {
                    adapter.setData(mDatas);
                }
            }
        };
        HttpManager2.getInstance().bidDetail(mSubscriber, projectId);
    }

}

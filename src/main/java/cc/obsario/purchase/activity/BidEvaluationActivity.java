/*
 * Loads the bid evaluation comments for one project, identified by the "key" extra, and lists them
 * through BidCommentAdapter. It follows the same flow as the bid details screen: init, a posted
 * request, filling the adapter, and cleanup on destroy.
 */
package cc.obsario.purchase.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.BidCommentAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidCommentList;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public class BidEvaluationActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.list)
    ListView listLV;
    private String projectId;
    private BidCommentAdapter adapter;
    private Subscriber<Map<String, ArrayList<BidCommentList>>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        // Reuses the bid details layout, so the back, title and list ids bound here come from that
        // same layout.
        return R.layout.activity_bid_details;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.bid_evaluation);
        titleTV.setText(R.string.bid_evaluation);
        projectId = getIntent().getStringExtra("key");
        adapter = new BidCommentAdapter(this);
        listLV.setAdapter(adapter);
        // The request waits on the list view's message queue, so it starts after init has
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
        // clearSubscriber receives the latest subscriber, the one created by the last requestData
        // call.
        clearSubscriber(mSubscriber);
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<Map<String, ArrayList<BidCommentList>>>(this, true, true) {
            @Override
            public void onNext(Map<String, ArrayList<BidCommentList>> map) {
                super.onNext(map);
                // The comment list is read from the "bidpacks" key, the same key the bid details
                // screen reads. A missing or empty list leaves the adapter unchanged.
                ArrayList<BidCommentList> mDatas = map.get("bidpacks");
                if (mDatas != null && !mDatas.isEmpty()) {
                    adapter.setData(mDatas);
                }
            }
        };
        // The project id is the only parameter sent.
        HttpManager2.getInstance().bidComment(mSubscriber, projectId);
    }
}

/*
 * Shows bid material for the bill id passed in the "key" extra. init sets up a horizontal strip of
 * package titles and posts requestData, which fetches a BidMaterialInfo using the app's cookies
 * and the user's code. setData fills the strip with one title per tender and builds the table for
 * package 0. A tap on a title scrolls to it, highlights it and rebuilds the table from that
 * tender. A null response closes the screen, and onDestroy releases the request.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.TitleAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BidMaterialInfo;
import cc.obsario.purchase.model.Tender;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.vhtableview.VHTableView;

import java.util.ArrayList;

import rx.Subscriber;

public class BidMaterialActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list)
    RecyclerView mListRV;

    @BindView(R.id.tab)
    VHTableView tab;

    /**
     * The running request, kept so onDestroy can release it and requestData can replace it.
     */
    private Subscriber<BidMaterialInfo> mSubscriber;
    private TitleAdapter mAdapter;

    /**
     * Bill id from the launching intent, sent with every request.
     */
    private String billId;

    @Override
    protected void init() {
        super.init();
        this.billId = getIntent().getStringExtra("key");
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Package titles scroll sideways in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListRV.setLayoutManager(linearLayoutManager);
        mAdapter = new TitleAdapter(this);
        mListRV.setAdapter(mAdapter);

        // The request is queued on the table view, so it runs after init returns instead of during
        // it.
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bid_material;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pending request so its callback does not reach a destroyed activity.
        clearSubscriber(mSubscriber);
    }

    private void setData(final BidMaterialInfo data) {
        // One title per tender, in list order, so a title's index is also the tender's index for
        // setTable.
        final ArrayList<String> positions = new ArrayList<>(0);
        for (Tender tender : data.getList()) {
            positions.add(tender.getPackName());
        }

        mAdapter.setData(positions);
        // The listener captures this data, so each tap rebuilds the table from the response that
        // filled the strip.
        mAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OSUtil.moveToPosition((LinearLayoutManager)
                        mListRV.getLayoutManager(), mListRV, position);
                mAdapter.setSelection(position);
                setTable(tab, data, position);
            }
        });

        // Starts on package 0. An empty data.getList() leaves the strip and table empty.
        if (data.getList().isEmpty()) {
            return;
        }
        OSUtil.moveToPosition((LinearLayoutManager)
                mListRV.getLayoutManager(), mListRV, 0);
        mAdapter.setSelection(0);
        setTable(tab, data, 0);
    }

    private void setTable(VHTableView tab, BidMaterialInfo data, int position) {
        // Position must be a valid index into data.getList().
        Tender info = data.getList().get(position);
        // Row headers are the column map's values in its iteration order, and the same map is
        // passed to OSUtil.getList with the tender's rows to build the table body.
        String[] leftHeaders = info.getColumName().values().toArray(new String[0]);
        VHTableAdapter adapter = new VHTableAdapter(this, leftHeaders,
                OSUtil.getList(info.getColumName(), info.getList()));
        tab.setAdapter(adapter);
    }

    private void requestData() {
        if (null != mSubscriber && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<BidMaterialInfo>(this, true, true) {
            @Override
            public void onNext(BidMaterialInfo bidNotifies) {
                super.onNext(bidNotifies);
                // A null result closes the screen instead of leaving it empty.
                if (null != bidNotifies) {
                    setData(bidNotifies);
                } else {
                    finish();
                }
            }
        };

        // Cookies and the user's code come from the App singleton, so a user must be stored there
        // before this runs.
        String cookies = App.getInstance().getCookies();
        String loginName = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance()
                .getBidMaterial(mSubscriber, cookies, loginName, billId);
    }

}

/*
 * Shows one seek-source bill as a table plus a remark text, loaded from the network by bill id.
 * init reads the id from the "key" extra and posts requestData so it runs after setup. The
 * response either fills the table and the remark through setData or, when it is null, closes the
 * screen. The current subscription is kept in mSubscriber so onDestroy can hand it to
 * clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.SeekSourceDetail;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class SeekSourceDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.content)
    TextView contentTV;
    private String billId;
    /**
     * Holds the latest request so onDestroy can release it when the screen goes away.
     */
    private Subscriber<SeekSourceDetail> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_seek_source_detail;
    }

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        billId = getIntent().getStringExtra("key");
        // Posting defers the request until the current setup pass has returned.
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
    protected void onDestroy() {
        super.onDestroy();
        // Receives the latest subscriber, which is still null if the posted request never ran.
        clearSubscriber(mSubscriber);
    }

    private void setData(SeekSourceDetail data) {
        setTable(data);
        contentTV.setText(data.getRemark());
    }

    private void setTable(SeekSourceDetail seekSourceDetail) {
        // The column names arrive in a LinkedHashMap, so its values become the header labels in
        // insertion order. OSUtil.getList receives that same map together with the row maps. The
        // list view's height is set after the adapter is attached.
        LinkedHashMap<String, String> nameMap = seekSourceDetail.getColumnName();
        ArrayList<HashMap<String, String>> list = seekSourceDetail.getList();
        String[] lineNames = nameMap.values().toArray(new String[0]);
        VHTableAdapter adapter = new VHTableAdapter(this, lineNames, OSUtil.getList(nameMap, list));
        tab.setAdapter(adapter);
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<SeekSourceDetail>(this, true,
                true) {
            @Override
            public void onNext(SeekSourceDetail seekSourceDetail) {
                super.onNext(seekSourceDetail);
                // A null payload finishes the activity instead of leaving a blank table.
                if (seekSourceDetail != null) {
                    setData(seekSourceDetail);
                } else {
                    finish();
                }
            }
        };
        // The code of the user returned by getUser_2 is sent together with the bill id.
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getSeekSourceDetail(mSubscriber, code, billId);
    }
}

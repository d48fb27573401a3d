/*
 * Shows the materials of one contract as a table. init() reads the contract id from the "key"
 * extra and posts the fetch onto the table view's queue, so the request starts only after init()
 * returns. The response flows through a subscriber held in a field: a non-null Table is turned
 * into header keys and rows for a VHTableAdapter, and a null Table closes the screen. onDestroy()
 * hands that subscriber to the base class's clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Table;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

public class ContractMaterialActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    VHTableView tab;

    /**
     * Read from the intent's "key" extra; when the extra is absent this stays null and is sent to
     * the request as is.
     */
    private String contractId;

    /**
     * Subscriber for the latest material request; getBidMaterial() replaces it and onDestroy()
     * passes it on for cleanup.
     */
    private Subscriber<Table> mSubscriber;

    @Override
    protected void init() {
        super.init();

        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        contractId = getIntent().getStringExtra("key");

        // Posting defers the network call to a later pass of the UI thread's queue instead of
        // running it inside init().
        tab.post(new Runnable() {
            @Override
            public void run() {
                getBidMaterial();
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
        clearSubscriber(mSubscriber);
    }

    private void setTable(Table table) {
        LinkedHashMap<String, String> columName = table.getColumName();
        ArrayList<HashMap<String, String>> list = table.getList();

        // LinkedHashMap keeps insertion order, so the header titles come out in the same order in
        // which the column map was filled.
        String[] keys = columName.values().toArray(new String[]{});

        VHTableAdapter adapter = new VHTableAdapter(this, keys, OSUtil.getList(columName, list));
        tab.setAdapter(adapter);

        // Runs after setAdapter so the list it measures already holds the new adapter.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void getBidMaterial() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<Table>(this, true, true) {
            @Override
            public void onNext(Table table) {
                // The base onNext runs first, and only then is the table filled or the screen
                // closed.
                super.onNext(table);
                if (table != null) {
                    setTable(table);
                } else {
                    // A null result leaves nothing to show, so the activity finishes instead of
                    // showing an empty table.
                    ContractMaterialActivity.this.finish();
                }
            }
        };

        String cookies = App.getInstance().getCookies();
        String usersId = App.getInstance().getUsersId();

        // Cookies and user id come from the App singleton at call time, not from any value cached
        // in this activity.
        HttpManager2.getInstance().getContractMaterial(mSubscriber, cookies, usersId, contractId);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contract_material;
    }
}

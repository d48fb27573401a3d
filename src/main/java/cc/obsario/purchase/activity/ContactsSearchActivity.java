/*
 * Lets the user search the local supplier store and return one supplier as a Contacts result. Each
 * text change with a non-empty query reruns the lookup for the current user with the trimmed text
 * and shows matches in the quick list, hiding the list when nothing matches. Empty text hides both
 * the list and the clear icon. Tapping a match loads the supplier by id, copies its name and code
 * into one Contacts, and returns it under "key" with RESULT_OK, which ContactsListActivity passes
 * on to its own caller.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.QuickSearchAdapter;
import cc.obsario.purchase.api.APIConstants;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchActivity extends BaseActivity implements View.OnClickListener,EmptyViewOnShownListener {

    @BindView(R.id.cancel) AppCompatTextView mCancelTV;
    @BindView(R.id.search_input) AppCompatEditText mSearchInputET;
    @BindView(R.id.clear) ImageView mClearIV;
    @BindView(R.id.recommend_search) RelativeLayout mRecommendSearchRL;
    @BindView(R.id.quick_search) RecyclerView mQuickList;
    private String mKey;
    private QuickSearchAdapter mQuickAdapter;
    /**
     * The default is overwritten in init by the "string_key" extra, which is null when the
     * launching intent leaves it out.
     */
    private String mStatus = APIConstants.PARAM_PRODUCT_SUPPLIER_ALL;

    @Override
    protected void init() {
        TAG = getString(R.string.supplier_search);
        mStatus = getIntent().getStringExtra("string_key");
        mSearchInputET.setHint(R.string.search_supplier);
        LinearLayoutManager layout = new LinearLayoutManager(getApplicationContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mQuickList.setLayoutManager(layout);
        mQuickList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_0_5)
                .build());
        mQuickAdapter = new QuickSearchAdapter();
        mQuickList.setAdapter(mQuickAdapter);
    }

    @Override
    protected void setListener() {
        mCancelTV.setOnClickListener(this);
        mClearIV.setOnClickListener(this);
        mQuickAdapter.setOnItemClickListener(new QuickSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Long id) {
                // Only the first record returned for the id is read.
                ArrayList<Supplier> dataList = (ArrayList<Supplier>) SupplierDaoService.getInstance().getSupplierById(id);
                ArrayList<Contacts> arrayList = new ArrayList<>(1);
                Contacts contacts = new Contacts();
                contacts.setCompanyName(dataList.get(0).getSupplierName());
                contacts.setCompanyCode(dataList.get(0).getSupplierCode());
                arrayList.add(contacts);
                Intent i = new Intent();
                i.putParcelableArrayListExtra("key",arrayList);
                setResult(RESULT_OK,i);
                finish();
            }
        });

        mSearchInputET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke clears the adapter and queries the store
                // again.
                if(s.length() > 0){
                    mClearIV.setVisibility(View.VISIBLE);
                    mQuickList.setVisibility(View.VISIBLE);
                    mRecommendSearchRL.setVisibility(View.GONE);
                    int userId = App.getInstance().getUser_2().getId();
                    mKey = mSearchInputET.getText().toString().trim();
                    mQuickAdapter.clearData();
                    List<Supplier>data = SupplierDaoService.getInstance().getSupplierByKey(userId, mKey);
                    if (data != null && data.size() > 0) {
                        mQuickAdapter.setData(data);
                    } else {
                        mQuickList.setVisibility(View.GONE);
                    }

                }else{
                    mQuickList.setVisibility(View.GONE);
                    // INVISIBLE hides the clear icon but keeps its space in the layout.
                    mClearIV.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contacts_search;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                break;
            case R.id.clear:
                // Setting empty text triggers afterTextChanged, which hides the list and this
                // icon.
                mSearchInputET.setText("");
                break;
        }
    }

    /**
     * The empty view is cast to ErrorView, and its image depends on whether the network is
     * connected.
     */
    @Override
    public void onEmptyViewShow(View view) {
        ((ErrorView)view).setSearchImage(NetworkUtil.isConnected(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same close animation as the cancel button.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
    }

    /**
     * An empty or null status is passed through unchanged. Otherwise it is parsed and reduced to
     * "1" or "0": "1" stays "1" and "2" becomes "0". A non-numeric status throws
     * NumberFormatException.
     */
    private void getCacheData(String key){
        User user = App.getInstance().getUser_2();
        if (TextUtils.isEmpty(mStatus)){
            SupplierDaoService.getInstance().getSupplierByKey(mStatus,user.getId(),key);
        }else {
            SupplierDaoService.getInstance().getSupplierByKey(String.valueOf(Integer.parseInt(mStatus) == 1 ? 1:0),user.getId(),key);
        }
    }
}

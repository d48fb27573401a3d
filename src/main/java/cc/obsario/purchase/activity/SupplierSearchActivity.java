/*
 * Runs a supplier search screen whose lookups read local DAO data; only the invite action sends a
 * network request. Typing fills a quick-match list from SupplierDaoService. Pressing search,
 * tapping a history row or tapping a quick match fills the result list instead. Pressing search
 * also stores the key in a search history kept per status, and a history tap refreshes that
 * entry's time. mStatus comes from the launching intent in init and picks the history bucket, the
 * adapter mode and the query status. setListener must run after init because it attaches to
 * adapters built there, and a detail screen opened from a row hands back a supplier that replaces
 * that row.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.QuickSearchAdapter;
import cc.obsario.purchase.adapter.SearchHistoryAdapter;
import cc.obsario.purchase.adapter.SupplierAdapter;
import cc.obsario.purchase.api.APIConstants;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.model.SearchHistory;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.KeyBoardUtil;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.ErrorView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SupplierSearchActivity extends BaseActivity
        implements View.OnClickListener, EmptyViewOnShownListener {

    @BindView(R.id.cancel)
    AppCompatTextView mCancelTV;
    @BindView(R.id.search_input)
    AppCompatEditText mSearchInputET;
    @BindView(R.id.clear)
    ImageView mClearIV;

    @BindView(R.id.recommend_search)
    RelativeLayout mRecommendSearchRL;
    @BindView(R.id.search_history_list)
    RecyclerView mSearchHistoryRV;

    @BindView(R.id.search_result)
    UltimateRecyclerView mSupplierRV;

    @BindView(R.id.quick_search)
    RecyclerView mQuickList;
    private QuickSearchAdapter mQuickAdapter;

    private SearchHistoryAdapter mSearchHistoryAdapter;
    private SupplierAdapter mSupplierAdapter;
    /**
     * Latest trimmed search text, set on each non-empty edit, each search action and each history
     * tap.
     */
    private String mKey;
    /**
     * This default is overwritten in init by the intent extra, which is null if the extra is
     * absent; String.valueOf then yields "null" as the history bucket key.
     */
    private String mStatus = APIConstants.PARAM_PRODUCT_SUPPLIER_ALL;
    /**
     * Kept after the first inflation, because an inflated ViewStub leaves the view hierarchy and
     * cannot be found or inflated again.
     */
    private View mSearchHistoryEmpty;
    /**
     * Holds at most one pending invite request; inviteSupplier unsubscribes the previous one and
     * onDestroy releases it.
     */
    private Subscriber<String> mInviteSubscriber;

    /**
     * Stays -1 until a result row opens the detail screen; onActivityResult writes the returned
     * supplier back at this position.
     */
    private int itemClickPosition = -1;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_supplier_search;
    }

    @Override
    protected void init() {
        // Everything below that depends on status reads this field, so it has to be assigned
        // before the history query and the adapter setup.
        mStatus = getIntent().getStringExtra("string_key");
        mSearchInputET.setHint(R.string.search_supplier);
        // 初始化EditText获得焦点时弹出键盘
        mSearchInputET.requestFocus();
        KeyBoardUtil.openKeyboard(mSearchInputET, this);

        // 初始化搜索历史
        ArrayList<SearchHistory> histories = SearchHistoryDaoService.getInstance()
                .getSearchHistories("supplier_search", String.valueOf(mStatus));
        mSearchHistoryRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchHistoryRV.setLayoutManager(layoutManager);
        mSearchHistoryRV.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getApplicationContext())
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_0_5)
                .marginResId(R.dimen.DIP_12)
                .build()
        );
        // The adapter starts with the histories stored for this status bucket; later refreshes go
        // through setData.
        mSearchHistoryAdapter = new SearchHistoryAdapter(histories);
        mSearchHistoryRV.setAdapter(mSearchHistoryAdapter);
        // 若无缓存历史则显示背景
        if (histories.isEmpty()) {
            mSearchHistoryRV.setVisibility(View.GONE);
            showHistoryEmpty();
        }
        // 初始化搜索结果列表
        LinearLayoutManager supplierManager = new LinearLayoutManager(this);
        supplierManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSupplierRV.setLayoutManager(supplierManager);
        mSupplierRV.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8)
                .build()
        );
        // Uses the view_error layout as the empty view and registers this activity as listener, so
        // onEmptyViewShow can adjust it whenever getCacheData finds nothing.
        mSupplierRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        // The flag is true only when status is exactly "2"; for example "1", "0" or null all give
        // false.
        mSupplierAdapter = new SupplierAdapter("2".equals(mStatus)) ;
        mSupplierRV.setAdapter(mSupplierAdapter);

        //初始化快速搜索列表
        LinearLayoutManager quickLayoutManager = new LinearLayoutManager(getApplicationContext());
        quickLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mQuickList.setLayoutManager(quickLayoutManager);
        mQuickList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_0_5)
                .build()
        );
        mQuickAdapter = new QuickSearchAdapter();
        mQuickList.setAdapter(mQuickAdapter);

    }

    @Override
    protected void setListener() {
        // The listeners below use adapters created in init, and only the history adapter is
        // null-checked.
        mCancelTV.setOnClickListener(this);
        mClearIV.setOnClickListener(this);
        mQuickAdapter.setOnItemClickListener(new QuickSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Long supplierid) {
                // A quick-match tap looks the supplier up again by id and shows it in the result
                // list without recording any history.
                mQuickList.setVisibility(View.GONE);
                List<Supplier> supplierList =
                        SupplierDaoService.getInstance().getSupplierById(supplierid);
                mSupplierRV.setVisibility(View.VISIBLE);
                mRecommendSearchRL.setVisibility(View.GONE);
                mSupplierAdapter.setData(supplierList);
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
                // setText calls from the clear button and from a history tap run this watcher
                // synchronously, so code placed after those calls must override the visibility set
                // here.
                if (s.length() > 0) {
                    // 快速搜索列表可见,背景隐藏,清空按钮可见
                    mClearIV.setVisibility(View.VISIBLE);
                    mQuickList.setVisibility(View.VISIBLE);
                    mRecommendSearchRL.setVisibility(View.GONE);
                    mSupplierRV.setVisibility(View.GONE);
                    int userId = App.getInstance().getUser_2().getId();
                    mKey = mSearchInputET.getText().toString().trim();
                    // The old matches are cleared first, so a key with no matches leaves nothing
                    // stale behind the hidden list.
                    mQuickAdapter.clearData();
                    // The status maps as in getCacheData: "2" queries "0".
                    List<Supplier> supplierList =
                            SupplierDaoService.getInstance().getSupplierByKey(TextUtils.isEmpty(mStatus) ? mStatus
                                    : String.valueOf(Integer.parseInt(mStatus) == 1 ? 1 : 0), userId, mKey);
                    // A null or empty result hides the quick list rather than showing an empty
                    // one.
                    if(supplierList!=null&&supplierList.size()>0){
                        mQuickAdapter.setData(supplierList);
                    }else{
                        mQuickList.setVisibility(View.GONE);
                    }
                } else {
                    // 输入为空时隐藏结果列表
                    mSupplierRV.setVisibility(View.GONE);
                    mQuickList.setVisibility(View.GONE);
                    mClearIV.setVisibility(View.INVISIBLE);
                    // 若当前结果列表已经打开,则取消打开列表
                    if (mSupplierRV.getVisibility() == View.VISIBLE
                            || mRecommendSearchRL.getVisibility() != View.VISIBLE) {
                        mRecommendSearchRL.setVisibility(View.VISIBLE);
                        // 显示搜索历史
                        mSearchHistoryRV.setVisibility(View.VISIBLE);
                        // The histories are re-read so that keys added by searches since init
                        // appear.
                        mSearchHistoryAdapter.setData(
                                SearchHistoryDaoService.getInstance().getSearchHistories(
                                        "supplier_search", String.valueOf(mStatus)
                                )
                        );
                        // 隐藏底部结果列表
                        mSupplierRV.setVisibility(View.GONE);
                        // 若搜索历史空view显示则隐藏
                        if (mSearchHistoryEmpty != null
                                && mSearchHistoryEmpty.getVisibility() == View.VISIBLE) {
                            mSearchHistoryEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        mSearchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; any other IME action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = mSearchInputET.getText().toString().trim();
                    if (StringUtil.isBlank(mKey)) {
                        mSearchInputET.setError(getString(R.string.please_input_search));
                    } else {
                        // The views are switched only when the result list is hidden, so repeated
                        // searches leave the layout as it is.
                        if ((mSupplierRV.getVisibility() == View.GONE)) {
                            mSupplierRV.setVisibility(View.VISIBLE);
                            mQuickList.setVisibility(View.GONE);
                            mRecommendSearchRL.setVisibility(View.INVISIBLE);
                            mQuickList.setVisibility(View.GONE);
                        }
                        // The key is stored under the current status bucket and the list is then
                        // re-read, so the adapter reflects whatever the DAO keeps after the add.
                        SearchHistoryDaoService.getInstance()
                                .add(mKey,"supplier_search", String.valueOf(mStatus));
                        mSearchHistoryAdapter.setData(
                                SearchHistoryDaoService.getInstance().getSearchHistories(
                                        "supplier_search", String.valueOf(mStatus)
                                )
                        );
                        getCacheData(mKey);
                        // 关闭键盘
                        KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                    }
                    return true;
                }
                return false;
            }
        });
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.setOnItemClickListener(
                    new SearchHistoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(SearchHistory item) {
                            // Stamping the current time and saving it marks this history entry as
                            // the latest use.
                            item.setInsertTime(System.currentTimeMillis());
                            SearchHistoryDaoService.getInstance().updateHistoryTime(item);
                            mKey = item.getKey();
                            // This setText fires the watcher, which shows the quick list and hides
                            // the results, and the next three lines turn that back into the result
                            // view.
                            mSearchInputET.setText(mKey);
                            mSearchInputET.setSelection(mKey.length());
                            mRecommendSearchRL.setVisibility(View.INVISIBLE);
                            mSupplierRV.setVisibility(View.VISIBLE);
                            mQuickList.setVisibility(View.GONE);
                            getCacheData(mKey);
                            KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                            mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance()
                                    .getSearchHistories(
                                            "supplier_search", String.valueOf(mStatus)
                                    )
                            );
                        }

                        @Override
                        public void onClear() {
                            // Both the adapter and the stored rows are cleared, and only for the
                            // current status bucket.
                            mSearchHistoryAdapter.clear();
                            SearchHistoryDaoService.getInstance()
                                    .clear("supplier_search", String.valueOf(mStatus));
                            mSearchHistoryRV.setVisibility(View.GONE);
                            // The stub can be inflated only once, so the cached view is reused
                            // when it exists.
                            if (mSearchHistoryEmpty != null) {
                                mSearchHistoryEmpty.setVisibility(View.VISIBLE);
                            } else {
                                showHistoryEmpty();
                            }
                        }
                    }
            );
        }
        mSupplierAdapter.setOnItemClickLister(new SupplierAdapter.OnItemClickListener() {
            @Override
            public void onItemChat(Supplier supplier) {
                // The chat is opened with the supplier's code and name taken from the tapped row.
                CCPAppManager.startChattingAction(SupplierSearchActivity.this,
                        supplier.getSupplierCode(), supplier.getSupplierName(), true);
            }

            @Override
            public void onItemCall(String phoneNum) {
                call(phoneNum);
            }

            @Override
            public void onItemInvite(String supplierCode) {
                inviteSupplier(supplierCode);
            }

            @Override
            public void onItemClick(int position, Supplier supplier) {
                Intent intent =
                        new Intent(SupplierSearchActivity.this, SupplierDetailActivity.class);
                intent.putExtra("string_key", supplier);
                // The position is saved before launching, because the result callback receives
                // only the returned supplier.
                itemClickPosition = position;
                startActivityForResult(intent, 0);
            }

            @Override
            public void onLongItemClick() {
            }

            @Override
            public void CheckBox(boolean isChange) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                KeyBoardUtil.closeKeyboard(mSearchInputET, this);
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                break;
            case R.id.clear:
                // Setting empty text fires the watcher's empty branch, which hides both lists and
                // shows the history area again.
                mSearchInputET.setText("");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the detail launch; a cancelled detail screen leaves the row
        // unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Supplier supplier = data.getParcelableExtra("string_key");
            mSupplierAdapter.updateItem(itemClickPosition, supplier);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ((ErrorView) emptyView).setSearchImage(
                NetworkUtil.isConnected(this)
        );
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; closing the keyboard and overriding the exit
        // animation still take effect afterwards.
        super.onBackPressed();
        KeyBoardUtil.closeKeyboard(mSearchInputET, this);
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mInviteSubscriber);
    }

    /**
     * 加载搜索历史空view
     */
    private void showHistoryEmpty() {
        // Inflating replaces the stub, so a second call would find no stub; callers guard this
        // with mSearchHistoryEmpty.
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_search_history_empty);
        mSearchHistoryEmpty = viewStub.inflate();
    }

    /**
     * 查询缓存的结果
     *
     * @param key 关键字
     */
    private void getCacheData(String key) {
        User user = App.getInstance().getUser_2();
        List<Supplier> supplierList;
        // An empty status, null or "", is passed to the DAO unchanged.
        if (TextUtils.isEmpty(mStatus)) {
            supplierList =
                    SupplierDaoService.getInstance().getSupplierByKey(mStatus, user.getId(), key);
        } else {
            // A non-empty status must be numeric or parseInt throws. "1" maps to "1" and every
            // other number to "0": "2" queries with "0", here and in the quick search.
            supplierList = SupplierDaoService.getInstance().getSupplierByKey(
                    String.valueOf(Integer.parseInt(mStatus) == 1 ? 1 : 0), user.getId(), key
            );
        }
        // When nothing matches, the empty view is shown instead of the list.
        if (supplierList != null && supplierList.size() > 0) {
            // 当存在缓存的情况
            mSupplierAdapter.setData(supplierList);
        } else {
            // 显示空页面
            mSupplierRV.showEmptyView();
        }
    }

    /**
     * 打电话
     */
    private void call(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse(getString(R.string.call_phone, phoneNum)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 邀请供应商
     *
     * @param companyCode 供应商code
     */
    private void inviteSupplier(String companyCode) {
        // A still-running previous invite is cancelled, so only the newest request can show or
        // dismiss the dialog.
        if (mInviteSubscriber != null && !mInviteSubscriber.isUnsubscribed()) {
            mInviteSubscriber.unsubscribe();
        }
        // onStart shows the progress dialog, and both completion and error dismiss it, so the
        // dialog closes either way.
        mInviteSubscriber = new ErrorSubscriber<String>(this) {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The parent handler runs first, then the dialog is dismissed.
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onNext(String message) {
                // Each message the server emits is shown as a short toast.
                ToastUtil.showShort(SupplierSearchActivity.this, message);
            }
        };
        // The invite request sends the current user's id and code along with the supplier's code.
        String userCode = App.getInstance().getUser_2().getCode();
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().inviteSupplier(mInviteSubscriber, userId, userCode,
                companyCode);
    }
}

/*
 * Contract search screen built on CommonSearchActivity. It loads matching contracts in pages of
 * ten, replacing the list on page 0 and appending on later pages. Opening a row starts
 * ContractDetailsActivity for a result, and saving a row sends a save request. Both paths end in
 * update(), which removes the row and reports its position to this screen's caller. The list
 * request and the save request each keep their own subscriber, and both are cleared in
 * onDestroy().
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ContractAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Contract;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class ContractSearchActivity extends CommonSearchActivity{
    private ContractAdapter mAdapter;

    /**
     * Contract type from the "key" extra, defaulting to 1; it selects the adapter variant and is
     * sent with each list request.
     */
    private int mType;

    private Subscriber<String> mSaveSubscriber;
    private Subscriber<BaseResult<List<Contract>>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void init() {
        // Read before super.init() so any of this class's overrides that the base init calls, such
        // as getAdapter() which builds the adapter with it, already see the value.
        mType = getIntent().getIntExtra("key", 1);
        super.init();

        setPage(pageStart());

        mSearchInputET.setHint(R.string.contract_search_hit);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setOnItemClickListener(new ContractAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String key, int viewType, int status) {
                // The row's key, status and view type go to the details screen; request code 1
                // routes its result back through onActivityResult.
                Intent intent = new Intent(ContractSearchActivity.this, ContractDetailsActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("key_ext", status);
                intent.putExtra("string_key_ext", viewType);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onRightClick(String key, int viewType, int position) {
                // Only rows of view type 0 are saved; other types just show the save tip.
                if (viewType == 0) {
                    saveContract(position, key);
                } else {
                    ToastUtil.showShort(ContractSearchActivity.this, R.string.save_contract_tip);
                }
            }
        });
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new ContractAdapter(mType);
        return mAdapter;
    }

    @Override
    public String getType() {
        return String.valueOf(mType);
    }

    @Override
    public String getSearchType() {
        return "contract_search";
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build();
    }

    @Override
    public void getData() {
        // An earlier list request that is still active is cancelled so a late reply cannot
        // overwrite the page being loaded.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<Contract>>>(this) {
            @Override
            public void onStart() {
                // Shows the refresh spinner only for the first page, and only if it is not already
                // spinning.
                if (getPage() == 0 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After super.onError the view may already be gone, so nothing more is touched.
                if (mListRV == null) {
                    return;
                }

                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page clears the list and shows the empty view; a failed later
                // page keeps the rows already loaded.
                if (getPage() == 0) {
                    mListRV.showEmptyView();
                    mAdapter.removeAll();
                }
            }

            @Override
            public void onNext(BaseResult<List<Contract>> result) {
                super.onNext(result);
                if (getPage() == 0){
                    if (result == null || result.getList() == null || result.getList().isEmpty()){
                        mListRV.showEmptyView();
                    }else{
                        mListRV.hideEmptyView();
                        mAdapter.setData(result.getList());
                    }
                }else{
                    // A non-empty later page is appended; an empty one, or any page once the list
                    // is at its end, marks the load-more footer as ended.
                    if (!mListRV.isEnd() && result != null && result.getList() != null && !result.getList().isEmpty()) {
                        mAdapter.insert(result.getList());
                    } else {
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // Ten is the page size sent below, so a short page means no more data. For
                // example, page 0 returning 10 items enables load-more and moves to page 1; page 1
                // returning 4 items is appended, marks the end, and leaves the page number at 1.
                if (result == null || result.getList() == null || result.getList().size() < 10){
                    if (getPage() == 0){
                        mListRV.disableLoadmore();
                    }else{
                        mListRV.setIsEnd(true);
                    }
                }else{
                    mListRV.reenableLoadmore();
                    int nowPage = getPage();
                    nowPage++;
                    setPage(nowPage);
                }
            }
        };

        String cookies = App.getInstance().getCookies();
        // Without cookies no request is sent and the list shows as empty.
        if(TextUtils.isEmpty(cookies)){
            mListRV.showEmptyView();
        }else {
            String code = App.getInstance().getUser_2().getCode();

            cookies = App.getInstance().getCookies();
            // Sends the current page, a page size of 10 and the search key with the user's code
            // and type.
            HttpManager2.getInstance().getContractList(mSubscriber, cookies, code, mType, getPage(), 10, getKey());
        }
    }

    @Override
    public void setHidden() {

    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public int pageStart() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK){
            if(requestCode == 1) {
                // The details screen returns the row position under "key"; -1 is used when it is
                // absent.
                update(data.getIntExtra("key", -1));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    /**
     * Removes the row locally and sets RESULT_OK with the same position under "key", so the screen
     * that opened this search can drop the row too.
     */
    private void update(int position) {
        mAdapter.removeAt(position);

        Intent intent = new Intent();
        intent.putExtra("key", position);
        setResult(RESULT_OK, intent);
    }

    private void saveContract(int position, String key) {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        // A progress dialog is shown from start until completion or error, and the toast appears
        // only after completion.
        mSaveSubscriber = new ErrorSubscriber<String>(this){
            @Override
            public void onStart() {
                super.onStart();
                ContractSearchActivity.this.showDialog();
            }

            @Override
            public void onCompleted() {
                ContractSearchActivity.this.dismissDialog();
                ToastUtil.showShort(ContractSearchActivity.this, R.string.save_contract_tip);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ContractSearchActivity.this.dismissDialog();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Each value delivered by a successful save removes the saved row at the position
                // captured when the save began.
                update(position);
            }
        };

        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();

        HttpManager2.getInstance().saveContract(mSaveSubscriber, cookies, code, key);
    }
}

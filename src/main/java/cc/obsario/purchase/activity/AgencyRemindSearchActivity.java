/*
 * Searches to-do records for one role, reusing the search box, list and paging of
 * CommonSearchActivity and filling in its callbacks. The role comes from "key" (default 1) and
 * picks the hint, the adapter flag, the shape of the request and what a click opens. getData
 * cancels any pending request, then asks HttpManager2 for page getPage() with page size 10. Its
 * subscriber either fills the adapter or appends to it, and moves to the next page only when a
 * full page arrived. Approvals opened with request code 7 refresh the list when they return
 * RESULT_OK.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AgencyRemindAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class AgencyRemindSearchActivity extends CommonSearchActivity {

    private AgencyRemindAdapter mAdapter;
    private int roleType;
    private Subscriber<BaseResult<List<Bill>>> mSubscriber;

    @Override
    protected void init() {
        // Read before super.init(), so roleType is set before the base setup runs.
        roleType = getIntent().getIntExtra("key", 1);
        super.init();
        // Paging starts at 0; onStart, onError and onNext treat page 0 as a new search rather than
        // a load-more.
        setPage(pageStart());
        mSearchInputET.setHint(roleType == 1 ? R.string.todo_remind_search_hint
                : R.string.todo_remind_bill_name_search_hint);
        TAG = getString(R.string.todo_remind_search);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_common_search;
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // The flag is true only for role 1, the same role whose clicks open approval details.
        mAdapter = new AgencyRemindAdapter(roleType == 1);
        return mAdapter;
    }

    @Override
    public String getSearchType() {
        return "agency_remind_search";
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
    public String getType() {
        // The role is handed to the base class as a string, for example "1".
        return String.valueOf(roleType);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider).sizeResId
                (R.dimen.DIP_8).build();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setOnItemClickListener(new AgencyRemindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Bill bill) {
                // An approval's detail screen depends on the bill type. Request code 7 is matched
                // in onActivityResult, which refreshes on RESULT_OK. A reminder opens as the list
                // opens it: by its type, with the whole bill and no result.
                if (roleType == 1) {
                    Intent intent = new Intent(AgencyRemindSearchActivity.this, OSUtil.getActivity(bill.getBillType()));
                    intent.putExtra("key", bill.getBillId());
                    intent.putExtra("string_key", bill.getBillType());
                    intent.putExtra("key_ext", bill.getStatus());
                    startActivityForResult(intent, 7);
                } else {
                    Intent intent = new Intent(AgencyRemindSearchActivity.this, OSUtil.getActivity(bill.getType()));
                    intent.putExtra("key", bill);
                    intent.putExtra("param_key", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void getData() {

        // Cancels an in-flight request, so a late answer for an older query or page cannot write
        // into the list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<Bill>>>(this) {


            @Override
            public void onStart() {
                // Only a first-page load shows the refresh spinner, and only if it is not already
                // spinning.
                if (getPage() == 0 && mListRV != null && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page clears the old rows and shows the empty view; a failed later
                // page keeps the rows already shown.
                if (getPage() == 0) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<List<Bill>> list) {
                super.onNext(list);
                if (getPage() == 0) {
                    if (list == null || list.getList() == null || list.getList().isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(list.getList());
                    }
                } else {
                    // On a later page, an empty answer or a list already marked as ended shows the
                    // end footer instead of appending.
                    if (mListRV.isEnd() || list == null || list.getList() == null || list.getList().isEmpty()) {
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(list.getList());
                    }
                }
                // Page size is 10, as sent in the request. A first page of 7 rows turns load-more
                // off entirely, and a later short page marks the list as ended. A full page of 10
                // turns load-more back on and moves, for example, from page 0 to page 1.
                if (list == null || list.getList() == null || list.getList().size() < 10) {
                    // 不足一页，没有更多数据
                    if (getPage() == 0) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                } else {
                    mListRV.reenableLoadmore();
                    int page = getPage() + 1;
                    setPage(page);
                }
            }
        };
        // With an empty user id no request is sent and only the empty view is shown.
        if (TextUtils.isEmpty(App.getInstance().getUsersId())) {
            mListRV.showEmptyView();
        } else {
            String usersId = App.getInstance().getUsersId();
            String cookies = App.getInstance().getCookies();
            // The two roles call different getTodoList overloads: role 1 passes the user id before
            // the search key, plus an extra empty string, while the others pass the key first.
            if (roleType == 1) {
                HttpManager2.getInstance().getTodoList(mSubscriber, getPage(), 10, usersId, getKey(), "", cookies);
            } else {
                HttpManager2.getInstance().getTodoList(mSubscriber, getPage(), 10, getKey(), usersId, cookies);
            }
        }
    }
}

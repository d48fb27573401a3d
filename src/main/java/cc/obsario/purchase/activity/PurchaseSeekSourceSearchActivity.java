/*
 * Runs a keyword search over source schemes for one tab's status, reusing the list, search box and
 * paging of CommonSearchActivity. init reads "key" and "key_ext" before the base init, and the
 * adapter's flag follows from that status. getData cancels any pending request, then fetches page
 * getPage() in pages of 10. The first page fills the list and a header showing the count. Later
 * pages append until a short or empty page ends loading. Results return through one shared
 * subscriber, which is released in onDestroy.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PurchaseSeekSourceAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.SourceScheme;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.List;

import rx.Subscriber;

public class PurchaseSeekSourceSearchActivity extends CommonSearchActivity {
    //这个类必须避免和父类重名  变量
    @BindView(R.id.top_layout)
    LinearLayout mTopLL;

    @BindView(R.id.title)
    TextView mTitleTV;

    /**
     * Comes from "key_ext", the tab index; it is -1 when the extra is absent. As in the list, 0
     * selects the "todo" title and a false adapter flag.
     */
    private int mStatus;

    /**
     * Only the latest request's subscriber is kept; getData cancels the previous one before
     * replacing it.
     */
    private Subscriber<BaseResult<List<SourceScheme>>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_audit_search;
    }

    @Override
    public String getSearchType() {
        return "audit_search";
    }

    @Override
    public int pageStart() {
        // Paging is zero-based; every "first page" check in getData compares against this value.
        return 0;
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // Flag is mStatus != 0, so both status 1 and a missing extra (-1) give true.
        mAdapter = new PurchaseSeekSourceAdapter(mStatus != 0);
        return mAdapter;
    }

    private PurchaseSeekSourceAdapter mAdapter;

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public String getType() {
        // The status value is reported as the search type string, e.g. "0" for the first tab.
        return String.valueOf(mStatus);
    }

    private String item;

    @Override
    protected void init() {
        // item and mStatus are set before super.init() so they are ready when the base setup calls
        // back into this class.
        item = getIntent().getStringExtra("key");
        mStatus = getIntent().getIntExtra("key_ext", -1);
        super.init();
        // Resets paging so the first request loads page 0.
        setPage(pageStart());
        mSearchInputET.setHint(R.string.audit_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // mAdapter must already exist here; it is created in getAdapter, which the base class
        // calls during setup.
        mAdapter.setOnItemClickListener(new PurchaseSeekSourceAdapter.OnItemCLickListener() {
            @Override
            public void onItemClick(String id) {
                Intent intent = new Intent(PurchaseSeekSourceSearchActivity.this, AuditingDetailActivity.class);
                intent.putExtra("key", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        // Header is shown again on refresh; onNext hides it if the first page comes back empty.
        mTopLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        mTopLL.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 with RESULT_OK reload the list from the first page; other results
        // are ignored.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK) {
                refresh();
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void getData() {
        // Cancelling the pending request stops a slow, older response from overwriting newer
        // results.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<SourceScheme>>>(this) {
            @Override
            public void onStart() {
                // The spinner is shown only for the first page and only if a pull-to-refresh is
                // not already showing it.
                if (getPage() == pageStart() && mListRV != null
                        && !mListRV.mSwipeRefreshLayout.isRefreshing()) {//默认0
                    mListRV.setRefreshing(true);//加载了 刷新 然后显示加载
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
                // A failed first page leaves an empty view and no stale rows; failed later pages
                // keep what is loaded.
                if (getPage() == pageStart()) {
                    mListRV.showEmptyView();
                    mAdapter.removeAll();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseResult<List<SourceScheme>> result) {
                super.onNext(result);
                if (getPage() == pageStart()) {
                    //首次
                    if (result == null || result.getList() == null || result.getList().isEmpty()) {
                        mListRV.showEmptyView();
                        mTopLL.setVisibility(View.GONE);
                    } else {
                        String title = getString(
                                mStatus == 0 ? R.string.audit_todo : R.string.audit_done,
                                result.getCount()
                        );
                        // Highlights characters from index 1 to digit count + 1, e.g. a count of
                        // 25 colors the range 1 to 3.
                        mTitleTV.setText(StringUtil.changeTextColor(
                                PurchaseSeekSourceSearchActivity.this, title, R.color.audit_count_color, 1,
                                String.valueOf(result.getCount()).length() + 1));
                        mTopLL.setVisibility(View.VISIBLE);
                        mListRV.hideEmptyView();
                        mAdapter.setData(result.getList());
                    }
                } else {
                    // A later page ends loading when the list is already marked ended or the page
                    // has no rows.
                    if (mListRV.isEnd() || result == null || result.getList() == null || result.getList().isEmpty()) {
                        //直接结束 下拉刷新没加载上来 也会直接结束
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(result.getList());
                    }
                }
                // A full page of 10 means more may follow: load-more is enabled and page advances,
                // e.g. 0 to 1.
                if (result != null && result.getList() != null && result.getList().size() >= 10) {
                    mListRV.reenableLoadmore();
                    int page;
                    page = getPage();
                    page++;
                    setPage(page);
                } else {
                    // A short first page disables load-more entirely; a short later page marks the
                    // list as ended.
                    if (getPage() == pageStart()) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);//设置该内置的 end
                    }
                }
            }
        };

        // With no user id no request is sent and the list just shows its empty view.
        if (TextUtils.isEmpty(App.getInstance().getUsersId())) {
            //过期 先这么写
            mListRV.showEmptyView();
        } else {
            String usersId = App.getInstance().getUsersId();
            String cookies = App.getInstance().getCookies();
            // Sends user, item, status, page, page size 10 and the typed keyword; size must match
            // the 10 checked in onNext.
            HttpManager2.getInstance().getSourceSchemeList(mSubscriber, cookies, usersId, item, mStatus, getPage(), 10, getKey());
        }
    }
}

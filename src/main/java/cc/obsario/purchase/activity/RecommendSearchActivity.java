/*
 * Searches recommended supplier demands on top of CommonSearchActivity, using the same request and
 * list handling as RecommendListActivity but with the typed key. getAdapter creates the
 * PurchaseAdapter that clearList, setListener and the subscriber all use. getData fetches page
 * getPage() with getKey() through HttpManager. Pages start at 1: the first page replaces the rows,
 * later pages append, and the page advances only after a full page of 10. Tapping a row opens
 * RequireRecommendDetailActivity with the same extras as the list screen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PurchaseAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.DemandRecommend;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class RecommendSearchActivity extends CommonSearchActivity {
    private PurchaseAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        // Paging starts at pageStart(), which is 1 here; every first-page check below compares
        // against pageStart() rather than a literal.
        setPage(pageStart());
        TAG = getString(R.string.recommend_search);
        mSearchInputET.setHint(R.string.recommend_search_hint);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // Keeps the new adapter in mAdapter, so clearList, setListener and getData all need this
        // to have run first.
        return mAdapter = new PurchaseAdapter();
    }

    @Override
    public void clearList() {
        mAdapter.clearData();
    }

    @Override
    public String getType() {
        // No type filter is used, so the type is an empty string.
        return "";
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8)
                .build();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Needs mAdapter, which exists only once getAdapter has run.
        mAdapter.setOnItemClickListener(new PurchaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DemandRecommend demandRecommend) {
                Intent intent = new Intent(RecommendSearchActivity.this,
                        RequireRecommendDetailActivity.class);
                intent.putExtra("string_key",
                        demandRecommend.getApplyId());
                intent.putExtra("key",
                        demandRecommend.getSchemeId());
                RecommendSearchActivity.this.startActivity(intent);
            }
        });
    }

    private Subscriber<ArrayList<DemandRecommend>> mSubscriber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public int pageStart() {
        return 1;
    }

    @Override
    public void getData() {
        // Cancels a request still in flight so that a reply for an older key or page cannot reach
        // the list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<DemandRecommend>>(this) {
            @Override
            public void onStart() {
                // The spinner is shown only for the first page, and only if a swipe has not
                // already started it.
                if (getPage() == pageStart()) {
                    if (!mListRV.mSwipeRefreshLayout.isRefreshing()) {
                        mListRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page clears the rows and shows the empty view; a failed later
                // page keeps them.
                if (getPage() == pageStart()) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }

            }

            @Override
            public void onNext(ArrayList<DemandRecommend> recommends) {
                super.onNext(recommends);
                if (getPage() == pageStart()) {
                    if (recommends == null || recommends.isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(recommends);
                    }
                } else {
                    // On later pages, an end flag already set or an empty reply finishes the
                    // footer, which is taken from the list the first time.
                    if (mListRV.isEnd() || recommends == null || recommends.isEmpty()) {
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(recommends);
                    }
                }

                // Example: page 1 returns 12 items, so load-more is re-enabled and the page
                // becomes 2. If page 2 then returns 0 items, it hits the end branch above and,
                // being under 10, also sets the end flag.
                if (recommends == null || recommends.size() < 10) {
                    if (getPage() == pageStart()) {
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
        // Same endpoint as the recommend list, but with the typed search key and the base class's
        // page.
        HttpManager.getInstance().supplierDemandRecommend(mSubscriber, getPage(), getKey());
    }

    @Override
    public void setHidden() {

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    public String getSearchType() {
        return "recommend_search";
    }
}

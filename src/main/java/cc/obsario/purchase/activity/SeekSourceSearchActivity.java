/*
 * Runs a paged, keyword-driven search over seek-source entries of one purchase type and shows the
 * results in the list inherited from CommonSearchActivity. The type comes from the launching
 * intent and is sent with every request. getData issues one request per page of 10 and cancels any
 * request still in flight. Its subscriber replaces the list and header on page 0, appends or marks
 * the end on later pages, and moves the page counter forward only after a full page. Tapping a row
 * opens SeekSourceDetailActivity with that row's uuid.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SeekSourceAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.SeekSource;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class SeekSourceSearchActivity extends CommonSearchActivity {

    /**
     * Header above the list that shows the total result count; it is hidden when page 0 comes back
     * empty.
     */
    private TextView headViewTV;
    /**
     * Assigned only inside getAdapter, so it stays null until the base class has asked for the
     * adapter.
     */
    private SeekSourceAdapter mAdapter;
    /**
     * Purchase type from the intent extra "key", defaulting to 1. It picks the header string and
     * is sent to the server.
     */
    private int mType;
    /**
     * Holds the most recent page request so that a new search or onDestroy can cancel it.
     */
    private Subscriber<BaseResult<List<SeekSource>>> mSubscriber;

    @Override
    protected void init() {
        headViewTV = new TextView(this);
        int padding = (int) this.getResources().getDimension(R.dimen.DIP_12);
        headViewTV.setPadding(padding, padding / 2, padding, padding / 2);
        mListRV.setParallaxHeader(headViewTV);
        mType = this.getIntent().getIntExtra("key", 1);
        super.init();
        // Runs after super.init() so the page counter starts at pageStart(), which is 0.
        setPage(pageStart());
        mSearchInputET.setHint(R.string.seek_source_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Relies on getAdapter having already run; otherwise mAdapter is null here.
        mAdapter.setOnItemClickListener(new SeekSourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String uuid) {
                Intent intent = new Intent(SeekSourceSearchActivity.this, SeekSourceDetailActivity.class);
                intent.putExtra("key", uuid);
                startActivity(intent);
            }
        });
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // Keeps a typed reference to the adapter it returns, because the subscriber needs setData,
        // insert and removeAll.
        return mAdapter = new SeekSourceAdapter();
    }

    @Override
    public void getData() {
        // Cancels an unfinished earlier page so a late response cannot land in the list after a
        // newer search.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<BaseResult<List<SeekSource>>>(this) {
            @Override
            public void onStart() {
                // The spinner is forced on only when the page counter is 1 and the swipe layout is
                // not already refreshing.
                if (getPage() == 1 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mListRV == null) return;
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // Only a failure on the first page clears the list; a failed load-more leaves the
                // rows already shown.
                if (getPage() == 0) {
                    mListRV.showEmptyView();
                    mAdapter.removeAll();
                }
            }

            @Override
            public void onNext(BaseResult<List<SeekSource>> result) {
                super.onNext(result);
                // Page 0 replaces the list. Later pages either append or, when the list is already
                // at its end or the page is empty, only mark the load-more footer as finished.
                if (getPage() == 0) {
                    if (result == null || result.getList() == null || result.getList().isEmpty()) {
                        mListRV.showEmptyView();
                        headViewTV.setVisibility(View.GONE);
                    } else {
                        mListRV.hideEmptyView();
                        headViewTV.setVisibility(View.VISIBLE);

                        // Header shows the total count, with the number highlighted
                        String format = getString(mType == 1 ? R.string.urgent_purchase : mType == 2 ? R.string.agreement_purchase : R.string.follow_bid_purchase, result.getCount());
                        // The colour range runs from 1 to the digit count plus 1, so a count of
                        // 128 gives 1 and 4.
                        headViewTV.setText(StringUtil.changeTextColor(SeekSourceSearchActivity.this, format, R.color.colorPrimary, 1, String.valueOf(result.getCount()).length() + 1));

                        mAdapter.setData(result.getList());

                    }
                } else if (mListRV.isEnd() || result == null || result.getList() == null || result.getList().isEmpty()) {
                    // Creates the load-more footer reference the first time the end is reached.
                    if (getLoadMoreView() == null)
                        setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());

                    getLoadMoreView().setEnd(true);
                    mListRV.loadMoreEnd();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.insert(result.getList());
                }
                // Fewer than 10 items means the server has no more results. For example, a full
                // first page moves the counter to 1; a following page of 4 is appended and sets
                // isEnd, so the next load-more takes the end branch above.
                if (result == null || result.getList() == null || result.getList().size() < 10) {
                    // On the first page, paging is switched off entirely instead of being marked
                    // as ended.
                    if (getPage() == 0) mListRV.disableLoadmore();
                    else mListRV.setIsEnd(true);
                } else {
                    mListRV.reenableLoadmore();
                    int page = getPage();
                    setPage(++page);
                }
            }
        };
        // Without cookies no request is made and the empty view is shown. The subscriber built
        // above is then never subscribed.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
            return;
        }
        String userCode = App.getInstance().getUser_2().getCode();
        String companyCode = App.getInstance().getCookies();
        // The page size of 10 must match the threshold used in onNext to detect the last page.
        HttpManager2.getInstance().getSeekSourceList(mSubscriber, companyCode, userCode, mType, getPage(), 10, getKey());
    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public String getType() {
        // Gives the base class the purchase type as a string.
        return String.valueOf(mType);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_common_search;
    }

    @Override
    public String getSearchType() {
        return "seek_source_search";
    }

    @Override
    public void setHidden() {

    }

    /**
     * Pages are counted from 0, which is why the subscriber treats page 0 as a fresh search.
     */
    @Override
    public int pageStart() {
        return 0;
    }
}

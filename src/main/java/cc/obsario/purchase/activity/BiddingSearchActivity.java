/*
 * Search screen that pages through quote results for one type, with type 1 used when the launching
 * intent has no "key" extra. Each getData call cancels the previous request and asks HttpManager2
 * for ten items of the current page filtered by the search key. An ErrorSubscriber then fills,
 * appends to or empties the BiddingAdapter and moves the page counter forward. Tapping an item
 * opens a material or notify screen. An OK result from the notify screen posts a Refresh event and
 * reloads the list.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.BiddingAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.QuoteList;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class BiddingSearchActivity extends CommonSearchActivity {
    private Subscriber<QuoteList> mSubscriber;
    private BiddingAdapter mAdapter;
    private int mType;

    @Override
    protected void init() {
        // Read before super.init() so the adapter built in getAdapter can use it.
        mType = getIntent().getIntExtra("key", 1);
        super.init();
        setPage(pageStart());
        mSearchInputET.setHint(R.string.bidding_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // mAdapter is created only in getAdapter, so this assumes the base class has already built
        // the adapter when listeners are set.
        mAdapter.setOnItemClickListener(new BiddingAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int type) {
                Intent intent = new Intent(BiddingSearchActivity.this, BidMaterialActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", type);
                startActivity(intent);
            }

            @Override
            public void onRightClick(String id, int type, int status) {
                Intent intent = new Intent(BiddingSearchActivity.this, BidNotifyActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", type);
                intent.putExtra("string_key", status);
                // Request code 1 is the one onActivityResult checks before refreshing.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_common_search;
    }

    @Override
    public void setHidden() {

    }

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new BiddingAdapter(mType);
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build();
    }

    @Override
    public void getData() {
        // Stops an in-flight page request so a late response cannot write into the list after a
        // new search or page starts.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<QuoteList>(this) {
            @Override
            public void onStart() {
                // On the first page, show the pull-to-refresh spinner unless a swipe already
                // started it.
                if (getPage() == 0 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The views may already be gone when the error arrives, so skip all UI work then.
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // Only a failed first page empties the list, while a failed later page keeps the
                // rows already shown.
                if (getPage() == 0) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(QuoteList data) {
                super.onNext(data);
                // Page 0 replaces the adapter contents; later pages append.
                if (getPage() == 0) {
                    if (data == null || data.getList() == null || data.getList().isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(data.getList());
                    }
                } else {
                    // An empty later page, or a list already flagged as ended, marks the load-more
                    // footer as finished instead of inserting.
                    if (mListRV.isEnd() || data == null || data.getList() == null || data.getList().isEmpty()) {
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(data.getList());
                    }
                }

                // Ten is the page size, so a short page means no more data. Example: page 0
                // returns 7 rows, load-more is disabled and the page stays 0; page 0 returns 10
                // rows, load-more is re-enabled and the next call asks for page 1.
                if (data == null || data.getList() == null || data.getList().size() < 10) {
                    if (getPage() == 0) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                } else {
                    mListRV.reenableLoadmore();
                    setPage(getPage() + 1);
                }
            }

            @Override
            public void onCompleted() {
            }
        };
        // Without a stored cookie no request is sent and the empty view is shown.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
        } else {
            String userCode = App.getInstance().getUser_2().getCode();
            String token = App.getInstance().getCookies();
            HttpManager2.getInstance().getQuoteResultList(mSubscriber, token, userCode, mType, getPage(), 10, getKey());
        }
    }

    @Override
    public String getType() {
        return String.valueOf(mType);
    }

    @Override
    public String getSearchType() {
        return "bidding_search";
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
        // Only the notify screen started with request code 1 triggers this; Refresh(13) tells
        // other EventBus listeners to reload, then this list reloads too.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            EventBus.getDefault().post(new Refresh(13));
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending subscriber so no callback touches views after destroy.
        clearSubscriber(mSubscriber);
    }
}

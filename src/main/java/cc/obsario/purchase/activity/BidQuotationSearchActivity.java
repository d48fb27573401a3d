/*
 * Searches bid quotations of one type, the intent's int "key" defaulting to 1, on top of
 * CommonSearchActivity's list screen, loading ten items per page from page 0. getData fetches a
 * page for the current search key, fills or extends the adapter, and judges from the page size
 * whether more pages exist. Item taps open either the tender details or the quotation screen, and
 * a confirmed quotation posts a Refresh event and reloads the list.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.BidQuotationAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.BidQuote;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class BidQuotationSearchActivity extends CommonSearchActivity {

    private Subscriber<BaseResult<List<BidQuote>>> mSubscriber;
    private BidQuotationAdapter mAdapter;

    /**
     * Quotation type from the intent; it configures the adapter, is returned by getType and is
     * sent with each list request.
     */
    private int mType;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void init() {
        // Read before super.init() so that getAdapter and getType already see the type if the base
        // initialization calls them.
        mType = getIntent().getIntExtra("key", 1);
        super.init();
        // Paging starts at pageStart, which is 0.
        setPage(pageStart());
        mSearchInputET.setHint(R.string.bid_quotation_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // mAdapter is created in getAdapter, so this must run after the adapter exists.
        mAdapter.setOnItemClickListener(new BidQuotationAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int status) {
                Intent intent = new Intent(BidQuotationSearchActivity.this, TenderInfoActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext",status);
                startActivity(intent);
            }

            @Override
            public void onRightClick(String id, int type, int status) {
                Intent intent = new Intent(BidQuotationSearchActivity.this,BillQuotationActivity.class);
                intent.putExtra("key",id);
                intent.putExtra("key_ext",type);
                // Request code 1 is matched in onActivityResult, which refreshes when the
                // quotation screen returns RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new BidQuotationAdapter(mType);
        return mAdapter;
    }

    @Override
    public String getType() {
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
    public void setHidden() {
    }

    @Override
    public void getData() {
        // Only one page request is live at a time: an earlier request that is still subscribed is
        // dropped before the new one starts.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<BaseResult<List<BidQuote>>>(this) {

            @Override
            public void onStart() {
                // Shows the refresh spinner only for a first-page load, and only when it is not
                // already spinning.
                if (getPage() == pageStart() && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The list view may already be unbound when the error arrives, so it is checked
                // before use.
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page leaves an empty list behind the empty view; a failed later
                // page keeps what is already shown.
                if (getPage() == pageStart()){
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<List<BidQuote>> listBaseResult) {
                super.onNext(listBaseResult);
                if (getPage() == pageStart()) {
                    if (listBaseResult == null || listBaseResult.getList() == null || listBaseResult.getList().isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(listBaseResult.getList());
                    }
                } else {
                    // Later pages are appended only while the list is not marked ended and the
                    // page has items; otherwise the load-more footer is switched to its end state.
                    if (!mListRV.isEnd() && (listBaseResult != null && listBaseResult.getList() != null && !listBaseResult.getList().isEmpty())) {
                        mAdapter.insert(listBaseResult.getList());
                    } else {
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // A page shorter than 10 is the last one: on page 0 load-more is disabled, on
                // later pages the list is marked ended and the page number stays. A full page
                // re-enables load-more and advances the page; for example page 0 with 10 items
                // moves to page 1, and page 1 with 4 items appends them and ends the list.
                if (listBaseResult == null || listBaseResult.getList() == null || listBaseResult.getList().size() < 10) {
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
        };
        // Without stored cookies no request is sent and only the empty view is shown.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
        } else {
            String s = App.getInstance().getUser_2().getCode();
            String cookies = App.getInstance().getCookies();
            // Sends the cookies, the user's code, the type, the page index, a page size of 10 and
            // the search key.
            HttpManager2.getInstance().getBidQuoteList(mSubscriber,cookies,s,mType,getPage(),10,getKey());
        }
    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Posts Refresh with code 12 to EventBus subscribers and then reloads this list.
            EventBus.getDefault().post(new Refresh(12));
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public String getSearchType() {
        return "bid_quotation_search";
    }

    /**
     * Page indexes are zero-based, matching the getPage() == 0 check in getData.
     */
    @Override
    public int pageStart() {
        return 0;
    }
}

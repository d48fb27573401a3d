/*
 * Searches a paged list of inquiry quotes on top of CommonSearchActivity, filtered by the integer
 * type passed in the intent under "key". getData cancels any running request and builds a
 * subscriber that fills or extends mAdapter. It then sends the cookies, the user's code, type, the
 * current page, a page size of 10 and the search key through HttpManager2. Pages start at 0: page
 * 0 replaces the list and later pages append to it. A row's right action opens QuotationActivity
 * for a result, and an OK reply reloads the list.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.InquiryQuoteAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.InquirePrice;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class QuoteSearchActivity extends CommonSearchActivity implements
        InquiryQuoteAdapter.OnClickListener {

    private InquiryQuoteAdapter mAdapter;
    /**
     * Quote type read from the launching intent in init, 0 when the extra is absent; it goes to
     * the adapter, to getType as text and into every request.
     */
    private int type;

    @Override
    public easyRegularAdapter getAdapter() {
        // Keeps the new adapter in mAdapter, so clearList, setListener and getData all need this
        // to have run first.
        return mAdapter = new InquiryQuoteAdapter(type);
    }

    @Override
    public void clearList() {
        mAdapter.clearData();
    }

    @Override
    public String getType() {
        return String.valueOf(type);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8)
                .build();
    }

    @Override
    protected void init() {
        // Read before super.init() so that anything the base initialization reaches, such as
        // getAdapter, already sees the intent's type instead of the default 0.
        type = getIntent().getIntExtra("key", 0);
        super.init();
        setPage(pageStart());
        TAG = getString(R.string.quote_search);
        mSearchInputET.setHint(R.string.quote_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Needs mAdapter, which exists only once getAdapter has run.
        mAdapter.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK (-1) reply to request code 1 reloads the list. Other results leave it
        // unchanged.
        if (requestCode == 1 && resultCode == -1) {
            refresh();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
    }

    private Subscriber<BaseResult<List<InquirePrice>>> mSubscriber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void onLeftClick(String key, int keyExt) {
        // Opens the inquiry details without asking for a result, so coming back from there does
        // not reload the list.
        Intent intent = new Intent(this, InquirePriceActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("key_ext", keyExt);
        startActivity(intent);
    }

    @Override
    public void onRightClick(String key, int keyExt) {
        Intent intent = new Intent(this, QuotationActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("key_ext", keyExt);
        // Request code 1 is the one onActivityResult checks, so a quotation finished with OK
        // reloads the results.
        startActivityForResult(intent, 1);
    }


    @Override
    public int pageStart() {
        return 0;
    }

    @Override
    public void getData() {
        // Cancels a request still in flight so a late reply for an older page or key cannot write
        // into the list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<InquirePrice>>>(this) {
            @Override
            public void onStart() {
                // The spinner is shown only for the first page, and only if a swipe has not
                // already started it.
                if (getPage() == 0) {
                    if (!mListRV.mSwipeRefreshLayout.isRefreshing()) {
                        mListRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The view may already be gone when the error arrives, so nothing else is touched.
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page empties the list and shows the empty view, while a failed
                // later page keeps the rows already shown.
                if (getPage() == 0) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }

            }

            @Override
            public void onNext(BaseResult<List<InquirePrice>> result) {
                super.onNext(result);
                if (getPage() == 0) {
                    // A null result is tolerated on every page.
                    if (result == null || result.getList() == null || result.getList().isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(result.getList());
                    }
                } else {
                    // On later pages, an end flag already set or an empty reply marks the footer
                    // finished instead of inserting rows. The footer is taken from the list the
                    // first time this happens.
                    if (mListRV.isEnd() || result == null || result.getList() == null || result.getList().isEmpty()) {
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

                // A reply shorter than 10 rows means there are no more pages. Example: page 0
                // returns 10 rows, so load-more is re-enabled and page becomes 1. Page 1 then
                // returns 4 rows, which are inserted and set the end flag, so the next load-more
                // only shows the end footer.
                if (result == null || result.getList() == null || result.getList().size() < 10) {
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
        // Without stored cookies no request is sent and the empty view is shown instead.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
            return;
        }
        String code = App.getInstance().getUser_2().getCode();
        String cookies = App.getInstance().getCookies();
        // The page size of 10 sent here must match the size checked in onNext.
        HttpManager2.getInstance().getInquireList(mSubscriber, cookies, code, type, getPage(),
                10, getKey());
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
        return "quote_search";
    }
}

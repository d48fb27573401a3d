/*
 * Searches the supplier's bid enrollments page by page. CommonSearchActivity drives the screen and
 * calls back into getAdapter, getData, clearList and the other overrides. getData sends the search
 * key, the page index and a page size of 10, then fills or extends BidEnrollAdapter and updates
 * the page counter and the load-more state. A row's left action opens the notice detail and its
 * right action opens tender enrollment for a result. A successful result posts a Refresh event and
 * reloads the list.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.BidEnrollAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Enroll;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SupplierBidEnrollSearchActivity extends CommonSearchActivity {
    /**
     * Request code for TenderEnrollActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;
    private BidEnrollAdapter mAdapter;

    /**
     * Enrollment type from the "key" extra, default 1. It selects the adapter mode, is sent with
     * each request and is returned as a string by getType.
     */
    private int mType;

    private Subscriber<BaseResult<List<Enroll>>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void init() {
        // mType is read before super.init() so that getAdapter and getType already see the extra's
        // value if base initialization calls them.
        mType = getIntent().getIntExtra("key", 1);
        super.init();
        // Resets paging to pageStart(), which is 0.
        setPage(pageStart());

        mSearchInputET.setHint(R.string.supplier_bid_enroll_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both actions pass the same four values under the same extra keys; the int stockType goes
        // under "string_key".
        mAdapter.setOnItemClickListener(new BidEnrollAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String billId, int settleState, int stockType, int isNeedTender) {
                Intent intent = new Intent(SupplierBidEnrollSearchActivity.this, NoticeDetailActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("key_ext", settleState);
                intent.putExtra("string_key", stockType);
                intent.putExtra("string_key_ext", isNeedTender);
                startActivity(intent);
            }

            @Override
            public void onRightClick(String billId, int settleState, int stockType, int isNeedTender) {
                Intent intent = new Intent(SupplierBidEnrollSearchActivity.this, TenderEnrollActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("key_ext", settleState);
                intent.putExtra("string_key", stockType);
                intent.putExtra("string_key_ext", isNeedTender);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new BidEnrollAdapter(mType);
        return mAdapter;
    }

    @Override
    public void getData() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new ErrorSubscriber<BaseResult<List<Enroll>>>(this) {

            @Override
            public void onStart() {
                // The refresh spinner is turned on only for a first-page load, and only when it is
                // not already spinning.
                if (getPage() == pageStart() && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Returns early when mListRV is null, so the spinner check below never
                // dereferences it.
                if (mListRV == null) return;
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseResult<List<Enroll>> baseResult) {
                super.onNext(baseResult);

                // A first page replaces the adapter contents, or shows the empty view when nothing
                // came back; later pages are appended.
                if (getPage() == pageStart()) {
                    if (baseResult == null || baseResult.getList() == null || baseResult.getList().isEmpty()) {
                        mListRV.showEmptyView();

                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(baseResult.getList());
                    }
                } else {
                    // A later page is appended only when the list is not marked ended and the page
                    // has rows. Otherwise the load-more view is fetched from the list if it is not
                    // cached yet, then switched to its end state.
                    if (!mListRV.isEnd() && baseResult != null && baseResult.getList() != null && !baseResult.getList().isEmpty()) {
                        mAdapter.insert(baseResult.getList());
                    } else {
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // A full page of 10 re-enables load-more and advances the page. Example: page 0
                // returns 10 rows, so the page becomes 1. Page 1 returns 4, which are appended,
                // and since 4 < 10 on a later page the list is marked ended, so the next load-more
                // takes the end branch above.
                if (baseResult != null && baseResult.getList() != null && baseResult.getList().size() >= 10) {
                    mListRV.reenableLoadmore();
                    int page = getPage() + 1;
                    setPage(page);
                } else {
                    // A short or empty first page disables load-more entirely.
                    if (getPage() == pageStart()) {
                        mListRV.disableLoadmore();
                    } else {
                        //已显示加载完毕
                        mListRV.setIsEnd(true);
                    }
                }
            }
        };

        // Without stored cookies no request is sent and the empty view is shown.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
        } else {
            String userName = App.getInstance().getUser_2().getCode();
            String cookies = App.getInstance().getCookies();
            // The page size 10 must stay in step with the >= 10 check above that decides whether
            // another page is requested.
            HttpManager2.getInstance().supplierEnrollList(mSubscriber, cookies, userName, mType, getPage(), 10, getKey());
        }
    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public String getType() {
        return String.valueOf(mType);
    }

    @Override
    public int pageStart() {
        // Pages are zero-based: the first request sends page 0.
        return 0;
    }

    @Override
    public String getSearchType() {
        // Fixed identifier that this screen returns to the base search screen.
        return "supplier_bid_enroll_search";
    }

    @Override
    public void setHidden() {
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Dividers are 0.5dp thick and inset by 12dp.
        return new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_0_5)
                .marginResId(R.dimen.DIP_12)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE) {
            // A successful tender enrollment posts Refresh(14) on the default EventBus for its
            // subscribers, then reloads this list.
            EventBus.getDefault().post(new Refresh(14));
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pending search request through the base class helper.
        clearSubscriber(mSubscriber);
    }
}

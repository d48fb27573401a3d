/*
 * A search screen for deliver-goods orders built on CommonSearchActivity. The overridden hooks
 * supply the layout, adapter, divider, search type and start page. getData requests one page of
 * SoonDeliver items for the current user's company and the search key, 10 per request. It fills
 * the list on page 1, appends on later pages, and advances the page only when a full page arrives.
 * Tapping a row opens a detail or notice screen for a result, and an OK result removes that row
 * and refreshes.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.DeliverOrderAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.SoonDeliver;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class DeliverOrderSearchActivity extends CommonSearchActivity {
    /**
     * One request code is used by both row actions, so onActivityResult handles either screen's
     * result the same way.
     */
    private static final int REQUEST_REFRESH_CODE = 1;
    private Subscriber<ArrayList<SoonDeliver>> mSubscriber;
    private DeliverOrderAdapter adapter;
    /**
     * Read from the intent's "key" extra (default 0); passed to the adapter, forwarded to order
     * detail, and returned as text by getType.
     */
    private int mStatus;
    private int mCurrentPage = 1;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.goods_deliver_search);
        App.getInstance().getUser_2();
        // mStatus must be set before getAdapter runs, because the adapter is built with it.
        mStatus = getIntent().getIntExtra("key", 0);
        super.init();
        mSearchInputET.setHint(R.string.deliver_goods_order);
    }

    @Override
    protected void setListener() {
        // adapter is assigned only in getAdapter, so that must have run before this point or the
        // next line throws NullPointerException.
        super.setListener();
        adapter.setOnItemClickLister(new DeliverOrderAdapter.OnItemClickLister() {
            @Override
            public void leftClick(int position, SoonDeliver item) {
                Intent intent = new Intent(DeliverOrderSearchActivity.this, OrderDetailActivity.class);
                intent.putExtra("key", mStatus);
                intent.putExtra("key_ext", position);
                intent.putExtra("string_key", item.getOrderNo());
                intent.putExtra("string_key_ext", item.getPurCompanyId());
                intent.putExtra("param_key", item.getInvoiceNoticeId());
                startActivityForResult(intent, REQUEST_REFRESH_CODE);
            }

            @Override
            public void rightClick(int position, SoonDeliver item) {
                Intent intent = new Intent(DeliverOrderSearchActivity.this, DeliverNoticeActivity.class);
                intent.putExtra("key", item.getInvoiceNoticeId());
                intent.putExtra("key_ext", position);
                intent.putExtra("string_key_ext", item.getPurCompanyId());
                startActivityForResult(intent, REQUEST_REFRESH_CODE);
            }
        });
    }

    @Override
    public void setHidden() {

    }

    @Override
    public String getSearchType() {
        return "deliver_goods_search";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFRESH_CODE) {
            if (resultCode == RESULT_OK) {
                int position = data.getIntExtra("key_ext", -1);
                if (adapter.getList().size() > position) {
                    adapter.removeAt(position);
                }
                refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // A new adapter is created on each call and kept in the field that setListener, clearList
        // and getData use.
        adapter = new DeliverOrderAdapter(mStatus);
        return adapter;
    }

    @Override
    public void clearList() {
        adapter.removeAll();
    }

    @Override
    public String getType() {
        // The status as text, for example 3 becomes "3".
        return String.valueOf(mStatus);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build();
    }

    @Override
    public int pageStart() {
        // Matches the getPage() == 1 checks in getData, which treat page 1 as a fresh search.
        return 1;
    }

    @Override
    public void getData() {
        // Cancels any request still in flight, so a stale page cannot land after a new search
        // starts.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<SoonDeliver>>(this) {
            @Override
            public void onStart() {
                // The spinner is shown only for a first-page load, and not restarted if the swipe
                // layout is already refreshing.
                if (getPage() == 1) {
                    if (mListRV != null && !mListRV.mSwipeRefreshLayout.isRefreshing())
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
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    adapter.clearData();
                }
                exceptionTV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ArrayList<SoonDeliver> list) {
                super.onNext(list);
                // Page 1 replaces the adapter contents, or shows the empty view when nothing came
                // back.
                if (getPage() == 1) {
                    if (list == null || list.isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        adapter.setData(list);
                    }
                } else {
                    // On a later page, an exhausted list or an empty reply marks the load-more
                    // footer as ended instead of inserting.
                    if (mListRV.isEnd() || list == null || list.isEmpty()) {
                        // The footer view is fetched from the list lazily, the first time it is
                        // needed.
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.insert(list);
                    }
                }
                // A reply of fewer than 10 items is the last page. Page 1 with 7 items disables
                // load-more. Page 3 with 4 items sets the end flag, so the next call marks the
                // footer ended. Page 3 with 10 items moves the page to 4 for the next request.
                if (list == null || list.size() < 10) {
                    if (getPage() == 1) {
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
        int companyId = App.getInstance().getUser_2().getId();
        // The arguments are the company id as text, the search key, a page size of 10, and the
        // current page.
        HttpManager.getInstance().soonDeliverList(mSubscriber, String.valueOf(companyId), getKey(), 10, getPage());
    }

    /**
     * Opens the dialer with a number built from the call_phone string resource, or shows a toast
     * when the number is empty.
     */
    private void call(String telephone) {
        if (!TextUtils.isEmpty(telephone)) {
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(getString(R.string.call_phone, telephone)));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        } else {
            ToastUtil.showShort(DeliverOrderSearchActivity.this, R.string.phone_empty);
        }
    }

}

/*
 * Shows a paged list of inquiry items of one type, fetched 10 at a time, in a list with
 * pull-to-refresh, load-more and an error/empty view. The first load waits for both the view and
 * visibility: init and setUserVisibleHint coordinate through mHasVisible and mHasInit.
 * mCurrentPage is shared between refresh and getList. refresh resets it to 0. onNext replaces the
 * list on page 0 and appends on later pages, and it moves to the next page only after a full page.
 * Item taps open a detail or quote screen, and a quote screen returning OK triggers a refresh.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.InquirePriceActivity;
import cc.obsario.purchase.activity.InquiryQuoteActivity;
import cc.obsario.purchase.activity.QuotationActivity;
import cc.obsario.purchase.adapter.InquiryQuoteAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.InquirePrice;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import rx.Subscriber;

public class InquiryQuoteFragment extends BaseFragment implements EmptyViewOnShownListener, FilterPeriodable, InquiryQuoteAdapter.OnClickListener {
    @BindView(R.id.list)
    UltimateRecyclerView listRV;
    @BindView(R.id.top)
    ImageView topIV;

    /**
     * Zero-based page index sent with each request. It grows by one only after a page of exactly
     * 10 items.
     */
    private int mCurrentPage = 0;
    /**
     * Set once the fragment has been reported visible. init reads it to decide whether to load
     * right away.
     */
    private boolean mHasVisible = false;
    /**
     * Set only when init ran before the fragment became visible. While true, every later visible
     * hint posts a refresh.
     */
    private boolean mHasInit = false;
    /**
     * Filled from the list the first time the end is reached in onNext. Until then it is null,
     * which refresh checks for.
     */
    private LoadMoreView mLoadMoreView;
    private InquiryQuoteAdapter mAdapter;
    private Subscriber<BaseResult<List<InquirePrice>>> mSubscriber;
    /**
     * Host app bar, whose height sizes the error view.
     */
    private AppBarLayout mAppBarLayout;
    private int type;
    private OnRefreshHeaderListener onRefreshHeaderListener;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View contentView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type stays 0 and that value is sent as the list type.
            type = bundle.getInt("key", 0);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(layoutManager);
        listRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build());
        // Passing this as listener makes the list call onEmptyViewShow each time the error layout
        // appears.
        listRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        LoadMoreView loadMoreView = new LoadMoreView(getActivity());
        listRV.setLoadMoreView(loadMoreView);
        // Load-more stays off until a full first page arrives.
        listRV.disableLoadmore();

        mAdapter = new InquiryQuoteAdapter(type);
        mAdapter.enableLoadMore(false);
        listRV.setAdapter(mAdapter);

        // Case A: a visible hint arrived before init, so init loads now and mHasInit stays false.
        // Case B: init runs first, so nothing loads yet and mHasInit becomes true for the next
        // visible hint.
        if (mHasVisible && mSubscriber == null) {
            listRV.post(new Runnable() {
                @Override
                public void run() {
                    getList();
                }
            });
        } else {
            mHasInit = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the items on every visibility change, shown or hidden.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (isVisibleToUser) {
            mHasVisible = true;
            if (mHasInit) {
                // mHasInit true means init has run, so listRV is bound. Posting lets the current
                // hint call finish before refresh starts.
                listRV.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an InquiryQuoteActivity, or this cast throws when the fragment
        // attaches.
        mAppBarLayout = ((InquiryQuoteActivity) activity).mAppBarLayout;
    }

    @Override
    protected void setListener() {
        listRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        listRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Further pages load only when the list reports more than one item.
                if (itemsCount > 1)
                    getList();
            }
        });
        mAdapter.setOnClickListener(this);
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        if (mAppBarLayout != null) {
            final View mView = emptyView;
            // Waits for a layout pass so the app bar height is known. The listener removes itself,
            // so the setup runs once for each time the empty view is shown.
            mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Ensure you call it only once :
                    mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ErrorView errorView = (ErrorView) mView;
                    // The image depends on whether the device is online and is sized by the app
                    // bar height. Tapping the view retries from page 0.
                    errorView.setImage(NetworkUtil.isConnected(getActivity()), mAppBarLayout.getHeight());
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void filterPeriod(String period) {

    }

    @Override
    public void onLeftClick(String id, int type) {
        // The item id and type go in the same "key"/"key_ext" extras that InquirePriceBaseFragment
        // reads from its arguments.
        Intent intent=new Intent(getActivity(), InquirePriceActivity.class);
        intent.putExtra("key",id);
        intent.putExtra("key_ext",type);
        startActivity(intent);
    }

    @Override
    public void onRightClick(String id, int type) {
        Intent intent=new Intent(getActivity(), QuotationActivity.class);
        intent.putExtra("key",id);
        intent.putExtra("key_ext",type);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list as it is.
        if (requestCode==1&&resultCode==Activity.RESULT_OK)
            refresh();
    }

    /**
     * Resets all paging state, including the end markers, before reloading page 0.
     */
    private void refresh() {
        listRV.disableLoadmore();
        mCurrentPage = 0;
        listRV.setIsEnd(false);
        if (mLoadMoreView != null)
            mLoadMoreView.setEnd(false);
        listRV.hideEmptyView();
        if (onRefreshHeaderListener != null)
            onRefreshHeaderListener.onRefreshHeader();
        getList();
    }

    private void getList() {
        // Cancels an unfinished load so pages cannot arrive out of order.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<BaseResult<List<InquirePrice>>>(getActivity()) {
            @Override
            public void onStart() {
                // Shows the spinner for first-page loads only, and only if a pull gesture has not
                // already shown it.
                if (mCurrentPage == 0 && !listRV.mSwipeRefreshLayout.isRefreshing())
                    listRV.setRefreshing(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view may already be unbound when the error arrives.
                if (listRV == null)
                    return;
                if (listRV.mSwipeRefreshLayout.isRefreshing())
                    listRV.setRefreshing(false);
                // A first-page failure empties the list. A later-page failure keeps the items
                // already loaded.
                if (mCurrentPage == 0) {
                    listRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<List<InquirePrice>> result) {
                super.onNext(result);
                if (mCurrentPage == 0) {
                    if (result == null || result.getList() == null || result.getList().isEmpty()) {
                        listRV.showEmptyView();
                    } else {
                        listRV.hideEmptyView();
                        mAdapter.setData(result.getList());
                    }
                } else {
                    // An end marker set by an earlier short page, or an empty page, stops
                    // load-more and shows the end state on the footer.
                    if (listRV.isEnd() || result == null || result.getList() == null || result.getList().isEmpty()) {
                        if (mLoadMoreView == null)
                            mLoadMoreView = (LoadMoreView) listRV.getLoadMoreView();
                        mLoadMoreView.setEnd(true);
                        listRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(result.getList());
                    }
                }
                // Page size 10 must match the request below. Example: 7 items on page 0 turn
                // load-more off and the page stays 0. 10 items on page 2 re-enable load-more and
                // the next request asks for page 3. A short later page sets the end marker, which
                // the next onNext handles in the end branch.
                if (result == null || result.getList() == null || result.getList().size() < 10) {
                    if (mCurrentPage == 0) {
                        listRV.disableLoadmore();
                    } else {
                        listRV.setIsEnd(true);
                    }
                } else {
                    listRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        // Without a cookie, no request is made: the empty view is shown, and the new subscriber is
        // never started.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            listRV.showEmptyView();
        } else {
            String vendor_code = App.getInstance().getUser_2().getCode();
            String cookie = App.getInstance().getCookies();
            HttpManager2.getInstance().getInquireList(mSubscriber, cookie, vendor_code, type, mCurrentPage, 10,
                    "");
        }
    }

    public void setOnRefreshHeaderListener(OnRefreshHeaderListener onRefreshHeaderListener) {
        this.onRefreshHeaderListener = onRefreshHeaderListener;
    }
}

/*
 * Shows a paged list of pre-trial items fetched through HttpManager2, ten per page, with
 * pull-to-refresh, load-more and an error view that doubles as the empty view. The first fetch
 * waits until both the view is built and the page has been shown; init and setUserVisibleHint
 * coordinate this through mHasVisible and mHasInit. getEnrollList drives paging through
 * mCurrentPage: page 0 replaces the adapter data, later pages append, and a short page ends
 * paging. Tapping a row opens a detail screen whose OK result removes that row, while the right
 * button saves an item and removes it on success.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.PreTrialDetailActivity;
import cc.obsario.purchase.adapter.PreTrialAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.PreTrial;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class PreTrialFragment extends BaseFragment implements EmptyViewOnShownListener {
    @BindView(R.id.list)
    UltimateRecyclerView mListRV;
    @BindView(R.id.top)
    ImageView mTopIV;

    /**
     * Read from the "key" argument (0 if absent) and passed both to the adapter and to every list
     * request.
     */
    private int type;
    /**
     * Set once the page has been shown; together with mHasInit it decides whether init or
     * setUserVisibleHint starts the first load.
     */
    private boolean mHasVisible = false;
    private boolean mHasInit = false;

    private PreTrialAdapter mAdapter;
    /**
     * Index of the next page to request; 0 means the next response replaces the list, and it only
     * advances after a full page of 10 arrives.
     */
    private int mCurrentPage = 0;
    /**
     * Taken lazily from the recycler the first time the end is reached, so refresh can only reset
     * its end flag after that.
     */
    private LoadMoreView mLoadMoreView;
    private Subscriber<BaseResult<List<PreTrial>>> mSubscriber;
    private Subscriber<String> mSaveSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View view) {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("key", 0);
        }

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(manager);
        // The error layout serves as the empty view, and this fragment is told when it appears
        // through onEmptyViewShow.
        mListRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mListRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more stays off until onNext sees a full first page.
        mListRV.disableLoadmore();
        mAdapter = new PreTrialAdapter(type);
        mAdapter.enableLoadMore(false);
        mListRV.setAdapter(mAdapter);

        // If the page was already shown and nothing has been requested, load now; post defers the
        // call until the list view has been laid out. Otherwise mHasInit lets setUserVisibleHint
        // start the load later.
        if (mHasVisible && mSubscriber == null) {
            mListRV.post(new Runnable() {
                @Override
                public void run() {
                    getEnrollList();
                }
            });
        } else {
            mHasInit = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before init; then only the flag is set. After init, every
        // return to this page reloads from page 0.
        if (isVisibleToUser) {
            mHasVisible = true;
            if (mHasInit) {
                mListRV.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    }

    @Override
    protected void setListener() {
        mListRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mListRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int i, int i1) {
                // A further page is requested only when the first argument is above 1.
                if (i > 1) {
                    getEnrollList();
                }
            }
        });

        mAdapter.setOnItemClickListener(new PreTrialAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int status, int position) {
                // The row position goes out in "string_key_ext" and comes back in
                // onActivityResult, where it picks the row to remove.
                Intent intent = new Intent(getActivity(), PreTrialDetailActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", status);
                intent.putExtra("string_key_ext", position);
                startActivityForResult(intent, 1);
                Util.onEvent(getActivity(), getString(R.string.An2018_03_15_17_KEY), getString(R.string.An2018_03_15_17));
            }

            @Override
            public void onRightClick(String id, int status, int position) {
                // Only status 0 may be saved; any other status shows the repeat tip instead of
                // sending a request.
                if (status == 0) {
                    savePreTrial(id, position);
                    Util.onEvent(getActivity(), getString(R.string.An2018_03_15_18_KEY), getString(R.string.An2018_03_15_18));
                } else {
                    ToastUtil.show(getActivity(), R.string.pretrial_repeat_tip, Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 removes a row; a missing position extra yields -1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("string_key_ext", -1);
            mAdapter.removeAt(position);
        }
    }

    @Override
    public void onEmptyViewShow(View v) {
        // The cast relies on the root of view_error being an ErrorView; the image depends on
        // connectivity, and a tap reloads from page 0.
        ErrorView errorView = (ErrorView) v;
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                mListRV.hideEmptyView();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Both list and save subscribers go to BaseFragment's clearSubscriber as the view is torn
        // down.
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    /**
     * Resets paging to page 0 and clears both end flags; load-more stays off until the response
     * shows a full page.
     */
    private void refresh() {
        mListRV.disableLoadmore();
        mCurrentPage = 0;
        mListRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mListRV.hideEmptyView();
        getEnrollList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        // Only Refresh events of type 15 reload the list; any other type is ignored.
        if (refresh.getType() == 15) {
            refresh();
        }
    }

    private void getEnrollList() {
        // An in-flight list request is cancelled first, so an older page cannot be delivered after
        // a newer request has started.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<PreTrial>>>(getActivity()) {
            @Override
            public void onStart() {
                // The spinner is shown only for the first page, and only if a swipe gesture has
                // not already shown it.
                if (mCurrentPage == 0 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error can arrive after the view bindings are cleared, so there is nothing
                // left to update.
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page empties the list and shows the error view; a failed later
                // page keeps the rows already loaded.
                if (mCurrentPage == 0) {
                    mAdapter.clearData();
                    mListRV.showEmptyView();
                }
            }

            @Override
            public void onNext(BaseResult<List<PreTrial>> baseResult) {
                super.onNext(baseResult);
                // Page 0 replaces the data or shows the empty view; a later page that is empty, or
                // arrives after the end was set, marks the end; anything else is appended.
                if (mCurrentPage == 0) {
                    if (baseResult != null && baseResult.getList() != null && !baseResult.getList().isEmpty()) {
                        mListRV.hideEmptyView();
                        mAdapter.setData(baseResult.getList());
                    } else {
                        mListRV.showEmptyView();
                    }
                } else if (mListRV.isEnd() || baseResult == null || baseResult.getList() == null || baseResult.getList().isEmpty()) {
                    if (mLoadMoreView == null) {
                        mLoadMoreView = (LoadMoreView) mListRV.getLoadMoreView();
                    }
                    mLoadMoreView.setEnd(true);
                    mListRV.loadMoreEnd();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.insert(baseResult.getList());
                }
                // A page with fewer than 10 items is the last one. Example: page 0 returns 10, so
                // load-more turns on and mCurrentPage becomes 1; page 1 returns 4, which are
                // appended, the end is set and mCurrentPage stays 1.
                if (baseResult == null || baseResult.getList() == null || baseResult.getList().size() < 10) {
                    if (mCurrentPage == 0) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                } else {
                    mListRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        // Without stored cookies no request is sent and the empty view shows, but mSubscriber has
        // still been replaced.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
        } else {
            String id = App.getInstance().getUser_2().getCode();
            String token = App.getInstance().getCookies();
            // Requests page mCurrentPage with a page size of 10, matching the short-page check in
            // onNext.
            HttpManager2.getInstance().getPreTrial(mSubscriber, token, id, type, mCurrentPage, 10, "");
        }
    }

    private void savePreTrial(final String id, final int position) {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        mSaveSubscriber = new CommonSubscriber<String>(getActivity(), true, true) {
            @Override
            public void onNext(String s) {
                // On success the row at the position captured at click time is removed, and the
                // empty view appears once no rows remain.
                super.onNext(s);
                mAdapter.removeAt(position);
                if (mAdapter.getItemCount() == 0) {
                    mListRV.showEmptyView();
                }
                ToastUtil.show(getActivity(), R.string.pretrial_tip, Toast.LENGTH_LONG);
            }
        };
        String token = App.getInstance().getCookies();
        String id1 = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().savePreTrial(mSaveSubscriber, token, id1, id);
    }

}

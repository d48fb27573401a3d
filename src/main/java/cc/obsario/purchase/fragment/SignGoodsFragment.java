/*
 * Shows a paged, sticky-header list of delivery groups filtered by a status from the arguments,
 * and lets the user dial a phone number or open a detail screen for a row. Two flags decide the
 * first load: init() and setUserVisibleHint() each check whether the other has already happened.
 * refresh() resets paging to page 1 and calls requestData(), which replaces any running subscriber
 * and asks for 10 items. Its onNext replaces or appends rows and decides whether load-more stays
 * on.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ArrivedGoodsActivity;
import cc.obsario.purchase.activity.NotDeliverDetailActivity;
import cc.obsario.purchase.adapter.SignGoodsOuterAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.DeliverData;
import cc.obsario.purchase.model.DeliverGoodsGroup;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 签收
 */
public class SignGoodsFragment extends BaseFragment implements EmptyViewOnShownListener, RefreshList {

    /**
     * Used for both detail screens; RESULT_OK under this code makes onActivityResult() remove the
     * row and reload.
     */
    private static final int REQUEST_REFRESH_CODE = 0X01;
    @BindView(R.id.list)
    UltimateRecyclerView listRV;
    private SignGoodsOuterAdapter mSignGoodsOuterAdapter;

    private LoadMoreView mLoadMoreView;
    /**
     * The next page to request, starting at 1. Page 1 replaces the rows and later pages append. It
     * rises only after a response holding at least 10 inner items.
     */
    private int mCurrentPage = 1;

    /**
     * The delivery status from the arguments, 0 when absent; it goes to the adapter and with every
     * request.
     */
    private int mStatus;
    /**
     * mHasVisible records that the page was shown before init(). mHasInit records that init()
     * finished without loading. isBuyer picks which analytics event a row click logs.
     */
    private boolean mHasVisible = false, mHasInit = false, isBuyer = false;
    private Subscriber<DeliverData> mSubscriber;
    private StickyRecyclerHeadersDecoration mHeadersDecoration;

    @BindView(R.id.top)
    ImageView top;

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
    }

    @Override
    protected void init(View rootView) {
        // isBuyer is true only when the current user's role equals this exact string; the user
        // object from App must already exist here.
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("key", 0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(layoutManager);
        listRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_4)
                .build());
        listRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);

        //Load More
        listRV.setLoadMoreView(new LoadMoreView(getContext()));
        // Load-more starts disabled; requestData() re-enables it only when a response holds 10 or
        // more inner items.
        listRV.disableLoadmore();
        mSignGoodsOuterAdapter = new SignGoodsOuterAdapter(mStatus);
        mSignGoodsOuterAdapter.enableLoadMore(false);

        mHeadersDecoration = new StickyRecyclerHeadersDecoration(mSignGoodsOuterAdapter);
        listRV.addItemDecoration(mHeadersDecoration);
        listRV.setAdapter(mSignGoodsOuterAdapter);

        // If the page was shown before the view was built, the first load happens here. Posting
        // defers requestData() until after init() returns. Otherwise init() marks itself done so a
        // later visible hint does the load.
        if (mHasVisible && mSubscriber == null) {
            listRV.post(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            });
        } else {
            mHasInit = true;
        }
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
                // Keeps load-more from firing when the list holds one row or none.
                if (itemsCount > 1) {
                    requestData();
                }
            }
        });

        mSignGoodsOuterAdapter.setOnItemClickListener(new SignGoodsOuterAdapter.OnItemClickListener() {
            @Override
            public void onCall(String phone) {
                call(phone);
            }

            @Override
            public void onItemClick(int position, String key, int status) {
                startActivity(position, key, status);

            }
        });
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView errorView = (ErrorView) emptyView;
        // The error image reflects current connectivity; a tap reloads page 1 and hides the error
        // view.
        errorView.setImage(NetworkUtil.isConnected(getContext()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                listRV.hideEmptyView();
            }
        });
    }


    private void startActivity(int key_ext, String key, int status) {
        int requestCode = -1;
        Class className = null;
        // Only status 6 and 7 open a screen. Any other status opens nothing but still logs the
        // same event as 7, because the event choice tests only for 6.
        switch (status) {
            case 6:
                requestCode = REQUEST_REFRESH_CODE;//刷新界面
                className = ArrivedGoodsActivity.class;
                break;
            case 7:
                requestCode = REQUEST_REFRESH_CODE;
                className = NotDeliverDetailActivity.class;
                break;
        }
        if (className != null) {
            Intent intent = new Intent(getActivity(), className);
            intent.putExtra("key", key);
            intent.putExtra("key_ext", key_ext);
            intent.putExtra("param_key", false);
            intent.putExtra("string_key", status);
            startActivityForResult(intent, requestCode);
        }
        // Buyers and other roles log different event pairs, each chosen by whether the status is
        // 6.
        if (isBuyer) {
            Util.onEvent(getActivity(), getString(status == 6 ?
                            R.string.An_2018_9_10_10_KEY : R.string.An_2018_9_10_11_KEY),
                    getString(status == 6 ? R.string.An_2018_9_10_10 :
                            R.string.An_2018_9_10_11));
        } else {
            Util.onEvent(getActivity(), getString(status == 6 ?
                            R.string.An_2018_9_10_6_KEY : R.string.An_2018_9_10_7_KEY),
                    getString(status == 6 ? R.string.An_2018_9_10_6 :
                            R.string.An_2018_9_10_7));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mHasVisible = true;
            // mHasInit is set only when init() ran before the first visible hint. In that case
            // every later visible hint reloads page 1. A fragment whose first load came from
            // init() never reloads here.
            if (mHasInit) {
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
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            // The position sent out as key_ext comes back here. If the adapter still has that
            // index, the row is removed at once and the list is then reloaded; for example,
            // position 3 of 5 rows removes the fourth row.
            int position = data.getIntExtra("key_ext", -1);
            if (mSignGoodsOuterAdapter.getList().size() > position) {
                mSignGoodsOuterAdapter.removeAt(position);
            }
            refresh();
        }
    }

    private void call(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // getString() puts the number into the call_phone resource to form the dial URI;
            // ACTION_DIAL opens the dialer without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_phone, phone)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showShort(getActivity(), R.string.phone_empty);
        }
    }

    private void refresh() {
        // Cached sticky headers are dropped so they are rebuilt from the new data.
        mHeadersDecoration.invalidateHeaders();
        listRV.disableLoadmore();
        mCurrentPage = 1;
        // Clears the end-of-list state left by an earlier short page so load-more can fire again.
        listRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        listRV.hideEmptyView();
        requestData();
    }

    private void requestData() {
        // Cancels a request still running, so a late response cannot apply to the page number just
        // reset.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<DeliverData>(getActivity()) {
            @Override
            public void onStart() {
                // The swipe spinner is forced on only for page 1 and only if it is not already
                // spinning.
                if (mCurrentPage == 1 && !listRV.mSwipeRefreshLayout.isRefreshing()) {
                    listRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // listRV is null once the view binding has been unbound while the request was
                // still running.
                if (listRV == null) {
                    return;
                }
                if (listRV.mSwipeRefreshLayout.isRefreshing()) {
                    listRV.setRefreshing(false);
                }
                // A failed first page empties the adapter and shows the error view; a failed later
                // page keeps the rows already loaded.
                if (mCurrentPage == 1) {
                    listRV.showEmptyView();
                    mSignGoodsOuterAdapter.removeAll();
                }
            }

            @Override
            public void onNext(DeliverData data) {
                super.onNext(data);
                if (mCurrentPage == 1) {
                    if (data == null || data.getList().isEmpty()) {
                        listRV.showEmptyView();
                    } else {
                        mSignGoodsOuterAdapter.setData(data.getList());
                    }

                } else {
                    // On later pages, an end state or an empty response marks the footer as ended.
                    // The footer is read from the list the first time it is needed, because this
                    // field is not set anywhere else.
                    if (listRV.isEnd() || data == null || data.getList().isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) listRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        listRV.loadMoreEnd();
                        mSignGoodsOuterAdapter.notifyDataSetChanged();
                    } else {
                        mSignGoodsOuterAdapter.insertData(data.getList());
                    }
                }
                // size counts inner items across all groups, not the groups. Groups holding 4, 0
                // and 7 items give 11, so load-more is re-enabled and the page advances. Groups
                // holding 3 and 5 give 8, which disables load-more on page 1 and marks the end on
                // later pages.
                int size = data == null ? 0 : getListSize(data.getList());
                if (size < 10) {
                    if (mCurrentPage == 1) {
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
        int type_buyer_id = App.getInstance().getUser_2().getId();
        // Sends the user id, the status, an empty string, a page size of 10 and the current page.
        // The 10 must match the threshold in onNext.
        HttpManager.getInstance().signList(mSubscriber, String.valueOf(type_buyer_id),
                String.valueOf(mStatus), "", 10, mCurrentPage);
    }

    @Override
    public void refreshList() {
        refresh();
    }

    /**
     * A null outer list gives 0, and groups with null or empty inner lists add nothing.
     */
    private int getListSize(ArrayList<DeliverGoodsGroup> list) {
        int size = 0;
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getList() == null || list.get(j).getList().isEmpty()) {
                    continue;
                }
                size += list.get(j).getList().size();
            }
        }
        return size;
    }
}

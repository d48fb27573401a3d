/*
 * Shows a lazily loaded, paged list of contracts for the current user's buyer code, filtered by a
 * type from the arguments. It uses the same page-of-ten cycle as the other list screen, with one
 * subscriber tracking mCurrentPage. The fragment registers with EventBus in init and unregisters
 * in onDestroyView, reloads on Refresh events of type 17, and posts Refresh(16) whenever a
 * contract leaves the list, either after a save call or after the details screen returns OK. The
 * empty view is sized by the app bar of the host ContractActivity, and every refresh also notifies
 * an optional header listener.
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
import cc.obsario.purchase.activity.ContractActivity;
import cc.obsario.purchase.activity.ContractDetailsActivity;
import cc.obsario.purchase.adapter.ContractAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Contract;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ContractFragment extends BaseLazyFragment implements EmptyViewOnShownListener {
    /**
     * Optional; called at the end of each refresh.
     */
    private OnRefreshHeaderListener onRefreshHeaderListener;
    @BindView(R.id.list) UltimateRecyclerView listRV;
    @BindView(R.id.top) ImageView topIV;
    /**
     * Current page request; a still-active one is unsubscribed before it is replaced.
     */
    private Subscriber<BaseResult<List<Contract>>> mSubscriber;
    private Subscriber<String> mSaveSubscriber;

    private ContractAdapter mAdapter;
    /**
     * Taken from the host in onAttach and used to size the error view.
     */
    private AppBarLayout mAppBarLayout;
    private LoadMoreView mLoadMoreView;

    private int mCurrentPage = 0;
    /**
     * Read from the "key" argument and defaulting to 0; it selects the adapter mode and filters
     * the request.
     */
    private int type;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only attach to a ContractActivity; any other host
        // throws ClassCastException.
        mAppBarLayout = ((ContractActivity) activity).mAppBarLayout;
    }

    @Override
    protected void init(View view) {
        // Registration is paired with the unregister in onDestroyView; registering the same object
        // twice makes EventBus throw.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("key", 0);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(manager);
        listRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build());

        listRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        listRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more starts off and is switched on only after a full page.
        listRV.disableLoadmore();

        mAdapter = new ContractAdapter(type);
        mAdapter.enableLoadMore(false);
        listRV.setAdapter(mAdapter);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.view_ultimate_recycleriew;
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
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Skips load-more when the list holds one item or fewer.
                if (itemsCount > 1) {
                    getContractList();
                }
            }
        });
        mAdapter.setOnItemClickListener(new ContractAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int type, int position) {
                Intent intent = new Intent(getActivity(), ContractDetailsActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("string_key_ext", type);
                intent.putExtra("key_ext", position);
                // Request code 1 is the one onActivityResult acts on.
                startActivityForResult(intent, 1);
                Util.onEvent(getActivity(), getString(R.string.An2018_03_15_19_KEY),
                        getString(R.string.An2018_03_15_19));
            }

            @Override
            public void onRightClick(String id, int type, int position) {
                // Only rows of type 0 are saved; any other type just shows the tip.
                if (type == 0) {
                    saveContract(position, id);
                    Util.onEvent(getActivity(), getString(R.string.An2018_03_15_20_KEY),
                            getString(R.string.An2018_03_15_20));
                } else {
                    ToastUtil.showShort(getContext(), R.string.save_contract_tip);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load runs after the current UI message rather than inside initData itself.
        listRV.post(new Runnable() {
            @Override
            public void run() {
                getContractList();
            }
        });
    }

    @Override
    public void onEmptyViewShow(final View view) {
        // Without an app bar the empty view is left as inflated, with no image and no retry click.
        if (mAppBarLayout == null) return;
        // Wait for layout so the app bar height is known
        mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the view is configured once per layout pass
                // that follows showing it.
                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ErrorView mView = (ErrorView) view;
                // Passes the app bar height along with the network state so ErrorView can size its
                // content.
                mView.setImage(NetworkUtil.isConnected(getActivity()), mAppBarLayout.getHeight());
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other list, retry here does not check for a user id.
                        refresh();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A confirmed contract leaves the list at the position the details screen returns.
            mAdapter.removeAt(data.getIntExtra("key", -1));
            // Tells other subscribers a contract left the list.
            EventBus.getDefault().post(new Refresh(16));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        // Only type 17 reloads this list; other Refresh types are ignored here.
        if (refresh.getType() == 17) {
            listRV.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Both the save and list subscribers go to clearSubscriber after unregistering.
        clearSubscriber(mSaveSubscriber, mSubscriber);
    }

    private void refresh() {
        listRV.disableLoadmore();
        mCurrentPage = 0;
        listRV.setIsEnd(false);
        if (mLoadMoreView != null) mLoadMoreView.setEnd(false);
        listRV.hideEmptyView();
        // The request is posted, so the header listener below is called before the new page
        // request starts.
        listRV.post(new Runnable() {
            @Override
            public void run() {
                getContractList();
            }
        });
        if (onRefreshHeaderListener != null) {
            onRefreshHeaderListener.onRefreshHeader();
        }
    }

    private void getContractList() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<Contract>>>(getActivity()) {
            @Override
            public void onStart() {
                // Shows the spinner only for page 0 when the pull gesture has not already done so.
                if (mCurrentPage == 0 && !listRV.mSwipeRefreshLayout.isRefreshing())
                    listRV.setRefreshing(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The response may arrive after the view was unbound.
                if (listRV == null) return;
                if (listRV.mSwipeRefreshLayout.isRefreshing()) {
                    listRV.setRefreshing(false);
                }
                // A failed first page empties the list and shows the error view; a failed later
                // page keeps the loaded rows.
                if (mCurrentPage == 0) {
                    listRV.showEmptyView();
                    mAdapter.removeAll();
                }
            }

            @Override
            public void onNext(BaseResult<List<Contract>> baseResult) {
                super.onNext(baseResult);
                if (mCurrentPage == 0) {
                    if (baseResult == null || baseResult.getList() == null ||
                            baseResult.getList().isEmpty()) {
                        listRV.showEmptyView();
                    } else {
                        listRV.hideEmptyView();
                        mAdapter.setData(baseResult.getList());
                    }
                } else {
                    // An empty later page, or one arriving after the end was reached, switches the
                    // footer to its end state.
                    if (listRV.isEnd() || baseResult == null || baseResult.getList() == null || baseResult.getList().isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) listRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        listRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.insert(baseResult.getList());
                    }
                }
                // A full page of 10 means more pages may follow
                if (baseResult == null || baseResult.getList() == null ||
                        baseResult.getList().size() < 10) {
                    // Example: a first page of 10 enables load-more and moves to page 1; a next
                    // page of 3 marks the end and the page stays at 1.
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
        // A session cookie is required; without one, no request is sent and the empty view
        // appears.
        String sessionId = App.getInstance().getCookies();
        if (TextUtils.isEmpty(sessionId)) {
            listRV.showEmptyView();
        } else {
            // The list is keyed by the user's code, not by the user id the other list uses.
            String buyerId = App.getInstance().getUser_2().getCode();
            HttpManager2.getInstance().getContractList(mSubscriber, sessionId, buyerId, type, mCurrentPage, 10, "");
        }
    }

    /**
     * On success, the row at the position captured when it was clicked is removed and Refresh(16)
     * is posted; the tip toast appears on completion.
     */
    private void saveContract(final int position, String contractNo) {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        mSaveSubscriber = new CommonSubscriber<String>(getActivity(), true, false) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                mAdapter.removeAt(position);
                EventBus.getDefault().post(new Refresh(16));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Shown once the save call completes.
                ToastUtil.showShort(getContext(), R.string.save_contract_tip);
            }
        };
        String sessionId = App.getInstance().getCookies();
        String buyerId = App.getInstance().getUser_2().getCode();
        // The save is keyed by contract number and the user's buyer code.
        HttpManager2.getInstance().saveContract(mSaveSubscriber, sessionId, buyerId, contractNo);
    }

    public void setOnRefreshHeaderListener(OnRefreshHeaderListener onRefreshHeaderListener) {
        this.onRefreshHeaderListener = onRefreshHeaderListener;
    }

    /**
     * Lets a host react whenever the list restarts from page 0.
     */
    public interface OnRefreshHeaderListener {
        void onRefreshHeader();
    }
}

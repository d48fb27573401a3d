/*
 * Shows one page of a paged mail list inside the mail list activity's ViewPager, loading mail from
 * the buyer or the supplier endpoint according to the user's role, with pull-to-refresh and
 * load-more. onAttach borrows the host activity's toolbar views, init reads the page arguments and
 * schedules the first load, and setListener wires the list, adapter and button callbacks. A long
 * press or select-all puts the page into edit mode, which changes toolbar visibility and turns
 * refresh off; a successful delete or the return action leaves edit mode, and a delete also
 * reloads from page one. Because the toolbar views are shared by every page, setUserVisibleHint
 * saves their visibility when the page is hidden and restores it when the page is shown.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.MailDetailActivity;
import cc.obsario.purchase.activity.MailListActivity;
import cc.obsario.purchase.adapter.MailAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Mail;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Listens for the recycler view's empty view being shown and for page selection in the host
 * activity.
 */
public class MailListFragment extends BaseFragment implements EmptyViewOnShownListener,
        MailListActivity.OnPageChangeListener {

    /**
     * Request code for the detail screen; a RESULT_OK reply with it reloads the list.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * These four toolbar views belong to the host activity and are shared with the other pages;
     * they are filled in onAttach.
     */
    private TextView mEditTV;
    private TextView mReturnTV;
    private ImageButton mBackIBtn;
    private ImageView mSearchIV;
    /**
     * One subscriber per request kind: starting a new request of a kind unsubscribes the previous
     * one, and all three are cleared in onDestroyView.
     */
    private Subscriber<String> mDeleteSubscriber;
    private Subscriber<ArrayList<Mail>> mSubscriber;
    private Subscriber<String> mSendSubscriber;
    private MailAdapter mMailAdapter;
    @BindView(R.id.list) UltimateRecyclerView mMailRV;
    @BindView(R.id.top) ImageView mTopIV;
    private boolean isBuyer;//true表示用户是采购员角色, false表示未供应商角色
    private boolean isSend = false;//判断是否已经发出的mail false表示收件邮箱, true表示发件邮箱
    /**
     * Next page to request; refresh resets it to 1 and it only advances after a full page of 20
     * mails.
     */
    private int mCurrentPage = 1;
    /**
     * What the next tap on the edit text will do; CHECK_ALL pairs with the select-all label,
     * DESELECT_ALL with unselect-all.
     */
    private EDIT mEdit = EDIT.CHECK_ALL;//初始化为全选
    private boolean isEdit = false;//是否处于编辑状态
    @BindView(R.id.delete_all) Button mDeleteAllBtn;
    /**
     * This page's index in the ViewPager, from the "key" argument; it is also passed to both list
     * requests.
     */
    private int mPosition = 0;
    private ViewPager mViewPager;
    /**
     * Cached from the recycler view the first time the end of the list is reached; null until
     * then.
     */
    private LoadMoreView mLoadMoreView;
    /**
     * Saved visibility of back button, search icon, edit text and return text, in that order;
     * starts with back and search shown, the other two gone.
     */
    private int[] visibles;
    private boolean mHasInit = false;// set once init() has run

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_mail_list;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        MailListActivity mailListActivity = (MailListActivity) activity;
        mEditTV = mailListActivity.mEditTV;
        mReturnTV = mailListActivity.mReturnTV;
        mBackIBtn = mailListActivity.mBackIBtn;
        mSearchIV = mailListActivity.mSearchIV;
        mViewPager = mailListActivity.mViewPager;
    }

    @Override
    protected void init(View root) {
        User user = App.getInstance().getUser_2();
        Bundle bundle = getArguments();
        // The role string decides which endpoints every list and delete request uses.
        isBuyer = "CRRCPUR_BUYER".equals(user.getRole());
        // getArguments must be non-null here; "key_ext" picks the sent box when true.
        isSend = bundle.getBoolean("key_ext", false);
        mPosition = bundle.getInt("key", 0);
        mMailRV.setHasFixedSize(false);

        //设置线性显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMailRV.setLayoutManager(layoutManager);
        //设置空布局
        mMailRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mMailRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more stays off until a full first page arrives.
        mMailRV.disableLoadmore();
        visibles = new int[] {
                View.VISIBLE,
                View.VISIBLE,
                View.GONE,
                View.GONE
        };
        // Only the value 1 turns on the adapter's second flag.
        int isListTypeNotReceipt = bundle.getInt("string_key_ext", 0);
        mMailAdapter = new MailAdapter(isBuyer, isListTypeNotReceipt == 1, isSend);
        mMailRV.setAdapter(mMailAdapter);
        // Posted so the first load runs on a later pass of the UI thread, after init has returned.
        mMailRV.post(new Runnable() {
            @Override
            public void run() {
                getMailList();
            }
        });

        // Set last so that setUserVisibleHint calls arriving before init skip the toolbar work.
        mHasInit = true;
    }

    @Override
    protected void setListener() {
        mMailRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mMailRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Load-more is ignored while the list holds one item or fewer.
                if (itemsCount > 1) {
                    getMailList();
                }
            }
        });
        mDeleteAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id string means no mail is checked, so only a toast is shown.
                if (!TextUtils.isEmpty(mMailAdapter.getReceiveIds())) {
                    delMail(mMailAdapter.getReceiveIds());
                } else {
                    ToastUtil.showShort(getActivity(), getString(R.string.not_select_mail));
                }
            }
        });
        mMailAdapter.setOnItemClickListener(new MailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Mail mail) {
                setOnItemClick(mail);
            }
            @Override
            public void sendAgainMail(String receiveId) {
                sendMail(receiveId);
            }
            @Override
            public void deleteMail(int position, String receiveId) {
                delMail(receiveId);
            }
            @Override
            public void onLongClick(int position) {
                setLongItemClick(position);
            }
            @Override
            public void checkBox(boolean isChecked) {
                isAllChecked(isChecked);
            }
        });
        mTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMailRV.mRecyclerView.smoothScrollToPosition(0);
            }
        });
        MyObservableScrollViewCallbacks myObservableScrollViewCallbacks
                = new MyObservableScrollViewCallbacks(mTopIV);
        mMailRV.setScrollViewCallbacks(myObservableScrollViewCallbacks);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before init, visibles is still null, so nothing is done.
        if (mHasInit) {
            if (null != mBackIBtn && null != mSearchIV &&
                    null != mEditTV && null != mReturnTV) {
                if (isVisibleToUser) {
                    // Restores what this page saved when it was last hidden, since another page
                    // may have changed the shared views meanwhile.
                    mBackIBtn.setVisibility(visibles[0]);
                    mSearchIV.setVisibility(visibles[1]);
                    mEditTV.setVisibility(visibles[2]);
                    mReturnTV.setVisibility(visibles[3]);

                    //important!!! 因为在不同的pageFragment中设值 为了保证切换到本fragment的时候正确
                    mEditTV.setText(getString(
                            mEdit == EDIT.CHECK_ALL ? R.string.select_all : R.string.unselect_all));
                }
                // Saving on hide captures this page's toolbar state before the next page alters
                // it.
                if (!isVisibleToUser) {
                    visibles[0] = mBackIBtn.getVisibility();
                    visibles[1] = mSearchIV.getVisibility();
                    visibles[2] = mEditTV.getVisibility();
                    visibles[3] = mReturnTV.getVisibility();
                }
            } else {
                // Missing toolbar views leave the page unusable, so the host activity is closed.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending requests so their callbacks no longer touch this page's views.
        clearSubscriber(mSubscriber, mSendSubscriber, mDeleteSubscriber);
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        ErrorView errorView = (ErrorView) emptyView;
        // The error image depends on connectivity; tapping the view retries from page one.
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                mMailRV.hideEmptyView();
            }
        });
    }

    @Override
    public void pageSelected(int position, final TextView mEditTV, final TextView mRackTV) {
        mEditTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllClick(mEditTV);
            }
        });
        mRackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReturn(mRackTV);
            }
        });
    }

    private void setOnItemClick(final Mail mail) {
        // In edit mode a tap only checks the mail; it never unchecks it.
        if (isEdit) {//编辑时点击条目则选中
            mail.setChecked(true);
        } else {
            // The detail screen gets the notice id, the receive id and the sent-box flag.
            Intent intent = new Intent(getActivity(), MailDetailActivity.class);
            intent.putExtra("key", mail.getNoticeId());
            intent.putExtra("string_key", mail.getReceiveId());
            intent.putExtra("key_ext", isSend);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private void setLongItemClick(int position) {
        //true表示进入编辑状态, false表示没有进入编辑
        mMailAdapter.setEditable(true);
        //当没有进入编辑时导航栏显示为null, 否则显示编辑状态下的的布局
        mDeleteAllBtn.setVisibility(View.VISIBLE);
        mEditTV.setVisibility(View.VISIBLE);
        mBackIBtn.setVisibility(View.GONE);
        mReturnTV.setVisibility(View.VISIBLE);
        mSearchIV.setVisibility(View.GONE);
        // Refresh and load-more are off while editing so the list does not change under the
        // selection.
        mMailRV.enableDefaultSwipeRefresh(false);
        mMailRV.disableLoadmore();
        isEdit = true;
    }

    /**
     * Called by the adapter with the overall checked state; the edit text label and mEdit follow
     * it.
     */
    private void isAllChecked(boolean check) {
        if (check) {
            mEditTV.setText(getString(R.string.unselect_all));
            mEdit = EDIT.DESELECT_ALL;
        } else {
            mEditTV.setText(getString(R.string.select_all));
            mEdit = EDIT.CHECK_ALL;
        }
        isEdit = true;
    }

    private void setAllClick(final TextView view) {
        // Shared toolbar views fire for every page, so only the visible page handles the tap.
        if (mViewPager.getCurrentItem() == mPosition) {
            mSearchIV.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            mMailRV.enableDefaultSwipeRefresh(false);
            // Toggles: CHECK_ALL checks every row and flips to DESELECT_ALL; the other branch
            // unchecks all and flips back.
            if (mEdit == EDIT.CHECK_ALL) {//全选
                mMailAdapter.setEditable(true);
                mMailAdapter.setChecked(true);
                mEditTV.setText(getString(R.string.unselect_all));
                mEdit = EDIT.DESELECT_ALL;
            } else {//反选
                mMailAdapter.setChecked(false);
                mEditTV.setText(getString(R.string.select_all));
                mEdit = EDIT.CHECK_ALL;
            }
            isEdit = true;
        }
    }

    private void setReturn(final TextView mReturnTV) {
        // Leaves edit mode only for the visible page, restoring the normal toolbar and re-enabling
        // pull-to-refresh.
        if (mViewPager.getCurrentItem() == mPosition) {
            mMailAdapter.setEditable(false); //所有选框不可编辑
            mMailAdapter.setChecked(false);
            mBackIBtn.setVisibility(View.VISIBLE);
            mSearchIV.setVisibility(View.VISIBLE);
            mEditTV.setVisibility(View.GONE);
            mEditTV.setText(getString(R.string.select_all));
            mReturnTV.setVisibility(View.GONE);
            mDeleteAllBtn.setVisibility(View.VISIBLE);
            mDeleteAllBtn.setVisibility(View.GONE);
            mMailRV.enableDefaultSwipeRefresh(true);
            // Load-more stays off until the next full page re-enables it.
            mMailRV.disableLoadmore();
            isEdit = false;
        }
    }

    private void refresh() {
        // Resets paging and end state so the next response is treated as page one.
        mMailRV.disableLoadmore();
        mCurrentPage = 1;
        mMailRV.setIsEnd(false);
        if (null != mLoadMoreView) {
            mLoadMoreView.setEnd(false);
        }
        getMailList();
    }

    private void getMailList() {
        // Cancels an in-flight list request so only the latest response is applied.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new ErrorSubscriber<ArrayList<Mail>>(getActivity()) {
            @Override
            public void onStart() {
                // The spinner is started only for page one and only if a pull gesture has not
                // already started it.
                if (mCurrentPage == 1 && null != mMailRV && !mMailRV.mSwipeRefreshLayout.isRefreshing()) {
                    mMailRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view may already be unbound when the error arrives.
                if (null == mMailRV) {
                    return;
                }
                if (mMailRV.mSwipeRefreshLayout.isRefreshing()) mMailRV.setRefreshing(false);
                // A page-one failure clears the list and shows the error view; a later-page
                // failure keeps the loaded mails.
                if (mCurrentPage == 1) {
                    mMailRV.showEmptyView();
                    mMailAdapter.clearData();
                }
            }

            @Override
            public void onNext(final ArrayList<Mail> mails) {
                super.onNext(mails);
                // Page one replaces the adapter data; later pages append to it.
                if (mCurrentPage == 1) {
                    if (mails == null || mails.isEmpty()) {
                        mMailRV.showEmptyView();
                    } else {
                        mMailRV.hideEmptyView();
                        mMailAdapter.setData(mails);
                    }
                } else {
                    // With the end already reached, or an empty later page, the footer switches to
                    // its end state and nothing is inserted.
                    if (mMailRV.isEnd() || mails == null || mails.isEmpty()) {
                        if (null == mLoadMoreView) {
                            mLoadMoreView = (LoadMoreView) mMailRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mMailRV.loadMoreEnd();
                        mMailAdapter.notifyDataSetChanged();
                    } else {
                        mMailAdapter.insert(mails);
                    }
                }
                // Example: page 1 returns 20, so load-more is re-enabled and mCurrentPage becomes
                // 2; page 2 returns 7, which are appended and the end is marked with mCurrentPage
                // still 2; a further load-more refetches page 2, and since isEnd is true the reply
                // only shows the end footer.
                if (mails == null || mails.size() < 20) {
                    if (mCurrentPage == 1) {//only one page
                        mMailRV.disableLoadmore();
                    } else {
                        mMailRV.setIsEnd(true);
                    }
                } else {
                    mMailRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        //true表示采购员端, false表示供应商端
        User user = App.getInstance().getUser_2();
        // The buyer request takes the user code and the sent flag before the page index; the
        // supplier request takes them in another order.
        if (isBuyer) {
            HttpManager.getInstance().purchaseMailList(mSubscriber,
                    user.getId(),
                    user.getCode(),
                    mCurrentPage,
                    isSend,
                    mPosition,
                    null);
        } else {
            HttpManager.getInstance().supplierMailList(mSubscriber,
                    user.getId(),
                    null,
                    mCurrentPage,
                    mPosition,
                    isSend);
        }
    }

    /**
     * Resends one mail by receive id; success only shows a toast.
     */
    private void sendMail(String receiveId) {
        if (mSendSubscriber != null && !mSendSubscriber.isUnsubscribed()) mSendSubscriber.unsubscribe();
        mSendSubscriber = new CommonSubscriber<String>(getActivity(), true, false) {
            @Override
            public void onNext(String message) {
                super.onNext(message);
                ToastUtil.showShort(getActivity(), R.string.send_success);
            }
        };
        User user = App.getInstance().getUser_2();
        HttpManager.getInstance().sendAgainMail(mSendSubscriber,
                user.getId(),
                receiveId);
    }

    /**
     * receiveId is either one row's id or the adapter's ids for all checked rows.
     */
    private void delMail(String receiveId) {
        if (mDeleteSubscriber != null && !mDeleteSubscriber.isUnsubscribed()) mDeleteSubscriber.unsubscribe();
        mDeleteSubscriber = new CommonSubscriber<String>(getActivity(), true, false) {
            @Override
            public void onNext(String message) {
                super.onNext(message);
                ToastUtil.showShort(getActivity(), R.string.del_success);
                // On success the page leaves edit mode, resets the edit label and reloads from
                // page one.
                mMailAdapter.setEditable(false);
                mMailAdapter.setChecked(false);
                mReturnTV.setVisibility(View.GONE);
                mDeleteAllBtn.setVisibility(View.VISIBLE);
                mBackIBtn.setVisibility(View.VISIBLE);
                mSearchIV.setVisibility(View.VISIBLE);
                mEditTV.setVisibility(View.GONE);
                mDeleteAllBtn.setVisibility(View.GONE);
                mEditTV.setText(getString(R.string.select_all));
                mEdit = EDIT.CHECK_ALL;
                isEdit = false;
                mMailRV.enableDefaultSwipeRefresh(true);
                mMailRV.disableLoadmore();
                refresh();
            }
        };
        // The delete endpoint follows the user's role.
        if (isBuyer) {
            HttpManager.getInstance().deleteMail(mDeleteSubscriber, receiveId, isSend);
        } else {
            HttpManager.getInstance().deleteSupplierMail(mDeleteSubscriber, receiveId, isSend);
        }
    }

    /**
     * The two states of the select-all toggle held in mEdit.
     */
    public enum EDIT {
        CHECK_ALL, DESELECT_ALL
    }
}

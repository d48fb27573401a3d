/*
 * Runs the mail search screen, which switches between a panel of past search keywords and a paged
 * list of matching mails. A search starts when the user presses the keyboard's search action or
 * taps a history entry. Either way the keyword is stored and the first page is requested through
 * HttpManager, using the buyer or supplier endpoint by the user's role. Each reply goes to an
 * ErrorSubscriber that fills or extends the list and moves `mCurrentPage` forward only after a
 * full page. History is kept per mailbox scope, built from the `isSend` flag and `position` read
 * from the launching intent.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MailAdapter;
import cc.obsario.purchase.adapter.SearchHistoryAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.model.Mail;
import cc.obsario.purchase.model.SearchHistory;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.KeyBoardUtil;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 站内信搜索页
 */
public class MailSearchActivity extends BaseActivity implements View.OnClickListener,
        EmptyViewOnShownListener {

    /**
     * Request code used when the detail screen for a tapped mail is opened.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.cancel)
    AppCompatTextView mCancelTV;
    @BindView(R.id.search_input)
    AppCompatEditText mSearchInputET;
    @BindView(R.id.clear)
    ImageView mClearIV;
    @BindView(R.id.recommend_search)
    RelativeLayout mRecommendSearchRL;
    @BindView(R.id.search_history_list)
    RecyclerView mSearchHistoryRV;
    @BindView(R.id.search_result)
    UltimateRecyclerView mMailRV;

    /**
     * Subscriber of the list request in flight. `getMailList` unsubscribes it before starting a
     * new one, so only the latest reply updates the list; `onDestroy` releases it too.
     */
    private Subscriber<ArrayList<Mail>> mSubscriber;

    private MailAdapter mMailAdapter;
    private SearchHistoryAdapter mSearchHistoryAdapter;

    private Subscriber<String> mSendSubscriber;
    private Subscriber<String> mDeleteSubscriber;

    /**
     * Last searched keyword, trimmed, sent with every page request until another search replaces
     * it.
     */
    private String mKey;
    /**
     * Page number for the next request; reset to 1 by a new search or refresh and advanced only
     * after a full page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Footer view fetched from `mMailRV` the first time the list reaches its end; null before
     * that, which is why `refresh` checks it.
     */
    private LoadMoreView mLoadMoreView;
    /**
     * Placeholder inflated from a ViewStub the first time history is empty; null until then.
     */
    private View mSearchHistoryEmpty;
    private boolean isBuyer;
    /**
     * With `position`, this forms the history scope string; for example `isSend` true and
     * `position` 2 give "true2".
     */
    private boolean isSend = false;
    private int position;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.mail_search);
        // The role decides which mail endpoints are called and how the adapter renders items.
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        isSend = getIntent().getBooleanExtra("key_ext", false);
        position = getIntent().getIntExtra("key", 0);
        mSearchInputET.setHint(R.string.search_mail);
        // History is loaded under the "mail_search" type and this screen's scope, so each mailbox
        // keeps its own keyword list.
        ArrayList<SearchHistory> mSearchHistoryArray = SearchHistoryDaoService.getInstance()
                .getSearchHistories("mail_search", String.valueOf(isSend) + position);
        mSearchHistoryRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchHistoryRV.setLayoutManager(layoutManager);
        mSearchHistoryRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext()).colorResId(R.color
                .colorDivider).sizeResId(R.dimen.DIP_0_5).marginResId(R.dimen.DIP_12).build());
        mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchHistoryArray);
        mSearchHistoryRV.setAdapter(mSearchHistoryAdapter);
        // With no history the list is hidden and the empty placeholder is inflated instead.
        if (mSearchHistoryArray.isEmpty()) {
            mSearchHistoryRV.setVisibility(View.GONE);
            showHistoryEmpty();
        }
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mMailRV.setLayoutManager(layoutManager2);
        mMailRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R
                .color.colorDivider).sizeResId(R.dimen.DIP_0_5).build());
        // The empty view is built from `view_error`; passing this activity makes `onEmptyViewShow`
        // set it up each time it appears.
        mMailRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        // The footer is cast back to LoadMoreView when the list ends, so it is built as one.
        mMailRV.setLoadMoreView(new LoadMoreView(this));
        // Load more stays off until a first page of 20 shows more pages may exist.
        mMailRV.disableLoadmore();
        // The adapter is told whether the launching intent carried a "key" extra, alongside role
        // and send mode.
        mMailAdapter = new MailAdapter(isBuyer, getIntent().hasExtra("key"), isSend);
        mMailRV.setAdapter(mMailAdapter);
    }

    @Override
    protected void setListener() {
        mCancelTV.setOnClickListener(this);
        mClearIV.setOnClickListener(this);
        mMailRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mMailRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                getMailList();
            }
        });
        mSearchInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mClearIV.setVisibility(View.VISIBLE);
                } else {
                    mClearIV.setVisibility(View.INVISIBLE);
                    if (mMailRV.getVisibility() == View.VISIBLE || mRecommendSearchRL.getVisibility() != View
                            .VISIBLE) {
                        mRecommendSearchRL.setVisibility(View.VISIBLE);
                        mSearchHistoryRV.setVisibility(View.VISIBLE);
                        mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance().getSearchHistories
                                ("mail_search",String.valueOf(isSend) + position));
                        mMailRV.setVisibility(View.GONE);
                        if (mSearchHistoryEmpty != null && mSearchHistoryEmpty.getVisibility() == View.VISIBLE) {
                            mSearchHistoryEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        mSearchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. A blank keyword shows an input error, and the
                // action is still consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = mSearchInputET.getText().toString().trim();
                    if (StringUtil.isBlank(mKey)) {
                        mSearchInputET.setError(getString(R.string.please_input_search));
                    } else {
                        // When coming from the history panel, old results and paging are reset
                        // before the result list is shown.
                        if (mMailRV.getVisibility() == View.GONE) {
                            mMailAdapter.clearData();
                            mCurrentPage = 1;
                            mMailRV.setVisibility(View.VISIBLE);
                            mRecommendSearchRL.setVisibility(View.INVISIBLE);
                        }
                        // The keyword is stored first, so the reloaded history list already
                        // contains it.
                        SearchHistoryDaoService.getInstance().add(mKey, "mail_search", String.valueOf(isSend) +position);
                        mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance().getSearchHistories
                                ("mail_search", String.valueOf(isSend) + position));
                        getMailList();
                        KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                    }
                    return true;
                }
                return false;
            }
        });
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SearchHistory item) {
                    // The entry gets the current time and is saved with `updateHistoryTime`, then
                    // its keyword runs a fresh first-page search.
                    item.setInsertTime(System.currentTimeMillis());
                    SearchHistoryDaoService.getInstance().updateHistoryTime(item);
                    mKey = item.getKey();
                    mSearchInputET.setText(mKey);
                    // Puts the cursor after the restored keyword.
                    mSearchInputET.setSelection(mKey.length());
                    mRecommendSearchRL.setVisibility(View.INVISIBLE);
                    mMailRV.setVisibility(View.VISIBLE);
                    mMailAdapter.clearData();
                    mCurrentPage = 1;
                    getMailList();
                    KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                    mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance().getSearchHistories
                            ("mail_search", String.valueOf(isSend) +position));
                }
                @Override
                public void onClear() {
                    // Clears both the adapter and the stored history for this scope. The
                    // placeholder is inflated only if it does not exist yet, because a ViewStub
                    // can be inflated once.
                    mSearchHistoryAdapter.clear();
                    SearchHistoryDaoService.getInstance().clear("mail_search", String
                            .valueOf(isSend)+position);
                    mSearchHistoryRV.setVisibility(View.GONE);
                    if (mSearchHistoryEmpty != null) {
                        mSearchHistoryEmpty.setVisibility(View.VISIBLE);
                    } else {
                        showHistoryEmpty();
                    }
                }
            });
        }
        mMailAdapter.setOnItemClickListener(new MailAdapter.OnItemClickListener() {
            @Override
            public void checkBox(boolean isCheck) {

            }

            @Override
            public void onItemClick(Mail mail) {
                // The detail screen receives the notice id, the receive id and the send-mode flag.
                Intent intent = new Intent(MailSearchActivity.this, MailDetailActivity.class);
                intent.putExtra("key", mail.getNoticeId());
                intent.putExtra("string_key",mail.getReceiveId());
                intent.putExtra("key_ext",isSend);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onLongClick(int noticeId) {

            }

            @Override
            public void sendAgainMail(String mailId) {
                sendMail(mailId);
            }

            @Override
            public void deleteMail(int position, String mailId) {
                delMail(mailId);

            }
        });
    }

    /**
     * 显示没有历史记录时的提示视图
     */
    private void showHistoryEmpty() {
        // After its first `inflate` a ViewStub is replaced in the layout, so this lookup works
        // only once. Callers reach it only while `mSearchHistoryEmpty` is null.
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_search_history_empty);
        mSearchHistoryEmpty = viewStub.inflate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                break;
            case R.id.clear:
                // Emptying the text triggers the watcher's `afterTextChanged`, which switches back
                // to the history panel.
                mSearchInputET.setText("");
                break;
        }
    }

    @Override
    public void onEmptyViewShow(View view) {
        // The cast relies on `view_error`'s root being an ErrorView. Its image depends on whether
        // the network is connected, and tapping it retries page 1.
        ErrorView errorView = (ErrorView) view;
        errorView.setSearchImage(NetworkUtil.isConnected(this));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                mMailRV.hideEmptyView();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three request subscribers are handed to the base class's `clearSubscriber`.
        clearSubscriber(mSubscriber,mSendSubscriber,mDeleteSubscriber);
    }

    /**
     * Resets paging and both end markers, including the footer's end state if it was fetched, then
     * requests page 1.
     */
    private void refresh() {
        mMailRV.disableLoadmore();
        mCurrentPage = 1;
        mMailRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        getMailList();
    }

    private void getMailList() {

        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Mail>>(this) {

            @Override
            public void onStart() {
                // The pull-to-refresh spinner is shown only for page 1; later pages rely on the
                // load-more footer.
                if (mCurrentPage == 1) {
                    if (!mMailRV.mSwipeRefreshLayout.isRefreshing()) {
                        mMailRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Returns early if the list view has already been unbound.
                if (mMailRV == null) {
                    return;
                }

                if (mMailRV.mSwipeRefreshLayout.isRefreshing()) {
                    mMailRV.setRefreshing(false);
                }
                // A failed first page shows the empty view and drops old items; a failed later
                // page leaves loaded items in place.
                if (mCurrentPage == 1) {
                    mMailRV.showEmptyView();
                    mMailAdapter.clearData();

                }
            }

            @Override
            public void onNext(ArrayList<Mail> mailList) {
                super.onNext(mailList);
                if (mCurrentPage == 1) {
                    if (mailList == null || mailList.isEmpty()) {
                        mMailRV.showEmptyView();
                    } else {
                        mMailRV.hideEmptyView();
                        mMailAdapter.setData(mailList);
                    }
                } else {
                    // Trace: page 1 returns 20, so load more is enabled and the page becomes 2.
                    // Page 2 returns 7, which are inserted; then `setIsEnd(true)` runs and the
                    // page stays 2. A further load-more call fetches page 2 again, sees `isEnd`,
                    // shows the footer's end state and inserts nothing.
                    if (mMailRV.isEnd() || mailList == null || mailList.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mMailRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mMailRV.loadMoreEnd();
                        mMailAdapter.notifyDataSetChanged();
                    } else {
                        mMailAdapter.insert(mailList);
                    }

                }
                // a full page of 20 means more pages may follow
                if (mailList == null || mailList.size() < 20) {
                    // A short first page turns load more off entirely; a short later page marks
                    // the list as ended instead.
                    if (mCurrentPage == 1) {
                        mMailRV.disableLoadmore();
                    } else {
                        mMailRV.setIsEnd(true);
                    }
                } else {
                    mMailRV.reenableLoadmore();
                    ++mCurrentPage;
                }

            }
        };
        User user = App.getInstance().getUser_2();
        // The buyer endpoint also takes the user's code, and the two endpoints take their
        // arguments in different orders.
        if (isBuyer) {
            HttpManager.getInstance().purchaseMailList(mSubscriber,user.getId(),
                    user.getCode(), mCurrentPage,isSend,position,mKey);
        } else {
            HttpManager.getInstance().supplierMailList(mSubscriber,user.getId(),mKey,mCurrentPage,position,isSend);
        }

    }

    /**
     * 再次发送
     */
    private void sendMail(String mailId) {

        if (mSendSubscriber != null && mSendSubscriber.isUnsubscribed()) {
            mSendSubscriber.unsubscribe();
        }

        mSendSubscriber = new ErrorSubscriber<String>(this) {

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onNext(String msg) {
                ToastUtil.showShort(MailSearchActivity.this, R.string.send_success);
            }
        };

        User user = App.getInstance().getUser_2();
        HttpManager.getInstance().sendAgainMail(mSendSubscriber,user.getId(),mailId);
    }


    /**
     * 删除站内信
     */
    private void delMail(String mailId) {
        if (mDeleteSubscriber != null && mDeleteSubscriber.isUnsubscribed()) {
            mDeleteSubscriber.unsubscribe();
        }

        mDeleteSubscriber = new ErrorSubscriber<String>(this) {

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onNext(String msg) {
                ToastUtil.showShort(MailSearchActivity.this, R.string.del_success);
                refresh();
            }
        };
        if (isBuyer) {
            HttpManager.getInstance().deleteMail(mDeleteSubscriber,mailId,isSend);
        } else {
            HttpManager.getInstance().deleteSupplierMail(mDeleteSubscriber,mailId,isSend);
        }

    }
}

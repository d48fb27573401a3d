/*
 * A base search screen that switches between a search-history panel and a paged result list.
 * Subclasses supply the search and purchase type keys, the result adapter, decorations and first
 * page number, and do the loading through getData, clearList and setHidden. A search starts from
 * the keyboard's search action or a history tap: both set mKey, empty the list, reset paging
 * through startOver and call getData, which can read getKey and getPage. History is read and
 * written through SearchHistoryDaoService, keyed by getSearchType and getType, and emptying the
 * input field brings the history panel back.
 */
package cc.obsario.purchase.activity;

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

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SearchHistoryAdapter;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.model.SearchHistory;
import cc.obsario.purchase.util.KeyBoardUtil;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

/**
 * 搜索基类页面
 */
public abstract class CommonSearchActivity extends BaseActivity
        implements View.OnClickListener, EmptyViewOnShownListener {
    @BindView(R.id.cancel)
    public AppCompatTextView mCancelTV;
    @BindView(R.id.search_input)
    public AppCompatEditText mSearchInputET;
    @BindView(R.id.clear)
    public ImageView mClearIV;
    @BindView(R.id.recommend_search)
    public RelativeLayout mRecommendSearchRL;
    @BindView(R.id.search_history_list)
    public RecyclerView mSearchHistoryRV;
    @BindView(R.id.search_result)
    public UltimateRecyclerView mListRV;
    @BindView(R.id.exception)
    TextView exceptionTV;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private View mSearchHistoryEmpty;
    /**
     * Trimmed key of the last submitted search, not the live input text; set only by the search
     * action or a history tap, and reused by refresh.
     */
    private String mKey;
    /**
     * Reset to pageStart() in init and on every new search or refresh; otherwise changed here only
     * through setPage.
     */
    private int mCurrentPage;
    /**
     * The list's own footer is a separate LoadMoreView made in init; this field stays null until
     * setLoadMoreView is called, and startOver skips it while null.
     */
    private LoadMoreView mLoadMoreView;
    /**
     * Null unless a subclass overrides getHeadersDecoration, in which case refresh also
     * invalidates its headers.
     */
    private StickyRecyclerHeadersDecoration mHeadersDecoration;
    private easyRegularAdapter mAdapter;

    public String getKey() {
        return mKey;
    }

    public int getPage() {
        return mCurrentPage;
    }

    public void setPage(int page) {
        this.mCurrentPage = page;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    public LoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    @Override
    protected void init() {
        super.init();
        // History is read once here to build the adapter; later it is re-read and pushed with
        // setData after each search, history tap or emptying of the input.
        ArrayList<SearchHistory> histories = SearchHistoryDaoService.getInstance().getSearchHistories(getSearchType(), getType());
        mSearchHistoryRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchHistoryRV.setLayoutManager(layoutManager);
        mSearchHistoryRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_0_5).marginResId(R.dimen.DIP_12).build());
        mSearchHistoryAdapter = new SearchHistoryAdapter(histories);
        mSearchHistoryRV.setAdapter(mSearchHistoryAdapter);
        // With no saved history the list is hidden and the empty-history placeholder is inflated
        // from its stub instead.
        if (histories.isEmpty()) {
            mSearchHistoryRV.setVisibility(View.GONE);
            showHistoryEmpty();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(manager);
        // A null decoration leaves the result list without item dividers.
        if (getItemDecoration() != null) {
            mListRV.addItemDecoration(getItemDecoration());
        }
        // This activity is the empty view's shown listener, so onEmptyViewShow sets up the error
        // view whenever it appears.
        mListRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mListRV.setLoadMoreView(new LoadMoreView(this));
        // Load-more starts disabled; refresh disables it again before each reload.
        mListRV.disableLoadmore();
        mAdapter = getAdapter();
        // Paging is seeded before any search so getPage is valid from the start.
        mCurrentPage = pageStart();
        mHeadersDecoration = getHeadersDecoration();
        if (mHeadersDecoration != null) {
            mListRV.addItemDecoration(mHeadersDecoration);
        }
        mAdapter.enableLoadMore(false);
        mListRV.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        mCancelTV.setOnClickListener(this);
        mClearIV.setOnClickListener(this);

        mListRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CommonSearchActivity.this.refresh();
            }
        });

        mListRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int totalItemsCount, int maxLastVisiblePosition) {
                // An empty or single-item list does not request another page.
                if (totalItemsCount > 1)
                    CommonSearchActivity.this.getData();
            }
        });
        mSearchInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mClearIV.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the clear button's space in the layout.
                    mClearIV.setVisibility(View.INVISIBLE);
                    // Switches back only when results are showing or the history panel is hidden,
                    // so further empty-text events while already on history do nothing.
                    if (mListRV.getVisibility() == View.VISIBLE || mRecommendSearchRL.getVisibility() != View.VISIBLE) {
                        mRecommendSearchRL.setVisibility(View.VISIBLE);
                        mSearchHistoryRV.setVisibility(View.VISIBLE);
                        // Re-read from storage so searches saved since init appear.
                        mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance().
                                getSearchHistories(getSearchType(), getType()));
                        mListRV.setVisibility(View.GONE);
                        exceptionTV.setVisibility(View.GONE);
                        // Lets the subclass hide its own result-related views when returning to
                        // history.
                        setHidden();
                        // Null when the placeholder stub was never inflated.
                        if (mSearchHistoryEmpty != null) {
                            if (mSearchHistoryEmpty.getVisibility() == View.VISIBLE)
                                mSearchHistoryEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        mSearchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default editor handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming turns "  shoes " into "shoes"; whitespace-only input becomes blank
                    // and shows an error on the field instead of searching.
                    mKey = mSearchInputET.getText().toString().trim();
                    if (StringUtil.isBlank(mKey))
                        mSearchInputET.setError(getString(R.string.please_input_search));
                    else {
                        // Every search clears the list and restarts from pageStart(). The panels
                        // switch only when coming from the history panel.
                        if (mListRV.getVisibility() == View.GONE) {
                            mListRV.setVisibility(View.VISIBLE);
                            mRecommendSearchRL.setVisibility(View.INVISIBLE);
                        }
                        clearList();
                        startOver();
                        // The key is saved before history is read back, so the new entry is
                        // already in the refreshed list.
                        SearchHistoryDaoService.getInstance().add(mKey, getSearchType(), getType());
                        mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance()
                                .getSearchHistories(getSearchType(), getType()));
                        getData();
                        KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                    }
                    // Returns true on a blank key too, so the search action is consumed even when
                    // only the error is shown.
                    return true;
                }
                return false;
            }
        });
        // The adapter is assigned only in init; while it is null, history taps and clearing get no
        // listener.
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SearchHistory item) {
                    // Stamping the tapped entry with the current time and saving it keeps the
                    // stored time current for that key.
                    item.setInsertTime(System.currentTimeMillis());
                    SearchHistoryDaoService.getInstance().updateHistoryTime(item);
                    mKey = item.getKey();
                    mSearchInputET.setText(mKey);
                    // Puts the caret after the restored key.
                    mSearchInputET.setSelection(mKey.length());
                    // Unlike a typed search, the panels are switched without checking which one is
                    // showing.
                    mRecommendSearchRL.setVisibility(View.INVISIBLE);
                    mListRV.setVisibility(View.VISIBLE);
                    // Like a typed search, a history tap clears the list and restarts from
                    // pageStart().
                    clearList();
                    startOver();
                    getData();
                    KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                    mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance().getSearchHistories(getSearchType(), getType()));
                }

                @Override
                public void onClear() {
                    // Empties both the shown list and the stored history for this search type and
                    // purchase type.
                    mSearchHistoryAdapter.clear();
                    SearchHistoryDaoService.getInstance().clear(getSearchType(), getType());
                    mSearchHistoryRV.setVisibility(View.GONE);
                    // A ViewStub can inflate only once, so after the first time the inflated
                    // placeholder is just made visible again.
                    if (mSearchHistoryEmpty != null) {
                        mSearchHistoryEmpty.setVisibility(View.VISIBLE);
                    } else {
                        showHistoryEmpty();
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear and cancel views have this listener set in setListener.
        switch (v.getId()) {
            case R.id.clear:
                // Setting empty text runs afterTextChanged, which hides the clear button and may
                // return the screen to history.
                mSearchInputET.setText("");
                break;
            case R.id.cancel:
                finish();
                // Same closing animation as onBackPressed.
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                break;
        }
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        // The cast requires the root of the error layout to be an ErrorView.
        ErrorView errorView = (ErrorView) emptyView;
        // The error image depends on whether the device currently has a connection.
        errorView.setSearchImage(NetworkUtil.isConnected(this));
        // Tapping the error view retries through refresh.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSearchActivity.this.refresh();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
    }

    /**
     * 子类需调用改方法刷新数据
     */
    public void refresh() {
        // Unlike a new search, refresh keeps mKey and does not call clearList; it only resets
        // paging and fetches again.
        if (mHeadersDecoration != null) {
            mHeadersDecoration.invalidateHeaders();
        }
        mListRV.disableLoadmore();
        startOver();
        // The empty view is hidden before fetching so an old error is not shown during the reload.
        mListRV.hideEmptyView();
        getData();
    }

    /**
     * Paging restarts at pageStart() with the end flag and the footer's end state cleared.
     */
    private void startOver() {
        mCurrentPage = pageStart();
        // Clearing the end flag lets load-more requests reach getData again.
        mListRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
    }

    private void showHistoryEmpty() {
        // Called only when the placeholder has not been inflated yet, because the stub leaves the
        // hierarchy once inflated.
        ViewStub stub = (ViewStub) findViewById(R.id.view_stub_search_history_empty);
        mSearchHistoryEmpty = stub.inflate();
    }

    /**
     * 搜索类型
     */
    public abstract String getSearchType();

    /**
     * 采购类型
     */
    public abstract String getType();

    /**
     * 当前列表条目间隔
     */
    public abstract RecyclerView.ItemDecoration getItemDecoration();

    /**
     * 当前列表Header
     */
    public StickyRecyclerHeadersDecoration getHeadersDecoration() {
        // Returning null makes init and refresh skip sticky headers.
        return null;
    }

    /**
     * 当前页面列表页码起始值
     */
    public abstract int pageStart();

    /**
     * 列表适配器
     */
    public abstract easyRegularAdapter getAdapter();

    /**
     * 获取数据
     */
    public abstract void getData();

    /**
     * Called before every new search to empty the result list ahead of getData.
     */
    public abstract void clearList();

    /**
     * Called when the input is emptied and the screen returns to the history panel.
     */
    public abstract void setHidden();
}

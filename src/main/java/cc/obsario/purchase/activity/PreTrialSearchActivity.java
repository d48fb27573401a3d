/*
 * Searchable, paged list of pre-trial items of the type given in the "key" extra (1 if absent),
 * built on CommonSearchActivity. getData requests page getPage() in batches of 10 using the
 * current search key. It replaces the list on page 0, appends on later pages, and moves to the
 * next page only after a full batch. Each row offers two actions: the left one opens
 * PreTrialDetailActivity for a result, and the right one accepts the item directly through
 * savePreTrial. Either path removes the accepted row by its adapter position, and the detail path
 * also posts a Refresh event.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PreTrialAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.PreTrial;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class PreTrialSearchActivity extends CommonSearchActivity {

    private int mType;
    private PreTrialAdapter mAdapter;
    private Subscriber<BaseResult<List<PreTrial>>> mSubscriber;
    private Subscriber<String> mSaveSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void init() {
        // mType is read before super.init(), so it is already set if the base setup calls
        // getAdapter, which builds the adapter from it.
        mType = getIntent().getIntExtra("key", 1);
        super.init();
        setPage(pageStart());
        mSearchInputET.setHint(R.string.pretrial_search_hint);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // mAdapter is assigned only in getAdapter, so getAdapter must have run before this
        // listener is attached.
        mAdapter.setOnItemClickListener(new PreTrialAdapter.OnItemClickListener() {
            @Override
            public void onLeftClick(String id, int type, int position) {
                Intent intent = new Intent(PreTrialSearchActivity.this, PreTrialDetailActivity.class);
                intent.putExtra("key", id);
                intent.putExtra("key_ext", type);
                // The row position goes to the detail screen and comes back in its result, so
                // onActivityResult can remove that row.
                intent.putExtra("string_key_ext", position);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onRightClick(String id, int type, int position) {
                // Only unaccepted items (type 0) are saved; any other type shows the repeat tip.
                if (type == 0) {
                    savePreTrial(id, position);
                } else {
                    ToastUtil.show(PreTrialSearchActivity.this, R.string.pretrial_repeat_tip, 1);
                }
            }
        });
    }

    @Override
    public easyRegularAdapter getAdapter() {
        return mAdapter = new PreTrialAdapter(mType);
    }

    @Override
    public void getData() {
        // Cancels a page request that is still running, so a response from an older query or page
        // cannot land in the list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BaseResult<List<PreTrial>>>(this) {
            @Override
            public void onStart() {
                // Only the first page shows the refresh spinner, and only if a swipe has not
                // already started it.
                if (getPage() == 0 && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(true);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The views may already be unbound if the error arrives after the screen is gone.
                if (mListRV == null) {
                    return;
                }

                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }

                // A failed first page empties the list, while a failed later page keeps the rows
                // already shown.
                if (getPage() == 0) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onNext(BaseResult<List<PreTrial>> result) {
                super.onNext(result);
                if (getPage() == 0) {
                    if (result == null
                            || result.getList() == null
                            || result.getList().isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        mAdapter.setData(result.getList());
                    }
                } else {
                    // On later pages, a missing or empty batch, or a list already marked as ended,
                    // puts the footer into its end state instead of appending rows.
                    if (!mListRV.isEnd() && result != null && result.getList() != null && !result.getList().isEmpty()) {
                        mAdapter.insert(result.getList());
                    } else {
                        if (getLoadMoreView() == null) {
                            // The footer view is taken from the list once and stored for later
                            // batches.
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // a full page of 10 means more may follow
                if (result == null
                        || result.getList() == null
                        || result.getList().size() < 10) {
                    // Example: page 0 returns 10 rows, so the page becomes 1 and load-more stays
                    // on. Page 1 then returns 4 rows, which are appended, setIsEnd(true) is
                    // called, and the page stays at 1. A first page of fewer than 10 rows turns
                    // load-more off entirely.
                    if (getPage() == 0) mListRV.disableLoadmore();
                    else mListRV.setIsEnd(true);
                } else {
                    mListRV.reenableLoadmore();
                    int newPage = getPage() + 1;
                    setPage(newPage);
                }
            }
        };
        // Without session cookies no request is sent and the empty view is shown; the new
        // subscriber goes unused.
        if (TextUtils.isEmpty(App.getInstance().getCookies())) {
            mListRV.showEmptyView();
        } else {
            String code = App.getInstance().getUser_2().getCode();
            String cookies = App.getInstance().getCookies();
            // The page size of 10 here must match the threshold in onNext, which treats a shorter
            // batch as the last one.
            HttpManager2.getInstance().getPreTrial(mSubscriber, cookies, code, mType, getPage(), 10, getKey());
        }
    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public void setHidden() {

    }

    @Override
    public String getType() {
        return String.valueOf(mType);
    }

    @Override
    public int pageStart() {
        // Paging starts at zero; init starts at this page, and onNext compares getPage() with 0 to
        // tell a first load from a load-more.
        return 0;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_0_5)
                .marginResId(R.dimen.DIP_12)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the detail launch in onLeftClick, and the detail screen sets
        // RESULT_OK only after a successful save.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Posts a Refresh event built with 15 on the default EventBus before removing the row
            // locally.
            EventBus.getDefault().post(new Refresh(15));
            // Falls back to -1 if the detail screen sent no position.
            int position = data.getIntExtra("string_key_ext", -1);
            mAdapter.removeAt(position);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // mSaveSubscriber stays null unless an item was accepted directly from this list.
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    @Override public String getSearchType() {
        return "pretrial_search";
    }

    private void savePreTrial(String preTrialId, final int position) {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        mSaveSubscriber = new ErrorSubscriber<String>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // A progress dialog covers the save request and is dismissed when the request
                // completes or fails.
                showDialog(true);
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
            public void onNext(String result) {
                super.onNext(result);
                // Removes the row at the position captured when its button was pressed.
                mAdapter.removeAt(position);
                // When the last row has been accepted, the empty view replaces the list.
                if (mAdapter.getItemCount() == 0) {
                    mListRV.showEmptyView();
                }
                ToastUtil.show(PreTrialSearchActivity.this, R.string.pretrial_tip, 1);
            }
        };
        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().savePreTrial(mSaveSubscriber, cookies, code, preTrialId);
    }
}

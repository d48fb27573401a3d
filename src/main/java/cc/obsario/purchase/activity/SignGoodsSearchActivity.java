/*
 * Searches delivery records for the status passed in the launching intent and shows them as
 * grouped rows with sticky headers, inside the list that CommonSearchActivity sets up. The base
 * class drives the overridden hooks: getAdapter creates the adapter, which setListener and the
 * paging callbacks later use. getData fetches one page of 10 through HttpManager.signList, using
 * the current page and the search key. Each response either replaces the list (page 1) or is
 * appended to it, and the product count then decides whether the page counter advances or
 * load-more is switched off. A status-6 row opens a screen whose OK result removes that row and
 * reloads.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SignGoodsOuterAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.DeliverData;
import cc.obsario.purchase.model.DeliverGoodsGroup;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class SignGoodsSearchActivity extends CommonSearchActivity {
    private int mStatus;
    private SignGoodsOuterAdapter mSignGoodsOuterAdapter;
    private Subscriber<DeliverData> mSubscriber;
    private static final int REQUEST_REFRESH_CODE = 1;

    @Override
    protected void init() {
        TAG = getString(R.string.goods_deliver_search);
        // Read before super.init(), so mStatus already holds the intent value (0 if the extra is
        // absent) by the time the base setup can call back into getAdapter or getType.
        mStatus = getIntent().getIntExtra("key", 0);
        super.init();
        // Only the exact role string shown gets the buyer hint; every other role, including a null
        // role, gets the supplier hint.
        boolean isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        mSearchInputET.setHint(isBuyer ? R.string.deliver_goods_order : R.string.sup_deliver_goods_order);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Relies on getAdapter having run first, because the adapter field is assigned only there.
        mSignGoodsOuterAdapter.setOnItemClickListener(new SignGoodsOuterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String detailId, int status) {
                Class<?> activityClass = null;
                int requestCode = -1;
                // Only statuses 6 and 7 open a screen; any other status leaves activityClass null,
                // and the tap does nothing.
                switch (status) {
                    case 6:
                        activityClass = ArrivedGoodsActivity.class;
                        // Only this branch asks for a result. Status 7 keeps -1, which Android
                        // treats as no result wanted, so onActivityResult never sees those
                        // screens.
                        requestCode = REQUEST_REFRESH_CODE;
                        break;
                    case 7:
                        activityClass = NotDeliverDetailActivity.class;
                        break;
                }
                if (activityClass != null) {
                    Intent intent = new Intent(SignGoodsSearchActivity.this, activityClass);
                    intent.putExtra("key", detailId);
                    // The row position goes out under key_ext and comes back in the result, so
                    // onActivityResult knows which row to drop.
                    intent.putExtra("key_ext", position);
                    intent.putExtra("param_key", false);
                    intent.putExtra("string_key", status);
                    startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onCall(String phone) {
                call(phone);
            }
        });
    }

    @Override
    public String getSearchType() {
        return "deliver_goods_search";
    }

    @Override
    public int pageStart() {
        return 1;
    }

    @Override
    public void setHidden() {

    }

    @Override
    public easyRegularAdapter getAdapter() {
        mSignGoodsOuterAdapter = new SignGoodsOuterAdapter(mStatus);
        return mSignGoodsOuterAdapter;
    }

    @Override
    public void clearList() {
        mSignGoodsOuterAdapter.removeAll();
    }

    @Override
    public String getType() {
        return String.valueOf(mStatus);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_4).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the status-6 screen counts. The row at the returned position is
        // removed at once, and refresh() then reloads the list from the server.
        if (requestCode == REQUEST_REFRESH_CODE && resultCode == RESULT_OK) {
            int i = data.getIntExtra("key_ext", -1);
            if (mSignGoodsOuterAdapter.getList().size() > i) {
                mSignGoodsOuterAdapter.removeAt(i);
            }
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void getData() {
        // Cancels any request still in flight, so that a late response for an older search or page
        // cannot overwrite or append to the list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<DeliverData>(this) {
            @Override
            public void onStart() {
                // Only the first page shows the pull-to-refresh spinner, and only if it is not
                // already spinning; load-more pages load without it.
                if (getPage() == 1 && mListRV != null && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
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
                // A failed first page leaves nothing valid, so the list is emptied. A failed later
                // page keeps the rows already loaded.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    mSignGoodsOuterAdapter.removeAll();
                }
            }

            @Override
            public void onNext(DeliverData data) {
                super.onNext(data);
                if (getPage() == 1) { //第一页
                    // Page 1 replaces whatever the list held. A null or empty response shows the
                    // empty view instead.
                    if (data != null && !data.getList().isEmpty()) {
                        mListRV.hideEmptyView();
                        mSignGoodsOuterAdapter.setData(data.getList());
                    } else {
                        mListRV.showEmptyView();
                    }
                } else {
                    /*
                     * 加载更多的逻辑
                     * 1、如果已经没有更多的数据了，则提示用户“没有更多的数据”
                     * 2、否则，如果有更多的数据，则继续加载
                     * 3、如果没有更多数据了，将LoadMore 置最后一项
                     */
                    if (!mListRV.isEnd() && data != null && !data.getList().isEmpty()) {
                        mSignGoodsOuterAdapter.insertData(data.getList());
                    } else { // 没有更多的数据了
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true); // 没有更多数据了
                        mListRV.loadMoreEnd(); // 没有更多数据了
                        mSignGoodsOuterAdapter.notifyDataSetChanged();
                    }
                }
                
                // Counts products across all groups, not groups, to compare with the request's
                // page size of 10. For example, groups of 4, 4 and 3 give 11, so load-more stays
                // on and the page moves from 1 to 2; groups of 4 and 3 on page 1 give 7, so
                // load-more is removed.
                int size = data == null ? 0 : getListSize(data.getList());
                if (size < 10) {  // 数量少于一页
                    if (getPage() == 1) {  // 少于一页，并且无更多
                        mListRV.disableLoadmore(); // 如果是第一页，则删除LoadMore
                    } else {
                        mListRV.setIsEnd(true); // 已无下一页
                    }
                } else {
                    mListRV.reenableLoadmore(); // 重置加载模式
                    int page = getPage() + 1; // 否则设置下一页
                    setPage(page);
                }
            }
        };
        // Sends the user id, the status as text, the typed key, a page size of 10 and the current
        // page. That 10 is the same threshold the size check in onNext uses.
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().signList(mSubscriber, String.valueOf(userId), String.valueOf(mStatus),
                getKey(), 10, getPage());
    }
    private void call(String phone) {
        // TextUtils.isEmpty also covers null, so a missing number shows the toast rather than
        // opening the dialer.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(getString(R.string.call_phone, phone)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showShort(this, R.string.phone_empty);
        }
    }
    //返回总列表数，应该得到组里面的列表总数
    private int getListSize(ArrayList<DeliverGoodsGroup> list) {
        // Adds one for each product in each group. A null list and null or empty groups add
        // nothing, so the result is the product count.
        int size = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DeliverGoodsGroup group = list.get(i);
                if (group.getList() != null && !group.getList().isEmpty()) {
                    int productSize = group.getList().size();
                    for (int j = 0; j < productSize; j++) {
                        size++;
                    }
                }
            }
        }
        return size;
    }

    @Override
    public StickyRecyclerHeadersDecoration getHeadersDecoration() {
        // Headers are drawn from the same adapter instance, so that adapter must already exist
        // when this is called.
        return new StickyRecyclerHeadersDecoration(mSignGoodsOuterAdapter);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_deliver_search;
    }
}
